/*
 * Logs a user in with a phone number and an SMS code, plus an optional activity code. The get-code
 * button posts the phone number and starts a 60-second countdown on the button itself. The login
 * button either logs in directly or first checks the activity code; in that case the phone and
 * code are carried through the request's extra objects. A valid activity code's id and link travel
 * the same way into the login request. On success the user JSON is saved, a device-token upload is
 * attempted, the activity detail screen opens if those two values came back, and the host activity
 * finishes.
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

import been.ActionCode;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.wx.jzt.ActionDetailActivity;
import com.wx.jzt.R;
import com.wx.jzt.WebX5Activity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import volley.Response;
import volley.resultparse.StringParse;

import xing.tool.DataCheckUtils;
import xing.tool.MySharePreference;
import xing.tool.ToastUtils;

public class LoginWithCodeFragment extends BaseFragment {
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.et_action_code)
    EditText etActionCode;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.tv_deal)
    TextView tvDeal;

    /**
     * Request codes that route replies in onRequestSucceed. uploadUMToken uses 1000, which has no
     * case there, so a successful upload is ignored.
     */
    private final static int NET_GET_CODE=1;
    private final static int NET_CHECK_ACTION_CODE=2;
    private final static int NET_LOGIN=3;

    public static LoginWithCodeFragment newInstance() {
        LoginWithCodeFragment fragment = new LoginWithCodeFragment();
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
    public void onDestroy() {
        super.onDestroy();
        // Removing pending callbacks stops the countdown, and nulling the handler turns any later
        // startCuntDown call with time above zero into a no-op.
        if(handler!=null){
            handler.removeCallbacksAndMessages(null);
            handler=null;
        }
    }

    @Override
    public void doNetworkInitRequest() {

    }

    @Override
    protected void onRequestSucceed(int requestCode, Response response, Object[] objs) {
        switch (requestCode){
            case NET_GET_CODE:
                ToastUtils.showToastCenter("验证码发送成功");
                break;
            case NET_CHECK_ACTION_CODE:
                try {
                    JSONObject js = new JSONObject(response.getData().toString());
                    ActionCode act= JSON.parseObject(js.getString("record"),ActionCode.class);
                    // The "record" object must carry both an id and a link. Otherwise the activity
                    // code field is cleared and no login is attempted.
                    if(TextUtils.isEmpty(act.getLinkUrl())||TextUtils.isEmpty(act.getId())){
                        ToastUtils.showToastNomal("活动码输入有误");
                        etActionCode.setText("");
                        return;
                    }else {
                        // objs holds the phone and code that login attached to the check request.
                        if(objs!=null&&objs.length==2){
                            loginCode(objs[0].toString(),objs[1].toString(),act.getId(),act.getLinkUrl());
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case NET_LOGIN:
                try {
                    // The "user" object is saved before the upload because uploadUMToken reads the
                    // uid back from the stored user.
                    JSONObject json=new JSONObject(response.getData().toString()).getJSONObject("user");
                    MySharePreference.setUser(getActivity(), json);//全局保存用户信息
                    uploadUMToken();
                    ToastUtils.showToastCenter("登陆成功");
                    // There are two objs only when loginCode received an activity id and link;
                    // that screen opens before the host activity finishes.
                    if(objs!=null&&objs.length==2) {
                        ActionDetailActivity.start(getActivity(), (String) objs[0], (String) objs[1]);
                    }
                    ((BaseActivity)getActivity()).finishb();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }

    }

    @Override
    protected void onRequestError(int requestCode, int returnCode, String message, Object[] objs) {
        ToastUtils.showToastNomal(message);
    }

    @Override
    protected View loadRootView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_login_with_code, container, false);
    }

    @Override
    protected void initUI(View rootView) {
        // Views must be bound before init attaches click listeners to them.
        ButterKnife.bind(this,rootView);
        init();

    }

    private void init(){
        tvGetCode.setOnClickListener(this);
        tvLogin.setOnClickListener(this);
        tvDeal.setOnClickListener(this);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_get_code:
                getCode();
                break;
            case R.id.tv_deal:
                WebX5Activity.start(getActivity(),"http://www.loans.example/h5/register_Protocol.html","用户协议");
                break;
            case R.id.tv_login:
                login();
                break;

        }
    }

    private void getCode(){

        String phone=etPhone.getText().toString();
        // An invalid phone number stops here, so no request is sent and no countdown starts.
        if(!DataCheckUtils.checkPhone(phone)){
            ToastUtils.showToastCenter("请输入正确的手机号码");
            return;
        }

        JSONObject json=new JSONObject();
        try {
            json.put("phone",phone);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String,String> map=new HashMap<>();
        map.put("para",json.toString());
        doPostRequest(NET_GET_CODE, "http://loans.example/api/rest/v1/userinformation/sendSmsCode",map,StringParse.class);
        // The countdown and the disabled button start as soon as the request is queued, not when
        // it succeeds. A failed send therefore still blocks another attempt for 60 seconds.
        startCuntDown(60);
        tvGetCode.setEnabled(false);
    }

    private void login(){
        String phone=etPhone.getText().toString();
        String code=etCode.getText().toString();
        String action=etActionCode.getText().toString();
        // The checks run in order and stop at the first failure. An empty activity code skips the
        // check request entirely.
        if(!DataCheckUtils.checkPhone(phone)){
            ToastUtils.showToastCenter("请输入正确的手机号码");
        }else if(TextUtils.isEmpty(code)){
            ToastUtils.showToastCenter("请输入验证码");
        }else if(TextUtils.isEmpty(action)){
            loginCode(phone,code,null,null);
        }else {//有活动码需要检查
            Map<String,String> map=new HashMap<>();
            map.put("code",action);
            // Phone and code go along as extra objects and come back in objs when the check
            // succeeds.
            doPostRequest(NET_CHECK_ACTION_CODE, "http://loans.example/api/rest/v1/activityProd/actByCode",map,StringParse.class,phone,code);
        }
    }

    private void loginCode(String phone,String code,String id,String url){
        try {
            JSONObject json = new JSONObject();
            json.put("phone", phone);
            json.put("smsCode", code);
            Map<String, String> map = new HashMap<>();
            map.put("para", json.toString());
            // Both branches send the same URL and body and differ only in the extra objects. Those
            // objects decide whether the activity screen opens after login.
            if (TextUtils.isEmpty(id) || TextUtils.isEmpty(url)) {
                doPostRequest(NET_LOGIN, "https://loans.example/api/rest/v1/userinformation/loginNoPass", map, StringParse.class);
            } else {
                doPostRequest(NET_LOGIN, "https://loans.example/api/rest/v1/userinformation/loginNoPass", map, StringParse.class, id, url);
            }
        }catch (JSONException e){
            e.printStackTrace();
        }
    }

    private void startCuntDown(final int time){
        // Example: startCuntDown(60) shows "60S" and then counts down by one each second to "1S".
        // The call with 0 restores the label and re-enables the button.
        if(time>0){
            if(handler!=null){
                tvGetCode.setText(time+"S");
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startCuntDown(time-1);
                    }
                },1000);
            }
        }else {
            tvGetCode.setText("获取验证码");
            tvGetCode.setEnabled(true);
        }
    }

    /**
     * Created together with the fragment, on the constructing thread's looper. onDestroy clears it
     * and sets it to null.
     */
    Handler handler= new Handler();


    private void uploadUMToken(){
        String uid=MySharePreference.getUserClass(getActivity()).getUid();
        String token=MySharePreference.getUmDeviceToken(getActivity());
        // Skipped when the stored uid is "0" or no device token is stored.
        if("0".equals(uid)||TextUtils.isEmpty(token)){
            return;
        }else {
            try {
                Map<String, String> map = new HashMap<>();
                JSONObject json=new JSONObject();
                json.put("uid",uid);
                json.put("cid",token);
                map.put("para", json.toString());
                doPostRequest(1000, "http://loans.example/api/rest/v1/userinformation/addCid", map, StringParse.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
