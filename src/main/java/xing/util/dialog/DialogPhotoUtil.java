/*
 * Shows an untitled, cancelable dialog from the xing_alertdialog_sel_photo layout and routes both
 * of its buttons to one caller-supplied listener. showDialog must run first, since setDialogClick
 * finds the buttons in the dialog it created. dismissDialog closes the dialog only when given the
 * Context that showed it.
 */
package xing.util.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.wx.jzt.R;

public class DialogPhotoUtil {
	private static DialogPhotoUtil mDialogUtil;
	private MyProgressDialog mMyProgressDialog;

	private DialogPhotoUtil() {
	}

	public static DialogPhotoUtil getInstance() {
		if (mDialogUtil == null) {
			mDialogUtil = new DialogPhotoUtil();
		}
		return mDialogUtil;
	}

	public void showDialog(Context mContext) {
		if (mMyProgressDialog == null) {
			mMyProgressDialog = new MyProgressDialog();
		}
		// Each call creates a new Dialog and stores the showing Context beside it for
		// dismissDialog.
		mMyProgressDialog.dialog = new Dialog(mContext);
		mMyProgressDialog.mContext = mContext;
		mMyProgressDialog.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		mMyProgressDialog.dialog
				.setContentView(R.layout.xing_alertdialog_sel_photo);
		mMyProgressDialog.dialog.setCancelable(true);
		mMyProgressDialog.dialog.show();
		
	}

	/**
	 * 设置按钮响应
	 * 
	 * @param l
	 */
	public void setDialogClick(View.OnClickListener l) {
		Button button_cancle = (Button) mMyProgressDialog.dialog
				.findViewById(R.id.button1);
		Button button_select = (Button) mMyProgressDialog.dialog
				.findViewById(R.id.button2);
		// One listener serves both buttons, so it has to branch on the clicked view's id.
		button_cancle.setOnClickListener(l);
		button_select.setOnClickListener(l);
	}

	/**
	 * 关闭dialog
	 * 
	 * @param mContext
	 */
	public void dismissDialog(Context mContext) {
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
