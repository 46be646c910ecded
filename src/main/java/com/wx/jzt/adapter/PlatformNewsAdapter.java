/*
 * Feeds a list whose position 0 is a header and whose later positions each show one news item,
 * taken from the list at position minus one. getItemViewType marks position 0 as HEAD, so
 * onLoadMoreCreateViewHolder inflates the header layout and keeps that holder in myHolder, while
 * other rows get the news layout with three equal-width bottom images. setApproval stores
 * per-polarity counts in the positive, middle and negative fields and may clear showPie. The
 * header binding reads those fields to draw the pie and percentages, so counts set after the
 * header is bound appear only when it is bound again. Tapping a news row opens NewsDetilActivity
 * with that item's id.
 */
package com.wx.jzt.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.App;
import app.LoadMoreRecycleAdapter;

import been.PlatformApproval;
import been.PlatformDetilNews;

import com.wx.jzt.NewsDetilActivity;
import com.wx.jzt.R;

import java.util.List;

import xing.tool.DensityUtil;
import xing.tool.ImageLoad;
import xing.view.PieView;

public class PlatformNewsAdapter extends LoadMoreRecycleAdapter {


    private Context context;
    private List<PlatformDetilNews> list;
    private Holder myHolder;

    /**
     * When false, the header's second title is replaced with the "other popular news" text on
     * binding.
     */
    private boolean isRelated = true;
    /**
     * Cleared only by setApproval with null or empty data, and nothing in this class sets it back
     * to true.
     */
    private boolean showPie = true;
    private static final int HEAD = 1;
    private static final int BODY = 2;

    /**
     * -1 means no counts were loaded yet. setApproval resets all three to 0 before filling them,
     * and the header draws the pie only once positive is above -1.
     */
    private int positive = -1;
    private int middle = -1;
    private int negative = -1;

    public PlatformNewsAdapter(Context context, List<PlatformDetilNews> list) {
        super(context, list);
        this.context = context;
        this.list = list;

    }

    public void setIsRelated(boolean isRelated) {
        this.isRelated = isRelated;
    }

    @Override
    public Holder onLoadMoreCreateViewHolder(ViewGroup parent, int viewType) {
        Holder holder;
        // The header holder is kept in myHolder so setApproval can hide the pie at once without a
        // rebind.
        if (viewType == HEAD) {
            myHolder = new Holder(LayoutInflater.from(context).inflate(R.layout.item_platform_detail_news_head, parent, false));
            holder = myHolder;
        } else {
            holder = new Holder(LayoutInflater.from(context).inflate(R.layout.list_item_new, parent, false));
            // Three thumbnails share the screen width minus 46dp of margins. For example, on a
            // 1080px screen where 46dp converts to 138px, each is (1080 - 138) / 3 = 314px, using
            // integer division.
            int w = (App.getInstance().getScreenW() - DensityUtil.dip2px(context, 46)) / 3;
            ViewGroup.LayoutParams params1 = holder.ivBottom1.getLayoutParams();
            params1.width = w;
            holder.ivBottom1.setLayoutParams(params1);

            ViewGroup.LayoutParams params2 = holder.ivBottom2.getLayoutParams();
            params2.width = w;
            holder.ivBottom2.setLayoutParams(params2);

            ViewGroup.LayoutParams params3 = holder.ivBottom3.getLayoutParams();
            params3.width = w;
            holder.ivBottom3.setLayoutParams(params3);
        }
        return holder;
    }

    @Override
    protected void onLoadMoreBindViewHolder(LoadMoreRecycleAdapter.ViewHolder holder, int position) {
        Holder myHolder = (Holder) holder;
        // Position 0 is the header. The return below keeps the news-row code from running on it.
        if (position == 0) {
            if (showPie) {
                myHolder.rlPie.setVisibility(View.VISIBLE);
                myHolder.rlFirstTitle.setVisibility(View.VISIBLE);
                // Neutral counts are merged into the positive slice. Multiplying by 100L does the
                // product in long before the division. For example, positive 3, middle 1 and
                // negative 4 give 400 / 8 = 50.00% for each side.
                if (positive > -1) {
                    myHolder.viewPie.setValues(R.color.positive, R.color.negative, (positive + middle), negative);
                    double iPositive = (double) ((positive + middle) * 100L) / ((positive + middle) + negative);
                    double iNegative = (double) (negative * 100L) / ((positive + middle) + negative);
                    // An exact zero is shown as "0%" instead of "0.00%".
                    if (iPositive == 0) {
                        myHolder.tvPositive.setText("0%");
                    } else {
                        myHolder.tvPositive.setText((String.format("%.2f", iPositive) + "%"));
                    }
                    if (iNegative == 0) {
                        myHolder.tvNegative.setText("0%");
                    } else {
                        myHolder.tvNegative.setText((String.format("%.2f", iNegative) + "%"));
                    }


                }
            } else {
                myHolder.rlPie.setVisibility(View.GONE);
                myHolder.rlFirstTitle.setVisibility(View.GONE);
            }
            if (!isRelated) {
                myHolder.tvSecondTitle.setText("其他热门新闻列表");
            }
            return;
        }
        // Shifted by one because the header occupies position 0.
        final PlatformDetilNews platformDetilNews = list.get(position - 1);
        String iconlLenth = platformDetilNews.getIcon();
        String icons[];
        // The icon field holds image URLs joined by ";", and their count picks the layout. Zero
        // hides both image areas, and one or two show only the first URL at the right. Three or
        // more show the first three along the bottom. For example, "a;b" loads only "a" into
        // ivRight.
        if (TextUtils.isEmpty(iconlLenth)) {
            icons = new String[0];
        } else {
            icons = iconlLenth.split(";");
        }
        if (icons.length == 0) {
            myHolder.ivRight.setVisibility(View.GONE);
            myHolder.llBottomImage.setVisibility(View.GONE);
        } else if (icons.length == 1 || icons.length == 2) {
            myHolder.ivRight.setVisibility(View.VISIBLE);
            myHolder.llBottomImage.setVisibility(View.GONE);
            ImageLoad.loadImage(context, icons[0], myHolder.ivRight, R.mipmap.icon_bg, R.mipmap.icon_bg);
        } else {
            myHolder.ivRight.setVisibility(View.GONE);
            myHolder.llBottomImage.setVisibility(View.VISIBLE);
            ImageLoad.loadImage(context, icons[0], myHolder.ivBottom1, R.mipmap.icon_bg, R.mipmap.icon_bg);
            ImageLoad.loadImage(context, icons[1], myHolder.ivBottom2, R.mipmap.icon_bg, R.mipmap.icon_bg);
            ImageLoad.loadImage(context, icons[2], myHolder.ivBottom3, R.mipmap.icon_bg, R.mipmap.icon_bg);
        }
        myHolder.tvTitle.setText(platformDetilNews.getTitle());
        // A source site other than the fixed name is labelled as reprinted, and a null site counts
        // as another site too.
        if (!"金智塔".equals(platformDetilNews.getSourceSite())) {
            myHolder.tvSource.setText("转载");
            myHolder.tvSource.setVisibility(View.VISIBLE);
        } else {
            myHolder.tvSource.setVisibility(View.GONE);
        }
        if(TextUtils.isEmpty(platformDetilNews.getCreateDate())){
            myHolder.tvTime.setText("");
        }else{
            // Only the first ten characters of the date are shown, so a non-empty date shorter
            // than ten characters makes substring throw.
            myHolder.tvTime.setText(platformDetilNews.getCreateDate().substring(0, 10));
        }
        // Each polarity code sets both the label text and its background. A non-empty code
        // matching no case leaves the label visible with whatever text and background the reused
        // view already had.
        if (TextUtils.isEmpty(platformDetilNews.getPolarity())) {
            myHolder.tvType.setVisibility(View.GONE);
        } else {
            myHolder.tvType.setVisibility(View.VISIBLE);
            switch (platformDetilNews.getPolarity()) {
                case "polarity_0": {
                    myHolder.tvType.setText("中性");
                    myHolder.tvType.setBackgroundResource(R.drawable.shape_news_middle);
                    break;
                }
                case "polarity_1": {
                    myHolder.tvType.setText("正向");
                    myHolder.tvType.setBackgroundResource(R.drawable.shape_news_positive);
                    break;
                }
                case "polarity_2": {
                    myHolder.tvType.setText(" 负向");
                    myHolder.tvType.setBackgroundResource(R.drawable.shape_news_negative);
                    break;
                }
            }
        }
        // The context is cast to Activity for the slide transition, so this adapter must be built
        // with an Activity context.
        myHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(context, NewsDetilActivity.class);
                //将数据传递给Activity
                Bundle bundle = new Bundle();
                bundle.putString("id", platformDetilNews.getNid());
                i.putExtras(bundle);
                context.startActivity(i);
                ((Activity) context).overridePendingTransition(R.anim.xing_in_from_right, R.anim.xing_out_to_left);
            }
        });

    }

    @Override
    protected int getLoadMoreItemCount() {
        // One extra slot for the header row.
        return list.size() + 1;
    }


    /**
     * Serves both layouts. findViewById returns null for ids that are absent from the inflated
     * layout, so only the fields belonging to a holder's layout may be used.
     */
    class Holder extends LoadMoreRecycleAdapter.ViewHolder {
        private TextView tvFirstTitle;
        private TextView tvSecondTitle;
        private ImageView ivBottom1;
        private ImageView ivBottom2;
        private ImageView ivBottom3;
        private ImageView ivRight;
        private TextView tvTitle;
        private TextView tvSource;
        private TextView tvTime;
        private TextView tvType;
        private View llBottomImage;
        private TextView tvPositive;
        private TextView tvNegative;
        private PieView viewPie;
        private View rlPie;
        private RelativeLayout rlFirstTitle;


        public Holder(View itemView) {
            super(itemView);
            tvFirstTitle = (TextView) itemView.findViewById(R.id.tv_first_title);
            tvSecondTitle = (TextView) itemView.findViewById(R.id.tv_second_title);
            ivBottom1 = (ImageView) itemView.findViewById(R.id.iv_bottom_1);
            ivBottom2 = (ImageView) itemView.findViewById(R.id.iv_bottom_2);
            ivBottom3 = (ImageView) itemView.findViewById(R.id.iv_bottom_3);
            ivRight = (ImageView) itemView.findViewById(R.id.iv_right);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            tvSource = (TextView) itemView.findViewById(R.id.tv_source);
            tvTime = (TextView) itemView.findViewById(R.id.tv_time);
            tvType = (TextView) itemView.findViewById(R.id.tv_type);
            llBottomImage = itemView.findViewById(R.id.ll_bottom_image);
            tvPositive = (TextView) itemView.findViewById(R.id.tv_positive);
            tvNegative = (TextView) itemView.findViewById(R.id.tv_negative);
            viewPie = (PieView) itemView.findViewById(R.id.view_pie);
            rlPie = itemView.findViewById(R.id.rl_pie);
            rlFirstTitle = (RelativeLayout) itemView.findViewById(R.id.rl_first_title);
        }
    }

    /**
     * Null or empty data hides the pie right away if the header exists and turns showPie off.
     * Otherwise each count is replaced by the quantity of its matching type, so a type that is
     * missing stays 0, a duplicate type keeps its last value and unknown types are ignored. No
     * refresh is triggered here.
     */
    public void setApproval(List<PlatformApproval> datas) {
        if (datas == null || datas.size() == 0) {
            if (myHolder != null) {
                myHolder.rlPie.setVisibility(View.GONE);
                myHolder.rlFirstTitle.setVisibility(View.GONE);
            }
            showPie = false;
        } else {
            positive = 0;
            middle = 0;
            negative = 0;
            for (PlatformApproval item : datas) {
                switch (item.getPolarity_type()) {
                    case "polarity_1": {
                        positive = item.getPolarity_qty();
                        break;
                    }
                    case "polarity_0": {
                        middle = item.getPolarity_qty();
                        break;
                    }
                    case "polarity_2": {
                        negative = item.getPolarity_qty();
                        break;
                    }
                }
            }
        }

    }

    @Override
    public int getItemViewType(int position) {
        int type = super.getItemViewType(position);
        if (position == 0) {
            type = HEAD;
        }

        return type;
    }
}
