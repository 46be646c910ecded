/*
 * Logs a user in with phone number and password, with an optional action code that must be checked
 * before the login. Tapping login runs checkPara: with no action code it posts the credentials at
 * once; with one, it first posts the code, and only when the returned record has both an id and a
 * link URL does it post the login with those two values attached as request objects. On a
 * successful login the user record is saved to shared preferences, the push device token is
 * uploaded, the activity detail screen opens if id and URL were attached, and the host activity
 * finishes. Extra values passed after the parse class in doPostRequest are read back from objs in
 * onRequestSucceed.
 */
package fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import app.BaseActivity;
import app.BaseFragment;

import been.ActionCode;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.wx.jzt.ActionDetailActivity;
import com.wx.jzt.R;
import com.wx.jzt.UserForgetActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import volley.Response;
import volley.resultparse.StringParse;

import xing.tool.DataCheckUtils;
import xing.tool.MySharePreference;
import xing.tool.ToastUtils;

public class LoginWithPswFragment extends BaseFragment {
    /**
     * Request codes that route each response in onRequestSucceed; NET_UPLOAD_UMENG has no case
     * there, so a successful token upload needs no handling.
     */
    private static final int NET_LOGIN = 1;
    private static final int NET_CHECK_ACTION_CODE = 2;
    private static final int NET_UPLOAD_UMENG = 3;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.et_action_code)
    EditText etActionCode;
    @BindView(R.id.tv_forget_psw)
    TextView tvForgetPsw;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    /**
     * Phone number from the arguments, used only to prefill etPhone; checkPara reads its own local
     * copy from the field, so edits made by the user are what get sent.
     */
    private String phone;

    /**
     * Keeps the phone number in the arguments Bundle under "phone", which onCreate reads back, so
     * the value survives the fragment being recreated.
     */
    public static LoginWithPswFragment newInstance(String phone) {
        LoginWithPswFragment fragment = new LoginWithPswFragment();
        Bundle args = new Bundle();
        args.putString("phone", phone);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments phone stays null, and etPhone.setText(null) in initUI leaves the field
        // empty.
        if (getArguments() != null) {
            phone = getArguments().getString("phone");
        }
    }

    @Override
    public void doNetworkInitRequest() {

    }

    @Override
    protected void onRequestSucceed(int requestCode, Response response, Object[] objs) {
        switch (requestCode) {
            case NET_LOGIN:
                // A res of 0 marks a successful login; any other value only shows the server's
                // message, and the screen stays open.
                if (response.getRes() == 0) {
                    try {
                        // The user object sits under "record" in the data JSON; if it is missing,
                        // the JSONException is only logged, so no toast appears and the screen
                        // stays open.
                        JSONObject user = new JSONObject(response.getData().toString()).getJSONObject("record");
                        MySharePreference.setUser(getActivity(), user);
                        // uploadUMToken reads the uid back from shared preferences, so it must run
                        // after setUser has stored the new user.
                        uploadUMToken();
                        ToastUtils.showToastCenter("登陆成功");
                        // objs carries the activity id and link url when logging in with an action code
                        if (objs != null && objs.length == 2)
                            ActionDetailActivity.start(getActivity(), (String) objs[0], (String) objs[1]);
                        ((BaseActivity) getActivity()).finishb();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else ToastUtils.showToastCenter(response.getMessage());
                break;
            case NET_CHECK_ACTION_CODE:
                try {
                    // The code check never looks at response.getRes(); an invalid code is
                    // recognised only by an empty id or link URL in the parsed ActionCode record.
                    ActionCode act = JSON.parseObject(new JSONObject(response.getData().toString()).getString
                            ("record"), ActionCode
                            .class);
                    // Rejects the code and clears the field so the user can type it again; no
                    // login request is sent in this case.
                    if (TextUtils.isEmpty(act.getLinkUrl()) || TextUtils.isEmpty(act.getId())) {
                        ToastUtils.showToastCenter("活动码输入有误");
                        etActionCode.setText("");
                    } else if (objs != null && objs.length == 2) {
                        // objs holds the phone and password that checkActionCode attached; they go
                        // to login together with the activity id and URL, which then come back as
                        // objs on NET_LOGIN.
                        login((String) objs[0], (String) objs[1], act.getId(), act.getLinkUrl());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    protected void onRequestError(int requestCode, int returnCode, String message, Object[] objs) {
        // Every failed request, including the token upload, shows its message as a toast, and
        // nothing else is reset.
        ToastUtils.showToastNomal(message);
    }

    @Override
    protected View loadRootView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_login_with_psw, container, false);

    }

    @Override
    protected void initUI(View rootView) {
        // Binding must happen before the fields below are used, or they are still null.
        ButterKnife.bind(this, rootView);
        etPhone.setText(phone);
        // The fragment itself is the click listener; onClick tells the two views apart by id.
        tvLogin.setOnClickListener(this);
        tvForgetPsw.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_login:
                checkPara();
                break;
            case R.id.tv_forget_psw:
                UserForgetActivity.start(getActivity());
                break;
        }
    }

    /**
     * Checks run in order: phone format, then a non-empty password, then the action code chooses
     * the path. For example, a valid phone, password "abc" and an empty code field lead to
     * login(phone, "abc", null, null).
     */
    private void checkPara() {
        String phone = etPhone.getText().toString();
        String psw = etCode.getText().toString();
        String actionCode = etActionCode.getText().toString();
        if (!DataCheckUtils.checkPhone(phone)) ToastUtils.showToastCenter("手机格式不正确");
        else if (TextUtils.isEmpty(psw)) ToastUtils.showToastCenter("请输入密码");
        else if (TextUtils.isEmpty(actionCode)) {
            login(phone, psw, null, null);
        } else checkActionCode(phone, psw, actionCode);
    }

    private void login(String phone, String psw, String id, String url) {
        // Credentials travel as a JSON string in the single form field "para".
        JSONObject json = new JSONObject();
        try {
            json.put("phone", phone);
            json.put("password", psw);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, String> map = new HashMap<String, String>();
        map.put("para", json.toString());
        // Both id and url must be present to attach them; checkPara passes nulls, so a plain login
        // takes the first branch and its objs carries nothing.
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(id))
            doPostRequest(NET_LOGIN, "https://data-api.example/app-api/rest/v1/userinformation/login", map, StringParse.class);
        else
            doPostRequest(NET_LOGIN, "https://data-api.example/app-api/rest/v1/userinformation/login", map, StringParse.class, id, url);
    }

    /**
     * Only the code is sent; phone and password ride along as request objects so login can be
     * called once the code is accepted.
     */
    private void checkActionCode(String phone, String psw, String actionCode) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("code", actionCode);
        doPostRequest(NET_CHECK_ACTION_CODE, "http://data-api.example/app-api/rest/v1/activityProd/actByCode", map, StringParse.class, phone, psw);
    }

    /**
     * The upload is skipped when the stored uid equals "0" or no device token is stored; a JSON
     * error is only logged.
     */
    private void uploadUMToken() {
        String uid = MySharePreference.getUserClass(getActivity()).getUid();
        String token = MySharePreference.getUmDeviceToken(getActivity());
        if (!"0".equals(uid) && !TextUtils.isEmpty(token))
            try {
                Map<String, String> map = new HashMap<String, String>();
                JSONObject json = new JSONObject();
                json.put("uid", uid);
                json.put("cid", token);
                map.put("para", json.toString());
                doPostRequest(NET_UPLOAD_UMENG, "http://data-api.example/app-api/rest/v1/userinformation/addCid", map, StringParse.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }
    }
}
