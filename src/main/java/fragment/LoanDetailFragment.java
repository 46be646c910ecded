/*
 * Shows one loan product: a header with icon, name, tag, term, amount range and rate, plus a
 * three-tab panel of detail rows, above a list of similar loans. initUI builds the header holder,
 * adds the tabs, attaches the adapter (which receives the header view) and fires two requests.
 * Request 1 parses the product into loanDetail and fills the header. Request 2 appends parsed
 * loans to the shared list and refreshes the adapter. Tab selection and the product response both
 * go through setItemShow, which rewrites the same five row slots for whichever tab is current.
 */
package fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.BaseFragment;

import been.Loan;
import been.LoanDetail;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.wx.jzt.R;
import com.wx.jzt.adapter.LoanDetailAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

import volley.Response;
import volley.resultparse.StringParse;

import xing.tool.ImageLoad;
import xing.tool.MySharePreference;
import xing.tool.NumberFormat;
import xing.tool.ToastUtils;

public class LoanDetailFragment extends BaseFragment {

    /**
     * Product id from the arguments; it goes into both request paths.
     */
    private String id;

    private RecyclerView rvContent;
    private View head;
    /**
     * Bound to the separately inflated header view, not to rootView; every header update goes
     * through it.
     */
    private ViewHolder headHolder;

    private LoanDetail loanDetail;
    /**
     * Backing list shared with the adapter. Request 2 appends to it, so it must exist before that
     * response arrives.
     */
    private List<Loan> list;
    private LoanDetailAdapter adapter;

    /**
     * Index of the selected tab, 0 to 2; it starts at 0, matching the first tab.
     */
    private int currentTanPosition;   //tab位置

    /**
     * Passes the id through the argument Bundle so onCreate can read it back.
     */
    public static LoanDetailFragment newInstance(String id) {
        LoanDetailFragment fragment = new LoanDetailFragment();
        Bundle args = new Bundle();
        args.putString("id", id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // With no arguments, id stays null and is concatenated as the text "null" into the
            // request paths.
            id = getArguments().getString("id");
        }
    }

    @Override
    public void doNetworkInitRequest() {

    }

    @Override
    protected void onRequestSucceed(int requestCode, Response response, Object[] objs) {
        // Codes match those passed to doGetRequest/doPostRequest in initNet; 1 is the product
        // detail, 2 is the similar-loan list.
        switch (requestCode) {
            case 1:
                try {
                    // The payload is wrapped: the product object sits under the "product" key as a
                    // JSON string. A missing key throws, the exception is printed, and the header
                    // keeps its current state.
                    String detailJson = new org.json.JSONObject(response.getData().toString()).getString("product");
                    // fastjson maps the inner object onto LoanDetail. fillDetail only draws it if
                    // the result is not null.
                    loanDetail = com.alibaba.fastjson.JSONObject.parseObject(detailJson, LoanDetail.class);
                    fillDetail();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                try {
                    // The list sits under the "record" key. Each response appends to the list
                    // rather than replacing it.
                    String loanJson = new org.json.JSONObject(response.getData().toString()).getString("record");
                    List<Loan> loanList = com.alibaba.fastjson.JSONObject.parseArray(loanJson, Loan.class);
                    list.addAll(loanList);
                    adapter.notifyDataSetChanged();

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }

    }

    @Override
    protected void onRequestError(int requestCode, int returnCode, String message, Object[] objs) {
        // Any failed request only shows the message; the views are left as they were.
        ToastUtils.showToastNomal(message);
    }

    @Override
    protected View loadRootView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_loan_detail, container, false);
    }

    /**
     * The order matters: the header must exist before tabs are added to its TabLayout and before
     * the adapter receives it, and the adapter and list must exist before the requests can answer.
     */
    @Override
    protected void initUI(View rootView) {
        rvContent = (RecyclerView) rootView.findViewById(R.id.rv_content);
        initHead();
        initTab();
        initAdapter();
        initNet();

    }

    private void initHead() {
        // Inflated without a parent because the adapter places it, not this fragment.
        head = LayoutInflater.from(getActivity()).inflate(R.layout.head_loan_detail, null, false);
        headHolder = new ViewHolder(head);
    }

    private void initTab() {
        // Tab positions 0, 1, 2 correspond to the cases in setItemShow.
        String[] tabs = new String[]{"费用说明", "申请要求", "其他说明"};
        for (String tabName : tabs) {
            // The first addTab on an empty TabLayout selects that tab. Because the listener is
            // attached only after the loop, that first selection fires no callback;
            // currentTanPosition's default of 0 already matches it.
            TabLayout.Tab tab = headHolder.tabTable.newTab();
            tab.setText(tabName);
            headHolder.tabTable.addTab(tab);
        }
        headHolder.tabTable.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Selecting a tab before the product has loaded only records the position;
                // setItemShow returns early until loanDetail is set, and fillDetail redraws later.
                currentTanPosition = tab.getPosition();
                setItemShow();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });


    }

    private void initAdapter() {
        list = new ArrayList<>();
        // The adapter receives the header view along with the list; list items are the similar
        // loans.
        adapter = new LoanDetailAdapter(getActivity(), list, head);
        rvContent.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvContent.setAdapter(adapter);

    }

    private void initNet() {
        // GET for the product. The path carries the product id and the uid from the stored user,
        // so the stored user must be present here.
        doGetRequest(1, "http://api.example/loan-api/rest/v1/product/xjd/" + id + "/" + MySharePreference.getUserClass(getActivity()).getUid(), StringParse.class);
        Map<String, String> likeMap = new HashMap<>();
        likeMap.put("platId", id);
        // Count of similar loans asked for, sent as a string form field along with the product id.
        likeMap.put("count", "8");
        doPostRequest(2, "http://api.example/loan-api/rest/v1/xjd/sameXjdList", likeMap, StringParse.class);
    }

    private void fillDetail() {
        // The header is drawn only when parsing gave a product, and setItemShow is called here so
        // the current tab is filled once the data arrives.
        if (loanDetail != null) {
            ImageLoad.loadImage(getActivity(), loanDetail.getIcon(), headHolder.ivIcon, ImageLoad.getDefaultWhiteDrawable(getActivity(), loanDetail.getPlatform()), null);
            headHolder.tvName.setText(loanDetail.getPlatform());
            // The tag view is shown only when a tag exists, and then only the first tag's name.
            if (loanDetail.getTag() != null && loanDetail.getTag().size() > 0) {
                headHolder.tvTag.setVisibility(View.VISIBLE);
                headHolder.tvTag.setText(loanDetail.getTag().get(0).getName());
            }
            setTerm();
            setAmount();
            setInterest();
            setItemShow();
        }

    }

    /**
     * Builds "min-max天" from the term strings: min "7" and max "30" give "7-30天", only max "30"
     * gives "30天", and both empty give the default string resource.
     */
    private void setTerm() {
        StringBuilder term = new StringBuilder();
        if (!TextUtils.isEmpty(loanDetail.getMinTerms())) {
            term.append(loanDetail.getMinTerms());
        }
        // The dash goes in only when both ends are present, so a single bound never shows a
        // dangling dash.
        if (!TextUtils.isEmpty(loanDetail.getMinTerms()) && !TextUtils.isEmpty(loanDetail.getMaxTerms())) {
            term.append("-");
        }
        if (!TextUtils.isEmpty(loanDetail.getMaxTerms())) {
            term.append(loanDetail.getMaxTerms());
        }

        // The unit suffix is added only when at least one bound was appended, so an empty builder
        // still means no term at all.
        if (!TextUtils.isEmpty(loanDetail.getMinTerms()) || !TextUtils.isEmpty(loanDetail.getMaxTerms())) {
            term.append("天");
        }
        if (TextUtils.isEmpty(term.toString())) {
            headHolder.tvBorrowTime.setText(R.string.default_show_line_line);
        } else {
            headHolder.tvBorrowTime.setText(term.toString());
        }

    }

    private void setAmount() {
        StringBuilder amount = new StringBuilder();
        // Values below 10000 are appended as they are; larger ones go through NumberFormat.format.
        // For min 500 and max 20000 the text is "500-", then the formatted 20000, then "元". Both
        // ends are always shown.
        if (loanDetail.getMinAmount() < 10000) {
            amount.append(loanDetail.getMinAmount());
        } else {
            amount.append(NumberFormat.format(loanDetail.getMinAmount()));
        }
        amount.append("-");
        if (loanDetail.getMaxAmount() < 10000) {
            amount.append(loanDetail.getMaxAmount());
        } else {
            amount.append(NumberFormat.format(loanDetail.getMaxAmount()));
        }
        amount.append("元");
        headHolder.tvTopMoney.setText(amount.toString());
    }

    private void setInterest() {
        StringBuilder interest = new StringBuilder();
        if (!TextUtils.isEmpty(loanDetail.getInterestUnit())) {
            interest.append(loanDetail.getInterestUnit());
            interest.append("费率");
        }
        // Rates are stored as fractions: 0.0005 * 100 is 0.05 and prints as "0.05". String.format
        // uses the default locale here, so the decimal separator can change with the device.
        interest.append(String.format("%.2f", loanDetail.getMinInterest() * 100));
        interest.append("-");
        interest.append(String.format("%.2f", loanDetail.getMaxInterest() * 100));
        interest.append("%");
        headHolder.tvRate.setText(interest.toString());
    }

    /**
     * Picks the filler for the current tab. Each filler overwrites the texts of the shared row
     * slots, and only rlItem5's visibility changes between tabs.
     */
    private void setItemShow() {
        if (loanDetail != null) {
            switch (currentTanPosition) {
                case 0:
                    setCostItem();
                    break;
                case 1:
                    setApplyRequire();
                    break;
                case 2:
                    setOtherExplain();
                    break;
            }
        }
    }

    /**
     * The fee tab uses four rows. Row 1 repeats the rate range in the same %.2f-of-percent form as
     * setInterest, with the interest unit in the label when present.
     */
    private void setCostItem() {
        headHolder.rlItem1.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(loanDetail.getInterestUnit())) {
            headHolder.tvDescribeItem1.setText("利率(" + loanDetail.getInterestUnit() + "):");
        } else {
            headHolder.tvDescribeItem1.setText("利率:");
        }
        String s = String.format("%.2f", loanDetail.getMinInterest() * 100);
        String s1 = String.format("%.2f", loanDetail.getMaxInterest() * 100);
        headHolder.tvItem1.setText(s + "-" + s1 + "%");

        headHolder.tvDescribeItem2.setText("服务费:");
        // An empty field shows the shared default string resource instead of an empty cell; the
        // same rule holds for every row below.
        if (TextUtils.isEmpty(loanDetail.getCommissionCharge())) {
            headHolder.tvItem2.setText(R.string.default_show_line_line);
        } else {
            headHolder.tvItem2.setText(loanDetail.getCommissionCharge());
        }

        headHolder.tvDescribeItem3.setText("其他费用:");
        if (TextUtils.isEmpty(loanDetail.getOtherCost())) {
            headHolder.tvItem3.setText(R.string.default_show_line_line);
        } else {
            headHolder.tvItem3.setText(loanDetail.getOtherCost());
        }

        headHolder.tvDescribeItem4.setText("逾期费用:");
        if (TextUtils.isEmpty(loanDetail.getOverdueFee())) {
            headHolder.tvItem4.setText(R.string.default_show_line_line);
        } else {
            headHolder.tvItem4.setText(loanDetail.getOverdueFee());
        }
        // Row 5 is hidden here because only the third tab fills it.
        headHolder.rlItem5.setVisibility(View.GONE);
    }

    private void setApplyRequire() {
        headHolder.tvDescribeItem1.setText("年龄要求:");
        if (TextUtils.isEmpty(loanDetail.getAge())) {
            headHolder.tvItem1.setText(R.string.default_show_line_line);
        } else {
            // The age is shown with the 岁 suffix only when it is present; otherwise the default
            // string resource replaces the whole value.
            headHolder.tvItem1.setText(loanDetail.getAge() + "岁");
        }
        headHolder.tvDescribeItem2.setText("资质要求:");
        if (TextUtils.isEmpty(loanDetail.getQualification())) {
            headHolder.tvItem2.setText(R.string.default_show_line_line);
        } else {
            headHolder.tvItem2.setText(loanDetail.getQualification());
        }
        headHolder.tvDescribeItem3.setText("身份要求:");
        if (TextUtils.isEmpty(loanDetail.getIdentity())) {
            headHolder.tvItem3.setText(R.string.default_show_line_line);
        } else {
            headHolder.tvItem3.setText(loanDetail.getIdentity());
        }
        headHolder.tvDescribeItem4.setText("所需材料:");
        if (TextUtils.isEmpty(loanDetail.getMaterials())) {
            headHolder.tvItem4.setText(R.string.default_show_line_line);
        } else {
            headHolder.tvItem4.setText(loanDetail.getMaterials());
        }
        // Row 5 is hidden again, since switching from the third tab would otherwise leave its
        // policy row showing.
        headHolder.rlItem5.setVisibility(View.GONE);

    }

    private void setOtherExplain() {
        headHolder.tvDescribeItem1.setText("办理时间:");
        if (TextUtils.isEmpty(loanDetail.getProcessingTime())) {
            headHolder.tvItem1.setText(R.string.default_show_line_line);
        } else {
            headHolder.tvItem1.setText(loanDetail.getProcessingTime());
        }
        headHolder.tvDescribeItem2.setText("贷款时间:");
        // The same term text as setTerm, built by identical rules; a change to the term format has
        // to be made in both places.
        StringBuilder term = new StringBuilder();
        if (!TextUtils.isEmpty(loanDetail.getMinTerms())) {
            term.append(loanDetail.getMinTerms());
        }
        if (!TextUtils.isEmpty(loanDetail.getMinTerms()) && !TextUtils.isEmpty(loanDetail.getMaxTerms())) {
            term.append("-");
        }
        if (!TextUtils.isEmpty(loanDetail.getMaxTerms())) {
            term.append(loanDetail.getMaxTerms());
        }

        if (!TextUtils.isEmpty(loanDetail.getMinTerms()) || !TextUtils.isEmpty(loanDetail.getMaxTerms())) {
            term.append("天");
        }
        if (TextUtils.isEmpty(term.toString())) {
            headHolder.tvItem2.setText(R.string.default_show_line_line);
        } else {
            headHolder.tvItem2.setText(term.toString());
        }
        headHolder.tvDescribeItem3.setText("还款方式:");
        if (TextUtils.isEmpty(loanDetail.getPaymentWay())) {
            headHolder.tvItem3.setText(R.string.default_show_line_line);
        } else {
            headHolder.tvItem3.setText(loanDetail.getPaymentWay());
        }
        headHolder.tvDescribeItem4.setText("提前还款:");
        if (TextUtils.isEmpty(loanDetail.getPrepayment())) {
            headHolder.tvItem4.setText(R.string.default_show_line_line);
        } else {
            headHolder.tvItem4.setText(loanDetail.getPrepayment());
        }
        headHolder.tvDescribeItem5.setText("逾期政策:");
        // The only tab that shows row 5, so it must make it visible again after the other tabs hid
        // it.
        headHolder.rlItem5.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(loanDetail.getOverdue())) {
            headHolder.tvItem5.setText(R.string.default_show_line_line);
        } else {
            headHolder.tvItem5.setText(loanDetail.getOverdue());
        }
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Holder for the header layout. Its fields are package-visible so the generated binding can
     * assign them directly.
     */
    class ViewHolder {
        @BindView(R.id.iv_icon)
        ImageView ivIcon;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_tag)
        TextView tvTag;
        @BindView(R.id.tv_borrow_time)
        TextView tvBorrowTime;
        @BindView(R.id.tv_top_money)
        TextView tvTopMoney;
        @BindView(R.id.tv_rate)
        TextView tvRate;
        @BindView(R.id.tab_table)
        TabLayout tabTable;
        @BindView(R.id.tv_describe_item1)
        TextView tvDescribeItem1;
        @BindView(R.id.tv_item1)
        TextView tvItem1;
        @BindView(R.id.rl_item1)
        RelativeLayout rlItem1;
        @BindView(R.id.tv_describe_item2)
        TextView tvDescribeItem2;
        @BindView(R.id.tv_item2)
        TextView tvItem2;
        @BindView(R.id.rl_item2)
        RelativeLayout rlItem2;
        @BindView(R.id.tv_describe_item3)
        TextView tvDescribeItem3;
        @BindView(R.id.tv_item3)
        TextView tvItem3;
        @BindView(R.id.rl_item3)
        RelativeLayout rlItem3;
        @BindView(R.id.tv_describe_item4)
        TextView tvDescribeItem4;
        @BindView(R.id.tv_item4)
        TextView tvItem4;
        @BindView(R.id.rl_item4)
        RelativeLayout rlItem4;
        @BindView(R.id.tv_describe_item5)
        TextView tvDescribeItem5;
        @BindView(R.id.tv_item5)
        TextView tvItem5;
        @BindView(R.id.rl_item5)
        RelativeLayout rlItem5;

        /**
         * Binding runs at construction, so every field is usable as soon as the holder exists.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
