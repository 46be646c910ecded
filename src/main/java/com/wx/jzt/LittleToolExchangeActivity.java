/*
 * Converts amounts between two currencies and charts the history of their exchange rate. onCreate
 * wires the views, draws a placeholder chart and requests the rate list for the source/currency
 * pair. onRequestSucceed stores that list, caches its first entry's rate in shared preferences
 * under source + currency, then redraws the chart and resets the inputs. Two text watchers read
 * that cached rate to convert the focused field into the other, adding thousands commas to both. A
 * currency chosen on another screen arrives as an EventBus message that changes the pair and
 * refetches, and the disabled one of five period tabs sets how many entries setData plots.
 */
package com.wx.jzt;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.App;
import app.BaseActivity;

import been.LittleToolExchange;
import been.LittleToolExchangeChangeCurrency;
import been.eventbus.LittleToolExchangeCurrencyMessage;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import volley.Response;
import volley.resultparse.StringParse;

import xing.tool.DataCheckUtils;
import xing.tool.ImageLoad;
import xing.tool.MySharePreference;
import xing.tool.ToastUtils;
import xing.view.RoundView;

/**
 * 功能：汇率换算
 */

public class LittleToolExchangeActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.ll_first_country)
    LinearLayout llFirstCountry;
    @BindView(R.id.tv_first_country)
    TextView tvFirstCountry;
    @BindView(R.id.ll_second_country)
    LinearLayout llSecondCountry;
    @BindView(R.id.tv_second_country)
    TextView tvSecondCountry;

    /**
     * Amount inputs. Each one's watcher writes the converted amount into the other, using the
     * cached rate for the current pair.
     */
    @BindView(R.id.et_first_country)
    EditText etFirstCountry;
    @BindView(R.id.et_second_country)
    EditText etSecondCountry;

    @BindView(R.id.iv_first_country)
    ImageView ivFirstCountry;
    @BindView(R.id.iv_second_country)
    ImageView ivSecondCountry;

    /**
     * Date and two-decimal value of the highlighted chart point. The selection listener fills them
     * and setCountry clears them.
     */
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_value)
    TextView tvValue;

    /**
     * Panel holding tvTime and tvValue. The selection listener slides it horizontally to follow
     * the highlighted point.
     */
    @BindView(R.id.ll_values)
    LinearLayout llValues;
    /**
     * Marker drawn over the highlighted point. It is hidden again whenever the period tab or the
     * currency pair changes.
     */
    @BindView(R.id.view_blue_dot)
    RoundView viewBlueDot;

    @BindView(R.id.tv_top_right)
    TextView tvTopRight;

    /**
     * The five period tabs. The selected one is marked by being disabled, and setData reads
     * isEnabled to plot 7, 30, 90, 180 or 360 entries.
     */
    @BindView(R.id.tv_type1)
    TextView tvType1;
    @BindView(R.id.tv_type2)
    TextView tvType2;
    @BindView(R.id.tv_type3)
    TextView tvType3;
    @BindView(R.id.tv_type4)
    TextView tvType4;
    @BindView(R.id.tv_type5)
    TextView tvType5;
    /**
     * Shown in place of rlChart when the history is shorter than the chosen period.
     */
    @BindView(R.id.tv_no_chart)
    View tvNoChart;

    @BindView(R.id.chart)
    LineChart mChart;
    @BindView(R.id.rl_chart)
    RelativeLayout rlChart;

    //保存数据
    private ArrayList<Entry> yVals;


    /**
     * Currency codes of the first (source) and second (target) field. Together they form the
     * request query and the shared-preference key of the cached rate. The defaults match the flags
     * loaded in onCreate.
     */
    private String source = "CNY";
    private String currency = "USD";

    /**
     * Flag images for the default pair. setCountry's -1 case reuses CNY for the second field.
     */
    private static final String USD = "http://static.example/weixin/countryIcon/USD.png";
    private static final String CNY = "http://static.example/weixin/countryIcon/CNY.png";

    /**
     * Each field's text just before an edit, captured in beforeTextChanged so an edit that pushes
     * the amount past the cap can be undone.
     */
    private String firstBefore = "", secondBefore = "";
    /**
     * True when the first field most recently gained focus, false after the second did. Only the
     * watcher of that field applies the 999999999 cap, so amounts written into the other field by
     * conversion are never reverted by the cap check.
     */
    private boolean firstCatchFocu = true;

    /**
     * History returned by the request, null until the first successful response. Index 0 is the
     * rate cached as current, and setData draws it at the right end of the chart.
     */
    private List<LittleToolExchange> rateList;

    /**
     * initEditText attaches the watchers before setEtData writes "100", so that text passes
     * through them. initChart runs before the request, so a placeholder line shows until data
     * arrives. The EventBus registration pairs with the unregister in onDestroy.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_little_tool_exchange);
        ButterKnife.bind(this);
        initWhiteTopBar("汇率换算");
        tvTopRight.setOnClickListener(this);
        llFirstCountry.setOnClickListener(this);
        llSecondCountry.setOnClickListener(this);
        tvType1.setOnClickListener(this);
        tvType2.setOnClickListener(this);
        tvType3.setOnClickListener(this);
        tvType4.setOnClickListener(this);
        tvType5.setOnClickListener(this);
        ImageLoad.loadImage(this, CNY, ivFirstCountry);
        ImageLoad.loadImage(this, USD, ivSecondCountry);
        initEditText();
        initChart();
        initNet();
        // Runs before any response, so the hint comes from a rate already saved for CNY/USD, or
        // shows 0.00 if none is saved.
        setEtData();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Receives a chosen currency. Position 1 sets the source and 2 sets the target, matching the
     * positions onClick passes to the picker. Position -1 sets the source from the message and
     * resets the target to CNY. Any other position changes no currency, but the view is still
     * cleared and the data refetched.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setCountry(LittleToolExchangeCurrencyMessage message) {
        if (message.getPosition() == 1) {
            LittleToolExchangeChangeCurrency currency = message.getLittleToolExchangeChangeCurrency();
            ImageLoad.loadImage(this, currency.getIcon(), ivFirstCountry, R.mipmap.ic_country_default, R.mipmap.ic_country_default);
            tvFirstCountry.setText(currency.getName() + " " + currency.getShortname());
            source = currency.getShortname();
        } else if (message.getPosition() == 2) {
            LittleToolExchangeChangeCurrency currency = message.getLittleToolExchangeChangeCurrency();
            ImageLoad.loadImage(this, currency.getIcon(), ivSecondCountry, R.mipmap.ic_country_default, R.mipmap.ic_country_default);
            tvSecondCountry.setText(currency.getName() + " " + currency.getShortname());
            this.currency = currency.getShortname();
        } else if (message.getPosition() == -1) {
            ImageLoad.loadImage(this, CNY, ivSecondCountry, R.mipmap.ic_country_default, R.mipmap.ic_country_default);
            tvSecondCountry.setText("人民币 CNY");
            this.currency = "CNY";
            LittleToolExchangeChangeCurrency currency = message.getLittleToolExchangeChangeCurrency();
            ImageLoad.loadImage(this, currency.getIcon(), ivFirstCountry, R.mipmap.ic_country_default, R.mipmap.ic_country_default);
            tvFirstCountry.setText(currency.getName() + " " + currency.getShortname());
            source = currency.getShortname();
        }
        // Clears the old selection and both fields before refetching. setEtData runs at once with
        // whatever rate is already cached for the new pair, and again when the response arrives.
        viewBlueDot.setVisibility(View.GONE);
        tvTime.setText("");
        tvValue.setText("");
        etFirstCountry.setText("");
        etSecondCountry.setText("");
        initNet();
        setEtData();
    }

    /**
     * Request code 1 is the case onRequestSucceed handles. The query is built from the current
     * source and currency, so this must run after either one changes.
     */
    private void initNet() {
        doGetRequest(1,
                "http://data.example/api/rest/v1/tool/compareRate?source=" + source + "&currency=" + currency,
                StringParse.class);
    }

    /**
     * Hides the axes, legend and description and turns off scaling, so only the filled curve
     * shows. Zero viewport offsets let the curve reach every edge of the chart view.
     */
    private void initChart() {
        mChart.setViewPortOffsets(0f, 0f, 0f, 0f);
        mChart.setBackgroundColor(Color.rgb(245, 245, 245));

        mChart.getDescription().setEnabled(false);
        mChart.setTouchEnabled(true);
        mChart.setDragEnabled(true);
        mChart.setScaleEnabled(false);
        mChart.setPinchZoom(false);
        mChart.setDrawGridBackground(false);

        XAxis x = mChart.getXAxis();
        x.setEnabled(false);

        YAxis y = mChart.getAxisLeft();
        y.setEnabled(false);

        YAxis rightAxis = mChart.getAxisRight();
        rightAxis.setEnabled(false);

        // rateList is still null here, so this draws the flat placeholder line.
        setData();

        // get the legend
        Legend l = mChart.getLegend();
        l.setEnabled(false);

        // Centres the dot on the selected point's pixel position and moves the value panel under
        // it. The dot's Y offset reuses half its width.
        mChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                if (viewBlueDot.getVisibility() == View.GONE) viewBlueDot.setVisibility(View.VISIBLE);
                viewBlueDot.setTranslationX(h.getXPx() - viewBlueDot.getWidth() / 2);
                viewBlueDot.setTranslationY(h.getYPx() + viewBlueDot.getWidth() / 2);
                // Example: on a 1080 px screen, a 300 px panel and a point at x 1000 give 850,
                // which is clamped to 780. A point at x 100 gives -50, which is clamped to 0.
                llValues.setTranslationX(Math.min(App.getInstance().getScreenW() - llValues.getWidth(),
                        Math.max(h.getXPx() - llValues.getWidth() / 2, 0)));
                // On the placeholder line the dot still moves, but no date or value is shown.
                if (rateList == null || rateList.size() == 0) return;
                // setData plots entry i from rateList index N-1-i, so entry x maps back to index
                // size-1-x. With 7 points, x 0 shows rateList[6] and x 6 shows rateList[0].
                tvTime.setText(rateList.get(yVals.size() - 1 - (int) (e.getX())).getDate());
                tvValue.setText(String.format("%.2f", (e.getY())));
            }

            @Override
            public void onNothingSelected() {
            }
        });
        mChart.invalidate();
    }

    /**
     * Rebuilds yVals in place from rateList for the period whose tab is disabled. With no data it
     * plots two points at 20, a flat placeholder. If the history is shorter than the period, it
     * hides the chart and value panel, shows tvNoChart and returns before touching the chart's
     * dataset. If no tab is disabled, yVals stays empty.
     */
    private void setData() {

        int count;
        float val;

        if (yVals == null) {
            yVals = new ArrayList<>();
        } else {
            yVals.clear();
        }

        if (rateList == null || rateList.size() == 0) {
            count = 2;
            for (int i = 0; i < count; i++) {
                val = 20;
                yVals.add(new Entry(i, val));
            }
        } else {
            if (!tvType1.isEnabled()) {
                if (rateList.size() < 7) {
                    rlChart.setVisibility(View.GONE);
                    llValues.setVisibility(View.GONE);
                    tvNoChart.setVisibility(View.VISIBLE);
                    return;
                } else {
                    rlChart.setVisibility(View.VISIBLE);
                    llValues.setVisibility(View.VISIBLE);
                    tvNoChart.setVisibility(View.GONE);
                }
                // Takes the first N entries in reverse, so x 0 holds rateList[N-1] and x N-1 holds
                // rateList[0]. The length check above guarantees every index exists.
                for (int i = 0; i < 7; i++) {
                    val = (float) rateList.get(6 - i).getRateCompare();
                    yVals.add(new Entry(i, val));
                }
            } else if (!tvType2.isEnabled()) {
                if (rateList.size() < 30) {
                    rlChart.setVisibility(View.GONE);
                    llValues.setVisibility(View.GONE);
                    tvNoChart.setVisibility(View.VISIBLE);
                    return;
                } else {
                    rlChart.setVisibility(View.VISIBLE);
                    llValues.setVisibility(View.VISIBLE);
                    tvNoChart.setVisibility(View.GONE);
                }
                for (int i = 0; i < 30; i++) {
                    val = (float) rateList.get(29 - i).getRateCompare();
                    yVals.add(new Entry(i, val));
                }
            } else if (!tvType3.isEnabled()) {
                if (rateList.size() < 90) {
                    rlChart.setVisibility(View.GONE);
                    llValues.setVisibility(View.GONE);
                    tvNoChart.setVisibility(View.VISIBLE);
                    return;
                } else {
                    rlChart.setVisibility(View.VISIBLE);
                    llValues.setVisibility(View.VISIBLE);
                    tvNoChart.setVisibility(View.GONE);
                }
                for (int i = 0; i < 90; i++) {
                    val = (float) rateList.get(89 - i).getRateCompare();
                    yVals.add(new Entry(i, val));
                }
            } else if (!tvType4.isEnabled()) {
                if (rateList.size() < 180) {
                    rlChart.setVisibility(View.GONE);
                    llValues.setVisibility(View.GONE);
                    tvNoChart.setVisibility(View.VISIBLE);
                    return;
                } else {
                    rlChart.setVisibility(View.VISIBLE);
                    llValues.setVisibility(View.VISIBLE);
                    tvNoChart.setVisibility(View.GONE);
                }
                for (int i = 0; i < 180; i++) {
                    val = (float) rateList.get(179 - i).getRateCompare();
                    yVals.add(new Entry(i, val));
                }
            } else if (!tvType5.isEnabled()) {
                if (rateList.size() < 360) {
                    rlChart.setVisibility(View.GONE);
                    llValues.setVisibility(View.GONE);
                    tvNoChart.setVisibility(View.VISIBLE);
                    return;
                } else {
                    rlChart.setVisibility(View.VISIBLE);
                    llValues.setVisibility(View.VISIBLE);
                    tvNoChart.setVisibility(View.GONE);
                }
                for (int i = 0; i < 360; i++) {
                    val = (float) rateList.get(359 - i).getRateCompare();
                    yVals.add(new Entry(i, val));
                }
            }
        }

        // After the first call the existing dataset is refilled and the chart told to recompute.
        // Only the first call creates and styles the dataset.
        if (mChart.getData() != null && mChart.getData().getDataSetCount() > 0) {
            LineDataSet set1 = (LineDataSet) mChart.getData().getDataSetByIndex(0);
            set1.setValues(yVals);
            mChart.getData().notifyDataChanged();
            mChart.notifyDataSetChanged();
            mChart.invalidate();
        } else {
            // create a dataset and give it a type
            LineDataSet set1 = new LineDataSet(yVals, "DataSet 1");
            set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            set1.setCubicIntensity(0.2f);
            set1.setDrawFilled(true);
            set1.setDrawCircles(false);
            set1.setLineWidth(1.8f);
            set1.setCircleRadius(4f);
            set1.setCircleColor(Color.rgb(227, 236, 247));
            set1.setHighLightColor(Color.rgb(159, 210, 246));
            set1.setHighlightLineWidth(0);
            set1.setColor(Color.rgb(227, 236, 247));
            set1.setFillColor(Color.rgb(227, 236, 247));
            set1.setFillAlpha(255);
            set1.setDrawHorizontalHighlightIndicator(false);
            // Fill runs from the curve down to y = -10, below any positive rate, instead of down
            // to the axis minimum.
            set1.setFillFormatter(new IFillFormatter() {
                @Override
                public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
                    return -10;
                }
            });

            // create a data object with the datasets
            LineData data = new LineData(set1);
            data.setValueTextSize(9f);
            data.setDrawValues(false);
            // set data
            mChart.setData(data);
        }
    }

    /**
     * Resets the first field to 100 and shows the cached rate, to two decimals, as the second
     * field's hint. The rate is per 100 source units, so 100 units convert to exactly the rate.
     * The watchers convert only for a focused field, so when the first field lacks focus the
     * second stays empty and the hint shows the result. A non-numeric cached rate leaves the hint
     * as it was.
     */
    private void setEtData() {
        String rate = MySharePreference.getExchangeRate(this, source + currency);
        etFirstCountry.setText("100");
        etFirstCountry.setSelection(etFirstCountry.getText().length());
        if (TextUtils.isEmpty(rate)) {
            etSecondCountry.setHint("0.00");
        } else if (DataCheckUtils.checkDouble(rate)) {
            etSecondCountry.setHint(String.format("%.2f", Double.valueOf(rate)));
        }

    }

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, LittleToolExchangeActivity.class);
        BaseActivity.start(activity, intent);
    }

    /**
     * Both watchers take the same steps. A lone "." becomes "0.", an edit past 999999999 in the
     * active field is undone, a third decimal digit is dropped, and thousands commas are added.
     * Only then, if the field has focus, is the converted amount written into the other field.
     * Each setText re-enters the same watcher, so a reformatted value passes through again and
     * reaches the conversion once nothing changes.
     */
    private void initEditText() {
        etFirstCountry.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                firstBefore = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (".".equals(s.toString())) {
                    etFirstCountry.setText("0.");
                    etFirstCountry.setSelection(2);
                    return;
                }
                String temp = s.toString().replaceAll(",", "");
                // Example: with 999,999,999 shown, typing another digit gives 9999999999, which is
                // over the cap, and a longer text, so firstBefore is restored. Deletions are never
                // reverted, because the length check fails.
                if (firstCatchFocu
                        && DataCheckUtils.checkDouble(temp)
                        && Double.valueOf(temp) > 999999999
                        && s.length() > firstBefore.length()) {
                    etFirstCountry.setText(firstBefore);
                    etFirstCountry.setSelection(etFirstCountry.getText().length());
                } else if (s.toString().lastIndexOf(".") != -1 && s.toString().length() - s.toString().lastIndexOf(".") - 1 >= 3) {
                    etFirstCountry.setText(s.toString().substring(0, s.length() - 1));
                    etFirstCountry.setSelection(s.length() - 1);
                } else {
                    // If the commas change the text, setText re-runs this watcher with the
                    // formatted value. That value is then unchanged and moves on to the conversion
                    // branch.
                    String fValue = addComma(s.toString());
                    if (!TextUtils.isEmpty(fValue) && !fValue.equals(s.toString())) {
                        etFirstCountry.setText(fValue);
                        etFirstCountry.setSelection(fValue.length());
                    } else if (etFirstCountry.isFocused()) {
                        String rate = MySharePreference.getExchangeRate(LittleToolExchangeActivity.this, source + currency);
                        if (DataCheckUtils.checkDouble(rate)) {
                            double dRate = Double.valueOf(rate);
                            // Clearing this field also clears the other.
                            if (TextUtils.isEmpty(s.toString())) {
                                if (!TextUtils.isEmpty(etSecondCountry.getText())) {
                                    etSecondCountry.setText("");
                                }
                            } else {
                                //小数点后两位
                                String money =String.format("%.2f", Double.valueOf(s.toString().replaceAll(",", "")) * dRate / 100);
                                // The cached rate is per 100 source units: with rate 14.5, typing
                                // 1,000 gives 1000 × 14.5 / 100 = 145.00. The comparison strips
                                // commas from the other field, so it is not rewritten when it
                                // already shows this amount.
                                if (!money.equals(etSecondCountry.getText().toString().replace(",", ""))) {
                                    etSecondCountry.setText(money);
                                }
                            }
                        }
                    }
                }
            }
        });

        etSecondCountry.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                secondBefore = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (".".equals(s.toString())) {
                    etSecondCountry.setText("0.");
                    etSecondCountry.setSelection(2);
                    return;
                }
                String temp = s.toString().replaceAll(",", "");
                // Same cap as the first field, applied only while the second field was the last
                // one focused.
                if (!firstCatchFocu
                        && DataCheckUtils.checkDouble(temp)
                        && Double.valueOf(temp) > 999999999
                        && s.length() > secondBefore.length()) {
                    etSecondCountry.setText(secondBefore);
                    etSecondCountry.setSelection(etSecondCountry.getText().length());
                } else if (s.toString().lastIndexOf(".") != -1 && s.toString().length() - s.toString().lastIndexOf(".") - 1 >= 3) {
                    etSecondCountry.setText(s.toString().substring(0, s.length() - 1));
                    etSecondCountry.setSelection(s.length() - 1);
                } else {
                    String fValue = addComma(s.toString());
                    if (!TextUtils.isEmpty(fValue) && !fValue.equals(s.toString())) {
                        etSecondCountry.setText(fValue);
                        etSecondCountry.setSelection(fValue.length());
                    } else if (etSecondCountry.isFocused()) {
                        String rate = MySharePreference.getExchangeRate(LittleToolExchangeActivity.this, source + currency);
                        if (DataCheckUtils.checkDouble(rate)) {
                            double dRate = Double.valueOf(rate);
                            // The reverse conversion divides by the rate, so a zero rate writes
                            // nothing.
                            if (dRate == 0) return;
                            if (TextUtils.isEmpty(s.toString())) {
                                if (!TextUtils.isEmpty(etFirstCountry.getText())) {
                                    etFirstCountry.setText("");
                                }
                            } else {
                                // Reverse of the first field's formula: with rate 14.5, typing 145
                                // here gives 145 × 100 / 14.5 = 1000.00 in the first field.
                                String money = String.format("%.2f", Double.valueOf(s.toString().replaceAll(",", "")) * 100 / dRate);
                                if (!money.equals(etFirstCountry.getText().toString().replace(",", ""))) {
                                    etFirstCountry.setText(money);
                                }
                            }
                        }
                    }
                }
            }
        });

        // Gaining focus makes a field the active one for the cap and colours it blue. Losing focus
        // does nothing, so the flag keeps the last focused field.
        etFirstCountry.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    firstCatchFocu = true;
                    etFirstCountry.setTextColor(getResources().getColor(R.color.base_blue));
                    etSecondCountry.setTextColor(getResources().getColor(R.color.base_font_color));
                }
            }
        });
        etSecondCountry.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    firstCatchFocu = false;
                    etFirstCountry.setTextColor(getResources().getColor(R.color.base_font_color));
                    etSecondCountry.setTextColor(getResources().getColor(R.color.base_blue));
                }
            }
        });
    }

    /**
     * Parses the "record" array from the response's JSON into rateList. It then caches
     * rateList[0]'s rateCompare under source + currency, the key the watchers and setEtData read.
     * An empty or null list keeps the previous cache but still redraws the placeholder. A
     * JSONException leaves rateList, the cache and the chart as they were.
     */
    @Override
    protected void onRequestSucceed(int requestCode, Response response, Object[] objs) {
        switch (requestCode) {
            case 1:
                try {
                    String json = new JSONObject(response.getData().toString()).getString("record");
                    rateList = com.alibaba.fastjson.JSONObject.parseArray(json, LittleToolExchange.class);
                    if (rateList != null && rateList.size() > 0) {
                        LittleToolExchange littleToolExchange = rateList.get(0);
                        MySharePreference.setExchangeRate(this, source + currency, String.valueOf(littleToolExchange.getRateCompare()));
                    }
                    // setData runs first so the chart takes the new list, then the fields reset to
                    // 100 with the fresh rate as hint.
                    setData();
                    setEtData();
                    break;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            default:
                break;
        }

    }

    @Override
    protected void onRequestError(int requestCode, int returnCode, String message, Object[] objs) {
        // Any request failure only shows the error message in a toast. The chart and fields keep
        // their current state.
        ToastUtils.showToastNomal(message);
    }

    /**
     * The country rows open the picker with position 1 or 2 and the current code, and the choice
     * comes back through setCountry with the same position. A period tab resets all tabs, then
     * disables and enlarges itself. That disabled state is how setData knows the period, and it
     * also stops a second tap on that tab from reaching this listener.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_top_right:
                LittleToolExchangeCurrentStateActivity.start(this);
                break;
            case R.id.ll_first_country:
                LittleToolExchangeChangeCurrencyActivity.start(this, 1, source);
                break;
            case R.id.ll_second_country:
                LittleToolExchangeChangeCurrencyActivity.start(this, 2, currency);
                break;
            case R.id.tv_type1:
                initTypes();
                tvType1.setEnabled(false);
                tvType1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
                tvType1.setTextColor(getResources().getColor(R.color.base_blue));
                viewBlueDot.setVisibility(View.GONE);
                setData();
                break;
            case R.id.tv_type2:
                initTypes();
                tvType2.setEnabled(false);
                tvType2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
                tvType2.setTextColor(getResources().getColor(R.color.base_blue));
                viewBlueDot.setVisibility(View.GONE);
                setData();
                break;
            case R.id.tv_type3:
                initTypes();
                tvType3.setEnabled(false);
                tvType3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
                tvType3.setTextColor(getResources().getColor(R.color.base_blue));
                viewBlueDot.setVisibility(View.GONE);
                setData();
                break;
            case R.id.tv_type4:
                initTypes();
                tvType4.setEnabled(false);
                tvType4.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
                tvType4.setTextColor(getResources().getColor(R.color.base_blue));
                viewBlueDot.setVisibility(View.GONE);
                setData();
                break;
            case R.id.tv_type5:
                initTypes();
                tvType5.setEnabled(false);
                tvType5.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
                tvType5.setTextColor(getResources().getColor(R.color.base_blue));
                viewBlueDot.setVisibility(View.GONE);
                setData();
                break;
        }
    }

    /**
     * Returns every tab to the unselected look: enabled, 13sp and little_font_color. A caller then
     * marks one tab as selected.
     */
    private void initTypes() {
        tvType1.setEnabled(true);
        tvType2.setEnabled(true);
        tvType3.setEnabled(true);
        tvType4.setEnabled(true);
        tvType5.setEnabled(true);
        tvType1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f);
        tvType2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f);
        tvType3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f);
        tvType4.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f);
        tvType5.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f);
        tvType1.setTextColor(getResources().getColor(R.color.little_font_color));
        tvType2.setTextColor(getResources().getColor(R.color.little_font_color));
        tvType3.setTextColor(getResources().getColor(R.color.little_font_color));
        tvType4.setTextColor(getResources().getColor(R.color.little_font_color));
        tvType5.setTextColor(getResources().getColor(R.color.little_font_color));
    }

    /**
     * Inserts a comma every three digits in the integer part and reattaches everything from the
     * last "." onward. Existing commas are stripped first, so after a deletion the digits regroup:
     * "1,23" becomes "123". Text shorter than four characters, or with an integer part shorter
     * than four, is returned unchanged.
     */
    private String addComma(String baseValus) {
        if (!TextUtils.isEmpty(baseValus) && baseValus.length() >= 4) {
            String base = baseValus.split("\\.")[0];
            if (base.length() >= 4 && base.replaceAll("\\.", "").length() >= 4) {
                base = base.replace(",", "");
                int count;
                // The first comma goes after len % 3 digits, then one every 4 characters (3 digits
                // plus the comma). Example: "1234567" has length 7, so count is 2 and index is 1,
                // and commas go at 1 then 5 to give "1,234,567". For "123456" index is 0, so the
                // first pass only moves index to 3 and the second inserts there, giving "123,456".
                count = base.length() / 3;
                int index = (base.length() % 3);
                for (int i = 0; i < count; i++) {
                    if (index == 0) {
                        index += 3;
                    } else {
                        base = base.substring(0, index) + "," + base.substring(index, base.length());
                        index += 4;
                    }
                }
                if (baseValus.lastIndexOf(".") == -1) {
                    baseValus = base;
                } else {
                    baseValus = base + baseValus.substring(baseValus.lastIndexOf("."), baseValus.length());
                }
            }
        }
        return baseValus;
    }
}
