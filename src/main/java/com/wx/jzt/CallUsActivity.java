/*
 * Shows a contact page under a title bar; tapping the phone row opens the dialer with a fixed
 * number filled in. It sends no requests, so both request callbacks are empty.
 */
package com.wx.jzt;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.BaseActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import volley.Response;

public class CallUsActivity extends BaseActivity {

    @BindView(R.id.tv_cooperation)
    TextView tvCooperation;
    @BindView(R.id.tv_recruit)
    TextView tvRecruit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call_us);
        ButterKnife.bind(this);
        initTopBar("联系我们");
    }

    public static void start(Activity activity) {
        Intent starter = new Intent(activity, CallUsActivity.class);
        start(activity, starter);
    }

    @Override
    protected void onRequestSucceed(int requestCode, Response response, Object[] objs) {

    }

    @Override
    protected void onRequestError(int requestCode, int returnCode, String message, Object[] objs) {

    }

    @OnClick({R.id.rl_phone, R.id.rl_qq, R.id.tv_cooperation, R.id.tv_recruit})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.rl_phone:
                // ACTION_DIAL only fills in the dialer, and the user must still press call, so no
                // call permission is needed.
                intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + "0000-00000000");
                intent.setData(data);
                startActivity(intent);
                break;
        }
    }
}
