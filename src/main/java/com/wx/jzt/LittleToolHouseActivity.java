/*
 * Calculates mortgage repayments for a provident-fund loan, a commercial loan or both, and shows
 * the monthly payment, the monthly decrease, the total interest and the total repayment. Rate
 * brackets are first read from shared preferences and are then replaced by a network request whose
 * reply is saved back. Text watchers on the year and the two amount fields, tab clicks and the
 * rate-multiplier dialogs all lead to sumMoney, which feeds CalculatorUtil and formats the sums.
 * The chosen repayment mode and loan type are kept only as which tab view is disabled.
 */
package com.wx.jzt;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.App;
import app.BaseActivity;

import been.LittleToolHouseRate;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import volley.Response;
import volley.resultparse.StringParse;

import xing.tool.CalculatorUtil;
import xing.tool.DataCheckUtils;
import xing.tool.DensityUtil;
import xing.tool.MySharePreference;
import xing.tool.ToastUtils;

/**
 * 描    述: 房贷计算器
 */

public class LittleToolHouseActivity extends BaseActivity implements View.OnClickListener{

  @BindView(R.id.et_year)
  EditText etYear;
  @BindView(R.id.tv_type1)
  TextView tvType1;
  @BindView(R.id.tv_type2)
  TextView tvType2;
  @BindView(R.id.tv_type3)
  TextView tvType3;
  @BindView(R.id.et_public_money)
  EditText etPublicMoney;
  @BindView(R.id.et_business_money)
  EditText etBusinessMoney;
  @BindView(R.id.tv_public_rate)
  TextView tvPublicRate;
  @BindView(R.id.tv_business_rate)
  TextView tvBusinessRate;

  /**
   * Mode tabs: the disabled one is the active mode, so tvTopInterest being enabled means
   * equal-principal mode is selected.
   */
  @BindView(R.id.tv_top_interest)
  TextView tvTopInterest;
  @BindView(R.id.tv_top_principal)
  TextView tvTopPrincipal;
  @BindView(R.id.tv_see_detail)
  TextView tvSeeDetail;
  @BindView(R.id.tv_table_rate)
  TextView tvTableRate;
  @BindView(R.id.tv_month_pay)
  TextView tvMonthPay;
  @BindView(R.id.tv_month_pay_del)
  TextView tvMonthPayDel;
  @BindView(R.id.tv_interest_pay)
  TextView tvInterestPay;
  @BindView(R.id.tv_total_pay)
  TextView tvTotalPay;

  @BindView(R.id.ll_month_pay_del)
  LinearLayout llMonthPayDel;

  @BindView(R.id.rl_public_money)
  RelativeLayout rlPublicMoney;
  @BindView(R.id.rl_public_rate)
  RelativeLayout rlPublicRate;
  @BindView(R.id.rl_business_money)
  RelativeLayout rlBusinessMoney;
  @BindView(R.id.rl_business_rate)
  RelativeLayout rlBusinessRate;


  /**
   * Builds an explicit intent for this screen and passes it to the inherited start overload.
   */
  public static void start(Activity activity){
    Intent intent = new Intent(activity, LittleToolHouseActivity.class);
    start(activity, intent);
  }

  /**
   * Static, so the current base rates are shared by every instance while the process lives. These
   * defaults apply until a valid year is typed.
   */
  private static double PUBLIC_RATE          = 3.25;  //公积金利率
  private static double BUSINESS_RATE        = 4.9;  //商业贷款利率

  /**
   * Last accepted amount text, written back into the field when an edit breaks the input rules.
   */
  private String tempPublicMoney;
  private String tempBusniessMoney;

  private LittleToolHouseRate rate;
  private double publicPower = 1.0;  //公积金利率倍数
  private double businessPower = 1.0;  //商业贷款利率倍数
  private int leftSize = 0;  //左运算框的宽度
  private int rightSize = 0;  //右运算框的宽度

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_little_tool_house);
    ButterKnife.bind(this);
    initWhiteTopBar("房贷计算器");

    // Loaded before the watchers are set so that the year watcher has rate brackets before the
    // network reply arrives.
    rate = MySharePreference.getHouseRate(this);

    // Each result column gets half the screen width minus 40dp. The right column is 20dp narrower.
    // For example, if dip2px gives 120 for 40 and 60 for 20 on a 1080px screen, then leftSize is
    // 480 and rightSize is 420.
    leftSize = (App.getInstance().getScreenW() - DensityUtil.dip2px(this,40))/2;
    rightSize = (App.getInstance().getScreenW() - DensityUtil.dip2px(this,40))/2 - DensityUtil.dip2px(this,20);

    tvTopInterest.setOnClickListener(this);
    tvTopPrincipal.setOnClickListener(this);
    tvType1.setOnClickListener(this);
    tvType2.setOnClickListener(this);
    tvType3.setOnClickListener(this);
    rlPublicRate.setOnClickListener(this);
    rlBusinessRate.setOnClickListener(this);
    tvSeeDetail.setOnClickListener(this);
    tvTableRate.setOnClickListener(this);

    initEditListener();

    // Request code 1 is the case handled in onRequestSucceed.
    doGetRequest(1, "http://loan-tools.example/api/rest/v1/tool/baseRate", StringParse.class);
  }

  private void initEditListener() {
    etYear.addTextChangedListener(new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      // Picks the rate bracket from the year: up to 1, up to 3, up to 5, or more. For example, 4
      // years selects the 3-to-5 rates. The shown rates are the base rate times the chosen
      // multiplier, and sumMoney runs even when the text is not an integer, so the results drop to
      // zero.
      @Override public void afterTextChanged(Editable s) {
        if (DataCheckUtils.checkInteger(s.toString())){
          int year = Integer.valueOf(s.toString());
          if (year <= 1){
            PUBLIC_RATE = rate.getProvidentless1();
            BUSINESS_RATE = rate.getBusinessless1();
          }else if (year <= 3){
            PUBLIC_RATE = rate.getProvident1And3();
            BUSINESS_RATE = rate.getBusiness1And3();
          }else if (year <= 5){
            PUBLIC_RATE = rate.getProvident3And5();
            BUSINESS_RATE = rate.getBusiness3And5();
          }else {
            PUBLIC_RATE = rate.getProvidentMore5();
            BUSINESS_RATE = rate.getBusinessMore5();
          }
          tvBusinessRate.setText(doubleToString(BUSINESS_RATE*businessPower,2));
          tvPublicRate.setText(doubleToString(PUBLIC_RATE*publicPower,2));
        }
        sumMoney();
      }
    });
    etPublicMoney.addTextChangedListener(new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override public void afterTextChanged(Editable s) {
        // A lone dot becomes "0.". That setText fires this watcher again with "0.", and the nested
        // call stores it and recomputes, so this outer call must stop here.
        if (".".equals(s.toString())){
          etPublicMoney.setText("0.");
          etPublicMoney.setSelection(2);
          return;
        }

        if (!TextUtils.isEmpty(s.toString())){
          // Rejects more than two decimal places. For "12.345" the dot is at 2, which is less than
          // 6 minus 3, so the previous text is restored. For "12.34", 2 is not less than 2, so it
          // is accepted.
          if (s.toString().lastIndexOf(".") != -1 && (s.toString().lastIndexOf(".") < (s.toString().length() - 3))){
            // Restoring the previous text re-enters this watcher with that value, which then
            // passes and recomputes. The cursor is moved to the end because setText resets it.
            etPublicMoney.setText(tempPublicMoney);
            etPublicMoney.setSelection(etPublicMoney.getText().toString().length());
            return;
          }
          if (DataCheckUtils.checkDouble(s.toString())){
            // Amounts above 9999.99 are refused the same way, by restoring the last accepted text.
            if (Double.valueOf(s.toString()) >9999.99){
              etPublicMoney.setText(tempPublicMoney);
              etPublicMoney.setSelection(etPublicMoney.getText().toString().length());
              return;
            }
          }
        }
        tempPublicMoney = s.toString();
        sumMoney();
      }
    });
    etBusinessMoney.addTextChangedListener(new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      // Same input rules as the provident-fund amount watcher, applied to the commercial amount
      // and its own saved text.
      @Override public void afterTextChanged(Editable s) {
        if (".".equals(s.toString())){
          etBusinessMoney.setText("0.");
          etBusinessMoney.setSelection(2);
          return;
        }

        if (!TextUtils.isEmpty(s.toString())){
          if (s.toString().lastIndexOf(".") != -1 && (s.toString().lastIndexOf(".") < (s.toString().length() - 3))){
            etBusinessMoney.setText(tempBusniessMoney);
            etBusinessMoney.setSelection(etBusinessMoney.getText().toString().length());
            return;
          }
          if (DataCheckUtils.checkDouble(s.toString())){
            if (Double.valueOf(s.toString()) >9999.99){
              etBusinessMoney.setText(tempBusniessMoney);
              etBusinessMoney.setSelection(etBusinessMoney.getText().toString().length());
              return;
            }
          }
        }
        tempBusniessMoney = s.toString();
        sumMoney();
      }
    });
  }

  @Override protected void onRequestSucceed(int requestCode, Response response, Object[] objs) {
    switch (requestCode){
      case 1:
        try {
          // The reply's data holds a "record" object, which fastjson maps onto the rate brackets
          // and which is persisted for later launches. Only rate changes here; PUBLIC_RATE and
          // BUSINESS_RATE take the new values the next time the year field changes.
          String js = new JSONObject(response.getData().toString()).getString("record");
          rate = com.alibaba.fastjson.JSONObject.parseObject(js, LittleToolHouseRate.class);
          MySharePreference.setHouseRate(this, rate);
        } catch (JSONException e) {
          e.printStackTrace();
        }
        break;
    }
  }

  @Override protected void onRequestError(int requestCode, int returnCode, String message, Object[] objs) {

  }

  @Override public void onClick(View v) {
    switch (v.getId()){
      case R.id.tv_type1:
      case R.id.tv_type2:
      case R.id.tv_type3:
        setType(v.getId());
        break;
      case R.id.tv_table_rate:
        // Passes all eight bracket rates, commercial before provident-fund within each bracket,
        // from the longest term down to the shortest.
        LittleToolHouseRateTableActivity.start(this,rate.getBusinessMore5(),rate.getProvidentMore5(),rate.getBusiness3And5(),rate.getProvident3And5(),rate.getBusiness1And3(),rate.getProvident1And3(),rate.getBusinessless1(),rate.getProvidentless1());
        break;
      // Equal-installment mode: the monthly-decrease row is hidden because that mode leaves
      // monthPayDel at zero.
      case R.id.tv_top_interest:
        tvTopInterest.setEnabled(false);
        tvTopPrincipal.setEnabled(true);
        llMonthPayDel.setVisibility(View.INVISIBLE);
        tvSeeDetail.setText("等额本息还款详情,点我看看");
        sumMoney();
        break;
      case R.id.tv_top_principal:
        tvTopInterest.setEnabled(true);
        tvTopPrincipal.setEnabled(false);
        llMonthPayDel.setVisibility(View.VISIBLE);
        tvSeeDetail.setText("等额本金还款详情,点我看看");
        sumMoney();
        break;

      case R.id.rl_public_rate:
        // The labels and multipliers line up by index, so "which" from the dialog selects the
        // matching multiplier.
        final String[] items1 = {"基准利率", "1.1倍利率"};
        final double[] powers = {1,1.1};
          AlertDialog.Builder listDialog1 = new AlertDialog.Builder(this);
          listDialog1.setItems(items1, new DialogInterface.OnClickListener() {
          @Override public void onClick(DialogInterface dialog, int which) {
            // The display uses the current base rate times the picked multiplier. The multiplier
            // is also stored, so later year changes keep applying it.
            tvPublicRate.setText(doubleToString(PUBLIC_RATE*powers[which],2));
            publicPower = powers[which];
            sumMoney();
          }
        });
        listDialog1.show();
        break;
      case R.id.rl_business_rate:
        // Twelve labels paired by index with twelve multipliers. For example, index 6 (0.9) on a
        // 4.9 base displays "4.41".
        final String[] items = {"基准利率", "7折利率", "8折利率", "8.3折利率","8.5折利率","8.8折利率","9折利率","9.5折利率", "1.05倍利率","1.1倍利率","1.2倍利率","1.3倍利率"};
        final double[] powers2 = {1,0.7,0.8,0.83,0.85,0.88,0.9,0.95,1.05,1.1,1.2,1.3};
        AlertDialog.Builder listDialog = new AlertDialog.Builder(this);
        listDialog.setItems(items, new DialogInterface.OnClickListener() {
          @Override public void onClick(DialogInterface dialog, int which) {
            tvBusinessRate.setText(doubleToString(BUSINESS_RATE*powers2[which],2));
            businessPower = powers2[which];
            sumMoney();
          }
        });
        listDialog.show();
        break;
      case R.id.tv_see_detail:
        // "0.00" is what sumMoney shows when there is no valid result. With a non-zero payment the
        // year field holds a valid integer, so the parse is safe. The last argument is true when
        // equal-installment mode is active.
        if ("0.00".equals(tvMonthPay.getText().toString())){
          ToastUtils.showToastNomal("请先输入贷款金额和年限");
        }else {
          LittleToolHouseDetailActivity.start(this,Integer.valueOf(etYear.getText().toString()),etPublicMoney.getText().toString(),etBusinessMoney.getText().toString(),PUBLIC_RATE*publicPower,BUSINESS_RATE*businessPower,!tvTopInterest.isEnabled());
        }
        break;
    }
  }

  /**
   * Enables all three loan-type tabs, then disables the chosen one to mark it. Hiding a loan part
   * also clears its amount, which fires that field's watcher before the final recompute.
   */
  private void setType(int id){
    tvType1.setEnabled(true);
    tvType2.setEnabled(true);
    tvType3.setEnabled(true);
    switch (id){
      case R.id.tv_type1:
        tvType1.setEnabled(false);
        rlPublicMoney.setVisibility(View.GONE);
        rlPublicRate.setVisibility(View.GONE);
        etPublicMoney.setText("");
        rlBusinessMoney.setVisibility(View.VISIBLE);
        rlBusinessRate.setVisibility(View.VISIBLE);
        break;
      case R.id.tv_type2:
        tvType2.setEnabled(false);
        rlPublicMoney.setVisibility(View.VISIBLE);
        rlPublicRate.setVisibility(View.VISIBLE);
        rlBusinessMoney.setVisibility(View.GONE);
        rlBusinessRate.setVisibility(View.GONE);
        etBusinessMoney.setText("");
        break;
      case R.id.tv_type3:
        tvType3.setEnabled(false);
        rlPublicMoney.setVisibility(View.VISIBLE);
        rlPublicRate.setVisibility(View.VISIBLE);
        rlBusinessMoney.setVisibility(View.VISIBLE);
        rlBusinessRate.setVisibility(View.VISIBLE);
        break;
    }
    sumMoney();
  }

  private void sumMoney() {
    String year  = etYear.getText().toString();
    // A non-integer or zero year resets all four results to "0.00" and skips the calculation, so
    // the term in months, year times 12, is never zero here. For example, 30 years gives 360
    // months.
    if (!DataCheckUtils.checkInteger(year) || Integer.valueOf(year) == 0){
      tvMonthPay.setText("0.00");
      tvMonthPayDel.setText("0.00");
      tvInterestPay.setText("0.00");
      tvTotalPay.setText("0.00");
      return;
    }
    double monthPay = 0;
    double monthPayDel = 0;
    double interestPay = 0;
    double totalPay = 0;

    String publicMoney = etPublicMoney.getText().toString();
    String businessMoney = etBusinessMoney.getText().toString();

    // Each loan part is calculated separately, and the parts are added, so a combined loan shows
    // the sum of both.
    if (DataCheckUtils.checkDouble(publicMoney)){
      if (tvTopInterest.isEnabled()){  //等额本金
        Map<String,Object> result = CalculatorUtil.avgCapital(Double.valueOf(publicMoney),PUBLIC_RATE*publicPower,Integer.valueOf(year)*12);
        // In equal-principal mode the first element of monthRepaySum is used as the shown monthly
        // payment, and monthRepaySub feeds the monthly-decrease field.
        double mp = ((Double[]) result.get("monthRepaySum"))[0];
        double mdp = (Double) result.get("monthRepaySub");
        double ip = (Double) result.get("totalInterest");
        double tp = (Double) result.get("totalRepay");
        monthPay += mp;
        monthPayDel += mdp;
        interestPay += ip;
        totalPay += tp;
      } else {  //等额本息
        Map<String,Object> result = CalculatorUtil.fixPay(Double.valueOf(publicMoney),PUBLIC_RATE*publicPower,Integer.valueOf(year)*12);
        // In equal-installment mode monthRepaySum is a single value, and monthPayDel is left
        // unchanged.
        double mp = (Double) result.get("monthRepaySum");
        double ip = (Double) result.get("totalInterest");
        double tp = (Double) result.get("totalRepay");
        monthPay += mp;
        interestPay += ip;
        totalPay += tp;
      }
    }

    if (DataCheckUtils.checkDouble(businessMoney)){
      if (tvTopInterest.isEnabled()){  //等额本金
        Map<String,Object> result = CalculatorUtil.avgCapital(Double.valueOf(businessMoney),BUSINESS_RATE*businessPower,Integer.valueOf(year)*12);
        double mp = ((Double[]) result.get("monthRepaySum"))[0];
        double mdp = (Double) result.get("monthRepaySub");
        double ip = (Double) result.get("totalInterest");
        double tp = (Double) result.get("totalRepay");
        monthPay += mp;
        monthPayDel += mdp;
        interestPay += ip;
        totalPay += tp;
      } else {  //等额本息
        Map<String,Object> result = CalculatorUtil.fixPay(Double.valueOf(businessMoney),BUSINESS_RATE*businessPower,Integer.valueOf(year)*12);
        double mp = (Double) result.get("monthRepaySum");
        double ip = (Double) result.get("totalInterest");
        double tp = (Double) result.get("totalRepay");
        monthPay += mp;
        interestPay += ip;
        totalPay += tp;
      }
    }

    String monthPayText = doubleToString(monthPay,2);
    String monthPayDelText = doubleToString(monthPayDel,2);
    String interestPayText = doubleToString(interestPay,2);
    String totalPayText = doubleToString(totalPay,2);

    // The base sizes are restored first, so a shorter new value goes back to full size before any
    // shrinking.
    tvMonthPay.setTextSize(TypedValue.COMPLEX_UNIT_DIP,30);
    tvMonthPayDel.setTextSize(TypedValue.COMPLEX_UNIT_DIP,30);
    tvInterestPay.setTextSize(TypedValue.COMPLEX_UNIT_DIP,25);
    tvTotalPay.setTextSize(TypedValue.COMPLEX_UNIT_DIP,25);

    monthPayText = addComma(monthPayText);
    monthPayDelText = addComma(monthPayDelText);
    interestPayText = addComma(interestPayText);
    totalPayText = addComma(totalPayText);

    // The comma-formatted text is measured, because that is what will be shown.
    resetTextSize(tvMonthPay,monthPayText,leftSize,30);
    resetTextSize(tvMonthPayDel,monthPayDelText,rightSize,30);
    resetTextSize(tvInterestPay,interestPayText,leftSize,25);
    resetTextSize(tvTotalPay,totalPayText,rightSize,25);

    tvMonthPay.setText(monthPayText);
    tvMonthPayDel.setText(monthPayDelText);
    tvInterestPay.setText(interestPayText);
    tvTotalPay.setText(totalPayText);


  }

  /**
   * Measures the text in pixels against the column width in pixels. While it is too wide, it
   * lowers the size by 1dip and measures again. The paint is synced to the view's current size
   * before each measurement.
   */
  private void resetTextSize(TextView view, String str,int length,int size){
    TextPaint paint = view.getPaint();
    paint.setTextSize(view.getTextSize());
    float textLength = paint.measureText(str);
    if (textLength > length){
      view.setTextSize(TypedValue.COMPLEX_UNIT_DIP,size-1);
      resetTextSize(view,str,length,size-1);
    }
  }

  /**
   * Inserts thousands separators into a two-decimal string, counting the ".xx" suffix as one group
   * of three. For "1234567.89", with length 10, there are 3 groups and the start position is 1.
   * This gives "1,234567.89", then "1,234,567.89". Strings shorter than 7 characters, up to
   * "999.99", are returned unchanged.
   */
  private String addComma(String str){
    if (!TextUtils.isEmpty(str) && str.length() >= 7){
      int lineNumber = str.length()/3;
      int startPosition = str.length()%3;

      for (int i = 0; i<lineNumber - 1;i++){
        // When the integer part's length is a multiple of 3, there is no leading partial group, so
        // the first pass only moves to the next split point.
        if (startPosition == 0){
          startPosition += 3;
        }else {
          str = str.substring(0, startPosition) + "," + str.substring(startPosition,str.length());
          // Steps past the three digits and the comma just inserted.
          startPosition += 4;
        }
      }
    }
    return str;
  }

  /**
   * Formats with the given number of decimals. For example, 1234.5 with size 2 gives "1234.50".
   */
  private String doubleToString(double d,int size){
    return String.format("%."+size+"f", d);
  }

}
