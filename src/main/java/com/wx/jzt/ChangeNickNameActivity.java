/*
 * Edits the nickname passed in as the "nickName" extra and prefills the field with it. On done,
 * the text is posted as a NickNameMessage on the default EventBus and the screen closes, so any
 * subscriber gets the new name instead of a result intent. The clean icon empties the field. No
 * network requests are made.
 */
package com.wx.jzt;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.BaseActivity;

import been.eventbus.NickNameMessage;

import org.greenrobot.eventbus.EventBus;

import volley.Response;

public class ChangeNickNameActivity extends BaseActivity implements View.OnClickListener {

    private static final String NICK_NAME = "nickName";
    private TextView tvDone;
    private EditText etNickName;
    private ImageView ivClean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_nick_name);
        initTopBar("修改昵称");
        init();
    }

    private void init() {
        tvDone = (TextView) findViewById(R.id.tv_done);
        etNickName = (EditText) findViewById(R.id.et_nick_name);
        ivClean = (ImageView) findViewById(R.id.iv_clean);
        String nickName = getIntent().getStringExtra(NICK_NAME);
        if (!TextUtils.isEmpty(nickName)) {
            etNickName.setText(nickName);
            // Puts the cursor after the existing name so typing appends to it.
            etNickName.setSelection(nickName.length());
        }
        tvDone.setOnClickListener(this);
        ivClean.setOnClickListener(this);
    }

    public static void start(Activity activity, String nickName) {
        Intent starter = new Intent(activity, ChangeNickNameActivity.class);
        starter.putExtra(NICK_NAME, nickName);
        activity.startActivity(starter);
        activity.overridePendingTransition(R.anim.xing_in_from_right, R.anim.xing_out_to_left);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_done:
                // Counts characters, so 10 is accepted and 11 rejected. An empty name passes and
                // is posted.
                if (etNickName.getText().length() > 10){
                    Toast.makeText(this, "昵称不能超过10个字！", Toast.LENGTH_SHORT).show();
                }else {
                    EventBus.getDefault().post(new NickNameMessage(etNickName.getText().toString()));
                    // The event is posted before the screen closes.
                    finishb();
                }
                break;
            case R.id.iv_clean:
                etNickName.setText("");
                break;
        }
    }

    @Override
    protected void onRequestError(int requestCode, int returnCode, String message, Object[] objs) {

    }

    @Override
    protected void onRequestSucceed(int requestCode, Response response, Object[] objs) {

    }
}
