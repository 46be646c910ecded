/*
 * Runs sign-in for the app, hosting code login, password login and registration fragments in one
 * container plus WeChat and QQ third-party login. A launch extra picks the first fragment, and the
 * text button on the right cycles through the three fragments while the position field tracks
 * which one is showing. Third-party login goes through ShareSDK and then makes requests whose
 * results come back in onRequestSucceed by request code. QQ needs an extra step (code 2) to fetch
 * a union id before the shared union-id check (code 3), while WeChat goes to code 3 directly.
 * Success stores the user and uploads the push token; a new account is sent to phone binding
 * instead.
 */
package com.wx.jzt;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import app.BaseActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import fragment.LoginWithCodeFragment;
import fragment.LoginWithPswFragment;
import fragment.RegisterFragment;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import volley.Response;
import volley.resultparse.QQParse;
import volley.resultparse.StringParse;

import xing.tool.MySharePreference;
import xing.tool.ToastUtils;
import xing.util.dialog.DialogLogin;
import xing.util.dialog.DialogUtil;

public class LoginActivity extends BaseActivity implements View.OnClickListener {
    private Activity activity;
    private FragmentManager manger;
    private Fragment loginWithCodeFragment, loginWithPswFragment, registerFragment;


    /**
     * Position values, read from the "position" extra, that decide which fragment initFragment
     * shows first and which step rightClick takes next.
     */
    public static final int LOGIN_CODE = 10;
    public static final int LOGIN_PSW = 11;
    public static final int REGISTER = 12;
    /**
     * Accepted values of the "thridLogin" extra; any other non-empty value is ignored by
     * initThirdLogin.
     */
    public static final String QQ_LOGIN = "qq";
    public static final String WECHAT_LOGIN = "wechat";


    @BindView(R.id.iv_back)
    ImageView ivMyBack;

    @BindView(R.id.tv_register)
    TextView tvRegister;

    @BindView(R.id.iv_wechat)
    ImageView ivWechat;

    @BindView(R.id.iv_qq)
    ImageView ivQq;
    /**
     * Current position (LOGIN_CODE, LOGIN_PSW or REGISTER), kept up to date by rightClick so the
     * next click knows where to go.
     */
    private int position;
    private String phone;
    private String thridLogin;

    /**
     * This overload does not open LoginActivity; it only shows the login dialog on the given
     * activity.
     */
    public static void start(Activity activity) {
        DialogLogin dialogLogin = new DialogLogin(activity);
        dialogLogin.showLoginDialog();
    }

    /**
     * The phone number only reaches the password-login fragment, through its factory method in
     * initFragment.
     */
    public static void start(Activity activity, int position, String phone) {
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.putExtra("position", position);
        intent.putExtra("phone", phone);
        start(activity, intent);
    }

    public static void start(Activity activity, int position) {
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.putExtra("position", position);
        start(activity, intent);
    }

    public static void start(Activity activity, String thridLogin) {
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.putExtra("thridLogin", thridLogin);
        start(activity, intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Fullscreen is set after setContentView, and the views are bound right after so the click
        // listeners in init have targets.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ButterKnife.bind(this);
        activity = this;
        // With no "position" extra the screen opens on password login.
        position = getIntent().getIntExtra("position", LOGIN_PSW);
        phone = getIntent().getStringExtra("phone");
        thridLogin = getIntent().getStringExtra("thridLogin");
        initFragment();
        init();
        initThirdLogin();

    }

    private void initFragment() {
        manger = getFragmentManager();
        // Looks fragments up by class-name tag first, so fragments the FragmentManager restored
        // after the activity was recreated are reused rather than duplicated.
        loginWithCodeFragment = manger.findFragmentByTag(LoginWithCodeFragment.class.getSimpleName());
        loginWithPswFragment = manger.findFragmentByTag(LoginWithPswFragment.class.getSimpleName());
        registerFragment = manger.findFragmentByTag(RegisterFragment.class.getSimpleName());

        if (loginWithCodeFragment == null) {
            loginWithCodeFragment = LoginWithCodeFragment.newInstance();
        }
        if (loginWithPswFragment == null) {
            // The phone only matters when the fragment is created here; a fragment found by tag
            // keeps the arguments it was first built with.
            loginWithPswFragment = LoginWithPswFragment.newInstance(phone);
        }
        if (registerFragment == null) {
            registerFragment = RegisterFragment.newInstance();
        }


        // The first fragment is also added to the back stack, so the stack holds one entry after
        // start; onBackPressed depends on that count. A position other than the three constants
        // leaves the container empty and the label text unchanged.
        switch (position) {
            case LOGIN_CODE:
                manger.beginTransaction().replace(R.id.fl_content, loginWithCodeFragment, LoginWithCodeFragment
                        .class.getSimpleName()).addToBackStack
                        (null).commit();
                tvRegister.setText("注册");
                break;
            case LOGIN_PSW:
                manger.beginTransaction().replace(R.id.fl_content, loginWithPswFragment, LoginWithPswFragment
                        .class.getSimpleName()).addToBackStack
                        (null).commit();
                tvRegister.setText("免密登录注册");
                break;
            case REGISTER:
                manger.beginTransaction().replace(R.id.fl_content, registerFragment, RegisterFragment.class.getSimpleName()).addToBackStack
                        (null).commit();
                tvRegister.setText("已有账号，登录");
                break;
        }
    }

    private void init() {
        ivMyBack.setOnClickListener(this);
        tvRegister.setOnClickListener(this);
        ivWechat.setOnClickListener(this);
        ivQq.setOnClickListener(this);
    }

    /**
     * 第三方登录
     */
    private void initThirdLogin() {
        // Lets a caller start WeChat or QQ login at once, showing the same loading dialog the icon
        // clicks show.
        if (!TextUtils.isEmpty(thridLogin)) {
            switch (thridLogin) {
                case WECHAT_LOGIN:
                    DialogUtil.getInstance().showDialog(this);
                    loginThird(Wechat.NAME);
                    break;
                case QQ_LOGIN:
                    DialogUtil.getInstance().showDialog(this);
                    loginThird(QQ.NAME);
                    break;
            }
        }
    }

    @Override
    protected void onRequestSucceed(int requestCode, Response response, Object[] objs) {
        String jstr = (String) response.getData();
        // Code 2 is the QQ union-id lookup sent by loginThird; its extras are the QQ id, nickname,
        // icon and gender, in that order.
        if (requestCode == 2) {
            try {
                DialogUtil.getInstance().dismissDialog(activity);
                String qqId = (String) objs[0];
                String qqNickName = (String) objs[1];
                String qqUserIcon = (String) objs[2];
                String sex = (String) objs[3];
                JSONObject jo = new JSONObject(response.getData().toString());
                // getString throws when "unionid" is missing, which lands in the catch and shows
                // the login-failed toast.
                String unicode = jo.getString("unionid");
                if (!TextUtils.isEmpty(unicode)) {
                    requestQQItem(qqId, qqNickName, qqUserIcon, unicode, sex);
                } else {
                    ToastUtils.showToastNomal("登录失败");
                }
            } catch (JSONException e) {
                e.printStackTrace();
                ToastUtils.showToastNomal("登录失败");
            }
        } else if (requestCode == 3) {
            DialogUtil.getInstance().dismissDialog(activity);
            try {
                JSONObject jo = new JSONObject(response.getData().toString());
                int type = jo.getInt("type");
                if (type == 0) {
                    // objs[0] is the parameter map that the request methods also pass as the extra
                    // object, so the phone-binding screen gets the same third-party profile.
                    BindPhoneActivity.start(activity, (HashMap<String, String>) objs[0]);
                    finishb();
                } else {
                    // Any other type is taken as an existing account: the user object under
                    // "unionId" is saved before uploadUMToken, which reads the uid back from it.
                    JSONObject user = new JSONObject(jstr).getJSONObject("unionId");
                    MySharePreference.setUser(activity, user);
                    ToastUtils.showToastCenter("登陆成功");
                    uploadUMToken();
                    finishb();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                ToastUtils.showToastNomal("登录失败");
            }

        }

    }

    @Override
    protected void onRequestError(int requestCode, int returnCode, String message, Object[] objs) {
        // Dismisses the loading dialog shown before a third-party login, so a failed lookup or
        // check does not leave it open.
        ToastUtils.showToastCenter(message);
        DialogUtil.getInstance().dismissDialog(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_register:
                rightClick();
                break;
            case R.id.iv_wechat:
                DialogUtil.getInstance().showDialog(this);
                loginThird(Wechat.NAME);
                break;
            case R.id.iv_qq:
                DialogUtil.getInstance().showDialog(this);
                loginThird(QQ.NAME);
                break;
            default:
        }
    }

    @Override
    public void onBackPressed() {
        // One entry is the initial fragment, so only stacked switches are popped; at one entry the
        // activity finishes instead of showing an empty container.
        if (manger.getBackStackEntryCount() > 1) {
            manger.popBackStack();
        } else {
            finishb();
        }

    }

    // 点击右边文字的切换界面逻辑
    private void rightClick() {
        // Cycles password login to code login to registration and back to password login, adding
        // each switch to the back stack and updating the label text and position.
        switch (position) {
            case LOGIN_CODE:
                manger.beginTransaction().replace(R.id.fl_content, registerFragment, RegisterFragment.class
                        .getSimpleName()).addToBackStack(null).commit();
                tvRegister.setText("已有账号，登录");
                position = REGISTER;
                break;
            case LOGIN_PSW:
                manger.beginTransaction().replace(R.id.fl_content, loginWithCodeFragment, LoginWithCodeFragment
                        .class.getSimpleName()).addToBackStack(null).commit();
                tvRegister.setText("注册");
                position = LOGIN_CODE;
                break;
            case REGISTER:
                manger.beginTransaction().replace(R.id.fl_content, loginWithPswFragment, LoginWithPswFragment
                        .class.getSimpleName()).addToBackStack(null).commit();
                tvRegister.setText("免密登录注册");
                position = LOGIN_PSW;
                break;
        }
    }

    /**
     * 三方登录
     */
    private void loginThird(String platformName) {
        // The SDK is initialised before each lookup, so this method can be called straight from a
        // click or from onCreate.
        ShareSDK.initSDK(this);
        final Platform plat = ShareSDK.getPlatform(platformName);

        // When a valid authorization with a user id is already stored, the saved profile is used
        // and no new authorization or user request is made.
        if (plat.isAuthValid()) {
            String userId = plat.getDb().getUserId();
            if (userId != null) {
                if ("Wechat".equals(plat.getName())) {
                    requestWeiXinItem(plat.getDb().getUserId(), plat.getDb().getUserName(), plat.getDb()
                            .getUserIcon(), plat.getDb().get("unionid"), plat.getDb().getUserGender());
                } else if ("QQ".equals(plat.getName())) {
                    String token = plat.getDb().get("token");
                    String qqId = plat.getDb().getUserId();
                    String qqNickName = plat.getDb().getUserName();
                    String qqUserIcon = plat.getDb().getUserIcon();
                    String sex = plat.getDb().getUserGender();
                    // Asks the QQ endpoint for the union id using the stored access token; the
                    // answer arrives in onRequestSucceed as code 2 with the profile fields as
                    // extras.
                    String url = "https://graph.qq.com/oauth2.0/me?access_token=" + token +
                            "&unionid=1";
                    doGetRequest(2, url, QQParse.class, qqId, qqNickName, qqUserIcon, sex);
                }
                // Returning here skips setting the listener, so cached logins never call authorize
                // or showUser.
                return;
            }
        }
        plat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                DialogUtil.getInstance().dismissDialog(activity);
                throwable.printStackTrace();
            }

            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                // Callbacks for the authorize step are ignored; the flow continues only on the
                // user-info completion that follows showUser.
                if (i == Platform.ACTION_AUTHORIZING) {
                    return;
                }
                platform.getDb().exportData();
                platform.getName();
                if ("Wechat".equals(platform.getName())) {

                    // WeChat supplies the union id in its stored data, so it goes straight to the
                    // union-id check with no extra lookup.
                    requestWeiXinItem(platform.getDb().getUserId(), platform.getDb().getUserName(), platform
                            .getDb().getUserIcon(), platform.getDb().get("unionid"), plat.getDb().getUserGender());
                } else if ("QQ".equals(platform.getName())) {
                    String token = platform.getDb().get("token");
                    String qqId = platform.getDb().getUserId();
                    String qqNickName = platform.getDb().getUserName();
                    String qqUserIcon = platform.getDb().getUserIcon();
                    String sex = plat.getDb().getUserGender();
                    String url = "https://graph.qq.com/oauth2.0/me?access_token=" + token +
                            "&unionid=1";
                    doGetRequest(2, url, QQParse.class, qqId, qqNickName, qqUserIcon, sex);
                }
            }

            @Override
            public void onCancel(Platform platform, int i) {
                DialogUtil.getInstance().dismissDialog(activity);
            }
        });
        // Authorization is started and user info is requested right after; both report to the
        // listener set above.
        plat.authorize();
        plat.showUser(null);
    }

    /**
     * 微信登录调接口
     */
    private void requestWeiXinItem(String id, String name, String icon, String unionid, String sex) {
        // Sends the WeChat profile as one JSON string in the "para" field; gender is left out when
        // empty, and a JSON error leaves fields unset but the request is still posted.
        JSONObject json = new JSONObject();
        try {
            json.put("registermode", "1");
            json.put("userName", name);
            json.put("userDspName", name);
            json.put("imgpath", icon);
            // The "accesstoken" field carries the platform user id, not a token.
            json.put("accesstoken", id);
            json.put("unionid", unionid);
            if (!TextUtils.isEmpty(sex)) {
                json.put("sex", sex);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, String> map = new HashMap<>();
        map.put("para", json.toString());
        // The map is both the post body and the extra object, which is how code 3 in
        // onRequestSucceed gets it back as objs[0].
        doPostRequest(3, "https://api.example/app-api/rest/v1/userinformation/checkUnionId", map, StringParse.class, map);
    }

    /**
     * QQ登录调接口
     */
    private void requestQQItem(String id, String name, String icon, String unionid, String sex) {
        JSONObject json = new JSONObject();
        try {
            // Same body as the WeChat request except for the registermode value, which tells the
            // server which platform the profile comes from.
            json.put("registermode", "2");
            json.put("userName", name);
            json.put("userDspName", name);
            json.put("imgpath", icon);
            json.put("accesstoken", id);
            json.put("unionid", unionid);
            if (!TextUtils.isEmpty(sex)) {
                json.put("sex", sex);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, String> map = new HashMap<>();
        map.put("para", json.toString());
        doPostRequest(3, "https://api.example/app-api/rest/v1/userinformation/checkUnionId", map, StringParse.class, map);
    }

    /**
     * 上传友盟token
     */
    private void uploadUMToken() {
        // Sends the uid and device token only when the uid is not "0" and a token exists; this
        // class does not handle code 100 in onRequestSucceed, so the reply is ignored.
        String uid = MySharePreference.getUserClass(activity).getUid();
        String token = MySharePreference.getUmDeviceToken(activity);
        if (!"0".equals(uid) && !TextUtils.isEmpty(token)) {
            try {
                Map<String, String> map = new HashMap<>();
                JSONObject json = new JSONObject();
                json.put("uid", uid);
                json.put("cid", token);
                map.put("para", json.toString());
                doPostRequest(100, "http://api.example/app-api/rest/v1/userinformation/addCid", map, StringParse.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
