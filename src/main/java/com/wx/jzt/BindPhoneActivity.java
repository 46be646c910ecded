/*
 * Lets the user link a phone number to the account whose login data arrives in the intent map
 * under "user". The user first asks for an SMS code (request 2), which also starts a 60-second
 * countdown on the button. The user then commits. If an activity code was typed, it is checked
 * first (request 4), and the id and link it returns travel with the bind request (request 1). All
 * responses come back through onRequestSucceed, keyed by request code. A successful bind stores
 * the user, uploads the push token and routes to the main screen or an activity detail page.
 */
package com.wx.jzt;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import app.BaseActivity;

import been.ActionCode;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;

import java.util.HashMap;
import java.util.Map;
import java.util.Stack;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

import volley.Response;
import volley.resultparse.StringParse;

import xing.tool.MySharePreference;
import xing.tool.ScreenManager;
import xing.tool.ToastUtils;
import xing.view.CheckImageView;

public class BindPhoneActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.et_action_code)
    TextView etActionCode;
    @BindView(R.id.iv_deal_agree)
    CheckImageView ivDealAgree;
    @BindView(R.id.tv_deal_agree)
    TextView tvDealAgree;
    @BindView(R.id.tv_deal)
    TextView tvDeal;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    /**
     * Login payload from the intent; its "para" entry must be a JSON object string, because
     * bindPhone builds its request body on top of it.
     */
    private HashMap<String, String> map;

    private static final String MAP_MESSAGE = "user";
    /**
     * Drives the code countdown; onDestroy clears it and sets it to null, which ends any running
     * countdown chain.
     */
    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_phone);
        initTopBar("绑定手机");
        ButterKnife.bind(this);
        // The agreement starts checked, so binding is allowed unless the user unchecks it.
        ivDealAgree.setChecked(true);
        map = (HashMap<String, String>) getIntent().getSerializableExtra(MAP_MESSAGE);
        tvGetCode.setOnClickListener(this);
        tvCommit.setOnClickListener(this);
        ivDealAgree.setOnClickListener(this);
        tvDeal.setOnClickListener(this);
        tvDealAgree.setOnClickListener(this);
    }

    public static void start(Activity activity, HashMap<String, String> map) {
        Intent starter = new Intent(activity, BindPhoneActivity.class);
        starter.putExtra(MAP_MESSAGE, map);
        activity.startActivity(starter);
        activity.overridePendingTransition(R.anim.xing_in_from_right, R.anim.xing_out_to_left);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_get_code:
                requestYZMItem();
                break;
            case R.id.iv_deal_agree:
            case R.id.tv_deal_agree:
                ivDealAgree.toggle();
                break;
            case R.id.tv_deal:
                WebX5Activity.start(this, "http://www.appdata.example/jzt-h5/register_Protocol.html", "用户协议");
                break;
            case R.id.tv_commit:
                // An empty activity code binds at once; a non-empty one is validated first, and
                // the bind is then sent from the validation response.
                String code = etActionCode.getText().toString();
                if (TextUtils.isEmpty(code)) {
                    bindPhone();
                } else {
                    checkActionCode(code);
                }

                break;
        }
    }

    /**
     * 请求验证码
     */
    private void requestYZMItem() {
        String phone = etPhone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(this, "请填全手机号码！", Toast.LENGTH_SHORT).show();
        } else if (phone.length() != 11) {
            Toast.makeText(this, "手机格式不对！", Toast.LENGTH_SHORT).show();
        } else {
            JSONObject json = new JSONObject();
            try {
                json.put("phone", phone);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // This local map hides the field map, so the request body is only {"para":
            // "{\"phone\":...}"}.
            Map<String, String> map = new HashMap<>();
            map.put("para", json.toString());

            doPostRequest(2, "https://api.appdata.example/jzt-api/rest/v1/userinformation/sendSmsCode", map, StringParse.class);
            // The countdown starts as soon as the request is sent, not on success. The disabled
            // button stops repeat sends until the count reaches zero.
            startCuntDown(60);
            tvGetCode.setEnabled(false);
        }
    }

    /**
     * Each call shows the remaining seconds and posts itself again after 1000 ms with time - 1.
     * From 60, the button shows "60S" down to "1S", and at 0 it gets its label back and is
     * re-enabled. A null handler stops the chain without re-enabling the button.
     */
    private void startCuntDown(final int time) {
        if (time > 0) {
            if (handler != null) {
                tvGetCode.setText(time + "S");
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startCuntDown(time - 1);
                    }
                }, 1000);
            }
        } else {
            tvGetCode.setText("获取验证码");
            tvGetCode.setEnabled(true);
        }
    }

    /**
     * 请求服务器数据
     */
    private void bindPhone() {
        bindPhone(null, null);
    }

    /**
     * A non-empty id and url are handed to doPostRequest as extra objects. The success handler
     * reads them back from objs to open the activity page.
     */
    private void bindPhone(String id, String url) {
        if (!ivDealAgree.isChecked()) {
            ToastUtils.showToastCenter("请先同意用户协议");
        } else {
            Map<String, String> map = new HashMap<String, String>();
            String phone = etPhone.getText().toString();
            String code = etCode.getText().toString();

            try {
                // Copies the intent's "para" JSON and adds the phone, the SMS code and a random
                // UUID as password. If the JSON cannot be parsed, no "para" is added and the
                // request is still sent.
                JSONObject json = new JSONObject(this.map.get("para"));
                json.put("phone", phone);
                json.put("smsCode", code);
                json.put("password", UUID.randomUUID());

                map.put("para", json.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The one-argument bindPhone passes two nulls, so it always takes this branch without
            // extras.
            if (TextUtils.isEmpty(id) && TextUtils.isEmpty(url)) {
                doPostRequest(1, "https://api.appdata.example/jzt-api/rest/v1/userinformation/bindphone", map,
                        StringParse.class);
            } else {
                doPostRequest(1, "https://api.appdata.example/jzt-api/rest/v1/userinformation/bindphone", map,
                        StringParse.class, id, url);
            }
        }
    }

    /**
     * 验证活动参数
     */
    private void checkActionCode(String actionCode) {
        Map<String, String> map = new HashMap<>();
        map.put("code", actionCode);
        // Request code 4. The reply is handled in onRequestSucceed, which may call bindPhone, so
        // the agreement check applies there too.
        doPostRequest(4, "https://api.appdata.example/jzt-api/rest/v1/activityProd/actByCode", map, StringParse.class);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Drops any pending countdown step so it cannot touch the views after the screen is
            // gone.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    @Override
    protected void onRequestSucceed(int requestCode, Response response, Object[] objs) {
        // Each request here is parsed with StringParse, so the data is taken as a JSON string.
        String jsonStr = (String) response.getData();
        if (requestCode == 2) {
            if (response.getRes() == 0) {
                Toast toast = Toast.makeText(this, "验证码已经发送到您手机上，请查收", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            } else {
                Toast.makeText(this, response.getMessage(), Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == 1) {
            if (response.getRes() == 0) {
                try {
                    // The stored user object is read from the "unionId" key of the reply body.
                    JSONObject user = (new JSONObject(jsonStr)).getJSONObject("unionId");
                    MySharePreference.setUser(this, user);
                    Toast.makeText(this, "登陆成功", Toast.LENGTH_SHORT).show();
                    uploadUMToken();
                    // objs holds exactly id and url only when the bind came through a valid
                    // activity code; otherwise routing gets nulls.
                    if (objs != null && objs.length == 2)
                        outOfBind((String) objs[0], (String) objs[1]);
                    else outOfBind(null, null);
                    finishb();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                Toast.makeText(this, response.getMessage(), Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == 4) {
            try {
                JSONObject json = new JSONObject(response.getData().toString());
                // Missing id or linkUrl in "record" counts as a wrong code. The field is cleared,
                // so the next commit binds without an activity.
                ActionCode act = JSON.parseObject(json.getString("record"), ActionCode.class);
                if (TextUtils.isEmpty(act.getLinkUrl()) || TextUtils.isEmpty(act.getId())) {
                    ToastUtils.showToastCenter("活动码输入有误");
                    etActionCode.setText("");
                } else {
                    bindPhone(act.getId(), act.getLinkUrl());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Scans the ScreenManager stack for MainActivity by simple class name. If one is found, it
     * only opens the detail page (when id and url are both set) and finishes. Otherwise it starts
     * MainActivity, with the extras when both are present.
     */
    public void outOfBind(String id, String url) {
        ScreenManager screenManager = ScreenManager.getScreenManager();
        Stack<Activity> activityStack = screenManager.getActivityStack();
        for (Activity activity : activityStack) {
            if (activity.getClass().getSimpleName().equals(MainActivity.class.getSimpleName())) {
                if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(id)) {
                    ActionDetailActivity.start(this, id, url);
                    finishb();
                } else {
                    finishb();
                }
                return;
            }
        }
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(id)) {
            MainActivity.start(this, id, url);
        } else {
            MainActivity.start(this);
        }
    }

    /**
     * Sends the stored push token with the uid, but only when the uid is not "0" and a token
     * exists. It reads the user stored by setUser, so it must run after that call. Request code
     * 100 has no branch in onRequestSucceed, so its reply is ignored.
     */
    private void uploadUMToken() {
        String uid = MySharePreference.getUserClass(this).getUid();
        String token = MySharePreference.getUmDeviceToken(this);
        if (!"0".equals(uid) && !TextUtils.isEmpty(token)) {
            try {
                Map<String, String> map = new HashMap<>();
                JSONObject json = new JSONObject();
                json.put("uid", uid);
                json.put("cid", token);
                map.put("para", json.toString());
                doPostRequest(100, "https://api.appdata.example/jzt-api/rest/v1/userinformation/addCid", map, StringParse.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Any failed request only shows its message; a countdown already running keeps going.
     */
    @Override
    protected void onRequestError(int requestCode, int returnCode, String message, Object[] objs) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
