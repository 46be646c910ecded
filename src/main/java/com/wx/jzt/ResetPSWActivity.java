/*
 * Lets the user reset the password for the phone number passed in the launching intent. A first
 * request asks the server to send an SMS code, and a second request submits that code with the new
 * password. Tapping the get-code view disables it and starts a one-second countdown driven by a
 * Handler. A successful send registers an SMS receiver whose callback fills in the code field.
 * onRequestSucceed tells the two responses apart by request code 2 (send code) and 1 (submit), and
 * onDestroy cancels pending countdown steps and unregisters the receiver if one exists.
 */
package com.wx.jzt;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import app.BaseActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import receiver.SmsReciver;

import volley.Response;
import volley.resultparse.StringParse;

import xing.tool.ToastUtils;

public class ResetPSWActivity extends BaseActivity implements View.OnClickListener{
    /**
     * Intent extra key that start() writes and initView() reads, so both must use this same
     * constant.
     */
    private static final String PHONE="phone";

    private TextView tvPhone;
    private TextView tvGetCode;
    private TextView tvCommit;
    private EditText etCode;
    private EditText etPsw;
    private EditText etPswAgain;

    private String phone;

    /**
     * Created on the first countdown step only, which is why onDestroy checks it for null before
     * clearing it.
     */
    private Handler handler;
    /**
     * Stays null until a code request succeeds, and the null check in registReceiver keeps it from
     * being registered twice.
     */
    private SmsReciver reciver;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_psw);
        initTopBar("重置密码");
        initView();
    }

    @Override
    protected void onDestroy() {
        // Removing pending countdown Runnables stops them from updating views after the screen is
        // gone, and unregistering runs only if registReceiver actually registered the receiver.
        super.onDestroy();
        if(handler!=null){
            handler.removeCallbacksAndMessages(null);
        }
        if(reciver!=null){
            unregisterReceiver(reciver);
        }
    }

    protected void initView(){
        tvPhone= (TextView) findViewById(R.id.tv_phone_number);
        tvGetCode= (TextView) findViewById(R.id.tv_get_code);
        tvCommit= (TextView) findViewById(R.id.tv_commit);
        etCode= (EditText) findViewById(R.id.et_code);
        etPsw= (EditText) findViewById(R.id.et_psw);
        etPswAgain= (EditText) findViewById(R.id.et_psw_again);

        // If the activity was started without the extra, this is null and is sent unchanged in
        // both requests.
        phone = getIntent().getStringExtra(PHONE);
        tvPhone.setText(phone);

        tvGetCode.setOnClickListener(this);
        tvCommit.setOnClickListener(this);
    }

    /**
     * Stores the phone under PHONE, starts the screen and applies the slide-in transition.
     */
    public static void start(Activity activity,String phone){
        Intent intent=new Intent(activity,ResetPSWActivity.class);
        intent.putExtra(PHONE,phone);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.xing_in_from_right,
                R.anim.xing_out_to_left);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_get_code:
                // Request code 2: the phone is wrapped in a JSON object and sent as the single
                // form field "para".
                JSONObject json = new JSONObject();
                try {
                    json.put("phone",phone);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Map<String, String> map = new HashMap<>();
                map.put("para", json.toString());
                doPostRequest(2, "http://api.example/jzt-api/rest/v1/userinformation/sendSmsCodeCheckPhone",map, StringParse.class);

                // The view is disabled as soon as the request is posted, not when it answers, and
                // it is enabled again only when the countdown reaches zero, whether or not the
                // request succeeded.
                tvGetCode.setEnabled(false);
                startCuntDown(60);
                break;
            case R.id.tv_commit:
                String psw=etPsw.getText().toString();
                String pawAgain=etPswAgain.getText().toString();
                String code=etCode.getText().toString();
                // Checks run in order, length before match, and only the first failing one shows a
                // toast; the SMS code field is not checked here and is sent as typed.
                if(psw.length()<8){
                    Toast.makeText(this,"密码长度需大于8位！",Toast.LENGTH_SHORT).show();
                }else if(!psw.equals(pawAgain)){
                    Toast.makeText(this,"两次密码输入不一致",Toast.LENGTH_SHORT).show();
                }else {
                    JSONObject commitJson = new JSONObject();
                    try {
                        commitJson.put("phone",phone);
                        commitJson.put("password",psw);
                        commitJson.put("smsCode",code);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    Map<String, String> commitMap = new HashMap<>();
                    commitMap.put("para", commitJson.toString());
                    // Request code 1; onRequestSucceed handles the reply and closes the screen on
                    // success.
                    doPostRequest(1, "https://api.example/jzt-api/rest/v1/userinformation/forgetPswd1",commitMap, StringParse.class);
                }
                break;
        }
    }

    /**
     * Each call shows the seconds left and posts itself again with time-1 one second later. For
     * example, 60 shows "60S", then "59S" and so on, and after 60 seconds the call with 0 restores
     * the label and enables the view.
     */
    private void startCuntDown(final int time) {
        if(time>0){
            if(handler==null){
                // Created on the main thread during a click, so the posted Runnables also run
                // there and can touch views.
                handler=new Handler();
            }
            tvGetCode.setText(time+"S");
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    startCuntDown(time-1);
                }
            },1000);
        }else{
            tvGetCode.setText("获取验证码");
            tvGetCode.setEnabled(true);
        }
    }

    @Override
    protected void onRequestSucceed(int requestCode, Response response, Object[] objs) {
        String data = (String) response.getData();
        if (requestCode == 1) {
            // For both requests a res of 0 means success; any other value shows the server's
            // message.
            if (response.getRes() == 0) {
                Toast.makeText(this," 重置密码成功",Toast.LENGTH_SHORT).show();
                finishb();
            }else {
                Toast.makeText(this,response.getMessage(),Toast.LENGTH_SHORT).show();
            }
        }else if (requestCode==2){
            if (response.getRes() == 0) {
                ToastUtils.showToastCenter("验证码已经发送到您手机上，请查收");
                // The receiver is registered only after the server confirms the SMS was sent.
                registReceiver();
            }else {
                Toast.makeText(this,response.getMessage(),Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void onRequestError(int requestCode, int returnCode, String message, Object[] objs) {
        // Errors from either request only show a toast, and any countdown already running
        // continues.
        Toast.makeText(this,message,Toast.LENGTH_SHORT).show();
    }

    private void registReceiver(){
        if(reciver==null){
            reciver=new SmsReciver(new SmsReciver.CallBack() {
                @Override
                public void getCode(final String code) {
                    // Switching to the UI thread means the EditText is updated on the main thread,
                    // whichever thread calls getCode.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            etCode.setText(code);
                        }
                    });
                }
            });
            IntentFilter intentFilter=new IntentFilter();
            // Platform broadcast action for incoming SMS messages.
            intentFilter.addAction("android.provider.Telephony.SMS_RECEIVED");
            registerReceiver(reciver,intentFilter);
        }
    }
}
