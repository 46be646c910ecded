/*
 * Shows an untitled, cancelable dialog with a title and an EditText prefilled with the caller's
 * text, and keeps that EditText so the edited value can be read back. The usual order is
 * showDialog, then setDialogClick to wire both buttons to one listener, then getDialogText or
 * getDialogEdt from inside that listener. dismissDialog must then be called with the same Context
 * that showed the dialog.
 */
package xing.util.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.wx.jzt.R;

public class DialogUpdateUtil {
	private static DialogUpdateUtil mDialogUtil;
	private MyProgressDialog mMyProgressDialog;
	private EditText mMyEditText;

	private DialogUpdateUtil() {
	}

	public static DialogUpdateUtil getInstance() {
		if (mDialogUtil == null) {
			mDialogUtil = new DialogUpdateUtil();
		}
		return mDialogUtil;
	}

	public void showDialog(Context mContext, String title_nickname,
			String content) {
		if (mMyProgressDialog == null) {
			mMyProgressDialog = new MyProgressDialog();
		}
		mMyProgressDialog.dialog = new Dialog(mContext);
		mMyProgressDialog.mContext = mContext;
		mMyProgressDialog.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		mMyProgressDialog.dialog
				.setContentView(R.layout.xing_alertdialog_sel_update);
		TextView title = (TextView) mMyProgressDialog.dialog
				.findViewById(R.id.AlertDialogTitle);
		title.setText(title_nickname);
		// The field is replaced on each showDialog, so later reads see the most recently shown
		// dialog; before the first showDialog it is null.
		mMyEditText = (EditText) mMyProgressDialog.dialog
				.findViewById(R.id.editText1);
		mMyEditText.setText(content);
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
		button_cancle.setOnClickListener(l);
		button_select.setOnClickListener(l);
	}

	/**
	 * Returns whatever the user has typed by now, not the content that was passed to showDialog.
	 */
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

    /**
     * 判断字符是否是表情
     * @param codePoint
     * @return
     */
    private static boolean isEmojiCharacter(char codePoint) {
        // Returns true for a char outside every listed range. For example, 0xD83D lies between
        // 0xD7FF and 0xE000 and returns true, while 'A' (0x41) falls in 0x20–0xD7FF and returns
        // false.
        return !((codePoint == 0x0)
                || (codePoint == 0x9)
                || (codePoint == 0xA)
                || (codePoint == 0xD)
                || ((codePoint >= 0x20) && (codePoint <= 0xD7FF))
                || ((codePoint >= 0xE000) && (codePoint <= 0xFFFD))
                || ((codePoint >= 0x10000) && (codePoint <= 0x10FFFF)));
    }
}
