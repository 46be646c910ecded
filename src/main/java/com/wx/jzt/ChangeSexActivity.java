/*
 * Picks between the two values "男" and "女". The "sex" extra marks the current choice. Tapping a
 * row stores the new value, moves the check mark, posts a SexChangeMessage on the default EventBus
 * and closes the screen.
 */
package com.wx.jzt;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.BaseActivity;

import been.eventbus.SexChangeMessage;

import org.greenrobot.eventbus.EventBus;

import volley.Response;

public class ChangeSexActivity extends BaseActivity implements View.OnClickListener {

    private static final String SEX = "sex";
    private ImageView ivMale;
    private ImageView ivFemale;
    private RelativeLayout rlMale;
    private RelativeLayout rlFemale;
    /**
     * The current choice; changeViewState sets it to "男" when it is empty.
     */
    private String sex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_sex);
        initTopBar("性别");
        init();
    }

    private void init() {
        rlMale = (RelativeLayout) findViewById(R.id.rl_male);
        rlFemale = (RelativeLayout) findViewById(R.id.rl_female);
        ivMale = (ImageView) findViewById(R.id.iv_male);
        ivFemale = (ImageView) findViewById(R.id.iv_female);
        sex = getIntent().getStringExtra(SEX);
        // Runs before the listeners are set, so the mark matches the incoming value on first
        // display.
        changeViewState();
        rlMale.setOnClickListener(this);
        rlFemale.setOnClickListener(this);
    }

    public static void start(Activity activity, String sex){
        Intent starter = new Intent(activity, ChangeSexActivity.class);
        starter.putExtra(SEX, sex);
        activity.startActivity(starter);
        activity.overridePendingTransition(R.anim.xing_in_from_right, R.anim.xing_out_to_left);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_male:
                sex = "男";
                // Updates the mark before the event is posted, although the screen closes right
                // after.
                changeViewState();
                EventBus.getDefault().post(new SexChangeMessage(sex));
                finishb();
                break;
            case R.id.rl_female:
                sex = "女";
                changeViewState();
                EventBus.getDefault().post(new SexChangeMessage(sex));
                finishb();
                break;
        }
    }

    private void changeViewState() {
        // An empty value or "男" shows the male mark and sets sex to "男". For example, a null extra
        // becomes "男". Any other value, even an unknown one, shows the female mark and leaves sex
        // unchanged.
        if (TextUtils.isEmpty(sex) || "男".equals(sex)) {
            ivMale.setVisibility(View.VISIBLE);
            ivFemale.setVisibility(View.GONE);
            sex = "男";
        } else {
            ivMale.setVisibility(View.GONE);
            ivFemale.setVisibility(View.VISIBLE);

        }
    }

    @Override
    protected void onRequestError(int requestCode, int returnCode, String message, Object[] objs) {

    }

    @Override
    protected void onRequestSucceed(int requestCode, Response response, Object[] objs) {

    }
}
