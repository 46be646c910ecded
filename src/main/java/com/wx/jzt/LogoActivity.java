/*
 * Shows a fullscreen splash, opens MainActivity after a two-second delay and finishes. While it
 * waits, it posts the stored device token to the server: the token is linked to the uid when a
 * user is known, and removed otherwise. Request results are ignored.
 */
package com.wx.jzt;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;

import app.BaseMiActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import volley.Response;
import volley.resultparse.StringParse;

import xing.tool.MySharePreference;

public class LogoActivity extends BaseMiActivity {

	Handler mHandler = null;
	Runnable mRunnable = new Runnable() {

		@Override
		public void run() {
			// Runs on the main looper after the delay, opening the main screen and removing the
			// splash from the back stack.
			MainActivity.start(LogoActivity.this);
			finish();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to come before setContentView, or Android rejects it.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_logo);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		mHandler = new Handler(Looper.getMainLooper());
		mHandler.postDelayed(mRunnable, 2000);
		uploadUMToken();
	}

	private void uploadUMToken() {
		String uid = MySharePreference.getUserClass(this).getUid();
		String token = MySharePreference.getUmDeviceToken(this);
		JSONObject json;
		Map<String, String> map;
		try {
			// A uid of "0" or an empty token selects the delete request, which still sends the
			// token, even when it is empty.
			if (!"0".equals(uid) && !TextUtils.isEmpty(token)) {
				map = new HashMap<>();
				json = new JSONObject();
				json.put("uid", uid);
				json.put("cid", token);
				map.put("para", json.toString());
				doPostRequest(100, "http://api.example/app-api/rest/v1/userinformation/addCid", map, StringParse.class);
			} else {
				map = new HashMap<>();
				json = new JSONObject();
				json.put("cid", token);
				map.put("para", json.toString());
				doPostRequest(101, "http://api.example/app-api/rest/v1/userinformation/deleteCid", map, StringParse.class);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onRequestSucceed(int requestCode, Response response, Object[] objs) {
	}

	@Override
	protected void onRequestError(int requestCode, int returnCode, String message, Object[] objs) {
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removing the pending runnable stops MainActivity from opening if the splash is closed
		// before the two seconds pass.
		mHandler.removeCallbacks(mRunnable);
	}
}
