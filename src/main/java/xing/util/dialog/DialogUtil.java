/*
 * Shows one progress-style dialog at a time through a lazily created shared instance. The choices
 * are a fixed loading message, a caller-supplied message, a long-wait variant with an animated
 * image, or any caller view stretched to the screen width. Every show method first dismisses
 * whatever dialog is held, then builds a new Dialog and records the Context that showed it.
 * dismissDialog closes the dialog only for that same Context, so a screen can close only a dialog
 * it showed.
 */
package xing.util.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import app.App;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.wx.jzt.R;

public class DialogUtil {
	private static DialogUtil mDialogUtil;
	private MyProgressDialog mMyProgressDialog;

	private DialogUtil() {
	}

	public static DialogUtil getInstance() {
		if (mDialogUtil == null) {
			mDialogUtil = new DialogUtil();
		}
		return mDialogUtil;
	}

	public void showDialog(Context mContext) {
		if (mMyProgressDialog == null) {
			mMyProgressDialog = new MyProgressDialog();
		}
		// This runs before the field is overwritten; otherwise the earlier dialog would stay on
		// screen with no reference left to dismiss it.
		dismissShownDialog();
		mMyProgressDialog.dialog = new Dialog(mContext);
		mMyProgressDialog.mContext = mContext;
		mMyProgressDialog.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		mMyProgressDialog.dialog.setContentView(R.layout.xing_dialog);
		// Outside touches are ignored, while the back key still cancels the dialog because
		// setCancelable(true) is set below.
		mMyProgressDialog.dialog.setCanceledOnTouchOutside(false);
		TextView t = (TextView) mMyProgressDialog.dialog.findViewById(R.id.name);
		t.setText("加载中");

		mMyProgressDialog.dialog.setCancelable(true);
		if (!mMyProgressDialog.dialog.isShowing()) {
			mMyProgressDialog.dialog.show();
		}
	}
	public void showDialog(Context mContext,String text) {
		if (mMyProgressDialog == null) {
			mMyProgressDialog = new MyProgressDialog();
		}
		
		dismissShownDialog();
		mMyProgressDialog.dialog = new Dialog(mContext);
		mMyProgressDialog.mContext = mContext;
		mMyProgressDialog.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		mMyProgressDialog.dialog.setContentView(R.layout.xing_dialog);
		mMyProgressDialog.dialog.setCanceledOnTouchOutside(false);
		TextView t = (TextView) mMyProgressDialog.dialog.findViewById(R.id.name);
		t.setText(text);

		mMyProgressDialog.dialog.setCancelable(true);
		mMyProgressDialog.dialog.show();
	}
	public void showLongDialog(Context mContext) {
		if (mMyProgressDialog == null) {
			mMyProgressDialog = new MyProgressDialog();
		}
		dismissShownDialog();
		// Uses the no_bg_dialog style and clears FLAG_DIM_BEHIND, so the screen behind is not
		// darkened.
		mMyProgressDialog.dialog = new Dialog(mContext,R.style.no_bg_dialog);
		mMyProgressDialog.mContext = mContext;
		mMyProgressDialog.dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		mMyProgressDialog.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		mMyProgressDialog.dialog.setContentView(R.layout.dialog_show_long_time);
		ImageView iv = (ImageView) mMyProgressDialog.dialog.findViewById(R.id.iv_show_log);
		// The Context must be an Activity here, or the cast throws ClassCastException; Glide loads
		// the drawable as a GIF and caches its source data on disk.
		Glide.with((Activity) mContext).load(R.drawable.ic_long_time_load).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(iv);
		TextView t = (TextView) mMyProgressDialog.dialog.findViewById(R.id.name);
		t.setText("数据量好大啊，努力解析中...");
		mMyProgressDialog.dialog.setCanceledOnTouchOutside(false);
		mMyProgressDialog.dialog.setCancelable(true);
		mMyProgressDialog.dialog.show();
	}
	public void showDialogWithView(Context mContext,View view){
		if (mMyProgressDialog == null) {
			mMyProgressDialog = new MyProgressDialog();
		}

		dismissShownDialog();
		mMyProgressDialog.dialog = new Dialog(mContext,R.style.no_bg_dialog);
		mMyProgressDialog.mContext = mContext;
		mMyProgressDialog.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		mMyProgressDialog.dialog.setContentView(view);
		// Layout params are read after setContentView has added the view to the dialog window, and
		// the width is then set to App's screen width so the view spans the screen.
		ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
		layoutParams.width = App.getInstance().getScreenW();
		view.setLayoutParams(layoutParams);
		mMyProgressDialog.dialog.setCancelable(true);
		// Unlike the progress dialogs, this one can be closed by touching outside it.
		mMyProgressDialog.dialog.setCanceledOnTouchOutside(true);
		mMyProgressDialog.dialog.show();
	}
	/** Dismisses the held dialog, whichever context showed it, before a new one replaces it. */
	private void dismissShownDialog() {
		if (mMyProgressDialog.dialog != null && mMyProgressDialog.dialog.isShowing()) {
			mMyProgressDialog.dialog.dismiss();
		}
	}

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
