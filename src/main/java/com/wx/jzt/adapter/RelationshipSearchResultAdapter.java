/*
 * Binds a list of RelationshipSearch entries into rows with up to four sections: platform,
 * company, artificial person, and one shared slot that shows either businessman or stockholder
 * data. A section is filled only when its text is non-empty, and each occurrence of the current
 * keyword is wrapped in a red font tag and rendered through Html.fromHtml. Tapping a section body
 * starts a detail activity directly from the adapter, while the four add buttons only report the
 * row position through CallBack, so the owner decides what happens. The keyword can be changed
 * later with setKeyWord, which affects rows bound after the change.
 */
package com.wx.jzt.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import been.RelationshipSearch;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.wx.jzt.PersonSearchDetailActivity;
import com.wx.jzt.PlatformConnectActivity;
import com.wx.jzt.PlatformDetailNewActivity;
import com.wx.jzt.R;

import java.util.List;

import xing.tool.BitmapUtil;
import xing.tool.ImageLoad;

public class RelationshipSearchResultAdapter extends RecyclerView.Adapter<RelationshipSearchResultAdapter.Holder> {

    /**
     * Cast to Activity in every click handler that starts a screen, so it must be an Activity or
     * those taps throw ClassCastException.
     */
    private Context context;
    /**
     * Kept by reference, so changes the owner makes show up once the adapter is notified;
     * getItemCount reads its size.
     */
    private List<RelationshipSearch> list;
    private CallBack callBack;
    /**
     * Null or empty turns highlighting off; otherwise every exact, case-sensitive occurrence is
     * coloured.
     */
    private String keyWord;

    public RelationshipSearchResultAdapter(Context context, List<RelationshipSearch> list, String keyWord, CallBack callBack) {
        this.context = context;
        this.list = list;
        this.keyWord = keyWord;
        this.callBack = callBack;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is still
        // passed so that the row's layout params are resolved.
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_relationship_search_result, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, final int position) {
        // Final so the click listeners below read this entry when tapped.
        final RelationshipSearch data = list.get(position);
        String platformName = data.getPlatformName();
        // A previous platform name is appended in brackets, e.g. "Alpha" with previous name "Beta"
        // becomes "Alpha(Beta)", and the keyword is then highlighted in both parts.
        if (!TextUtils.isEmpty(data.getPlatformNameBefore())) {
            platformName = platformName + "(" + data.getPlatformNameBefore() + ")";
        }
        String businessmanName = data.getBusinessmanName();
        String stockholderName = data.getStockholderName();
        String companyName = data.getCompanyName();
        String artificial = data.getArtificialPerson();

        if (TextUtils.isEmpty(platformName)) {
            holder.rlPlatform.setVisibility(View.GONE);
        } else {
            holder.rlPlatform.setVisibility(View.VISIBLE);
            // A fallback image is built from a small layout showing the first character of the
            // platform name, and it is handed to ImageLoad as a drawable along with the platform
            // icon.
            View defaultBG = LayoutInflater.from(context).inflate(R.layout.view_platform_default_icon, null);
            TextView tvName = (TextView) defaultBG.findViewById(R.id.tv_name);
            // substring(0, 1) is safe because this branch runs only for a non-empty name.
            tvName.setText(platformName.substring(0, 1));
            ImageLoad.loadImage(context, data.getPlatformIcon(), holder.ivIcon, null, BitmapUtil.view2Drawable(defaultBG));
            if (!TextUtils.isEmpty(keyWord)) {
                // String.replace swaps every literal match, so the keyword "Bank" in "Bank of
                // Bank" yields two red spans.
                holder.tvPlatformName.setText(Html.fromHtml(platformName.replace(keyWord, "<font color='#ff0000' >" + keyWord + "</font>")));
            } else {
                holder.tvPlatformName.setText(platformName);
            }

            holder.rlPlatform.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only types "0", "1" and "3" open the detail screen, each passing its own
                    // type on; any other value, null included, makes the tap do nothing.
                    if ("0".equals(data.getPlatformType())) {
                        PlatformDetailNewActivity.start((Activity) context, data.getPlatformId(), data.getCompanyId(), "0");
                    } else if ("1".equals(data.getPlatformType())) {
                        PlatformDetailNewActivity.start((Activity) context, data.getPlatformId(), data.getCompanyId(), "1");
                    } else if ("3".equals(data.getPlatformType())) {
                        PlatformDetailNewActivity.start((Activity) context, data.getPlatformId(), data.getCompanyId(), "3");
                    }
                }
            });

        }

        if (!TextUtils.isEmpty(companyName)) {
            if (!TextUtils.isEmpty(keyWord)) {
                holder.tvCompanyName.setText(Html.fromHtml(companyName.replace(keyWord, "<font color='#ff0000' >" + keyWord + "</font>")));
            } else {
                holder.tvCompanyName.setText(companyName);
            }

            holder.llCompany.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the connection screen for this entry's platform and company ids.
                    PlatformConnectActivity.start((Activity) context, data.getPlatformId(), data.getCompanyId());
                }
            });

        }

        if (!TextUtils.isEmpty(artificial)) {
            if (!TextUtils.isEmpty(keyWord)) {
                holder.tvArtificialName.setText(Html.fromHtml(artificial.replace(keyWord, "<font color='#ff0000' >" + keyWord + "</font>")));
            } else {
                holder.tvArtificialName.setText(artificial);
            }

            holder.llArtificial.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a person code the tap is ignored.
                    if (!TextUtils.isEmpty(data.getArtificialPersonCode())) {
                        PersonSearchDetailActivity.start((Activity) context, data.getArtificialPersonCode(), data.getArtificialPerson());
                    }
                }
            });
        }

        // Businessman data wins over stockholder data; the shared slot shows at most one of them
        // with its matching label, and it is hidden when both are empty.
        if (!TextUtils.isEmpty(businessmanName)) {
            holder.rlSearchFormat.setVisibility(View.VISIBLE);
            holder.tvSearchFormatDescribe.setText("高管信息:");
            if (!TextUtils.isEmpty(keyWord)) {
                // The highlighted string is trimmed before parsing, while the plain branch keeps
                // the text untrimmed.
                holder.tvSearchFormatName.setText(Html.fromHtml(businessmanName.replace(keyWord, "<font color='#ff0000' >" + keyWord + "</font>").trim()));
            } else {
                holder.tvSearchFormatName.setText(businessmanName);
            }
            holder.rlSearchFormat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(data.getBusinessmanCertifiCate())) {
                        PersonSearchDetailActivity.start((Activity) context, data.getBusinessmanCertifiCate(), data.getBusinessmanName());
                    }

                }
            });

        } else if (!TextUtils.isEmpty(stockholderName)) {
            holder.rlSearchFormat.setVisibility(View.VISIBLE);
            holder.tvSearchFormatDescribe.setText("股东信息:");
            if (!TextUtils.isEmpty(keyWord)) {
                holder.tvSearchFormatName.setText(Html.fromHtml(stockholderName.replace(keyWord, "<font color='#ff0000' >" + keyWord + "</font>").trim()));
            } else {
                holder.tvSearchFormatName.setText(stockholderName);
            }
            holder.rlSearchFormat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(data.getStockholderCertificate())) {
                        PersonSearchDetailActivity.start((Activity) context, data.getStockholderCertificate(), data.getStockholderName());
                    }
                }
            });
        } else {
            holder.rlSearchFormat.setVisibility(View.GONE);
        }

        // position is captured at bind time and handed to the owner, which is expected to look the
        // entry up in the same list.
        holder.llAddPlatform.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.platformClick(position);
            }
        });

        holder.llAddCompany.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.companyNameClick(position);
            }
        });

        holder.llAddArtificial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.artificialClick(position);
            }
        });

        holder.llSearchFormatAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.searchResultClick(position);
            }
        });
    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Reports taps on the add buttons; each method receives the adapter position of the row whose
     * button was pressed.
     */
    public interface CallBack {
        void companyNameClick(int position);

        void artificialClick(int position);

        void platformClick(int position);

        void searchResultClick(int position);

    }

    /**
     * Only stores the new keyword; the caller must notify the adapter for rows already on screen
     * to be highlighted again.
     */
    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    /**
     * RelationshipSearchResultAdapter$Holder_ViewBinding assigns these fields directly from the
     * same package, so they must not be private.
     */
    class Holder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_icon)
        ImageView ivIcon;

        @BindView(R.id.tv_platform_name)
        TextView tvPlatformName;

        @BindView(R.id.ll_add_platform)
        LinearLayout llAddPlatform;

        @BindView(R.id.rl_platform)
        RelativeLayout rlPlatform;

        @BindView(R.id.tv_company_name)
        TextView tvCompanyName;

        @BindView(R.id.ll_add_company)
        LinearLayout llAddCompany;

        @BindView(R.id.tv_artificial_name)
        TextView tvArtificialName;

        @BindView(R.id.ll_add_artificial)
        LinearLayout llAddArtificial;

        @BindView(R.id.tv_search_format_describe)
        TextView tvSearchFormatDescribe;

        @BindView(R.id.tv_search_format_name)
        TextView tvSearchFormatName;

        @BindView(R.id.ll_search_format_add)
        LinearLayout llSearchFormatAdd;

        @BindView(R.id.rl_search_format)
        RelativeLayout rlSearchFormat;

        @BindView(R.id.ll_company)
        LinearLayout llCompany;

        @BindView(R.id.ll_artificial)
        LinearLayout llArtificial;

        public Holder(View itemView) {
            super(itemView);
            // Binding happens in the constructor, so every field is filled before the holder is
            // first bound.
            ButterKnife.bind(this, itemView);
        }
    }
}
