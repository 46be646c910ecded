/*
 * Shows the details of one bank finance product and lets the user follow or unfollow it. start()
 * passes the product id in the intent. onCreate binds the views, and init() sends request 1 for
 * the product using the id and the current user's uid. onRequestSucceed parses the reply into
 * financeDetailBank, and fillView writes it into the views; if nothing was parsed, the screen
 * finishes instead. Taps on the follow row send request 2 or 3 depending on the current attention
 * flag, with the row disabled until a success or error callback enables it again.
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

import been.FinanceDetailBank;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

import volley.Response;
import volley.resultparse.StringParse;

import xing.tool.DataCheckUtils;
import xing.tool.MySharePreference;
import xing.tool.ToastUtils;
import xing.view.CheckImageView;

public class FinanceDetailBankActivity extends BaseActivity implements View.OnClickListener {
  /**
   * Intent extra key shared by start() and init().
   */
  private static final String ID = "id";
  @BindView(R.id.tv_title) TextView tvTitle;
  @BindView(R.id.iv_back) ImageView ivBack;
  @BindView(R.id.tv_rate) TextView tvRate;
  @BindView(R.id.tv_limit_time) TextView tvLimitTime;
  @BindView(R.id.tv_limit_money) TextView tvLimitMoney;
  @BindView(R.id.progress) ProgressBar progress;
  @BindView(R.id.tv_speed) TextView tvSpeed;
  @BindView(R.id.tv_all_money) TextView tvAllMoney;
  @BindView(R.id.tv_sell_time) TextView tvSellTime;
  @BindView(R.id.tv_sell_end_time) TextView tvSellEndTime;
  @BindView(R.id.tv_begin_time) TextView tvBeginTime;
  @BindView(R.id.tv_end_time) TextView tvEndTime;
  @BindView(R.id.tv_give_money_type) TextView tvGiveMoneyType;
  @BindView(R.id.tv_limit_max_money) TextView tvLimitMaxMoney;
  @BindView(R.id.tv_sell_place) TextView tvSellPlace;
  @BindView(R.id.tv_target_person) TextView tvTargetPerson;
  @BindView(R.id.tv_operation) TextView tvOperation;
  @BindView(R.id.tv_max_earn_money) TextView tvMaxEarnMoney;
  @BindView(R.id.tv_min_earn_money) TextView tvMinEarnMoney;
  @BindView(R.id.tv_describe) TextView tvDescribe;

  @BindView(R.id.iv_force) CheckImageView ivForce;
  @BindView(R.id.ll_force) LinearLayout llForce;
  @BindView(R.id.tv_rate_percent) TextView tvRatePercent;
  @BindView(R.id.tv_belong) TextView tvBelong;
  @BindView(R.id.ll_see_web) View llSeeWeb;
  @BindView(R.id.tv_finance_name) TextView tvFinanceName;
  @BindView(R.id.rl_belong) RelativeLayout rlBelong;
  /**
   * Null until request 1 parses. onClick and the follow callbacks read it, and cases 2 and 3 flip
   * its attention flag.
   */
  private FinanceDetailBank financeDetailBank;
  /**
   * Product link taken in fillView. onClick may prefix it with a scheme.
   */
  private String url;
  /**
   * Product id from the intent, reused in the detail and follow request URLs.
   */
  private String id;

  public static void start(Activity activity, String id) {
    Intent intent = new Intent(activity, FinanceDetailBankActivity.class);
    intent.putExtra(ID, id);
    activity.startActivity(intent);
    // The slide animation replaces the default transition into the new screen.
    activity.overridePendingTransition(R.anim.xing_in_from_right, R.anim.xing_out_to_left);
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_finance_detail_bank);
    // Binding must run before init() and the listener calls, which use the bound fields.
    ButterKnife.bind(this);
    init();

    ivBack.setOnClickListener(this);
    llForce.setOnClickListener(this);
    // rlBelong gets its listener only in fillView, and only when the product has a company and a
    // platform id.
    llSeeWeb.setOnClickListener(this);
  }

  private void init() {
    // A missing extra leaves id null, which string concatenation writes into the URL as the text
    // null.
    id = getIntent().getStringExtra(ID);
    // Request code 1 routes the reply to the detail branch of onRequestSucceed.
    doGetRequest(1, "http://data-service.example/app-api/rest/v1/product/bank/"
        + id
        + "/"
        + MySharePreference.getUserClass(this).getUid(), null, StringParse.class);
  }

  @Override protected void onRequestSucceed(int requestCode, Response response,
      Object[] data) {
    switch (requestCode) {
      case 1:
        JSONObject jsonObject;
        try {
          // The reply is read as JSON, and its product member is parsed again with fastjson into
          // the bean. On a JSONException the field keeps its earlier value.
          jsonObject = new JSONObject(response.getData().toString());
          financeDetailBank =
              com.alibaba.fastjson.JSONObject.parseObject(jsonObject.getString("product"), FinanceDetailBank.class);
        } catch (JSONException e) {
          e.printStackTrace();
        }

        // With no parsed product, for example on the first load after a JSONException, the screen
        // closes instead of showing empty views.
        if (financeDetailBank == null) {
          finishb();
        } else {
          fillView(financeDetailBank);
        }
        break;
      case 2:
        // Unfollow succeeded: the local flag and check mark are cleared, and the row disabled in
        // onClick is enabled again.
        ToastUtils.showToastNomal("已经取消关注成功");
        financeDetailBank.setAttention(false);
        ivForce.setChecked(false);
        llForce.setEnabled(true);
        break;
      case 3:
        // Follow succeeded: the mirror of case 2, with the flag set.
        ToastUtils.showToastNomal("已经关注成功");
        financeDetailBank.setAttention(true);
        ivForce.setChecked(true);
        llForce.setEnabled(true);
        break;
    }
  }

  /**
   * Each field shows R.string.default_show when its value is empty. Numeric values get a unit
   * suffix, and non-numeric text is shown as it came.
   */
  private void fillView(FinanceDetailBank financeDetailBank) {
    url = financeDetailBank.getLink();
    tvTitle.setText(financeDetailBank.getName());
    tvFinanceName.setText(financeDetailBank.getName());
    // The rate range needs both bounds present and numeric; otherwise the default text shows and
    // tvRatePercent is hidden. For min 3.5 and max 4 the text is 3.50~4.00.
    if (TextUtils.isEmpty(financeDetailBank.getMin_profit())
        || TextUtils.isEmpty(financeDetailBank.getMax_profit())) {
      tvRate.setText(R.string.default_show);
      tvRatePercent.setVisibility(View.GONE);
    } else {
      if (!DataCheckUtils.checkDouble(financeDetailBank.getMin_profit())
          || !DataCheckUtils.checkDouble(financeDetailBank.getMax_profit())) {
        tvRate.setText(R.string.default_show);
        tvRatePercent.setVisibility(View.GONE);
      } else {
        tvRate.setText(String.format("%.2f", Double.valueOf(financeDetailBank.getMin_profit()))
            + "~"
            + String.format("%.2f", Double.valueOf(financeDetailBank.getMax_profit())));
      }
    }
    // A day count of 90 shows as 90天, while text that is not a number is shown unchanged.
    if (TextUtils.isEmpty(financeDetailBank.getLimit_day())) {
      tvLimitTime.setText(R.string.default_show);
    } else {
      if (!DataCheckUtils.checkDouble(financeDetailBank.getLimit_day())) {
        tvLimitTime.setText(financeDetailBank.getLimit_day());
      } else {
        tvLimitTime.setText(financeDetailBank.getLimit_day() + "天");
      }
    }
    if (TextUtils.isEmpty(financeDetailBank.getStart_money())) {
      tvLimitMoney.setText(R.string.default_show);
    } else {
      if (!DataCheckUtils.checkDouble(financeDetailBank.getStart_money())) {
        tvLimitMoney.setText(financeDetailBank.getStart_money());
      } else {
        // A start amount of 1000 shows as 1000元.
        tvLimitMoney.setText(financeDetailBank.getStart_money() + "元");
      }
    }

    if (TextUtils.isEmpty(financeDetailBank.getPlatform())) {
      tvBelong.setText(R.string.default_show);
    } else {
      // Province and rank are appended only when both exist. For example, platform P, province S
      // and rank 3 give P(S第3名).
      if (TextUtils.isEmpty(financeDetailBank.getProvince_name())
          || TextUtils.isEmpty(financeDetailBank.getRank())) {
        tvBelong.setText(financeDetailBank.getPlatform());
      } else {
        tvBelong.setText(financeDetailBank.getPlatform()
            + "("
            + financeDetailBank.getProvince_name()
            + "第"
            + financeDetailBank.getRank()
            + "名)");
      }
      // The only place rlBelong gets a click listener, so opening the platform page needs both
      // company and plat_id.
      if (!TextUtils.isEmpty(financeDetailBank.getCompany())
          && !TextUtils.isEmpty(financeDetailBank.getPlat_id())) {
        rlBelong.setOnClickListener(this);
      }
    }
    if (TextUtils.isEmpty(financeDetailBank.getStart_date())) {
      tvSellTime.setText(R.string.default_show);
    } else {
      tvSellTime.setText(financeDetailBank.getStart_date());
    }
    if (TextUtils.isEmpty(financeDetailBank.getEnd_date())) {
      tvSellEndTime.setText(R.string.default_show);
    } else {
      tvSellEndTime.setText(financeDetailBank.getEnd_date());
    }
    if (TextUtils.isEmpty(financeDetailBank.getPro_start_date())) {
      tvBeginTime.setText(R.string.default_show);
    } else {
      tvBeginTime.setText(financeDetailBank.getPro_start_date());
    }
    if (TextUtils.isEmpty(financeDetailBank.getPro_end_date())) {
      tvEndTime.setText(R.string.default_show);
    } else {
      tvEndTime.setText(financeDetailBank.getPro_end_date());
    }
    if (TextUtils.isEmpty(financeDetailBank.getProfit_type())) {
      tvGiveMoneyType.setText(R.string.default_show);
    } else {
      tvGiveMoneyType.setText(financeDetailBank.getProfit_type());
    }

    // An empty limit, or a numeric one equal to zero such as 0 or 0.00, shows 不限, while 50000
    // shows as 50000元.
    if (TextUtils.isEmpty(financeDetailBank.getLimit_money())) {
      tvLimitMaxMoney.setText("不限");
    } else {

      if (!DataCheckUtils.checkDouble(financeDetailBank.getLimit_money())) {
        tvLimitMaxMoney.setText(financeDetailBank.getLimit_money());
      } else {
        if (Double.valueOf(financeDetailBank.getLimit_money()) == 0) {
          tvLimitMaxMoney.setText("不限");
        } else {
          tvLimitMaxMoney.setText(financeDetailBank.getLimit_money() + "元");
        }
      }
    }
    if (TextUtils.isEmpty(financeDetailBank.getArea())) {
      tvSellPlace.setText(R.string.default_show);
    } else {
      tvSellPlace.setText(financeDetailBank.getArea());
    }
    if (TextUtils.isEmpty(financeDetailBank.getCustomer())) {
      tvTargetPerson.setText(R.string.default_show);
    } else {
      tvTargetPerson.setText(financeDetailBank.getCustomer());
    }
    if (TextUtils.isEmpty(financeDetailBank.getOprate_mode())) {
      tvOperation.setText(R.string.default_show);
    } else {
      tvOperation.setText(financeDetailBank.getOprate_mode());
    }
    if (TextUtils.isEmpty(financeDetailBank.getMax_profit())) {
      tvMaxEarnMoney.setText(R.string.default_show);
    } else {
      // Unlike tvRate, these values are not reformatted: 4.5 shows as 4.5%.
      if (!DataCheckUtils.checkDouble(financeDetailBank.getMax_profit())) {
        tvMaxEarnMoney.setText(financeDetailBank.getMax_profit());
      } else {
        tvMaxEarnMoney.setText(financeDetailBank.getMax_profit() + "%");
      }
    }
    if (TextUtils.isEmpty(financeDetailBank.getMin_profit())) {
      tvMinEarnMoney.setText(R.string.default_show);
    } else {
      if (!DataCheckUtils.checkDouble(financeDetailBank.getMin_profit())) {
        tvMinEarnMoney.setText(financeDetailBank.getMin_profit());
      } else {
        tvMinEarnMoney.setText(financeDetailBank.getMin_profit() + "%");
      }
    }
    if (TextUtils.isEmpty(financeDetailBank.getManual())) {
      tvDescribe.setText(R.string.default_show);
    } else {
      tvDescribe.setText(financeDetailBank.getManual());
    }


    // The check mark follows the attention flag from the server.
    if (financeDetailBank.isAttention()) {
      ivForce.setChecked(true);
    } else {
      ivForce.setChecked(false);
    }
    // The web entry is only hidden here; nothing in this class makes it visible again.
    if (TextUtils.isEmpty(url)) {
      llSeeWeb.setVisibility(View.GONE);
    }
  }

  /**
   * Any failed request shows the message and enables the follow row again, so a failed follow tap
   * can be retried. The attention flag is left unchanged.
   */
  @Override protected void onRequestError(int requestCode, int errorCode, String msg,
      Object[] data) {
    Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    llForce.setEnabled(true);
  }

  @Override public void onClick(View v) {
    switch (v.getId()) {
      case R.id.iv_back:
        finishb();
        break;
      case R.id.rl_belong:
        // Opens the platform page with plat_id, company and the literal 1.
        PlatformDetailNewActivity.start(this, financeDetailBank.getPlat_id(),
            financeDetailBank.getCompany(), "1");
        break;
      case R.id.ll_force:
        String userId = MySharePreference.getUserClass(this).getUid();
        // uid "0" means no user is logged in
        if ("0".equals(userId)) {
          LoginActivity.start(this);
          ToastUtils.showToastNomal(getString(R.string.no_login_notify));
        } else {
          // Taps before the detail has loaded do nothing.
          if (financeDetailBank != null) {
            if (financeDetailBank.isAttention()) {
              // Disabling the row blocks duplicate toggles while the request is in flight. Case 2
              // or 3 of onRequestSucceed, or onRequestError, enables it again.
              llForce.setEnabled(false);
              // Cancel URL: the fixed segment 1, then the uid, then the product id, sent as
              // request code 2.
              doGetRequest(2, "http://data-service.example/app-api/rest/v1/attention/product/cancel/"
                  + "1/"
                  + MySharePreference.getUserClass(this).getUid()
                  + "/"
                  + id, null, StringParse.class);
            } else {
              llForce.setEnabled(false);
              // Follow URL with the same segments, sent as request code 3.
              doGetRequest(3, "http://data-service.example/app-api/rest/v1/attention/product/"
                  + "1/"
                  + MySharePreference.getUserClass(this).getUid()
                  + "/"
                  + id, null, StringParse.class);
            }
          }
        }

        break;
      case R.id.ll_see_web:
        if (!TextUtils.isEmpty(url)) {
          // The analytics event is logged before the login check, with the platform text as its
          // value, so taps from logged-out users are counted too.
          MobclickAgent.onEvent(this, "finance_click", tvBelong.getText().toString());
          if ("0".equals(MySharePreference.getUserClass(this).getUid())) {
            LoginActivity.start(this);
            ToastUtils.showToastNomal(getString(R.string.no_login_notify));
          } else {
            if (!url.startsWith("http://")
                && !url.startsWith("https://")) {
              url = "http://" + url;
            }
            WebX5Activity.start(this, url, "示例平台");
          }
        }
        break;
    }
  }
}
