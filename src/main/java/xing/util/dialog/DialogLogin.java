package xing.util.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;

import com.wx.jzt.LoginActivity;
import com.wx.jzt.R;

/**
 * The login chooser shown to a guest: phone code, password, WeChat or QQ, each opening the login screen.
 */
public class DialogLogin implements View.OnClickListener {
	private final Activity activity;
	private Dialog dialog;

	public DialogLogin(Activity activity) {
		this.activity = activity;
	}

	public void showLoginDialog() {
		dialog = new Dialog(activity, R.style.no_bg_dialog);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_login);
		dialog.findViewById(R.id.iv_phone).setOnClickListener(this);
		dialog.findViewById(R.id.ll_other_login).setOnClickListener(this);
		dialog.findViewById(R.id.iv_wechat).setOnClickListener(this);
		dialog.findViewById(R.id.iv_qq).setOnClickListener(this);
		dialog.findViewById(R.id.iv_close).setOnClickListener(this);
		dialog.setCancelable(true);
		dialog.show();
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		switch (v.getId()) {
			case R.id.iv_phone:
				LoginActivity.start(activity, LoginActivity.LOGIN_CODE);
				break;
			case R.id.ll_other_login:
				LoginActivity.start(activity, LoginActivity.LOGIN_PSW);
				break;
			case R.id.iv_wechat:
				LoginActivity.start(activity, "wechat");
				break;
			case R.id.iv_qq:
				LoginActivity.start(activity, "qq");
				break;
		}
	}
}
