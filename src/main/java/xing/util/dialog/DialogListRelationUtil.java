/*
 * Shows an untitled, cancelable dialog whose ListView is filled by the caller's
 * HomePlatformPareAdapter, through one lazily created shared instance. showDialog builds the
 * dialog and records the Context that showed it. setDialogClick must come after showDialog, since
 * it looks up the dialog's two text buttons and relabels the second. dismissDialog closes the
 * dialog only for that same Context.
 */
package xing.util.dialog;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.wx.jzt.R;
import com.wx.jzt.adapter.HomePlatformPareAdapter;

import java.util.ArrayList;

import org.json.JSONObject;

public class DialogListRelationUtil {
	private static DialogListRelationUtil mDialogUtil;
	private MyProgressDialog mMyProgressDialog;
	private EditText mMyEditText;
	private JSONObject product = new JSONObject();
	private int num=1;
	private String color=null;
 
	private ArrayList<TextView> TextViews = new ArrayList<TextView>();
	private TextView txtClose=null,txtGo=null;
	private ListView list=null;
	private DialogListRelationUtil() {
	}

	public static DialogListRelationUtil getInstance() {
		if (mDialogUtil == null) {
			mDialogUtil = new DialogListRelationUtil();
		}
		return mDialogUtil;
	}

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	public void showDialog(Context mContext,HomePlatformPareAdapter adapter) {
		if (mMyProgressDialog == null) {
			mMyProgressDialog = new MyProgressDialog();
		}
		// Each call builds a new Dialog that replaces the held one, while the holder object is
		// reused across calls.
		mMyProgressDialog.dialog = new Dialog(mContext);
		mMyProgressDialog.mContext = mContext;
		mMyProgressDialog.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		mMyProgressDialog.dialog
				.setContentView(R.layout.list_item_list);
		mMyProgressDialog.dialog.setCancelable(true);
		mMyProgressDialog.dialog.show();
		list=(ListView)mMyProgressDialog.dialog.findViewById(R.id.list);
		list.setAdapter(adapter);
		
	}
	/**
	 * 设置按钮响应
	 * 
	 * @param l
	 */
	public void setDialogClick(View.OnClickListener l) {
		// Both buttons get the same listener, so that listener must tell them apart by view id.
		txtClose=(TextView) mMyProgressDialog.dialog.findViewById(R.id.txt_add);
		txtGo=(TextView) mMyProgressDialog.dialog.findViewById(R.id.txt_pare);
		txtGo.setText("生成关系");
		txtClose.setOnClickListener(l);
		txtGo.setOnClickListener(l);
	}

	public String getDialogText() {
		return mMyEditText.getText().toString();
	}

	public EditText getDialogEdt() {
		return mMyEditText;
	}

	/**
	 * 关闭dialog
	 * 
	 * @param mContext
	 */
	public void dismissDialog(Context mContext) {
		// Closing is skipped when a different Context asks, so one screen cannot close another
		// screen's dialog.
		if (mMyProgressDialog != null
				&& mMyProgressDialog.mContext.equals(mContext)) {
			if (mMyProgressDialog.dialog.isShowing())
				mMyProgressDialog.dialog.dismiss();
		}
	}

	/**
	 * Pairs the current Dialog with the Context that showed it, for the check in dismissDialog.
	 */
	class MyProgressDialog {
		public Dialog dialog;
		public Context mContext;
	}
}
