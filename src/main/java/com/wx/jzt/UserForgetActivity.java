/*
 * Password-reset screen where the user enters a phone number, an SMS code and a new password.
 * Tapping the code text posts the phone number to request an SMS code (request code 2); a zero
 * result starts a 60-second countdown that disables that text. Tapping the button validates phone
 * and password and posts all three fields (request code 1); a zero result closes the screen. Both
 * requests wrap their fields in a JSON object sent as the single form parameter para.
 */
package com.wx.jzt;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.BaseActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import volley.Response;
import volley.resultparse.StringParse;

import xing.tool.DataCheckUtils;
import xing.tool.ToastUtils;

public class UserForgetActivity extends BaseActivity {
	/**
	 * Countdown length in seconds before another SMS code can be requested.
	 */
	private static final int RETRY_INTERVAL = 60 ;
	
	
	private Button mBtn = null ;
	private EditText mEdtName = null ;
	private EditText mEdtyzm = null ;
	private EditText mEdtPass = null ;
	private TextView mTxtYzm = null ;
	
	
	/**
	 * time is decremented on the countdown thread and reset when it ends; counting stops a second
	 * countdown from starting while one runs.
	 */
	private int time = RETRY_INTERVAL ;
	private boolean counting = false ;
	
	public static void start(Activity context){
		Intent intent = new Intent(context, UserForgetActivity.class);
		start(context,intent);
	}
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_forget);
        initTopBar("忘记密码");

        mEdtName = (EditText) findViewById(R.id.editText2);
		mEdtyzm = (EditText)findViewById(R.id.editText4);
		mEdtPass = (EditText) findViewById(R.id.editText3);
		
		mTxtYzm = (TextView)findViewById(R.id.button11);
		mTxtYzm.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				requestYZMItem();
			}
		});
        mBtn = (Button) findViewById(R.id.button7);
        mBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				requestFistItem();
			}
		});
	}
	
	private void countDown(){
		// Returns early while a countdown is running, so repeated successful code requests don't
		// start parallel timers.
		if(counting){
			return;
		}
		counting = true;
		new Thread(new Runnable() {
			public void run() {
				// Post-decrement: starting at 60 the label shows 59S down to 0S, one per second,
				// and the loop exits once time was 0.
				while(time -- > 0){
					final String unReceive = time  + "S";
					runOnUiThread(new Runnable() {	
						public void run() {
							mTxtYzm.setText(unReceive);
							mTxtYzm.setEnabled(false);
						}
					});
					
					try {
						Thread.sleep(1000);
					} catch (Exception e) {}
				}
				time = RETRY_INTERVAL;
				runOnUiThread(new Runnable() {	
					public void run() {
						mTxtYzm.setText("获取验证码");
						mTxtYzm.setEnabled(true);
						// counting is cleared on the UI thread only after the label is restored
						// and re-enabled.
						counting = false;
					}
				});	
			}
		}).start();
	}


	private void requestFistItem() {
		String name = mEdtName.getText().toString();
		String yzm = mEdtyzm.getText().toString();
		String pass = mEdtPass.getText().toString();
		// The SMS code is not checked here, so an empty code is sent as is.
		if(name.equals("") || pass.equals("")){
			ToastUtils.showToastCenter("请填全信息！");
			return;
		}
		if(!DataCheckUtils.checkPhone(name)){
			ToastUtils.showToastCenter("手机格式不正确");
			return;
		}
		if(!DataCheckUtils.checkPsw(pass)){
			ToastUtils.showToastCenter("请输入8-20为数字和字母组合的密码");
			return;
		}
		JSONObject json = new JSONObject();
		try {
			json.put("phone", name);
			json.put("password", pass);
			json.put("smsCode", yzm);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		Map<String, String> map = new HashMap<>();
		// The server receives one form field, para, holding the JSON object as text.
		map.put("para",json.toString());
		doPostRequest(1, "https://api.example/data-api/rest/v1/userinformation/forgetPswd1", map, StringParse.class);
	}
	private void requestYZMItem() {
		String phone = mEdtName.getText().toString();
		if(!DataCheckUtils.checkPhone(phone)){
			ToastUtils.showToastCenter("手机格式不正确");
			return;
		}
		JSONObject json = new JSONObject();
		try {
			json.put("phone", phone);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		Map<String, String> map = new HashMap<>();
		map.put("para",json.toString());
		doPostRequest(2, "http://api.example/data-api/rest/v1/userinformation/sendSmsCodeCheckPhone", map, StringParse.class);
	}
	protected void onRequestSucceed(int requestCode, Response response, Object[] objs) {
		String jstr = (String)response.getData();
		Log.e("devuser",jstr);
		// Request code 1 is the password reset and 2 is the SMS code send; a res of 0 counts as
		// success for both, otherwise the server message is shown.
		if(requestCode == 1){
			if(response.getRes() == 0){
				ToastUtils.showToastCenter("修改成功！");
				finishb();
			}else{
				ToastUtils.showToastCenter(response.getMessage());	
			}
		}else if(requestCode == 2){
			if(response.getRes() == 0){
				ToastUtils.showToastCenter("验证码已经发送到您手机上，请查收");
				countDown();
			}else{
				ToastUtils.showToastCenter(response.getMessage());
			}
		}
	}
	protected void onRequestError(int requestCode, int returnCode, String message, Object[] objs) {
		ToastUtils.showToastCenter(message);
	}
}
