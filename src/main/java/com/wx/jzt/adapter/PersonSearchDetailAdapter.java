/*
 * Shows one person's links to organisations as a RecyclerView list in three sections (companies,
 * stockholdings and business roles), each headed by a title row that shows the section's count.
 * The constructor fixes the three lists. getItemCount and getItemViewType turn a flat position
 * into a section and row type. onCreateViewHolder inflates either the title layout or one shared
 * item layout and reveals that section's rows, and onBindViewHolder maps the position back to a
 * list index to fill the row. A second, parent-less path (the one-argument onCreateViewHolder plus
 * fillView) follows the same position rules and shares subscribedCapital with onBindViewHolder.
 */
package com.wx.jzt.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import been.PersonSearchDetail;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.wx.jzt.PlatformConnectActivity;
import com.wx.jzt.PlatformDetailNewActivity;
import com.wx.jzt.R;

import java.util.ArrayList;
import java.util.List;

import xing.tool.DataCheckUtils;
import xing.tool.ImageLoad;
import xing.tool.NumberFormat;

public class PersonSearchDetailAdapter extends RecyclerView.Adapter<PersonSearchDetailAdapter.Holder> {
    /**
     * The view types are numbered in the order their rows appear: each section is its title type
     * followed by its item type.
     */
    private final static int ONE_TITLE = 1;
    private final static int ONE = 2;
    private final static int TWO_TITLE = 3;
    private final static int TWO = 4;
    private final static int THREE_TITLE = 5;
    private final static int THREE = 6;
    /**
     * Used for inflating layouts and reading resources, and cast to Activity in every click
     * handler, so rows can be tapped only when the adapter is built with an Activity.
     */
    private Context context;
    private PersonSearchDetail personSearchDetail;
    private List<PersonSearchDetail.CompanyBean> company;
    private List<PersonSearchDetail.StockholderBean> stockholder;
    private List<PersonSearchDetail.BusinessmanBean> businessman;

    public PersonSearchDetailAdapter(Context context, PersonSearchDetail personSearchDetail) {
        this.context = context;
        this.personSearchDetail = personSearchDetail;
        if (personSearchDetail != null) {
            stockholder = personSearchDetail.getStockholder();
            company = personSearchDetail.getCompany();
            businessman = personSearchDetail.getBusinessman();
        }
        // A null detail object or a null list becomes an empty list, so the three lists are never
        // null afterwards and an empty result still yields the three title rows.
        if (stockholder == null) {
            stockholder = new ArrayList<>();
        }
        if (company == null) {
            company = new ArrayList<>();
        }
        if (businessman == null) {
            businessman = new ArrayList<>();
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        Holder holder = null;
        // viewType comes from getItemViewType, which only returns the six constants handled here.
        switch (viewType) {
            case ONE_TITLE:
                view = LayoutInflater.from(context).inflate(R.layout.item_person_search_detail_title, parent, false);
                TextView tv1 = (TextView) view.findViewById(R.id.tv_title);
                tv1.setBackgroundColor(context.getResources().getColor(R.color.person_search_detail_one_title));
                tv1.setText("作为法人的平台机构(" + company.size() + ")");
                holder = new Holder(view);
                break;
            case ONE:
                view = LayoutInflater.from(context).inflate(R.layout.item_person_search_detail, parent, false);
                holder = new Holder(view);
                holder.llPerson.setVisibility(View.VISIBLE);
                holder.llPersonSecond.setVisibility(View.VISIBLE);
                break;
            case TWO_TITLE:
                view = LayoutInflater.from(context).inflate(R.layout.item_person_search_detail_title, parent, false);
                TextView tv2 = (TextView) view.findViewById(R.id.tv_title);
                tv2.setBackgroundColor(context.getResources().getColor(R.color.person_search_detail_two_title));
                tv2.setText("作为股东的平台机构(" + stockholder.size() + ")");
                holder = new Holder(view);
                break;
            case TWO:
                view = LayoutInflater.from(context).inflate(R.layout.item_person_search_detail, parent, false);
                holder = new Holder(view);
                holder.llMoney.setVisibility(View.VISIBLE);
                holder.llShareholder.setVisibility(View.VISIBLE);
                break;
            case THREE_TITLE:
                view = LayoutInflater.from(context).inflate(R.layout.item_person_search_detail_title, parent, false);
                TextView tv3 = (TextView) view.findViewById(R.id.tv_title);
                tv3.setBackgroundColor(context.getResources().getColor(R.color.person_search_detail_three_title));
                tv3.setText("作为高管的平台机构(" + businessman.size() + ")");
                holder = new Holder(view);
                break;
            case THREE:
                view = LayoutInflater.from(context).inflate(R.layout.item_person_search_detail, parent, false);
                holder = new Holder(view);
                holder.llMoney.setVisibility(View.VISIBLE);
                holder.llWordType.setVisibility(View.VISIBLE);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        switch (getItemViewType(position)) {
            case ONE:
                // Companies start right after their title row, so position 1 is index 0.
                final PersonSearchDetail.CompanyBean companyBean = company.get(position - 1);
                // An empty platform name hides the platform block, and the click listener is set
                // only when the block is shown; a reused holder keeps its earlier listener while
                // the block is hidden.
                if (TextUtils.isEmpty(companyBean.getPlatname())) {
                    holder.llPlatform.setVisibility(View.GONE);
                } else {
                    holder.llPlatform.setVisibility(View.VISIBLE);
                    holder.llPlatform.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Only types "0", "1" and "3" open PlatformDetailNewActivity, passing
                            // that same type on; any other type makes the tap do nothing.
                            if ("0".equals(companyBean.getType())) {
                                PlatformDetailNewActivity.start((Activity) context, companyBean.getPlatid(), String.valueOf(companyBean.getCompanyid()), "0");
                            } else if ("1".equals(companyBean.getType())) {
                                PlatformDetailNewActivity.start((Activity) context, companyBean.getPlatid(), String.valueOf(companyBean.getCompanyid()), "1");
                            } else if ("3".equals(companyBean.getType())) {
                                PlatformDetailNewActivity.start((Activity) context, companyBean.getPlatid(), String.valueOf(companyBean.getCompanyid()), "3");
                            }
                        }
                    });
                }
                ImageLoad.loadImage(context, companyBean.getIcon(), holder.imIcon, null, ImageLoad.getDefaultDrawable(context, companyBean.getPlatname()));
                holder.tvPlatformName.setText(companyBean.getPlatname());//填充平台名称
                // A state of "正常" or an empty state hides the sign; any other state is shown as
                // its text.
                if ("正常".equals(companyBean.getState()) || TextUtils.isEmpty(companyBean.getState())) {
                    holder.tvSign.setVisibility(View.GONE);
                } else {
                    holder.tvSign.setVisibility(View.VISIBLE);
                    holder.tvSign.setText(companyBean.getState());
                }
                holder.tvCompanyName.setText(companyBean.getCompanyname());
                holder.tvCompanyName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the company name opens PlatformConnectActivity with the platform
                        // id and the company id turned into a string.
                        PlatformConnectActivity.start((Activity) context, companyBean.getPlatid(), String.valueOf(companyBean.getCompanyid()));
                    }
                });
                holder.tvPerson.setText(companyBean.getArtificial_person());
                holder.tvCreateTime.setText(companyBean.getOpening_date());
                // For companies the registered capital goes in the second person row. It is parsed
                // as a number and multiplied by 10000 before NumberFormat.format with 2 is
                // applied, so "50" becomes 500000.0. A non-numeric value makes Double.parseDouble
                // throw NumberFormatException.
                if (TextUtils.isEmpty(companyBean.getRegistered_capital())) {
                    holder.llPersonSecond.setVisibility(View.GONE);
                } else {
                    holder.llPersonSecond.setVisibility(View.VISIBLE);
                    holder.tvPersonSecond.setText(NumberFormat.format(Double.parseDouble(companyBean.getRegistered_capital()) * 10000, 2) + "元");
                }
                // The last company sits at position company.size(), for example 2 when there are
                // two companies. Its divider is hidden, and every other row sets it visible again
                // because holders are reused.
                if (position == company.size()) {
                    holder.lastView.setVisibility(View.INVISIBLE);
                } else {
                    holder.lastView.setVisibility(View.VISIBLE);
                }
                break;
            case TWO:
                // Stockholders come after the company title, the companies and their own title.
                // With 2 companies, position 4 gives index 4 - 2 - 2 = 0.
                final PersonSearchDetail.StockholderBean stockholderBean = stockholder.get(position - 2 - company.size());
                if (TextUtils.isEmpty(stockholderBean.getPlatname())) {
                    holder.llPlatform.setVisibility(View.GONE);
                } else {
                    holder.llPlatform.setVisibility(View.VISIBLE);
                    holder.llPlatform.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if ("0".equals(stockholderBean.getType())) {
                                PlatformDetailNewActivity.start((Activity) context, stockholderBean.getPlatid(), String.valueOf(stockholderBean.getCompanyid()), "0");
                            } else if ("1".equals(stockholderBean.getType())) {
                                PlatformDetailNewActivity.start((Activity) context, stockholderBean.getPlatid(), String.valueOf(stockholderBean.getCompanyid()), "1");
                            } else if ("3".equals(stockholderBean.getType())) {
                                PlatformDetailNewActivity.start((Activity) context, stockholderBean.getPlatid(), String.valueOf(stockholderBean.getCompanyid()), "3");
                            }
                        }
                    });
                }
                ImageLoad.loadImage(context, stockholderBean.getIcon(), holder.imIcon, null, ImageLoad.getDefaultDrawable(context, stockholderBean.getPlatname()));
                holder.tvPlatformName.setText(stockholderBean.getPlatname());//填充平台名称
                if ("正常".equals(stockholderBean.getState()) || TextUtils.isEmpty(stockholderBean.getState())) {
                    holder.tvSign.setVisibility(View.GONE);
                } else {
                    holder.tvSign.setVisibility(View.VISIBLE);
                    holder.tvSign.setText(stockholderBean.getState());
                }

                holder.tvCompanyName.setText(stockholderBean.getCompanyname());
                holder.tvCompanyName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PlatformConnectActivity.start((Activity) context, stockholderBean.getPlatid(), String.valueOf(stockholderBean.getCompanyid()));
                    }
                });
                // Here an empty registered capital clears tvMoney instead of hiding a row, so a
                // reused holder never shows an earlier amount.
                if (TextUtils.isEmpty(stockholderBean.getRegistered_capital())) {
                    holder.tvMoney.setText("");
                } else {
                    holder.tvMoney.setText(NumberFormat.format(Double.parseDouble(stockholderBean.getRegistered_capital()) * 10000, 2) + "元");
                }
                holder.tvCreateTime.setText(stockholderBean.getOpening_date());
                String radio = stockholderBean.getOccupies_compared();
                // The subscribed capital and the ratio both fall back to "未公示" when the source
                // value is empty.
                holder.tvHaveMoney.setText(subscribedCapital(stockholderBean));
                if (!TextUtils.isEmpty(radio)) {
                    holder.tvRatio.setText(radio);
                } else {
                    holder.tvRatio.setText("未公示");
                }
                // The last stockholder sits at company.size() + stockholder.size() + 1, for
                // example 2 + 1 + 1 = 4.
                if (position == company.size() + stockholder.size() + 1) {
                    holder.lastView.setVisibility(View.INVISIBLE);
                } else {
                    holder.lastView.setVisibility(View.VISIBLE);
                }
                break;
            case THREE:
                // Business roles follow three title rows and both earlier lists. With 2 companies
                // and 1 stockholder, position 6 gives 6 - 3 - 2 - 1 = 0.
                final PersonSearchDetail.BusinessmanBean businessmanBean = businessman.get(position - 3 - company.size() - stockholder.size());
                if (TextUtils.isEmpty(businessmanBean.getPlatname())) {
                    holder.llPlatform.setVisibility(View.GONE);
                } else {
                    holder.llPlatform.setVisibility(View.VISIBLE);
                    holder.llPlatform.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if ("0".equals(businessmanBean.getType())) {
                                PlatformDetailNewActivity.start((Activity) context, businessmanBean.getPlatid(), String.valueOf(businessmanBean.getCompanyid()), "0");
                            } else if ("1".equals(businessmanBean.getType())) {
                                PlatformDetailNewActivity.start((Activity) context, businessmanBean.getPlatid(), String.valueOf(businessmanBean.getCompanyid()), "1");
                            } else if ("3".equals(businessmanBean.getType())) {
                                PlatformDetailNewActivity.start((Activity) context, businessmanBean.getPlatid(), String.valueOf(businessmanBean.getCompanyid()), "3");
                            }
                        }
                    });
                }
                ImageLoad.loadImage(context, businessmanBean.getIcon(), holder.imIcon, null, ImageLoad.getDefaultDrawable(context, businessmanBean.getPlatname()));
                holder.tvPlatformName.setText(businessmanBean.getPlatname());//填充平台名称
                if ("正常".equals(businessmanBean.getState()) || TextUtils.isEmpty(businessmanBean.getState())) {
                    holder.tvSign.setVisibility(View.GONE);
                } else {
                    holder.tvSign.setVisibility(View.VISIBLE);
                    holder.tvSign.setText(businessmanBean.getState());
                }
                holder.tvCompanyName.setText(businessmanBean.getCompanyname());
                holder.tvCompanyName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PlatformConnectActivity.start((Activity) context, businessmanBean.getPlatid(), String.valueOf(businessmanBean.getCompanyid()));
                    }
                });
                if (TextUtils.isEmpty(businessmanBean.getRegistered_capital())) {
                    holder.tvMoney.setText("");
                } else {
                    holder.tvMoney.setText(NumberFormat.format(Double.parseDouble(businessmanBean.getRegistered_capital()) * 10000, 2) + "元");
                }
                holder.tvCreateTime.setText(businessmanBean.getOpening_date());
                // An empty post hides the role row; otherwise the post fills tvWordType.
                if (TextUtils.isEmpty(businessmanBean.getPost())) {
                    holder.llWordType.setVisibility(View.GONE);
                } else {
                    holder.llWordType.setVisibility(View.VISIBLE);
                    holder.tvWordType.setText(businessmanBean.getPost());
                }
                // Business roles are the final section, so the last adapter position marks the
                // last one.
                if (position == getItemCount() - 1) {
                    holder.lastView.setVisibility(View.INVISIBLE);
                } else {
                    holder.lastView.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? ONE_TITLE :
                position > 0 && position < company.size() + 1 ? ONE :
                        position == company.size() + 1 ? TWO_TITLE :
                                position > company.size() + 1 && position < company.size() + 1 + stockholder.size() + 1 ? TWO :
                                        position == company.size() + 1 + stockholder.size() + 1 ? THREE_TITLE : THREE;
    }

    @Override
    public int getItemCount() {
        return company.size() + 1 + 1 + stockholder.size() + 1 + businessman.size();
    }

    // Creates a holder without a parent view, for use outside a RecyclerView
    public Holder onCreateViewHolder(int viewType) {
        // Builds the same holders as the two-argument version, but inflates with a null root, so
        // the layout_ parameters on the layout's root are not applied. The title types also colour
        // the whole root view, not just the title text.
        View view = null;
        Holder holder = null;
        switch (viewType) {
            case ONE_TITLE:
                view = LayoutInflater.from(context).inflate(R.layout.item_person_search_detail_title, null);
                TextView tv1 = (TextView) view.findViewById(R.id.tv_title);
                tv1.setBackgroundColor(context.getResources().getColor(R.color.person_search_detail_one_title));
                view.setBackgroundColor(context.getResources().getColor(R.color.person_search_detail_one_title));
                tv1.setText("作为法人的平台机构(" + company.size() + ")");
                holder = new Holder(view);
                break;
            case ONE:
                view = LayoutInflater.from(context).inflate(R.layout.item_person_search_detail, null);
                holder = new Holder(view);
                holder.llPerson.setVisibility(View.VISIBLE);
                holder.llPersonSecond.setVisibility(View.VISIBLE);
                break;
            case TWO_TITLE:
                view = LayoutInflater.from(context).inflate(R.layout.item_person_search_detail_title, null);
                TextView tv2 = (TextView) view.findViewById(R.id.tv_title);
                tv2.setBackgroundColor(context.getResources().getColor(R.color.person_search_detail_two_title));
                view.setBackgroundColor(context.getResources().getColor(R.color.person_search_detail_two_title));
                tv2.setText("作为股东的平台机构(" + stockholder.size() + ")");
                holder = new Holder(view);
                break;
            case TWO:
                view = LayoutInflater.from(context).inflate(R.layout.item_person_search_detail, null);
                holder = new Holder(view);
                holder.llMoney.setVisibility(View.VISIBLE);
                holder.llShareholder.setVisibility(View.VISIBLE);
                break;
            case THREE_TITLE:
                view = LayoutInflater.from(context).inflate(R.layout.item_person_search_detail_title, null);
                TextView tv3 = (TextView) view.findViewById(R.id.tv_title);
                tv3.setBackgroundColor(context.getResources().getColor(R.color.person_search_detail_three_title));
                view.setBackgroundColor(context.getResources().getColor(R.color.person_search_detail_three_title));
                tv3.setText("作为高管的平台机构(" + businessman.size() + ")");
                holder = new Holder(view);
                break;
            case THREE:
                view = LayoutInflater.from(context).inflate(R.layout.item_person_search_detail, null);
                holder = new Holder(view);
                holder.llMoney.setVisibility(View.VISIBLE);
                holder.llWordType.setVisibility(View.VISIBLE);
                break;
        }
        return holder;
    }

    // The subscribed capital as the list and the saved image show it; an empty value is "未公示"
    private static String subscribedCapital(PersonSearchDetail.StockholderBean stockholderBean) {
        // Makes the value end in "万元", checks the number in front of that suffix, then scales it
        // to 元. Both "30" and "30万元" give 30 * 10000 = 300000.0 before NumberFormat.format with 2.
        // If DataCheckUtils.checkDouble rejects the number part, the value is returned as
        // originally given, without the added suffix.
        if (!TextUtils.isEmpty(stockholderBean.getSubscribed_capital())) {
            String tempMoney = stockholderBean.getSubscribed_capital();
            if (!tempMoney.endsWith("万元") || tempMoney.length() < 2) {
                tempMoney = tempMoney + "万元";
            }
            // Cutting the last two characters removes exactly the "万元" suffix that the step above
            // guarantees is present.
            if (DataCheckUtils.checkDouble(tempMoney.substring(0, tempMoney.length() - 2))) {
                return NumberFormat.format(Double.valueOf(tempMoney.substring(0, tempMoney.length() - 2)) * 10000, 2) + "元";
            } else {
                return stockholderBean.getSubscribed_capital();
            }
        } else {
            return "未公示";
        }
    }

    // Fills a holder without click listeners or icon loading
    public void fillView(Holder holder, int position) {
        // Uses the same position-to-index mapping, visibility rules and last-row checks as
        // onBindViewHolder, so the two methods must be changed together. It works on holders made
        // by either onCreateViewHolder.
        switch (getItemViewType(position)) {
            case ONE:
                PersonSearchDetail.CompanyBean companyBean = company.get(position - 1);
                if (TextUtils.isEmpty(companyBean.getPlatname())) {
                    holder.llPlatform.setVisibility(View.GONE);
                } else {
                    holder.llPlatform.setVisibility(View.VISIBLE);
                }
                holder.tvPlatformName.setText(companyBean.getPlatname());//填充平台名称
                if ("正常".equals(companyBean.getState()) || TextUtils.isEmpty(companyBean.getState())) {
                    holder.tvSign.setVisibility(View.GONE);
                } else {
                    holder.tvSign.setVisibility(View.VISIBLE);
                    holder.tvSign.setText(companyBean.getState());
                }
                holder.tvCompanyName.setText(companyBean.getCompanyname());
                holder.tvPerson.setText(companyBean.getArtificial_person());
                holder.tvCreateTime.setText(companyBean.getOpening_date());
                if (TextUtils.isEmpty(companyBean.getRegistered_capital())) {
                    holder.llPersonSecond.setVisibility(View.GONE);
                } else {
                    holder.llPersonSecond.setVisibility(View.VISIBLE);
                    holder.tvPersonSecond.setText(NumberFormat.format(Double.parseDouble(companyBean.getRegistered_capital()) * 10000, 2) + "元");
                }
                // Same last-company test as onBindViewHolder: position company.size() hides the
                // divider.
                if (position == company.size()) {
                    holder.lastView.setVisibility(View.INVISIBLE);
                } else {
                    holder.lastView.setVisibility(View.VISIBLE);
                }
                break;
            case TWO:
                PersonSearchDetail.StockholderBean stockholderBean = stockholder.get(position - 2 - company.size());
                if (TextUtils.isEmpty(stockholderBean.getPlatname())) {
                    holder.llPlatform.setVisibility(View.GONE);
                } else {
                    holder.llPlatform.setVisibility(View.VISIBLE);
                }
                holder.tvPlatformName.setText(stockholderBean.getPlatname());//填充平台名称
                if ("正常".equals(stockholderBean.getState()) || TextUtils.isEmpty(stockholderBean.getState())) {
                    holder.tvSign.setVisibility(View.GONE);
                } else {
                    holder.tvSign.setVisibility(View.VISIBLE);
                    holder.tvSign.setText(stockholderBean.getState());
                }
                holder.tvCompanyName.setText(stockholderBean.getCompanyname());
                if (TextUtils.isEmpty(stockholderBean.getRegistered_capital())) {
                    holder.tvMoney.setText("");
                } else {
                    holder.tvMoney.setText(NumberFormat.format(Double.parseDouble(stockholderBean.getRegistered_capital()) * 10000, 2) + "元");
                }
                holder.tvCreateTime.setText(stockholderBean.getOpening_date());
                String radio = stockholderBean.getOccupies_compared();
                // The subscribed capital is shown as 元, as in onBindViewHolder.
                holder.tvHaveMoney.setText(subscribedCapital(stockholderBean));
                if (!TextUtils.isEmpty(radio)) {
                    holder.tvRatio.setText(radio);
                } else {
                    holder.tvRatio.setText("未公示");
                }
                // Same last-stockholder test as onBindViewHolder, at company.size() +
                // stockholder.size() + 1.
                if (position == company.size() + stockholder.size() + 1) {
                    holder.lastView.setVisibility(View.INVISIBLE);
                } else {
                    holder.lastView.setVisibility(View.VISIBLE);
                }
                break;
            case THREE:
                PersonSearchDetail.BusinessmanBean businessmanBean = businessman.get(position - 3 - company.size() - stockholder.size());
                if (TextUtils.isEmpty(businessmanBean.getPlatname())) {
                    holder.llPlatform.setVisibility(View.GONE);
                } else {
                    holder.llPlatform.setVisibility(View.VISIBLE);
                }
                holder.tvPlatformName.setText(businessmanBean.getPlatname());//填充平台名称
                if ("正常".equals(businessmanBean.getState()) || TextUtils.isEmpty(businessmanBean.getState())) {
                    holder.tvSign.setVisibility(View.GONE);
                } else {
                    holder.tvSign.setVisibility(View.VISIBLE);
                    holder.tvSign.setText(businessmanBean.getState());
                }
                holder.tvCompanyName.setText(businessmanBean.getCompanyname());
                if (TextUtils.isEmpty(businessmanBean.getRegistered_capital())) {
                    holder.tvMoney.setText("");
                } else {
                    holder.tvMoney.setText(NumberFormat.format(Double.parseDouble(businessmanBean.getRegistered_capital()) * 10000, 2) + "元");
                }
                holder.tvCreateTime.setText(businessmanBean.getOpening_date());
                if (TextUtils.isEmpty(businessmanBean.getPost())) {
                    holder.llWordType.setVisibility(View.GONE);
                } else {
                    holder.llWordType.setVisibility(View.VISIBLE);
                    holder.tvWordType.setText(businessmanBean.getPost());
                }
                // The final adapter position is the last business role, so its divider is hidden.
                if (position == getItemCount() - 1) {
                    holder.lastView.setVisibility(View.INVISIBLE);
                } else {
                    holder.lastView.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /**
     * Holds every view of the shared item layout. Title rows also use this class, but their only
     * view, tv_title, is read through findViewById in onCreateViewHolder.
     */
    public static class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.im_icon)
        ImageView imIcon;
        @BindView(R.id.tv_platform_name)
        TextView tvPlatformName;
        @BindView(R.id.tv_money)
        TextView tvMoney;
        @BindView(R.id.ll_money)
        LinearLayout llMoney;
        @BindView(R.id.tv_person)
        TextView tvPerson;
        @BindView(R.id.ll_person)
        LinearLayout llPerson;
        @BindView(R.id.tv_create_time)
        TextView tvCreateTime;
        @BindView(R.id.ll_create_time)
        LinearLayout llCreateTime;
        @BindView(R.id.tv_have_money)
        TextView tvHaveMoney;
        @BindView(R.id.tv_ratio)
        TextView tvRatio;
        @BindView(R.id.ll_shareholder)
        LinearLayout llShareholder;
        @BindView(R.id.tv_person_second)
        TextView tvPersonSecond;
        @BindView(R.id.ll_person_second)
        LinearLayout llPersonSecond;
        @BindView(R.id.tv_word_type)
        TextView tvWordType;
        @BindView(R.id.ll_word_type)
        LinearLayout llWordType;
        @BindView(R.id.tv_sign)
        TextView tvSign;
        @BindView(R.id.tv_company_name)
        TextView tvCompanyName;
        @BindView(R.id.last_view)
        View lastView;
        @BindView(R.id.ll_platform)
        View llPlatform;

        public Holder(View itemView) {
            super(itemView);
            // ButterKnife binding runs only when the root is a LinearLayout; for any other root
            // all view fields stay null. The item layout read by the ONE, TWO and THREE paths
            // therefore needs a LinearLayout root.
            if (itemView instanceof LinearLayout) {
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
