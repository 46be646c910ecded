/*
 * Shows an untitled, cancelable two-button dialog from the xing_alertdialog_sex layout, held by
 * one lazily created shared instance. setDialogClick looks the buttons up in the dialog that
 * showDialog built, so it must follow showDialog. dismissDialog acts only for the Context that
 * showed the dialog.
 */
package xing.util.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.wx.jzt.R;

public class DialogSexUtil {
	private static DialogSexUtil mDialogUtil;
	private MyProgressDialog mMyProgressDialog;

	private DialogSexUtil() {
	}

	public static DialogSexUtil getInstance() {
		if (mDialogUtil == null) {
			mDialogUtil = new DialogSexUtil();
		}
		return mDialogUtil;
	}

	public void showDialog(Context mContext) {
		if (mMyProgressDialog == null) {
			mMyProgressDialog = new MyProgressDialog();
		}
		mMyProgressDialog.dialog = new Dialog(mContext);
		mMyProgressDialog.mContext = mContext;
		mMyProgressDialog.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		mMyProgressDialog.dialog.setContentView(R.layout.xing_alertdialog_sex);
		mMyProgressDialog.dialog.setCancelable(true);
		mMyProgressDialog.dialog.show();
		
	}

	/**
	 * 设置按钮响应
	 * 
	 * @param l
	 */
	public void setDialogClick(View.OnClickListener l) {
		Button button_male = (Button) mMyProgressDialog.dialog
				.findViewById(R.id.button1);
		Button button_female = (Button) mMyProgressDialog.dialog
				.findViewById(R.id.button2);

		// The same listener handles both buttons and must branch on the clicked view's id.
		button_male.setOnClickListener(l);
		button_female.setOnClickListener(l);
	}

	/**
	 * 关闭dialog
	 * 
	 * @param mContext
	 */
	public void dismissDialog(Context mContext) {
		// A different Context, or a dialog that is no longer showing, leaves everything as is.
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
