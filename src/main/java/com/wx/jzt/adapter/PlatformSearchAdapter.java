/*
 * Builds a search-result list with one person-search summary row at position 0 followed by one row
 * per platform in the shared list. The setters supply the keyword and the two counts that the bind
 * step reads. Binding a platform row shifts the position by one to index the list, highlights
 * every occurrence of the keyword in red via HTML, and labels the platform type. Tapping the top
 * row opens person search for the keyword, and tapping a platform row opens its detail page.
 */
package com.wx.jzt.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.LoadMoreRecycleAdapter;

import been.PlatformSearch;

import com.wx.jzt.PersonSearchActivity;
import com.wx.jzt.PlatformDetailNewActivity;
import com.wx.jzt.R;

import java.util.List;

import xing.tool.ImageLoad;

public class PlatformSearchAdapter extends LoadMoreRecycleAdapter {

    /**
     * Must be an Activity, because both click handlers cast it to one before starting the next
     * screen.
     */
    private Context context;
    /**
     * The same list object passed to the superclass; platform rows read it directly by index.
     */
    private List<PlatformSearch> list;
    /**
     * Highlighted in every name field and shown in the top row; null or empty turns highlighting
     * off.
     */
    private String keyWord;
    private int platformCount;
    /**
     * Zero collapses the top row to nothing; any other value shows it with this number.
     */
    private int personCount;

    private static final int TOP = 1;
    private static final int NOMAL = 2;

    public PlatformSearchAdapter(Context context, List<PlatformSearch> list) {
        super(context, list);
        this.context = context;
        this.list = list;
    }

    /**
     * The setters only store values and trigger no refresh, so call them before the adapter is
     * next bound or notified.
     */
    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public void setPersonCount(int personCount) {
        this.personCount = personCount;
    }

    public void setPlatformCount(int platformCount) {
        this.platformCount = platformCount;
    }

    @Override
    protected ViewHolder onLoadMoreCreateViewHolder(ViewGroup parent, int viewType) {
        // One Holder class serves both layouts: TOP inflates the person-search row and every other
        // type inflates the platform row.
        if (viewType == TOP) {
            return new Holder(LayoutInflater.from(context).inflate(R.layout.item_platform_serch_person, parent, false));
        } else {
            return new Holder(LayoutInflater.from(context).inflate(R.layout.item_platform_search, parent, false));
        }
    }

    @Override
    protected void onLoadMoreBindViewHolder(ViewHolder oldHolder, int position) {
        Holder holder = (Holder) oldHolder;
        if (getItemViewType(position) == TOP) {//高管搜索
            // Visibility alone is not relied on: the height is also forced to 0 so the slot takes
            // no space.
            if (personCount == 0) {//如果位数为0，则隐藏该条目
                holder.itemView.setVisibility(View.GONE);
                ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
                lp.height = 0;
                holder.itemView.setLayoutParams(lp);
            } else {
                holder.itemView.setVisibility(View.VISIBLE);
                ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
                // Restores the height in case this holder was collapsed by an earlier bind while
                // the count was zero.
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                holder.itemView.setLayoutParams(lp);
                holder.tvPersonCount.setText(String.valueOf(personCount));
                holder.tvKeyword.setText("位" + keyWord);

                holder.tvIcon.setText(keyWord);
                holder.tvName.setText(keyWord);

                holder.tvPersonCountTwo.setText(String.valueOf(personCount));
                holder.tvKeywordTwo.setText("位" + keyWord);

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PersonSearchActivity.start((Activity) context, keyWord);
                    }
                });
            }
        } else {//平台列表
            // With 3 platforms, positions 1..3 map to list indices 0..2.
            int realPostion = position - 1;//因为第一个条目是高管搜索
            //平台个数
            if (realPostion == 0) {
                holder.llPlatformCount.setVisibility(View.VISIBLE);
                holder.tvPlatformCount.setText(String.valueOf(platformCount));
            } else {
                holder.llPlatformCount.setVisibility(View.GONE);
            }

            final PlatformSearch data = list.get(realPostion);
            //具体数据
            if (!TextUtils.isEmpty(data.getPlatformType())) {
                // Types "0", "1" and "3" get a label, and any other non-empty value hides it; an
                // empty type leaves the label as it was.
                switch (data.getPlatformType()) {
                    case "0"://理财平台
                        holder.tvType.setVisibility(View.VISIBLE);
                        holder.tvType.setText("理财平台");
                        break;
                    case "1"://银行机构
                        holder.tvType.setVisibility(View.VISIBLE);
                        holder.tvType.setText("银行机构");
                        break;
                    case "3"://消费金融
                        holder.tvType.setVisibility(View.VISIBLE);
                        holder.tvType.setText("消费金融");
                        break;
                    default:
                        holder.tvType.setVisibility(View.GONE);
                        break;
                }
            }

            // Without an icon URL, a default drawable derived from the platform name fills the
            // view cropped; with a URL, that drawable is the fallback while the image loads.
            if (TextUtils.isEmpty(data.getPlatformIcon())) {//平台图片
                holder.ivIcon.setScaleType(ImageView.ScaleType.CENTER_CROP);
                holder.ivIcon.setImageDrawable(ImageLoad.getDefaultDrawable(context, data.getPlatformName()));
            } else {
                holder.ivIcon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                ImageLoad.loadImage(context, data.getPlatformIcon(), holder.ivIcon, null, ImageLoad.getDefaultDrawable(context, data.getPlatformName()));
            }
            // The status tag is shown only for a non-empty state other than "正常", and it displays
            // the state text itself.
            if ("正常".equals(data.getState()) || TextUtils.isEmpty(data.getState())) {
                holder.tvSign.setVisibility(View.GONE);
            } else {
                holder.tvSign.setVisibility(View.VISIBLE);
                holder.tvSign.setText(data.getState());
            }
            String platformName = data.getPlatformName();
            // A former name is appended in parentheses, e.g. "A" with former name "B" becomes
            // "A(B)", and this combined text is what gets highlighted.
            if (!TextUtils.isEmpty(data.getPlatformNameBefore())) {
                platformName = platformName + "(" + data.getPlatformNameBefore() + ")";
            }
            String companyName = data.getCompanyName();
            String artificialName = data.getArtificialPerson();
            String businessmanName = data.getBusinessmanName();
            String stockholderName = data.getStockholderName();

            if (TextUtils.isEmpty(platformName)) {
                holder.tvPlatformName.setText("");
            } else {
                if (!TextUtils.isEmpty(keyWord)) {
                    // String.replace swaps every occurrence, so with keyword "ab" the name "xaby"
                    // becomes "x<font color='#ff0000' >ab</font>y" before Html.fromHtml renders
                    // it.
                    holder.tvPlatformName.setText(Html.fromHtml(platformName.replace(keyWord,
                            "<font color='#ff0000' >" + keyWord + "</font>")));
                } else {
                    holder.tvPlatformName.setText(platformName);
                }
            }
            if (TextUtils.isEmpty(companyName)) {
                holder.tvCompanyName.setText("");
            } else {
                if (!TextUtils.isEmpty(keyWord)) {
                    holder.tvCompanyName.setText(Html.fromHtml(companyName.replace(keyWord,
                            "<font color='#ff0000' >" + keyWord + "</font>")));
                } else {
                    holder.tvCompanyName.setText(companyName);
                }
            }
            if (TextUtils.isEmpty(artificialName)) {
                holder.tvArtificialName.setText(artificialName);
            } else {
                if (!TextUtils.isEmpty(keyWord)) {
                    holder.tvArtificialName.setText(Html.fromHtml(artificialName.replace(keyWord,
                            "<font color='#ff0000' >" + keyWord + "</font>")));
                } else {
                    holder.tvArtificialName.setText(artificialName);
                }
            }
            // The search-target line appears only when an executive or a shareholder match exists.
            if (TextUtils.isEmpty(businessmanName) && TextUtils.isEmpty(stockholderName)) {
                holder.rlSearchTarget.setVisibility(View.GONE);
            } else {
                holder.rlSearchTarget.setVisibility(View.VISIBLE);
                // An executive name takes precedence, and the shareholder name is used only when
                // no executive name is present.
                if (!TextUtils.isEmpty(businessmanName)) {//高管
                    holder.tvSearchTargetDescribe.setText("高管信息:");
                    if (!TextUtils.isEmpty(keyWord)) {
                        holder.tvSearchTarget.setText(Html.fromHtml(businessmanName.replace(keyWord,
                                "<font color='#ff0000' >" + keyWord + "</font>")));
                    } else {
                        holder.tvSearchTarget.setText(businessmanName);
                    }
                } else {//股东
                    holder.tvSearchTargetDescribe.setText("股东信息:");
                    if (!TextUtils.isEmpty(keyWord)) {
                        holder.tvSearchTarget.setText(Html.fromHtml(stockholderName.replace(keyWord,
                                "<font color='#ff0000' >" + keyWord + "</font>")));
                    } else {
                        holder.tvSearchTarget.setText(stockholderName);
                    }
                }
            }

            //点击事件
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same three types as the label switch; rows of any other type ignore taps.
                    String type = null;
                    if ("0".equals(data.getPlatformType())) {//理财平台
                        type = "0";
                    } else if ("1".equals(data.getPlatformType())) {//银行机构
                        type = "1";
                    } else if ("3".equals(data.getPlatformType())) {//消费金融
                        type = "3";
                    }
                    if (type != null) {
                        PlatformDetailNewActivity.start(((Activity)context), data.getPlatformId(), data.getCompanyId(), type);
                    }
                }
            });

        }
    }

    @Override
    protected int getLoadMoreItemCount() {
        // One more than the list size to make room for the top row, so an empty list still yields
        // one row.
        return list.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TOP;
        } else if (position > 0 && position < getLoadMoreItemCount()) {
            return NOMAL;
        } else {
            return super.getItemViewType(position);
        }
    }

    /**
     * Only the views present in the inflated layout are found, so the fields belonging to the
     * other row type stay null and are touched only by the matching bind branch.
     */
    class Holder extends LoadMoreRecycleAdapter.ViewHolder {
        ImageView ivIcon;
        TextView tvPlatformName;
        TextView tvSign;
        TextView tvCompanyName;
        TextView tvArtificialName;
        View rlSearchTarget;
        TextView tvSearchTargetDescribe;
        TextView tvSearchTarget;

        LinearLayout llPlatformCount;
        TextView tvPlatformCount;

        TextView tvPersonCount;
        TextView tvKeyword;

        TextView tvIcon;
        TextView tvName;
        TextView tvPersonCountTwo;
        TextView tvKeywordTwo;

        TextView tvType;

        public Holder(View itemView) {
            super(itemView);
            ivIcon = (ImageView) itemView.findViewById(R.id.iv_icon);
            tvPlatformName = (TextView) itemView.findViewById(R.id.tv_platform_name);
            tvSign = (TextView) itemView.findViewById(R.id.tv_sign);
            tvCompanyName = (TextView) itemView.findViewById(R.id.tv_company_name);
            tvArtificialName = (TextView) itemView.findViewById(R.id.tv_artificial_name);
            rlSearchTarget = itemView.findViewById(R.id.rl_search_target);
            tvSearchTargetDescribe = (TextView) itemView.findViewById(R.id.tv_search_target_describe);
            tvSearchTarget = (TextView) itemView.findViewById(R.id.tv_search_target);

            llPlatformCount = (LinearLayout) itemView.findViewById(R.id.ll_platform_count);
            tvPlatformCount = (TextView) itemView.findViewById(R.id.tv_platform_count);

            tvPersonCount = (TextView) itemView.findViewById(R.id.tv_person_count);
            tvKeyword = (TextView) itemView.findViewById(R.id.tv_keyword);

            tvIcon = (TextView) itemView.findViewById(R.id.tv_icon);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            tvPersonCountTwo = (TextView) itemView.findViewById(R.id.tv_person_count_two);
            tvKeywordTwo = (TextView) itemView.findViewById(R.id.tv_keyword_two);

            tvType = (TextView) itemView.findViewById(R.id.tv_type);
        }
    }
}
