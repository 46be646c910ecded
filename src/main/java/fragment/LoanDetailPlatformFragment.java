/*
 * Shows the details of one loan product. The id from the arguments and the stored user's uid form
 * a GET request. On success, the reply's "product" object is parsed into a LoanDetail and written
 * into the views of the ViewHolder. fillDetail fans out into setters for the header (term, amount,
 * rate) and for three item groups, and most of them replace empty values with one shared
 * placeholder string. A scroll listener tracks whether the page sits at the top and posts a
 * LoanDetailMessage on EventBus only when that state flips.
 */
package fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.BaseFragment;

import been.LoanDetail;
import been.eventbus.LoanDetailMessage;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.wx.jzt.R;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import volley.Response;
import volley.resultparse.StringParse;

import xing.tool.MySharePreference;
import xing.tool.NumberFormat;
import xing.tool.ToastUtils;
import xing.view.ScrollChangeScrollView;

public class LoanDetailPlatformFragment   extends BaseFragment {
    /**
     * Product id read from the "id" argument in onCreate. It becomes a path segment of the detail
     * request.
     */
    private String id;
    /**
     * Set only in onRequestSucceed. fillDetail and all of its helpers read it without checking for
     * null, so they may run only after it has been assigned.
     */
    private LoanDetail loanDetail;
    /**
     * The top state last reported. It starts true, so the first event is posted only once the user
     * scrolls away from the top.
     */
    private boolean isTop=true;

    /**
     * Stores the id in the arguments bundle, which Android keeps with the fragment; onCreate reads
     * it back.
     */
    public static LoanDetailPlatformFragment newInstance(String id) {
        LoanDetailPlatformFragment fragment = new LoanDetailPlatformFragment();
        Bundle args = new Bundle();
        args.putString("id", id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            id =getArguments().getString("id");
        }
    }

    @Override
    public void doNetworkInitRequest() {
        // Request code 1 is the only code onRequestSucceed handles. The path ends with the product
        // id and then the current user's uid.
        doGetRequest(1, "http://loans.example/api/rest/v1/product/xjd/"+id + "/" + MySharePreference.getUserClass(getActivity()).getUid(), StringParse.class);
    }

    @Override
    protected void onRequestSucceed(int requestCode, Response response, Object[] objs) {
        switch (requestCode){
            case 1:
                try {
                    // Takes the "product" member of the reply as a string and hands it to
                    // fastjson. If that key is missing, org.json throws JSONException; it is
                    // logged and the views keep their layout defaults.
                    String detailJson=new JSONObject(response.getData().toString()).getString("product");
                    loanDetail= com.alibaba.fastjson.JSONObject.parseObject(detailJson,LoanDetail.class);
                    fillDetail();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }

    }

    @Override
    protected void onRequestError(int requestCode, int returnCode, String message, Object[] objs) {
        // Every failed request only shows the server's message, and no view is changed.
        ToastUtils.showToastNomal(message);

    }

    @Override
    protected View loadRootView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_loan_detail_platform, container, false);
    }

    @Override
    protected void initUI(View rootView) {
        // Creating the holder binds all the views. fillDetail writes through holder, so it depends
        // on initUI having run before the reply arrives.
        holder = new ViewHolder(rootView);
        

        holder.scrollView.setOnScrollChangeListener(new ScrollChangeScrollView.OnScrollChangeListener() {
            @Override
            public void onChange(int l, int t, int oldl, int oldt) {
                // Example: scrolling from t=0 to t=40 posts false once, and further scrolling
                // posts nothing until t returns to 0, which posts true. The isTop checks stop
                // repeated scroll callbacks from flooding EventBus.
                if(t==0&&!isTop){
                    isTop=true;
                    EventBus.getDefault().post(new LoanDetailMessage(isTop));
                }else if(t>0&&isTop){
                    isTop=false;
                    EventBus.getDefault().post(new LoanDetailMessage(isTop));
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
    }


    /**
     * Assigned in initUI. Every set* method below writes to the views only through this holder.
     */
    private ViewHolder holder;

    /**
     * Plain holder filled by LoanDetailPlatformFragment$ViewHolder_ViewBinding. Its fields stay
     * package-private so that class can assign them directly.
     */
    class ViewHolder{
        @BindView(R.id.tv_borrow_time)
        TextView tvBorrowTime;
        @BindView(R.id.tv_top_money)
        TextView tvTopMoney;
        @BindView(R.id.tv_rate)
        TextView tvRate;
        @BindView(R.id.tv_item1_index1_describe)
        TextView tvItem1Index1Describe;
        @BindView(R.id.tv_item1_index1)
        TextView tvItem1Index1;
        @BindView(R.id.tv_item1_index2)
        TextView tvItem1Index2;
        @BindView(R.id.tv_item1_index3)
        TextView tvItem1Index3;
        @BindView(R.id.tv_item1_index4)
        TextView tvItem1Index4;
        @BindView(R.id.tv_item2_index1)
        TextView tvItem2Index1;
        @BindView(R.id.tv_item2_index2)
        TextView tvItem2Index2;
        @BindView(R.id.tv_item2_index3)
        TextView tvItem2Index3;
        @BindView(R.id.tv_item2_index4)
        TextView tvItem2Index4;
        @BindView(R.id.tv_item3_index1)
        TextView tvItem3Index1;
        @BindView(R.id.tv_item3_index2)
        TextView tvItem3Index2;
        @BindView(R.id.tv_item3_index3)
        TextView tvItem3Index3;
        @BindView(R.id.tv_item3_index4)
        TextView tvItem3Index4;
        @BindView(R.id.tv_item3_index5)
        TextView tvItem3Index5;

        @BindView(R.id.scrollView)
        ScrollChangeScrollView scrollView;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Each setter writes its own views from loanDetail, so the order of these four calls does not
     * change the result.
     */
    private void fillDetail(){
        setTerm();
        setAmount();
        setInterest();
        setItems();
    }
    private void setTerm(){
        StringBuilder term=new StringBuilder();
        if(!TextUtils.isEmpty(loanDetail.getMinTerms())) term.append(loanDetail.getMinTerms());
        // The dash is added only when both ends exist, so a range with a single bound shows no
        // dash.
        if(!TextUtils.isEmpty(loanDetail.getMinTerms()) && !TextUtils.isEmpty(loanDetail.getMaxTerms())) term.append("-");
        if(!TextUtils.isEmpty(loanDetail.getMaxTerms())) term.append(loanDetail.getMaxTerms());
        // Example: min "7" and max "30" give "7-30" plus the day unit. Max "30" alone gives "30"
        // plus the unit. If both are empty, the builder stays empty and the placeholder resource
        // is shown instead.
        if(!TextUtils.isEmpty(loanDetail.getMinTerms()) || !TextUtils.isEmpty(loanDetail.getMaxTerms())){ term.append("天");}
        if(TextUtils.isEmpty(term.toString())){
            holder.tvBorrowTime.setText(R.string.default_show_line_line);
        }else {
            holder.tvBorrowTime.setText(term.toString());
        }
    }

    private void setAmount(){
        StringBuilder amount=new StringBuilder();
        // Values below 10000 are appended as they are, and larger ones go through
        // NumberFormat.format. The two ends are handled separately: 500 and 20000 give "500-",
        // then the formatted 20000, then the yuan suffix. There is no placeholder case, so both
        // ends always appear.
        if(loanDetail.getMinAmount()<10000){
            amount.append(loanDetail.getMinAmount());
        }else {
            amount.append(NumberFormat.format(loanDetail.getMinAmount()));
        }
        amount.append("-");
        if(loanDetail.getMaxAmount()<10000){
            amount.append(loanDetail.getMaxAmount());
        }else {
            amount.append(NumberFormat.format(loanDetail.getMaxAmount()));
        }
        amount.append("元");
        holder.tvTopMoney.setText(amount.toString());
    }

    private void setInterest(){
        StringBuilder interest=new StringBuilder();
        // When an interest unit is present, the text starts with that unit followed by the rate
        // label.
        if(!TextUtils.isEmpty(loanDetail.getInterestUnit())){
            interest.append(loanDetail.getInterestUnit());
            interest.append("费率");
        }
        // Rates are fractions shown as percentages with two decimals, so 0.0003 and 0.001 give
        // "0.03-0.10%". String.format uses the default locale, so the decimal separator can differ
        // from device to device.
        interest.append(String.format("%.2f",loanDetail.getMinInterest()*100));
        interest.append("-");
        interest.append(String.format("%.2f",loanDetail.getMaxInterest()*100));
        interest.append("%");
        holder.tvRate.setText(interest.toString());
    }

    private void setItems(){
        setCostItem();
        setApplyRequire();
        setOtherExplain();
    }

    private void setCostItem(){
        if(!TextUtils.isEmpty(loanDetail.getInterestUnit())){
            // The label shows the unit in brackets when one is set, and a bare label otherwise.
            holder.tvItem1Index1Describe.setText("利率("+loanDetail.getInterestUnit()+"):");
        }else {
            holder.tvItem1Index1Describe.setText("利率:");
        }
        // Uses the same percentage formatting as setInterest, for the first row of the cost group.
        String s=String.format("%.2f",loanDetail.getMinInterest()*100);
        String s1=String.format("%.2f",loanDetail.getMaxInterest()*100);
        holder.tvItem1Index1.setText(s+"-"+s1+"%");
        // The remaining rows follow one pattern: null or empty text shows the
        // default_show_line_line placeholder, and any other text is shown unchanged.
        if(TextUtils.isEmpty(loanDetail.getCommissionCharge())){
            holder.tvItem1Index2.setText(R.string.default_show_line_line);
        }else {
            holder.tvItem1Index2.setText(loanDetail.getCommissionCharge());
        }
        if(TextUtils.isEmpty(loanDetail.getOtherCost())){
            holder.tvItem1Index3.setText(R.string.default_show_line_line);
        }else {
            holder.tvItem1Index3.setText(loanDetail.getOtherCost());
        }
        if(TextUtils.isEmpty(loanDetail.getOverdueFee())){
            holder.tvItem1Index4.setText(R.string.default_show_line_line);
        }else {
            holder.tvItem1Index4.setText(loanDetail.getOverdueFee());
        }

    }

    private void setApplyRequire(){
        if(TextUtils.isEmpty(loanDetail.getAge())){
            holder.tvItem2Index1.setText(R.string.default_show_line_line);
        }else {
            // Only the age row adds a suffix (years) to the server value. The other rows of this
            // group show their text unchanged.
            holder.tvItem2Index1.setText(loanDetail.getAge()+"岁");
        }
        if(TextUtils.isEmpty(loanDetail.getQualification())){
            holder.tvItem2Index2.setText(R.string.default_show_line_line);
        }else {
            holder.tvItem2Index2.setText(loanDetail.getQualification());
        }
        if(TextUtils.isEmpty(loanDetail.getIdentity())){
            holder.tvItem2Index3.setText(R.string.default_show_line_line);
        }else {
            holder.tvItem2Index3.setText(loanDetail.getIdentity());
        }
        if(TextUtils.isEmpty(loanDetail.getMaterials())){
            holder.tvItem2Index4.setText(R.string.default_show_line_line);
        }else {
            holder.tvItem2Index4.setText(loanDetail.getMaterials());
        }

    }

    private void setOtherExplain(){
        if(TextUtils.isEmpty(loanDetail.getProcessingTime())){
            holder.tvItem3Index1.setText(R.string.default_show_line_line);
        }else {
            holder.tvItem3Index1.setText(loanDetail.getProcessingTime());
        }

        // Builds the same term text as setTerm for the second row of this group, with the same
        // placeholder rule.
        StringBuilder term=new StringBuilder();
        if(!TextUtils.isEmpty(loanDetail.getMinTerms())) term.append(loanDetail.getMinTerms());
        if(!TextUtils.isEmpty(loanDetail.getMinTerms()) && !TextUtils.isEmpty(loanDetail.getMaxTerms())) term.append("-");
        if(!TextUtils.isEmpty(loanDetail.getMaxTerms())) term.append(loanDetail.getMaxTerms());
        if(!TextUtils.isEmpty(loanDetail.getMinTerms()) || !TextUtils.isEmpty(loanDetail.getMaxTerms())){ term.append("天");}
        if(TextUtils.isEmpty(term.toString())){
            holder.tvItem3Index2.setText(R.string.default_show_line_line);
        }else {
            holder.tvItem3Index2.setText(term.toString());
        }

    if(TextUtils.isEmpty(loanDetail.getPaymentWay())){
        holder.tvItem3Index3.setText(R.string.default_show_line_line);
        }else {
        holder.tvItem3Index3.setText(loanDetail.getPaymentWay());
        }

    if(TextUtils.isEmpty(loanDetail.getPrepayment())){
        holder.tvItem3Index4.setText(R.string.default_show_line_line);
        }else {
        holder.tvItem3Index4.setText(loanDetail.getPrepayment());
        }

    if(TextUtils.isEmpty(loanDetail.getOverdue())){
        holder.tvItem3Index5.setText(R.string.default_show_line_line);
        }else {
        holder.tvItem3Index5.setText(loanDetail.getOverdue());
        }
    }
}
