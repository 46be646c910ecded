/*
 * Shows the information tab of a platform's detail screen. It is a RecyclerView whose adapter
 * receives the change-log list plus the root views of a separately inflated header and footer.
 * onCreate reads the platform id, the company id and an optional flag for hiding bank custody.
 * initUI binds the views, builds both holders, wires clicks and scrolling, then collapses the
 * expandable sections. doNetworkInitRequest sends six GET requests keyed 1 to 6, and
 * onRequestSucceed routes each key to a fill method that fills or hides one section. The
 * change-log list is shared with the adapter and updated in place, and a scroll listener posts an
 * EventBus message each time the list settles at, or away from, the top.
 */
package fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.BaseFragment;

import been.CompanyFinance;
import been.PlatformAssociation;
import been.PlatformChangeLog;
import been.PlatformCountryBack;
import been.PlatformDetail;
import been.PlatformTrustBank;
import been.eventbus.PlatformInfoMessage;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.wx.jzt.R;
import com.wx.jzt.adapter.PlatformGiveMoneyAdapter;
import com.wx.jzt.adapter.PlatformInfoAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;

import volley.Response;
import volley.resultparse.StringParse;

import xing.tool.DensityUtil;
import xing.tool.NumberFormat;
import xing.tool.URLImageGetter;
import xing.view.CheckImageView;
import xing.view.NoScrollRecycleView;

// 平台详情-平台信息页面
public class PlatformInfoFragment extends BaseFragment {
    /**
     * Appended to the platform endpoints in doNetworkInitRequest, while companyId serves the
     * company endpoints. Both stay null when no arguments were set, and string concatenation then
     * inserts the text null into the request path.
     */
    private String id; //平台ID
    private String companyId; //公司ID
    /**
     * Captured in loadRootView and used by every later view creation and toast, so it must not be
     * read before that method has run.
     */
    private Context context;

    /**
     * When true, initUI hides the three bank-custody views. fillViewBank still writes into them,
     * but they stay gone.
     */
    private boolean noBankCustody;//是否需要隐藏平台托管的布尔值

    @BindView(R.id.iv_change_log)
    CheckImageView ivChangeLog;//底部更多日志

    @BindView(R.id.ll_change_log)
    LinearLayout llChangeLog;//底部更多日志

    @BindView(R.id.lv_detail)
    RecyclerView lvDetail; //平台的基本信息
    /**
     * Created in initAdapter. The scroll listener and onClick both call it, so they work only
     * after initUI has finished.
     */
    private PlatformInfoAdapter platformInfoAdapter;
    /**
     * This same instance is handed to the adapter. fillViewChangeLog must therefore clear and
     * refill it rather than assign a new list, or the adapter would keep the old one.
     */
    private List<PlatformChangeLog> list = new ArrayList<>();
    /**
     * The last top state posted over EventBus. It starts true, so nothing is posted until the list
     * first settles away from the top.
     */
    private boolean isTop = true;
    /**
     * Created in initUI from separately inflated layouts. Only their root views reach the adapter.
     */
    private HeadHolder head;
    private FootHolder foot;


    /**
     * Leaves noBankCustody out of the arguments, so onCreate falls back to false and the custody
     * rows stay visible.
     */
    public static PlatformInfoFragment newInstance(String id, String companyId) {
        PlatformInfoFragment fragment = new PlatformInfoFragment();
        Bundle args = new Bundle();
        args.putString("id", id);
        args.putString("companyId", companyId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Also stores the custody flag, which onCreate reads back into noBankCustody.
     */
    public static PlatformInfoFragment newInstance(String id, String companyId, boolean noBankCustody) {
        PlatformInfoFragment fragment = new PlatformInfoFragment();
        Bundle args = new Bundle();
        args.putString("id", id);
        args.putString("companyId", companyId);
        args.putBoolean("noBankCustody", noBankCustody);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Without an arguments bundle the three fields keep their defaults: null ids and false for the
     * flag.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) { // 读取参数
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            id = getArguments().getString("id");
            companyId = getArguments().getString("companyId");
            noBankCustody = getArguments().getBoolean("noBankCustody", false);
        }
    }

    /**
     * Inflates with a null root, so the root element's XML layout params are not applied against
     * container. The context stored here is the one initUI and the fill methods rely on.
     */
    @Override
    protected View loadRootView(LayoutInflater inflater, ViewGroup container) {
        context = getActivity();
        return LayoutInflater.from(context).inflate(R.layout.fragment_platform_info, null);
    }

    @Override
    protected void initUI(View rootView) {
        // Binds the fragment's own fields first, namely lvDetail, the floating change-log bar and
        // its arrow, because everything below uses them.
        ButterKnife.bind(this, rootView);
        // The header and footer are not children of the root layout. They are inflated on their
        // own and passed to the adapter as item views.
        View headView = LayoutInflater.from(context).inflate(R.layout.fragment_platform_info_head, null, false);
        View footView = LayoutInflater.from(context).inflate(R.layout.fragment_platform_info_foot, null, false);
        head = new HeadHolder(headView);
        foot = new FootHolder(footView);
        // Hides the custody divider, values and description up front, before any response arrives.
        if (noBankCustody) {
            head.lineBankCustody.setVisibility(View.GONE);
            head.llBankCustodyValue.setVisibility(View.GONE);
            head.llBankCustodyDescribe.setVisibility(View.GONE);
        }

        // The fragment is the click listener for all four views, and onClick tells them apart by
        // view id. The header's change-log row and the floating bar share the id ll_change_log, so
        // tapping either takes the same branch.
        head.llBusinessInfo.setOnClickListener(this);
        head.llChangeLog.setOnClickListener(this);
        foot.llCompanyInfo.setOnClickListener(this);
        llChangeLog.setOnClickListener(this);
        lvDetail.addOnScrollListener(new RecyclerView.OnScrollListener() {


            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Reacts only once scrolling stops. A header y of 0 is treated as top and a
                // negative y as scrolled away. The isTop checks make it post only on a change, so
                // settling at the top twice in a row posts a single message.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (headView.getY() == 0 && !isTop) {//移动到顶部
                        isTop = true;
                        EventBus.getDefault().post(new PlatformInfoMessage(isTop));
                    } else if (headView.getY() < 0 && isTop) {//离开顶部
                        isTop = false;
                        EventBus.getDefault().post(new PlatformInfoMessage(isTop));
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) { //显示底部的变更记录部分
                // Relies on the LinearLayoutManager set in initAdapter; any other manager type
                // would fail this cast.
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int first = layoutManager.findFirstVisibleItemPosition();
                int count = platformInfoAdapter.getItemCount();
                // A count of 2 is read as header and footer with no change-log rows between them.
                if (count == 2) { //无变更记录，就没有变更记录菜单条
                    llChangeLog.setVisibility(View.GONE);
                }
                // Shows the bar only while the first visible item lies strictly between the first
                // and last positions. With count 5, first 2 shows it, while first 0 or first 4
                // hides it. The visibility checks skip redundant setVisibility calls on every
                // scroll frame.
                if (count > 2 && first != 0 && first != platformInfoAdapter.getItemCount() - 1) { //滚动到变更记录之间时显示底部菜单条
                    if (llChangeLog.getVisibility() != View.VISIBLE) {
                        llChangeLog.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (llChangeLog.getVisibility() != View.GONE) {
                        llChangeLog.setVisibility(View.GONE);
                    }
                }
            }
        });

        // Must come after the holders are created, since the adapter takes their item views, and
        // before hindView, which calls into the adapter.
        initAdapter();
        hindView();
    }

    private void initAdapter() {
        platformInfoAdapter = new PlatformInfoAdapter(context, list, head.itemView, foot.itemView);
        lvDetail.setLayoutManager(new LinearLayoutManager(context));
        lvDetail.setAdapter(platformInfoAdapter);
    }

    /**
     * Puts each expandable section into its starting state by toggling every arrow once and hiding
     * the detail layouts. The header and floating change-log arrows are toggled together, so
     * onClick, which flips both, keeps them matching.
     */
    private void hindView() { //隐藏该隐藏的部分
        head.ivBusinessInfo.toggle(); //箭头反向指
        head.llBusinessDetail.setVisibility(View.GONE);
        head.ivChangeLog.toggle(); //箭头反向指
        ivChangeLog.toggle(); //箭头反向指
        // The adapter starts with the log rows hidden, and the change-log click inverts this flag.
        platformInfoAdapter.setHasLogs(false); //默认不显示变更记录
        foot.ivCompanyInfo.toggle(); //箭头反向指
        foot.llCompanyInfoDetail.setVisibility(View.GONE);
    }

    /**
     * Each request code here matches one case in onRequestSucceed. Codes 1, 3 and 6 use companyId,
     * and 2, 4 and 5 use id.
     */
    @Override
    public void doNetworkInitRequest() {
        doGetRequest(1, "http://data.example/api/rest/v1/company/companyFinancing/" + companyId, StringParse.class);
        doGetRequest(2, "http://data.example/api/rest/v1/platform/trustFund/" + id, StringParse.class);
        doGetRequest(3, "http://data.example/api/rest/v1/company/association/list/" + companyId, StringParse.class);
        doGetRequest(4, "http://data.example/api/rest/v1/platform/tagsEntity/" + id, StringParse.class);
        doGetRequest(5, "http://data.example/api/rest/v1/platform/detailModify/" + id + "/0", StringParse.class);
        doGetRequest(6, "http://data.example/api/rest/v1/company/registeredCapitalChange/" + companyId, StringParse.class);
    }

    /**
     * Every body is taken from response.getData().toString() and parsed with fastjson. Codes 3 and
     * 5 first extract one field with org.json, which is written fully qualified because the simple
     * name JSONObject already means the fastjson class.
     */
    @Override
    protected void onRequestSucceed(int requestCode, Response response, Object[] objs) { //处理返回结果
        // Used only by case 6. It shadows the field of the same name, and fillViewChangeLog copies
        // its contents into that field.
        List<?> list;
        switch (requestCode) {
            case 1:
                List<CompanyFinance> companyFinanceList = JSONObject.parseArray(response.getData().toString(), CompanyFinance.class);
                fillViewFinance(companyFinanceList);
                break;
            case 2:
                List<PlatformTrustBank> platformTrustBankList = JSONObject.parseArray(response.getData().toString(), PlatformTrustBank.class);
                fillViewBank(platformTrustBankList);
                break;
            case 3:
                // For code 3 the array sits under the record key. If parsing fails or the key is
                // missing, JSONException is printed, platformAssociation stays null, and
                // fillViewAssociation then hides the association section.
                org.json.JSONObject result = null;
                List<PlatformAssociation> platformAssociation = null;
                try {
                    result = new org.json.JSONObject(response.getData().toString());
                    String record = result.getString("record");
                    platformAssociation = JSONObject.parseArray(record, PlatformAssociation.class);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                fillViewAssociation(platformAssociation);
                break;
            case 4:
                List<PlatformCountryBack> countryBackList = JSONObject.parseArray(response.getData().toString(), PlatformCountryBack.class);
                fillViewCountryBack(countryBackList);
                break;
            case 5:
                try {
                    // Code 5 nests the details under the platform key. On JSONException nothing is
                    // filled, and the business and company views keep whatever they already
                    // showed.
                    result = new org.json.JSONObject(response.getData().toString());
                    String str = result.getString("platform");
                    PlatformDetail platformDetail = JSONObject.parseObject(str, PlatformDetail.class);
                    fillViewDetail(platformDetail);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 6:
                // The unchecked cast matches what parseArray produced, since it was given
                // PlatformChangeLog.class.
                list = JSONObject.parseArray(response.getData().toString(), PlatformChangeLog.class);
                fillViewChangeLog((List<PlatformChangeLog>) list);
                break;
            default:
                break;
        }
    }


    /**
     * A null or empty list hides the funding title, list and divider. Otherwise a new adapter is
     * attached on every call.
     */
    private void fillViewFinance(List<CompanyFinance> companyFinanceList) { //填充金融详情数据
        if (companyFinanceList != null && companyFinanceList.size() != 0) { //数据存在
            head.lvPlatformGiveMoneyContent.setLayoutManager(new LinearLayoutManager(context));
            PlatformGiveMoneyAdapter platformGiveMoneyAdapter = new PlatformGiveMoneyAdapter(context, companyFinanceList);
            head.lvPlatformGiveMoneyContent.setAdapter(platformGiveMoneyAdapter);
        } else {
            head.llPlatformGiveMoney.setVisibility(View.GONE);
            head.lvPlatformGiveMoneyContent.setVisibility(View.GONE);
            head.linePlatformGiveMoney.setVisibility(View.GONE);
        }
    }

    /**
     * Only the first custody entry is shown. A null or empty list changes nothing, leaving the
     * views as laid out.
     */
    private void fillViewBank(List<PlatformTrustBank> platformTrustBankList) { //填写银行托管数据
        if (platformTrustBankList != null && platformTrustBankList.size() != 0) { //数据存在
            PlatformTrustBank platformTrustBank = platformTrustBankList.get(0);
            // An empty date sets the time view's layout weight to 0, so it no longer receives a
            // share of the row's spare width.
            if (android.text.TextUtils.isEmpty(platformTrustBank.getTrust_funds_date())) {//没有日期直接隐藏
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) head.tvBankTime.getLayoutParams();
                layoutParams.weight = 0;
                head.tvBankTime.setLayoutParams(layoutParams);
            } else {
                // Hyphens become dots, so a value shaped like yyyy-MM-dd is shown as yyyy.MM.dd.
                head.tvBankTime.setText(platformTrustBank.getTrust_funds_date().replace("-", "."));
            }
            if (android.text.TextUtils.isEmpty(platformTrustBank.getCustodian_institution())) {//没有银行名字直接隐藏
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) head.tvBankName.getLayoutParams();
                layoutParams.weight = 0;
                head.tvBankName.setLayoutParams(layoutParams);
            } else {
                // With no date to its left, the bank name is start-aligned.
                if (android.text.TextUtils.isEmpty(platformTrustBank.getTrust_funds_date())) { //如果是没有日期，左对齐
                    head.tvBankName.setGravity(Gravity.START);
                }
                head.tvBankName.setText(platformTrustBank.getCustodian_institution());
            }
            // With both the date and the bank name missing, the type text is start-aligned. The
            // type text is set from getTrust_funds whether or not it is empty.
            if (android.text.TextUtils.isEmpty(platformTrustBank.getTrust_funds_date()) //如果是没有日期，并且没有银行名字，居左对齐
                    && android.text.TextUtils.isEmpty(platformTrustBank.getCustodian_institution())) {
                head.tvBankType.setGravity(Gravity.START);
            }
            head.tvBankType.setText(platformTrustBank.getTrust_funds());
        }
    }

    /**
     * Adds one TextView per named association to llAssociationContent. A null or empty list hides
     * the title, content and divider instead.
     */
    private void fillViewAssociation(List<PlatformAssociation> platformAssociation) { //填充行业协会数据
        if (platformAssociation != null && platformAssociation.size() != 0) {//数据存在
            for (PlatformAssociation association : platformAssociation) {
                // Entries without a name add no line. The section stays visible as long as the
                // list itself is non-empty.
                if (!android.text.TextUtils.isEmpty(association.getName())) { //行业协会名字不为空
                    TextView tv = new TextView(context);
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                    tv.setTextColor(getResources().getColor(R.color.picture_album_text_color));
                    tv.setPadding(0, DensityUtil.dip2px(context, 5), 0, 0);
                    StringBuilder sb = new StringBuilder();
                    // Builds join time, then 加入, then the name, then 担任 and the position, dropping
                    // each optional part when it is empty. Join time A-B, name N and no position
                    // give A.B加入N.
                    if (!TextUtils.isEmpty(association.getJoinTime())) {//加入时间不为空
                        sb.append(association.getJoinTime().replace("-", "."));
                        sb.append("加入");
                    }
                    sb.append(association.getName());
                    if (!android.text.TextUtils.isEmpty(association.getPosition())) { //职位不为空时显示担任的角色
                        sb.append("担任");
                        sb.append(association.getPosition());
                    }
                    tv.setText(sb.toString());
                    head.llAssociationContent.addView(tv);
                }
            }
        } else {
            head.llAssociation.setVisibility(View.GONE);
            head.llAssociationContent.setVisibility(View.GONE);
            head.lineAssociation.setVisibility(View.GONE);
        }
    }

    /**
     * Adds one TextView per non-empty tag_rel_entity value, with the same text style as the
     * association lines.
     */
    private void fillViewCountryBack(List<PlatformCountryBack> countryBackList) { //填充国资背景数据
        if (countryBackList != null && countryBackList.size() != 0) { //数据存在
            for (PlatformCountryBack country : countryBackList) {
                String sCountry = country.getTag_rel_entity();
                if (!TextUtils.isEmpty(sCountry)) { //名字不为空
                    TextView tv = new TextView(context);
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                    tv.setTextColor(getResources().getColor(R.color.picture_album_text_color));
                    tv.setPadding(0, DensityUtil.dip2px(context, 5), 0, 0);
                    tv.setText(sCountry);
                    head.llCountryContent.addView(tv);
                }
            }
            // The child count equals the number of lines just added, so 0 means every entry was
            // empty and the section is hidden as if the list were empty.
            if (head.llCountryContent.getChildCount() == 0) { //没有添加内容就隐藏内容布局
                head.llCountry.setVisibility(View.GONE);
                head.llCountryContent.setVisibility(View.GONE);
            }
        } else {
            head.llCountry.setVisibility(View.GONE);
            head.llCountryContent.setVisibility(View.GONE);
        }
    }

    /**
     * Non-empty input replaces the shared list's contents and refreshes the adapter. Whether the
     * rows actually show still depends on the adapter's hasLogs flag.
     */
    private void fillViewChangeLog(List<PlatformChangeLog> changeLogList) { //填充变更记录
        if (changeLogList != null && changeLogList.size() != 0) {
            this.list.clear();
            this.list.addAll(changeLogList);
            platformInfoAdapter.notifyDataSetChanged();
        } else {
            // With no logs, the header toggle row and both change-log dividers are hidden. The
            // adapter flag is left as it is.
            head.llChangeLog.setVisibility(View.GONE);
            head.lineChangeLog1.setVisibility(View.GONE);
            foot.lineChangeLog2.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the header's business rows and the footer's contact and description rows from one
     * PlatformDetail. The header texts are set even when their values are empty.
     */
    private void fillViewDetail(PlatformDetail platformDetail) { //平台的详情信息
        head.tvBusinessLegalPerson.setText(platformDetail.getArtificial_person()); //平台法人
        head.tvBusinessCompanyName.setText(platformDetail.getCompany_name()); //平台公司全称
        head.tvBusinessCompanyType.setText(platformDetail.getType()); //机构类型
        if (!android.text.TextUtils.isEmpty(platformDetail.getRegistered_capital())) {
            // The capital string is parsed as a double and multiplied by 10000 before formatting
            // to two places. For example, 500 passes 5000000.0 to NumberFormat.format, and 元 is
            // appended. An empty value shows R.string.default_show instead.
            head.tvBusinessCompanyMoney.setText(NumberFormat.format((Double.valueOf(platformDetail.getRegistered_capital()) * 10000), 2) + "元");  //注册资本
        } else {
            head.tvBusinessCompanyMoney.setText(R.string.default_show);
        }
        head.tvBusinessCompanyAddress.setText(platformDetail.getRegistered_address()); //地址
        head.tvBusinessCompanyBirthday.setText(platformDetail.getOpening_date()); //成立时间
        head.tvBusinessCompanyGroup.setText(platformDetail.getRegistration_authority()); //登记组织
        head.tvBusinessCompanyId.setText(platformDetail.getBusiness_licence()); //营业执照号
        foot.tvCompanyInfoPhone.setText(platformDetail.getPhone_400()); //400电话
        foot.tvCompanyInfoLocation.setText(platformDetail.getAddress()); //详细地址
        foot.tvCompanyInfoUrl.setText(platformDetail.getWeb_url()); //网址
        // Each empty contact field hides its row. The phone also hides line1CompanyInfo, while the
        // address and the url share line2CompanyInfo, so either one being empty hides that
        // divider.
        if (TextUtils.isEmpty(platformDetail.getPhone_400())) { //隐藏电话
            foot.llCompanyInfoPhone.setVisibility(View.GONE);
            foot.line1CompanyInfo.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(platformDetail.getAddress())) { //隐藏地址
            foot.llCompanyInfoAddress.setVisibility(View.GONE);
            foot.line2CompanyInfo.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(platformDetail.getWeb_url())) { //隐藏网址
            foot.llCompanyInfoUrl.setVisibility(View.GONE);
            foot.line2CompanyInfo.setVisibility(View.GONE);
        }
        // The dial listener is attached only here, so the phone row does nothing until request 5
        // has succeeded.
        foot.llCompanyInfoPhone.setOnClickListener(this);
        // The description is rendered as HTML, with URLImageGetter supplying the images. An empty
        // description leaves tvCompanyDate untouched.
        if (!android.text.TextUtils.isEmpty(platformDetail.getDescription())) { //加载介绍
            URLImageGetter ReviewImgGetter = new URLImageGetter(foot.tvCompanyDate, true);
            foot.tvCompanyDate.setText(Html.fromHtml(platformDetail.getDescription(), ReviewImgGetter, null));
        }
        // When phone, address and url are all empty, the whole company block, title row and
        // details alike, is hidden even if a description was set above.
        if (TextUtils.isEmpty(platformDetail.getPhone_400()) && TextUtils.isEmpty(platformDetail.getAddress()) &&
                TextUtils.isEmpty(platformDetail.getWeb_url())) { //隐藏公司信息部分
            foot.llCompanyInfo.setVisibility(View.GONE);
            foot.llCompanyInfoDetail.setVisibility(View.GONE);
        }
    }

    /**
     * Failures of request 6 are silent, so a missing change log brings no toast. Every other
     * failed request shows its message.
     */
    @Override
    protected void onRequestError(int requestCode, int returnCode, String message, Object[] objs) {
        if (requestCode != 6) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Dispatches by view id for the listeners registered in initUI and fillViewDetail.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_business_info: //工商信息
                head.ivBusinessInfo.toggle(); //变换图标方向
                // The current visibility decides the next state, so each click reverses whatever
                // hindView or the previous click left.
                if (head.llBusinessDetail.getVisibility() == View.VISIBLE) {//隐藏或显示
                    head.llBusinessDetail.setVisibility(View.GONE);
                } else {
                    head.llBusinessDetail.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.ll_change_log://变更记录
                // Both arrows flip whichever bar was tapped. The adapter flag is then inverted and
                // the whole list redrawn to show or hide the log rows.
                head.ivChangeLog.toggle(); //变换图标方向
                ivChangeLog.toggle(); //变换图标方向
                platformInfoAdapter.setHasLogs(!platformInfoAdapter.getHasLogs());
                platformInfoAdapter.notifyDataSetChanged();
                break;
            case R.id.ll_company_info: //公司信息
                foot.ivCompanyInfo.toggle(); //变换图标方向
                if (foot.llCompanyInfoDetail.getVisibility() == View.VISIBLE) {
                    foot.llCompanyInfoDetail.setVisibility(View.GONE);
                } else {
                    foot.llCompanyInfoDetail.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.ll_company_info_phone: //拨号
                // The number is read back from the text that fillViewDetail set. ACTION_DIAL only
                // opens the dialer with it, so no call permission is needed.
                String phone = foot.tvCompanyInfoPhone.getText().toString();
                if (!TextUtils.isEmpty(phone)) {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                    startActivity(intent);

                }
                break;
        }
    }

    /**
     * Holds the header layout's views. ButterKnife fills the annotated fields from the inflated
     * header.
     */
    static class HeadHolder {
        @BindView(R.id.ll_platform_give_money)
        LinearLayout llPlatformGiveMoney;//平台放款总额
        @BindView(R.id.lv_platform_give_money_content)
        NoScrollRecycleView lvPlatformGiveMoneyContent;//平台放款内容
        @BindView(R.id.line_platform_give_money)
        View linePlatformGiveMoney;//平台放款总额的线
        @BindView(R.id.ll_bank_custody_describe)
        LinearLayout llBankCustodyDescribe;//银行托管描述
        @BindView(R.id.tv_bank_time)
        TextView tvBankTime;//托管时间
        @BindView(R.id.tv_bank_name)
        TextView tvBankName;//托管银行名
        @BindView(R.id.tv_bank_type)
        TextView tvBankType;//托管类型描述
        @BindView(R.id.tv_bank_location)
        TextView tvBankLocation;//签约状态
        @BindView(R.id.ll_bank_custody_value)
        LinearLayout llBankCustodyValue;//银行托管数值，银行图标
        @BindView(R.id.line_bank_custody)
        View lineBankCustody;//银行托管行底部的线
        //------------
        @BindView(R.id.ll_association)
        LinearLayout llAssociation;//行业协会
        @BindView(R.id.ll_association_content)
        LinearLayout llAssociationContent;//行业协会内容
        @BindView(R.id.line_association)
        View lineAssociation;//行业协会底部线
        //------------
        @BindView(R.id.ll_country)
        LinearLayout llCountry;//国资背景
        @BindView(R.id.ll_country_content)
        LinearLayout llCountryContent;//国资背景内容
        //------------
        @BindView(R.id.iv_business_info)
        CheckImageView ivBusinessInfo;//工商信息图片，控制下拉部分
        @BindView(R.id.ll_business_info)
        LinearLayout llBusinessInfo;//工商信息
        @BindView(R.id.tv_business_legal_person)
        TextView tvBusinessLegalPerson;//法人
        @BindView(R.id.tv_business_company_name)
        TextView tvBusinessCompanyName;//平台公司全称
        @BindView(R.id.tv_business_company_type)
        TextView tvBusinessCompanyType;//机构类型
        @BindView(R.id.tv_business_company_money)
        TextView tvBusinessCompanyMoney;//注册资本
        @BindView(R.id.tv_business_company_address)
        TextView tvBusinessCompanyAddress;//注册地址
        @BindView(R.id.tv_business_company_birthday)
        TextView tvBusinessCompanyBirthday;//成立日期
        @BindView(R.id.tv_business_company_group)
        TextView tvBusinessCompanyGroup;//登记组织
        @BindView(R.id.tv_business_company_id)
        TextView tvBusinessCompanyId;//营业执照号
        @BindView(R.id.ll_business_detail)
        LinearLayout llBusinessDetail; //工商信息详情
        //-----------------------------
        @BindView(R.id.iv_change_log)
        CheckImageView ivChangeLog;//变更记录图片，控制下拉部分
        @BindView(R.id.ll_change_log)
        LinearLayout llChangeLog;//变更记录
        @BindView(R.id.line_change_log1)
        View lineChangeLog1;//变更记录的线
        /**
         * Root of the inflated header. It is set by the constructor, not by ButterKnife, and
         * passed to the adapter in initAdapter.
         */
        View itemView;

        /**
         * Binding runs first, so all fields are usable as soon as the constructor returns.
         */
        HeadHolder(View view) {
            ButterKnife.bind(this, view);
            itemView = view;
        }
    }

    /**
     * Holds the footer layout's views in the same way HeadHolder holds the header's.
     */
    static class FootHolder {
        @BindView(R.id.line_change_log2)
        View lineChangeLog2;//变更记录的线，展开后的线
        //-----------------------------
        @BindView(R.id.iv_company_info)
        CheckImageView ivCompanyInfo; //公司信息图片，控制下拉部分
        @BindView(R.id.ll_company_info)
        LinearLayout llCompanyInfo;//公司信息
        @BindView(R.id.tv_company_info_phone)
        TextView tvCompanyInfoPhone;//公司电话
        @BindView(R.id.ll_company_info_phone)
        LinearLayout llCompanyInfoPhone;//公司电话的线性布局
        @BindView(R.id.line_1_company_info)
        View line1CompanyInfo;//第一条线，电话和地址之间
        @BindView(R.id.tv_company_info_location)
        TextView tvCompanyInfoLocation;//公司地址
        @BindView(R.id.ll_company_info_address)
        LinearLayout llCompanyInfoAddress;//公司地址的线性布局
        @BindView(R.id.line_2_company_info)
        View line2CompanyInfo;//第二条线，公司地址和公司网址之间
        @BindView(R.id.tv_company_info_url)
        TextView tvCompanyInfoUrl;//公司网址
        @BindView(R.id.ll_company_info_url)
        LinearLayout llCompanyInfoUrl;//公司网址的线性布局
        @BindView(R.id.tv_company_date)
        TextView tvCompanyDate;//平台介绍
        @BindView(R.id.ll_company_info_detail)
        LinearLayout llCompanyInfoDetail; //公司信息内容，控制展开
        /**
         * Root of the inflated footer, handed to the adapter in initAdapter.
         */
        View itemView;

        /**
         * Binds the annotated fields before storing the root view, as HeadHolder does.
         */
        FootHolder(View view) {
            ButterKnife.bind(this, view);
            itemView = view;
        }
    }
}
