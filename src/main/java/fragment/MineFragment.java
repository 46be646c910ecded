package fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.BaseFragment;

import been.MineGetCount;
import been.SystemMessageCount;
import been.eventbus.SystemMessageReadMessage;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.wx.jzt.FeedbackActivity;
import com.wx.jzt.LoginActivity;
import com.wx.jzt.MeExposureActivity;
import com.wx.jzt.MeFavoriteActivity;
import com.wx.jzt.MeFavoriteResActivity;
import com.wx.jzt.MeFinanceActivity;
import com.wx.jzt.MeYQMActivity;
import com.wx.jzt.MineAboutActivity;
import com.wx.jzt.MineActionActivity;
import com.wx.jzt.MinePersonMessageActivity;
import com.wx.jzt.MineTrailActivity;
import com.wx.jzt.MyForceActivity;
import com.wx.jzt.PlatformSearchActivity;
import com.wx.jzt.R;
import com.wx.jzt.WoSetActivity;
import com.wx.jzt.WoUserActivity;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import volley.Response;
import volley.resultparse.StringParse;

import xing.tool.IconRedSet;
import xing.tool.MySharePreference;
import xing.tool.ToastUtils;
import xing.view.RoundImageView;

public class MineFragment extends BaseFragment {
    @BindView(R.id.tv_mine_title)
    TextView tvMineTitle;
    @BindView(R.id.iv_face)
    RoundImageView ivFace;
    @BindView(R.id.iv_sex)
    ImageView ivSex;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.rl_search)
    RelativeLayout rlSearch;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.tv_follow)
    TextView tvFollow;
    @BindView(R.id.tv_trail)
    TextView tvTrail;
    @BindView(R.id.tv_export)
    TextView tvExport;
    @BindView(R.id.ll_export)
    LinearLayout llExport;
    @BindView(R.id.ll_save)
    LinearLayout llSave;
    @BindView(R.id.ll_follow)
    LinearLayout llFollow;
    @BindView(R.id.ll_trail)
    LinearLayout llTrail;
    @BindView(R.id.ll_invest_message)
    LinearLayout llInvestMessage;
    @BindView(R.id.ll_hobby)
    LinearLayout llHobby;
    @BindView(R.id.ll_action)
    LinearLayout llAction;
    @BindView(R.id.ll_code)
    LinearLayout llCode;
    @BindView(R.id.ll_about)
    LinearLayout llAbout;
    @BindView(R.id.ll_feedback)
    LinearLayout llFeedback;
    @BindView(R.id.ll_set)
    LinearLayout llSet;
    @BindView(R.id.tv_invest_message)
    TextView tvInvestMessage;
    @BindView(R.id.ll_info)
    LinearLayout llInfo;
    @BindView(R.id.rl_login)
    RelativeLayout rlLogin;
    @BindView(R.id.iv_phone)
    ImageView ivPhone;
    @BindView(R.id.iv_wechat)
    ImageView ivWechat;
    @BindView(R.id.iv_qq)
    ImageView ivQq;
    @BindView(R.id.ll_other_login)
    View llOtherLogin;
    @BindView(R.id.tv_system_message)
    TextView tvSystemMessage;

    private int systemCount;
    private int noteCount;
    private Context mContext;
    private int investCount;

    public static MineFragment newInstance() {
        MineFragment fragment = new MineFragment();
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
    public void onResume() {
        super.onResume();
        updateLogin();
    }

    /**
     * Runs on every onResume, so the screen matches the stored login state after returning from
     * login, settings or any other screen. A uid of "0" is treated as the guest state.
     */
    public void updateLogin(){
        String uid = MySharePreference.getUserClass(getActivity()).getUid();
        // Guest state: counters show zero and both badges are hidden, because no count requests
        // are sent for a guest.
        if("0".equals(uid)){
            tvSave.setText("0");
            tvFollow.setText("0");
            tvTrail.setText("0");
            tvExport.setText("0");
            tvMineTitle.setVisibility(View.GONE);
            llInfo.setVisibility(View.GONE);
            rlSearch.setVisibility(View.VISIBLE);
            rlLogin.setVisibility(View.VISIBLE);
            tvInvestMessage.setVisibility(View.GONE);
            tvSystemMessage.setVisibility(View.GONE);
        }else{
            // Request codes 13 and 14 pick the branch in onRequestSucceed that handles each
            // response. Badge visibility is left alone here and set only when the code 14 response
            // arrives.
            doGetRequest(13, "http://host.example/jzt-api/rest/v1/my/favorite/count/" + uid, StringParse.class);
            doGetRequest(14, "http://host.example/jzt-api/rest/v1/messageInfo/count/" + uid,StringParse.class);
            tvMineTitle.setVisibility(View.VISIBLE);
            llInfo.setVisibility(View.VISIBLE);
            rlSearch.setVisibility(View.GONE);
            rlLogin.setVisibility(View.GONE);
        }
        // Redraws avatar, name and sex from the stored user in both states.
        updateUI();
    }

    @Override
    public void doNetworkInitRequest() {

    }

    /**
     * Responses are routed by request code: 12 is the finance preference check from
     * requestFinanceItem, 13 the four counters, 14 the message counts.
     */
    @Override
    protected void onRequestSucceed(int requestCode, Response response, Object[] objs) {
        if (requestCode == 12) {
            // res 0 opens the stored result with its "record" object passed as a JSON string. res
            // 1 opens the preference form. Any other res does nothing.
            if (response.getRes() == 0) {
                try {
                    JSONObject json = new JSONObject((String) response.getData()).getJSONObject("record");
                    Intent i = new Intent(mContext, MeFavoriteResActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("record", json.toString());
                    i.putExtras(bundle);
                    startActivity(i);
                    ((Activity) mContext).overridePendingTransition(R.anim.xing_in_from_right, R.anim.xing_out_to_left);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (response.getRes() == 1) {
                Intent i = new Intent(mContext, MeFinanceActivity.class);
                startActivity(i);
                ((Activity) mContext).overridePendingTransition(R.anim.xing_in_from_right, R.anim.xing_out_to_left);
            }
        } else if (requestCode == 13) {
            MineGetCount mineGetCount = com.alibaba.fastjson.JSONObject.parseObject((String)response.getData(), MineGetCount.class);
            tvSave.setText(String.valueOf(mineGetCount.getCountFavorite()));
            tvFollow.setText(String.valueOf(mineGetCount.getCountAttention()));
            tvTrail.setText(String.valueOf(mineGetCount.getCountFootmark()));
            tvExport.setText(String.valueOf(mineGetCount.getCountExposure()));
        }else if(requestCode == 14){
            SystemMessageCount count = com.alibaba.fastjson.JSONObject.parseObject((String)response.getData(),SystemMessageCount.class);
            systemCount = count.getCount0();
            noteCount = count.getCount1();
            investCount = count.getCount2();
            // Listeners and IconRedSet get the sum of all three counts, while this screen splits
            // it into two badges. For example, system 3, notes 40 and invest 70 post 113.
            EventBus.getDefault().post(new SystemMessageReadMessage(noteCount + investCount + systemCount));
            if(noteCount + investCount > 0){
                tvInvestMessage.setVisibility(View.VISIBLE);
                // Counts above 99 show "..." instead of a number. With the example above, notes 40
                // + invest 70 = 110 shows "...", and system 3 shows "3".
                if(noteCount + investCount > 99){
                    tvInvestMessage.setText("...");
                }else{
                    tvInvestMessage.setText(String.valueOf(noteCount + investCount));
                }
            }else{
                tvInvestMessage.setVisibility(View.GONE);
            }
            if(systemCount > 0){
                tvSystemMessage.setVisibility(View.VISIBLE);
                if(systemCount > 99){
                    tvSystemMessage.setText("...");
                }else{
                    tvSystemMessage.setText(String.valueOf(systemCount));
                }
            }else{
                tvSystemMessage.setVisibility(View.GONE);
            }
            IconRedSet.setIconRed(systemCount + noteCount + investCount);
        }
    }

    @Override
    protected void onRequestError(int requestCode, int returnCode, String message, Object[] objs) {
        // Only request 12 reacts to errors. When the server message equals this exact text, the
        // preference form opens, the same as res 1, so the string must match the server wording
        // character for character.
        if (requestCode == 12) {
            if ("请先评估您的理财偏好".equals(message)) {
                Intent i = new Intent(mContext, MeFinanceActivity.class);
                startActivity(i);
                ((Activity) mContext).overridePendingTransition(R.anim.xing_in_from_right, R.anim.xing_out_to_left);
            }
        }
    }

    @Override
    protected View loadRootView(LayoutInflater inflater, ViewGroup container) {
        // mContext is set here and later cast to Activity for the transition animations, so the
        // view must be loaded before any click or response handler runs.
        mContext = getActivity();
        return inflater.inflate(R.layout.fragment_mine, container, false);
    }

    @Override
    protected void initUI(View rootView) {
        // Views must be bound before updateUI touches them.
        ButterKnife.bind(this, rootView);
        updateUI();
        llInfo.setOnClickListener(this);
        llSave.setOnClickListener(this);
        llFollow.setOnClickListener(this);
        llTrail.setOnClickListener(this);
        llExport.setOnClickListener(this);
        llInvestMessage.setOnClickListener(this);
        llHobby.setOnClickListener(this);
        llCode.setOnClickListener(this);
        llAbout.setOnClickListener(this);
        llFeedback.setOnClickListener(this);
        llSet.setOnClickListener(this);
        llAction.setOnClickListener(this);
        rlSearch.setOnClickListener(this);
        ivPhone.setOnClickListener(this);
        ivWechat.setOnClickListener(this);
        ivQq.setOnClickListener(this);
        llOtherLogin.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Items that need a logged-in user send guests to the login screen
        if("0".equals(MySharePreference.getUserClass(getActivity()).getUid())){
            switch (v.getId()){
                case R.id.ll_export:
                case R.id.ll_save:
                case R.id.ll_info:
                case R.id.ll_follow:
                case R.id.ll_trail:
                case R.id.ll_invest_message:
                case R.id.ll_hobby:
                case R.id.ll_action:
                case R.id.ll_code:
                    LoginActivity.start(getActivity(),LoginActivity.LOGIN_CODE);
                    ToastUtils.showToastNomal("请先登录");
                    return;
            }
        }
        switch (v.getId()) {
            case R.id.rl_search:
                PlatformSearchActivity.start(getActivity());
                break;
            case R.id.iv_wechat:
                LoginActivity.start(getActivity(),"wechat");
                break;
            case R.id.iv_qq:
                LoginActivity.start(getActivity(),"qq");
                break;
            case R.id.ll_about:
                MineAboutActivity.start(getActivity());
                break;
            case R.id.ll_export:
                startActivity(new Intent(mContext, MeExposureActivity.class));
                ((Activity) (mContext)).overridePendingTransition(R.anim.xing_in_from_right, R.anim.xing_out_to_left);
                break;
            case R.id.ll_save:
                startActivity(new Intent(mContext, MeFavoriteActivity.class));
                ((Activity) (mContext)).overridePendingTransition(R.anim.xing_in_from_right, R.anim.xing_out_to_left);
                break;
            case R.id.iv_phone:
                LoginActivity.start(getActivity(),LoginActivity.LOGIN_CODE);
                break;
            case R.id.ll_other_login:
                LoginActivity.start(getActivity(),LoginActivity.LOGIN_PSW);
                break;
            case R.id.ll_info:
                // Opened for a result so that onActivityResult redraws the profile after editing.
                startActivityForResult(new Intent(mContext, WoUserActivity.class),1);
                ((Activity) (mContext)).overridePendingTransition(R.anim.xing_in_from_right, R.anim.xing_out_to_left);
                break;
            case R.id.ll_follow:
                MyForceActivity.start((Activity) mContext);
                break;
            case R.id.ll_trail:
                MineTrailActivity.start((Activity) mContext);
                break;
            case R.id.ll_invest_message:
                MinePersonMessageActivity.start(getActivity());
                break;
            case R.id.ll_hobby:
                requestFinanceItem();
                break;
            case R.id.ll_action:
                MineActionActivity.start(getActivity());
                break;
            case R.id.ll_code:
                startActivity(new Intent(mContext, MeYQMActivity.class));
                ((Activity) mContext).overridePendingTransition(R.anim.xing_in_from_right, R.anim.xing_out_to_left);
                break;
            case R.id.ll_feedback:
                FeedbackActivity.start(getActivity());
                break;
            case R.id.ll_set:
                WoSetActivity.start(getActivity());
                break;
        }
    }

    /**
     * Sends an empty body; the uid is in the path. If the stored user has no "uid", getString
     * throws, and the request is not sent.
     */
    private void requestFinanceItem() {
        Map<String, String> map = new HashMap<>();
        try {
            doPostRequest(12, "http://host.example/jzt-api/rest/v1/appUserFinanceFavorite/result/" + MySharePreference.getUser(mContext).getString("uid"), map, StringParse.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads only fields that are present. A missing "userDspName" or "sex" leaves the current view
     * content unchanged. A missing "imgpath" shows the default photo, and a failed load shows
     * icon_bg.
     */
    private void updateUI() {
        JSONObject user = MySharePreference.getUser(mContext);
        try {
            if (user.has("imgpath")) {
                Glide.with(getActivity()).load(user.getString("imgpath")).error(R.mipmap.icon_bg)
                        .placeholder(R.mipmap.icon_bg).into(ivFace);
            } else {
                ivFace.setImageResource(R.mipmap.xing_user_photo);
            }
            if (user.has("userDspName")) {
                // The literal string "null" from the stored user shows as "未知".
                tvName.setText(user.getString("userDspName").equals("null")?"未知":user.getString("userDspName"));
            }
            if (user.has("sex")) {
                // Any value other than "女" gets the nansheng icon.
                if (user.getString("sex").equals("女")) {
                    ivSex.setImageResource(R.mipmap.icon_nvsheng);
                } else {
                    ivSex.setImageResource(R.mipmap.icon_nansheng);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Redraws for every returned result, not only request 1.
        updateUI();
    }
}
