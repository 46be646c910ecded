/*
 * Shows an untitled, cancelable dialog whose ListView is filled by the caller's
 * HomePlatformPareAdapter, through one lazily created shared instance. showDialog builds the
 * dialog and records the Context that showed it. setDialogClick reads that dialog, so it must come
 * after showDialog, and it attaches one listener to the dialog's two text buttons. dismissDialog
 * closes the dialog only when called with that same Context.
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

public class DialogListUtil {
	private static DialogListUtil mDialogUtil;
	private MyProgressDialog mMyProgressDialog;
	private EditText mMyEditText;
	private JSONObject product = new JSONObject();
	private int num=1;
	private String color=null;
 
	private ArrayList<TextView> TextViews = new ArrayList<TextView>();
	private TextView txtClose=null,txtGo=null;
	private ListView list=null;
	private DialogListUtil() {
	}

	public static DialogListUtil getInstance() {
		if (mDialogUtil == null) {
			mDialogUtil = new DialogListUtil();
		}
		return mDialogUtil;
	}

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	public void showDialog(Context mContext,HomePlatformPareAdapter adapter) {
		if (mMyProgressDialog == null) {
			mMyProgressDialog = new MyProgressDialog();
		}
		// A new Dialog replaces the held one on every call, while the holder object is reused.
		mMyProgressDialog.dialog = new Dialog(mContext);
		mMyProgressDialog.mContext = mContext;
		mMyProgressDialog.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		mMyProgressDialog.dialog
				.setContentView(R.layout.list_item_list);
		mMyProgressDialog.dialog.setCancelable(true);
		mMyProgressDialog.dialog.show();
		// The list view exists only once setContentView has inflated the layout, so this lookup
		// has to follow it.
		list=(ListView)mMyProgressDialog.dialog.findViewById(R.id.list);
		list.setAdapter(adapter);
		
	}
	/**
	 * 设置按钮响应
	 * 
	 * @param l
	 */
	public void setDialogClick(View.OnClickListener l) {
		txtClose=(TextView) mMyProgressDialog.dialog.findViewById(R.id.txt_add);
		txtGo=(TextView) mMyProgressDialog.dialog.findViewById(R.id.txt_pare);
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
		// A call from any other Context, or for a dialog that is already closed, does nothing.
		if (mMyProgressDialog != null
				&& mMyProgressDialog.mContext.equals(mContext)) {
			if (mMyProgressDialog.dialog.isShowing())
				mMyProgressDialog.dialog.dismiss();
		}
	}

	class MyProgressDialog {
		public Dialog dialog;
		public Context mContext;
	}
}
