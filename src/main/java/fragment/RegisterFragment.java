/*
 * Handles phone registration: the user requests an SMS code, fills in phone, password, code and an
 * optional invitation code, then submits. Clicks arrive in onClick and go to getPhoneCode or
 * register. Each of these validates input, wraps the fields as a JSON string under the "para" key,
 * and posts it with a request code. Replies come back through onRequestSucceed, which uses that
 * code to pick the toast and follow-up. A Handler shared with startCuntDown drives a 60-second
 * resend countdown on the get-code button, and onDestroy cancels it.
 */
package fragment;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import app.BaseActivity;
import app.BaseFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.wx.jzt.LoginActivity;
import com.wx.jzt.R;
import com.wx.jzt.WebX5Activity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import volley.Response;
import volley.resultparse.StringParse;

import xing.tool.DataCheckUtils;
import xing.tool.ToastUtils;

public class RegisterFragment extends BaseFragment{
    /**
     * Request codes passed to doPostRequest and matched in onRequestSucceed to tell a code-send
     * reply from a registration reply.
     */
    private static final int NET_GET_PHONE_CODE = 1;
    private static final int NET_REGISTER = 2;
    /**
     * new Handler() binds to the looper of the thread that constructs the fragment. onDestroy
     * nulls this field, which is also how startCuntDown knows to stop.
     */
    Handler handler = new Handler();

    @BindView(R.id.et_phone)    EditText etPhone;
    @BindView(R.id.et_psw)      EditText etPsw;

    @BindView(R.id.et_invert_code)      EditText etInvertCode;
    @BindView(R.id.et_code)     EditText etCode;
    @BindView(R.id.tv_deal)     TextView tvDeal;
    @BindView(R.id.tv_register)  TextView tvRegister;
    @BindView(R.id.tv_get_code) TextView tvGetCode;


    public RegisterFragment() {
        // Required empty public constructor
    }
    public static RegisterFragment newInstance() {
        RegisterFragment fragment = new RegisterFragment();
        Bundle args = new Bundle();

        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
        }
    }

    @Override
    public void doNetworkInitRequest() {

    }

    @Override
    protected void onRequestSucceed(int requestCode, Response response, Object[] objs) {
        switch (requestCode){
            case NET_GET_PHONE_CODE:
                // A res of 0 counts as success; any other value shows the message carried by the
                // response instead.
                if (response.getRes() == 0) {
                    ToastUtils.showToastCenter("验证码已经发送到您手机上，请查收");
                } else {
                    ToastUtils.showToastCenter(response.getMessage());
                }
                break;
            case  NET_REGISTER:
                if (response.getRes() == 0) {
                    ToastUtils.showToastCenter("注册成功!");
                    etPhone.setText("");
                    etPsw.setText("");
                    etCode.setText("");
                    etInvertCode.setText("");
                    ((BaseActivity)getActivity()).finishb();
                    // register passes phone as the trailing argument of doPostRequest. Here
                    // objs[0] is cast to String and used to open the password login for that
                    // number; if objs is null or empty, no login screen is started.
                    if (objs != null && objs.length > 0) {
                        String phone = (String)objs[0];
                        LoginActivity.start(getActivity(), LoginActivity.LOGIN_PSW, phone);
                    }
                } else {
                    ToastUtils.showToastCenter(response.getMessage());
                }
                break;
        }

    }

    @Override
    protected void onRequestError(int requestCode, int returnCode, String message, Object[] objs) {
        ToastUtils.showToastCenter(message);
    }

    @Override
    protected View loadRootView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_register, container, false);
    }

    @Override
    protected void initUI(View rootView) {
        // The views must be bound before the listeners are set, since the annotated fields stay
        // null until ButterKnife.bind fills them.
        ButterKnife.bind(this, rootView);
        tvDeal.setOnClickListener(this);
        tvRegister.setOnClickListener(this);
        tvGetCode.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_get_code:
                getPhoneCode();
                break;
            case R.id.tv_deal:
                WebX5Activity.start(getActivity(), "http://www.service.example/h5/register_Protocol.html", "用户协议");
                break;
            case R.id.tv_register:
                register();
                break;
        }
    }

    private void getPhoneCode() {
            String phone = etPhone.getText().toString();
        if (!DataCheckUtils.checkPhone(phone)) {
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
        map.put("para", json.toString());
        doPostRequest(NET_GET_PHONE_CODE,
                "http://api.service.example/api/rest/v1/userinformation/sendSmsCodeCheckPhoneExist", map, StringParse.class);
        // The countdown and button disabling start as soon as the request is queued, whatever the
        // reply. An invalid phone returns earlier, so the button stays enabled in that case.
        startCuntDown(60);
        tvGetCode.setEnabled(false);
    }

    private void register() {
        String phone = etPhone.getText().toString();
        String psw = etPsw.getText().toString();
        String code = etCode.getText().toString();
        String inviteCode = etInvertCode.getText().toString();
        // Checks run in the order phone, password, code, and the first failure shows its toast and
        // stops. For example, an empty code with a valid phone and password reaches only the third
        // check.
        if (!DataCheckUtils.checkPhone(phone)) {
            ToastUtils.showToastCenter("手机格式不正确");
            return;
        }

        if (!DataCheckUtils.checkPsw(psw)) {
            ToastUtils.showToastCenter("请输入8-20为数字和字母组合的密码");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            ToastUtils.showToastCenter("请输入验证码");
            return;
        }
        JSONObject json = new JSONObject();
        try {
            json.put("registermode", "0");
            json.put("phone", phone);
            json.put("password", psw);
            json.put("smsCode", code);
            // The invitation code is optional, so the key is left out of the JSON entirely when
            // the field is empty.
            if (!TextUtils.isEmpty(inviteCode)) {
                json.put("invitationCode", inviteCode);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, String> map = new HashMap<>();
        // On a JSONException only the stack trace is printed, and the request is still sent with
        // whatever keys were put before the failure.
        map.put("para", json.toString());
        //请求注册
        doPostRequest(NET_REGISTER,
                "https://api.service.example/api/rest/v1/userinformation/regist", map, StringParse.class, phone);

    }
    /**
     * Counts down recursively: each call shows the remaining seconds and posts the next call one
     * second later. For example, 60 shows "60S", then "59S", and so on; the call with 0 restores
     * the button text and re-enables it after 60 seconds. If handler is null, the chain stops
     * without resetting the button.
     */
    private void startCuntDown(final int time) {
        if (time > 0) {
            if (handler != null) {
                tvGetCode.setText(time +"S");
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

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Removing all pending callbacks stops the next countdown step, and nulling the
            // handler makes any step already running skip scheduling another.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }
}
