/*
 * Shows the details of one P2P product whose id arrives as an intent extra, and lets the user
 * follow or unfollow it and open its web page. init loads the product with request 1.
 * onRequestSucceed parses the nested product JSON into financeDetail, and fillView formats each
 * field with fallbacks for empty or non-numeric values. Follow and unfollow send requests 3 and 2,
 * disabling the follow row until a reply comes, and onRequestError re-enables it. Following and
 * opening the web page both send users whose uid is "0" to the login screen first.
 */
package com.wx.jzt;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.BaseActivity;

import been.FinanceDetail;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.umeng.analytics.MobclickAgent;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

import volley.Response;
import volley.resultparse.StringParse;

import xing.tool.DataCheckUtils;
import xing.tool.MySharePreference;
import xing.tool.NumberFormat;
import xing.tool.ToastUtils;
import xing.view.CheckImageView;

public class FinanceDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Intent extra key for the product id, written by start and read in init.
     */
    private static final String ID = "id";
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_finance_name)
    TextView tvFinanceName;
    @BindView(R.id.tv_rate)
    TextView tvRate;
    @BindView(R.id.tv_limit_time)
    TextView tvLimitTime;
    @BindView(R.id.tv_limit_money)
    TextView tvLimitMoney;
    @BindView(R.id.progress)
    ProgressBar progress;
    @BindView(R.id.tv_speed)
    TextView tvSpeed;
    @BindView(R.id.tv_all_money)
    TextView tvAllMoney;
    @BindView(R.id.tv_sell_time)
    TextView tvSellTime;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_belong)
    TextView tvBelong;
    @BindView(R.id.rl_belong)
    RelativeLayout rlBelong;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.rl_end_time)
    View rlEndTime;
    @BindView(R.id.tv_profit_type)
    TextView tvProfitType;
    @BindView(R.id.tv_limit_max_money)
    TextView tvLimitMaxMoney;
    @BindView(R.id.tv_describe)
    TextView tvDescribe;
    @BindView(R.id.tv_safe_money)
    TextView tvSafeMoney;
    @BindView(R.id.tv_transfer)
    TextView tvTransfer;
    @BindView(R.id.iv_force)
    CheckImageView ivForce;
    @BindView(R.id.ll_force)
    LinearLayout llForce;
    @BindView(R.id.ll_see_web)
    LinearLayout llSeeWeb;
    @BindView(R.id.describe)
    TextView describe;
    /**
     * Null until request 1 parses; a null result closes the screen, and the follow click returns
     * early while it is null.
     */
    private FinanceDetail financeDetail = null;
    private String id;
    /**
     * Fixed path segment placed before the uid in both attention URLs.
     */
    private String type_code = "0";

    /**
     * Puts the product id in the intent and plays a slide-in-from-right transition.
     */
    public static void start(Activity activity, String id){
        Intent intent = new Intent(activity,FinanceDetailActivity.class);
        intent.putExtra(ID,id);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.xing_in_from_right,R.anim.xing_out_to_left);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_finance_detail);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        id = getIntent().getStringExtra(ID);
        requestNet();
        ivBack.setOnClickListener(this);
        llForce.setOnClickListener(this);
        llSeeWeb.setOnClickListener(this);
    }

    /**
     * The product id and the current uid both go into the path; the parsed product's attention
     * flag then sets the follow icon.
     */
    private void requestNet() {
        doGetRequest(1, "http://api.example/jzt-api/rest/v1/product/p2p/" + id + "/" + MySharePreference.getUserClass(this).getUid(), null, StringParse.class);
    }

    @Override
    protected void onRequestSucceed(int requestCode, Response response, Object[] objs) {
        switch (requestCode){
            case 1: // 详情
                try {
                    // The reply's data is a JSON string whose "product" field holds the object,
                    // which fastjson maps onto FinanceDetail. On a JSONException financeDetail
                    // stays null from the first load, so the check below closes the screen.
                    financeDetail = com.alibaba.fastjson.JSONObject.parseObject(new JSONObject(response.getData().toString()).getString("product"),FinanceDetail.class);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (financeDetail == null){
                    finishb();
                    return;
                }
                fillView(financeDetail);
                break;
            case 2: // 取消关注
                ToastUtils.showToastNomal("已经取消关注成功");
                // Flipping the local flag makes the next follow-row click send a follow instead of
                // a cancel; the row is re-enabled because the click disabled it.
                financeDetail.setAttention(false);
                llForce.setEnabled(true);
                ivForce.setChecked(false);
                break;
            case 3: // 关注
                ToastUtils.showToastNomal("已经关注成功");
                financeDetail.setAttention(true);
                llForce.setEnabled(true);
                ivForce.setChecked(true);
                break;
        }
    }

    /**
     * Product page address set by fillView; the web-row click may prepend a scheme and store the
     * result back here.
     */
    private String url;

    private void fillView(FinanceDetail financeDetail) {
        tvTitle.setText(financeDetail.getName());
        tvFinanceName.setText(financeDetail.getName());
        // Numeric rates show two decimals, so "7.5" shows as 7.50. Non-numeric text is shown as
        // given, and an empty value shows the default placeholder.
        String rate = financeDetail.getInterest_rate();
        if (TextUtils.isEmpty(rate))
            tvRate.setText(R.string.default_show);
        else {
            if(DataCheckUtils.checkDouble(rate)){
                tvRate.setText(String.valueOf(String.format("%.2f",Double.valueOf(rate))));
            }else {
                tvRate.setText(String.valueOf(financeDetail.getInterest_rate()));
            }
        }

        String limitTime = financeDetail.getLimit_time();
        if (TextUtils.isEmpty(limitTime))
            tvLimitTime.setText(R.string.default_show);
        else tvLimitTime.setText(financeDetail.getLimit_time() + "天");
        // An empty purchase amount shows as 1元 rather than the placeholder used for other fields.
        String PurchaseAmount = financeDetail.getPurchase_amount();
        if (TextUtils.isEmpty(PurchaseAmount))
            tvLimitMoney.setText("1元");
        else tvLimitMoney.setText(financeDetail.getPurchase_amount() + "元");

        // The schedule is a fraction, scaled by 100 and truncated by intValue. BigDecimal keeps
        // the product exact, so 0.29 gives 29, where double math would give 28.999… and then 28. A
        // non-numeric schedule leaves the bar and label untouched.
        if(DataCheckUtils.checkDouble(financeDetail.getSchedule())){
            BigDecimal bdSchedule = new BigDecimal(financeDetail.getSchedule());
            BigDecimal bd100 = new BigDecimal("100");
            progress.setProgress(bdSchedule.multiply(bd100).intValue());
            tvSpeed.setText(bdSchedule.multiply(bd100).intValue() + "%");
        }

        // A numeric amount is formatted to two decimals with the 元 unit; anything else shows as
        // not disclosed.
        String amount = financeDetail.getAmount();
        if(DataCheckUtils.checkDouble(amount)){
            tvAllMoney.setText("项目总额:" + NumberFormat.format(Double.valueOf(amount),2) + "元");
        }else tvAllMoney.setText("项目总额:未公示");


        String startTime = financeDetail.getStart_time();
        if (TextUtils.isEmpty(startTime))
            tvSellTime.setText(R.string.default_show);
        else tvSellTime.setText(startTime);
        String firstdayInterest = financeDetail.getFirstday_interest();
        if (TextUtils.isEmpty(firstdayInterest))
            tvStartTime.setText(R.string.default_show);
        else tvStartTime.setText(firstdayInterest);
        // The province and rank suffix is added only when both are present. The platform row
        // becomes clickable only when a platform name exists and both company and platform id are
        // set.
        if (TextUtils.isEmpty(financeDetail.getPlatform()))
            tvBelong.setText(R.string.default_show);
        else {
            if (TextUtils.isEmpty(financeDetail.getProvince_name()) || TextUtils.isEmpty(financeDetail.getRank()))
                tvBelong.setText(financeDetail.getPlatform());
            else
                tvBelong.setText(financeDetail.getPlatform()+"("+financeDetail.getProvince_name()+"第"+financeDetail.getRank()+"名)");
            if (!TextUtils.isEmpty(financeDetail.getCompany()) && !TextUtils.isEmpty(financeDetail.getPlat_id())){
                rlBelong.setOnClickListener(this);
            }
        }


        // The end date is the first interest day plus limit_time whole days (limit_time ×
        // 86,400,000 ms, computed in long). For example, the 30th of a 31-day month plus 5 days
        // gives the 4th of the next month. The row is hidden if either field is empty or the first
        // day does not match yyyy-MM-dd. A parse or number error is only logged.
        if (TextUtils.isEmpty(financeDetail.getFirstday_interest()) ||
                 TextUtils.isEmpty(financeDetail.getLimit_time())){
            rlEndTime.setVisibility(View.GONE);
        }else {
            // 首日计息时间，格式为 yyyy-MM-dd
            String regEx = "[0-9]{4}-[0-9]{2}-[0-9]{2}";
            Pattern pattern = Pattern.compile(regEx);
            Matcher matcher = pattern.matcher(financeDetail.getFirstday_interest());
            if(matcher.matches()){
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                try {
                    Date date = formatter.parse(financeDetail.getFirstday_interest());
                    Date lastDate = new Date(date.getTime() + (Integer.valueOf(financeDetail.getLimit_time())*3600L*24L*1000L));
                    tvEndTime.setText(formatter.format(lastDate));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            else rlEndTime.setVisibility(View.GONE);
        }


        String modeOfPayment = financeDetail.getMode_of_payment();
        if (TextUtils.isEmpty(modeOfPayment))
            tvProfitType.setText(R.string.default_show);
        else tvProfitType.setText(modeOfPayment);
        // An empty limit or a numeric zero shows as 不限 (no limit). Other numbers get the 元 unit,
        // and non-numeric text is shown as given.
        String limitAmount = financeDetail.getLimit_amount();
        if (TextUtils.isEmpty(limitAmount))
            tvLimitMaxMoney.setText("不限");
        else if (DataCheckUtils.checkDouble(limitAmount)){
            if(Double.valueOf(limitAmount) == 0){
                tvLimitMaxMoney.setText("不限");
            }else tvLimitMaxMoney.setText(limitAmount + "元");
        }
        else tvLimitMaxMoney.setText(limitAmount);
        if (TextUtils.isEmpty(financeDetail.getDes()))
            tvDescribe.setText(R.string.default_show);
        else tvDescribe.setText(financeDetail.getDes());
        if (TextUtils.isEmpty(financeDetail.getProtection_means()))
            tvSafeMoney.setText(R.string.default_show);
        else tvSafeMoney.setText(financeDetail.getProtection_means());
        // Only 0 shows 否; any other value shows 能.
        if (financeDetail.getIs_transfer() == 0)
            tvTransfer.setText("否");
        else tvTransfer.setText("能");
        url = financeDetail.getProduct_url();

        // Only the followed state is set here; an unfollowed product keeps the icon's existing
        // state.
        if (financeDetail.isAttention()){
            ivForce.setChecked(true);
        }

        // With no product URL, the web row is hidden, so its click handler cannot run.
        if(TextUtils.isEmpty(url)){
            llSeeWeb.setVisibility(View.GONE);
        }
    }


    /**
     * Shows the server message for any failed request and re-enables the follow row that a pending
     * follow or unfollow disabled.
     */
    @Override
    protected void onRequestError(int requestCode, int returnCode, String message, Object[] objs) {
        Toast.makeText(this,message,Toast.LENGTH_SHORT).show();
        llForce.setEnabled(true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back:
                finishb();
                break;
            case R.id.rl_belong: // 所属平台
                PlatformDetailNewActivity.start(FinanceDetailActivity.this,financeDetail.getPlat_id(),financeDetail.getCompany(),"0");
                break;
            case R.id.ll_force:
                // A uid of "0" means not logged in; the user is sent to log in and no request is
                // sent.
                if ("0".equals(MySharePreference.getUserClass(FinanceDetailActivity.this).getUid())) {
                    LoginActivity.start(FinanceDetailActivity.this);
                    ToastUtils.showToastNomal(getString(R.string.no_login_notify));
                    return;
                }
                if (financeDetail == null) return;
                if (financeDetail.isAttention()){ // 取消关注
                    // Disabled until the reply arrives, so repeated taps cannot send duplicate
                    // cancel requests.
                    llForce.setEnabled(false);
                    doGetRequest(2, "http://api.example/jzt-api/rest/v1/attention/product/cancel/" + type_code +"/" + MySharePreference.getUserClass(FinanceDetailActivity.this).getUid() + "/" + id, null, StringParse.class);
                }else { // 关注
                    // Same guard for the follow request; success or error re-enables the row.
                    llForce.setEnabled(false);
                    doGetRequest(3, "http://api.example/jzt-api/rest/v1/attention/product/" + type_code +"/" + MySharePreference.getUserClass(FinanceDetailActivity.this).getUid() + "/" + id, null, StringParse.class);
                }
                break;
            case R.id.ll_see_web:
                if(!TextUtils.isEmpty(url)){
                    // The analytics event is recorded before the login check, so it is also
                    // counted for users who are then sent to log in.
                    MobclickAgent.onEvent(this,"finance_click",tvBelong.getText().toString());
                    if ("0".equals(MySharePreference.getUserClass(FinanceDetailActivity.this).getUid())) {
                        LoginActivity.start(FinanceDetailActivity.this);
                        ToastUtils.showToastNomal(getString(R.string.no_login_notify));
                        return;
                    }
                    if(!url.startsWith("http://") && !url.startsWith("https://"))url = "http://" + url;
                    WebX5Activity.start(FinanceDetailActivity.this,url,"金智塔");
                }
                break;
        }
    }
}
