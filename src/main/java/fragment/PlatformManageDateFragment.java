/*
 * Shows a platform's credit disclosure figures on a scrolling page and reports to EventBus whether
 * that page is scrolled to its top. The platform id comes from the arguments set by newInstance.
 * doNetworkInitRequest makes one request under code 2, and onRequestSucceed parses the "platform"
 * object from its body and passes it to fillView. fillView fills each bound TextView, writing 未公示
 * wherever a figure is missing or zero and otherwise showing it formatted with a unit suffix.
 * ButterKnife binds every view in initUI, and the scroll listener is attached right after.
 */
package fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import app.BaseFragment;

import been.PlatformCreditDisclosure;
import been.eventbus.PlatformManageDateMessage;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.wx.jzt.R;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import volley.Response;
import volley.resultparse.StringParse;

import xing.tool.NumberFormat;
import xing.view.ScrollChangeScrollView;

/**
 * 平台详情
 */
public class PlatformManageDateFragment extends BaseFragment {

    /**
     * Argument key written by newInstance and read in onCreate.
     */
    private static final String ID = "id";
    /**
     * ID
     */
    private String id;
    /**
     * 滚动的位置 true:在顶部 false：不在顶部
     */
    private boolean isTop = true;
    @BindView(R.id.tv_all_business_money)
    TextView tvAllBusinessMoney;
    @BindView(R.id.tv_all_borrow_money)
    TextView tvAllBorrowMoney;
    @BindView(R.id.tv_all_give_money_person)
    TextView tvAllGiveMoneyPerson;
    @BindView(R.id.tv_all_borrow_money_person)
    TextView tvAllBorrowMoneyPerson;
    @BindView(R.id.tv_all_borrow_money_sign)
    TextView tvAllBorrowMoneySign;
    @BindView(R.id.tv_borrow_money_time)
    TextView tvBorrowMoneyTime;
    @BindView(R.id.tv_month_borrow_money)
    TextView tvMonthBorrowMoney;
    @BindView(R.id.tv_person_borrow_money)
    TextView tvPersonBorrowMoney;
    @BindView(R.id.scrollview)
    ScrollChangeScrollView scrollView;
    @BindView(R.id.tv_rate)
    TextView tvRate;

    /**
     * Captured in loadRootView for the error toast.
     */
    private Context context;
    /**
     * Result of ButterKnife.bind in initUI.
     */
    Unbinder unbinder;


    public PlatformManageDateFragment() {
        // Required empty public constructor
    }


    /**
     * The id is carried in the arguments Bundle so it is present again when the framework
     * recreates the fragment.
     */
    public static PlatformManageDateFragment newInstance(String id) {
        PlatformManageDateFragment fragment = new PlatformManageDateFragment();
        Bundle args = new Bundle();
        args.putString(ID, id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            id = getArguments().getString(ID);
        }
    }

    @Override
    protected View loadRootView(LayoutInflater inflater, ViewGroup container) {
        context = getActivity();
        return inflater.inflate(R.layout.fragment_platform_manage_date, container, false);
    }

    @Override
    protected void initUI(View rootView) {
        // Views are bound before baseSet so scrollView is non-null when its listener is attached.
        unbinder = ButterKnife.bind(this, rootView);
        baseSet();
    }

    /**
     * Uses the vertical offset t: posts PlatformManageDateMessage(false) the first time t rises
     * above 0, and true when it returns to 0. For example, offsets 0, 40, 120, 0 post false and
     * then true, and nothing at 120.
     */
    private void baseSet() {
        scrollView.setOnScrollChangeListener(new ScrollChangeScrollView.OnScrollChangeListener() {
            @Override
            public void onChange(int l, int t, int oldL, int oldT) {
                if (t == 0 && !isTop) {
                    isTop = true;
                    EventBus.getDefault().post(new PlatformManageDateMessage(isTop));
                } else if (t > 0 && isTop) {
                    isTop = false;
                    EventBus.getDefault().post(new PlatformManageDateMessage(isTop));
                }
            }


        });
    }

    @Override
    public void doNetworkInitRequest() {
        //平台征信信息
        doGetRequest(2, "http://platform-data.example/data-api/rest/v1/platform/creditDisclosure/" + id, StringParse.class);
    }

    @Override
    protected void onRequestSucceed(int requestCode, Response response, Object[] objs) {
        switch (requestCode) {
            case 2:
                try {
                    JSONObject jsonObject = new JSONObject(response.getData().toString());
                    // If the body or the "platform" key causes a JSONException, it is caught
                    // below, fillView is skipped and every field keeps what it already showed.
                    PlatformCreditDisclosure platformCreditDisclosure = com.alibaba.fastjson.JSONObject.parseObject(jsonObject.getString("platform"), PlatformCreditDisclosure.class);
                    fillView(platformCreditDisclosure);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

        }
    }

    /**
     * Each figure is handled on its own, so one missing value does not hide the others.
     */
    private void fillView(PlatformCreditDisclosure platformCreditDisclosure) {
        // Only the empty string or the exact string "0" counts as missing, so "0.00" is parsed and
        // shown as a number.
        if (TextUtils.isEmpty(platformCreditDisclosure.getTotal_turnover()) || "0".equals(platformCreditDisclosure.getTotal_turnover())) {
            tvAllBusinessMoney.setText("未公示");
        } else {
            double i = Double.valueOf(platformCreditDisclosure.getTotal_turnover());
            // The value is multiplied by 10000 before formatting: "12.5" becomes 125000.0, which
            // NumberFormat formats to 2 places before 元 is appended.
            tvAllBusinessMoney.setText(NumberFormat.format(i * 10000, 2) + "元");

        }

        if (TextUtils.isEmpty(platformCreditDisclosure.getTotal_unrepay_amount()) || "0".equals(platformCreditDisclosure.getTotal_unrepay_amount())) {
            tvAllBorrowMoney.setText("未公示");
        } else {
            double i = Double.valueOf(platformCreditDisclosure.getTotal_unrepay_amount());
            tvAllBorrowMoney.setText(NumberFormat.format(i * 10000, 2) + "元");
        }
        // This getter is compared with 0 directly: 0 shows 未公示, and any other value, including a
        // negative one, is printed with % appended.
        if (0 != platformCreditDisclosure.getAvg_interest_rate()) {
            tvRate.setText(platformCreditDisclosure.getAvg_interest_rate() + "%");
        } else {
            tvRate.setText("未公示");
        }
        if (TextUtils.isEmpty(platformCreditDisclosure.getTotal_investment()) || "0".equals(platformCreditDisclosure.getTotal_investment())) {
            tvAllGiveMoneyPerson.setText("未公示");
        } else {
            double i = Double.valueOf(platformCreditDisclosure.getTotal_investment());
            // Headcounts are not scaled; they are only formatted to 2 places and given the suffix
            // 人.
            tvAllGiveMoneyPerson.setText(NumberFormat.format(i, 2) + "人");
        }
        if (TextUtils.isEmpty(platformCreditDisclosure.getTotal_borrower()) || "0".equals(platformCreditDisclosure.getTotal_borrower())) {
            tvAllBorrowMoneyPerson.setText("未公示");
        } else {
            double i = Double.valueOf(platformCreditDisclosure.getTotal_borrower());
            tvAllBorrowMoneyPerson.setText(NumberFormat.format(i, 2) + "人");
        }
        if (TextUtils.isEmpty(platformCreditDisclosure.getBorrow_amount()) || "0".equals(platformCreditDisclosure.getBorrow_amount())) {
            tvAllBorrowMoneySign.setText("未公示");
        } else {
            // The borrow amount is shown as the raw string, with no scaling or formatting.
            tvAllBorrowMoneySign.setText(platformCreditDisclosure.getBorrow_amount());
        }
        if (0 != platformCreditDisclosure.getAvg_repay_period()) {
            // Any non-zero average repayment period is printed as is, with 月 appended.
            tvBorrowMoneyTime.setText(platformCreditDisclosure.getAvg_repay_period() + "月");
        } else {
            tvBorrowMoneyTime.setText("未公示");
        }
        if (TextUtils.isEmpty(platformCreditDisclosure.getMonth_net_income()) || "0".equals(platformCreditDisclosure.getMonth_net_income())) {
            tvMonthBorrowMoney.setText("未公示");
        } else {
            double i = Double.valueOf(platformCreditDisclosure.getMonth_net_income());
            tvMonthBorrowMoney.setText(NumberFormat.format(i * 10000, 2) + "元");
        }
        if (0 != platformCreditDisclosure.getIvestment_amount_per_person()) {
            // Unlike the string fields, this per-person figure is already a number and skips
            // Double.valueOf, but it is scaled by 10000 the same way.
            double i = platformCreditDisclosure.getIvestment_amount_per_person();
            tvPersonBorrowMoney.setText(NumberFormat.format(i * 10000, 2) + "元");
        } else {
            tvPersonBorrowMoney.setText("未公示");
        }

    }


    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onRequestError(int requestCode, int returnCode, String message, Object[] objs) {
        // A failed request only shows the server message; the text fields keep their previous
        // content.
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
