/*
 * Backs a load-more list of ranked P2P platforms (type 1) or banks (type 2), drawing each
 * RankingP2PBank entry into one item layout. onLoadMoreCreateViewHolder makes per-holder settings
 * that depend only on type and order: the rank font, which value is orange, and the label of the
 * second value. The two bind methods then fill per-item text, tags and visibility, either from the
 * list by position or from an entry passed in. type and order are set only in the constructor, so
 * settings made at creation hold for every later bind. Clicking a row opens the detail screen, and
 * only the position-based bind also logs a Umeng event.
 */
package com.wx.jzt.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.LoadMoreRecycleAdapter;

import been.RankingP2PBank;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.umeng.analytics.MobclickAgent;
import com.wx.jzt.PlatformDetailNewActivity;
import com.wx.jzt.R;

import java.util.List;

import xing.tool.DataCheckUtils;
import xing.tool.DensityUtil;
import xing.tool.ImageLoad;
import xing.tool.NumberFormat;

public class RankingP2PBankAdapter extends LoadMoreRecycleAdapter {

    private Context context;
    /**
     * Same list passed to the superclass. The position-based bind indexes it, and
     * getLoadMoreItemCount reads its size, with null counting as zero.
     */
    private List<RankingP2PBank> list;
    private int type; //排行列表类别，1：P2P平台列表；2：银行列表
    /**
     * Chooses which value is highlighted and what value two shows. The branches below handle
     * values 1 to 8; any other value only gets the default paths.
     */
    private int order;

    //友盟统计的事件名称
    private static final String UM_EVENT_P2P_ITEM = "financialAction09";
    /**
     * Umeng event ids for row clicks. The click handler picks the P2P id for type 1 and the bank
     * id for type 2.
     */
    private static final String UM_EVENT_BANK_ITEM = "financialAction10";

    /**
     * The list is taken raw and later read as RankingP2PBank entries, so a list holding any other
     * element type fails with ClassCastException at bind time.
     */
    public RankingP2PBankAdapter(Context context, List list, int type, int order) {
        super(context, list);
        this.context = context;
        this.list = list;
        this.type = type;
        this.order = order;
    }

    @Override
    public ViewHolder onLoadMoreCreateViewHolder(ViewGroup parent, int viewType) {
        // Only settings that depend on type and order, and not on the item, are made here. They
        // therefore run once per holder instead of on every bind. This relies on the Holder
        // constructor having bound every field.
        Holder holder = new Holder(LayoutInflater.from(context).inflate(R.layout.item_ranking_p2p_bank,
                parent, false));

        //设置排名字体
        Typeface typeFace = Typeface.createFromAsset(context.getAssets(), "fonts/DenseRegular.ttf");
        // The font is read from assets each time a holder is created; createFromAsset throws if
        // the asset is missing.
        holder.tvNumber.setTypeface(typeFace);

        // Bank list: tag one is always hidden. Tag two gets a fixed listed label, and whether it
        // shows is decided per item at bind time. Order 2 or 3 colors value one orange, and order
        // 1 colors value two.
        if (type == 2) {
            //设置第一个标签
            holder.rlTagOne.setVisibility(View.GONE);

            //设置第二个标签
            holder.tvValueTwoDes.setText("综合理财能力:");
            holder.tvTagTwo.setText("上市");
            ViewGroup.LayoutParams layoutParams = holder.rlTagTwo.getLayoutParams();
            // Box width is the measured text width plus 6 dp. For example, if dip2px gives 12 px
            // and the text measures 40 px, the box becomes 52 px wide.
            layoutParams.width = DensityUtil.dip2px(context, 6) + (int) DensityUtil.
                    getTextWidth(holder.tvTagTwo, "上市");
            holder.rlTagTwo.setLayoutParams(layoutParams);

            //设置第一个数值
            if (order == 2 || order == 3) {
                holder.tvValueOne.setTextColor(context.getResources().getColor(R.color.orange_color));
            }

            //设置第二个数值
            if (order == 1) {
                holder.tvValueTwo.setTextColor(context.getResources().getColor(R.color.orange_color));
            }
        }

        // P2P list: orders 4 and 5 color value one orange, and every other order colors value two.
        // Value two's label is set for orders 1–5 and 8. Orders 6 and 7 keep the layout's label
        // here and get a composed stockholder label at bind time instead.
        if (type == 1) {
            //设置第二个数值
            if (order != 4 && order != 5) {
                holder.tvValueTwo.setTextColor(context.getResources().getColor(R.color.orange_color));
            } else {
                holder.tvValueOne.setTextColor(context.getResources().getColor(R.color.orange_color));
            }

            //设置第二数值的描述信息
            if (order == 1 || order == 4 || order == 5) {
                holder.tvValueTwoDes.setText("发展指数:");
            }
            if (order == 2 || order == 3) {
                holder.tvValueTwoDes.setText("总成交量:");
            }
            if (order == 8) {
                holder.tvValueTwoDes.setText("存管银行:");
            }
        }
        return holder;
    }

    /**
     * Fills the row for list[position]. Both outcomes of each visibility check set the view
     * explicitly, because a recycled holder keeps whatever the previous item left.
     */
    @Override
    public void onLoadMoreBindViewHolder(ViewHolder superHolder, int position) {
        Holder holder = (Holder) superHolder;
        RankingP2PBank rankingP2PBank = list.get(position);

        //设置排名
        switch (rankingP2PBank.getNum()) {
            case 1:
                holder.ivNumber.setVisibility(View.VISIBLE);
                holder.tvNumber.setVisibility(View.GONE);
                holder.ivNumber.setImageResource(R.mipmap.ic_ranking_one);
                break;
            case 2:
                holder.ivNumber.setVisibility(View.VISIBLE);
                holder.tvNumber.setVisibility(View.GONE);
                holder.ivNumber.setImageResource(R.mipmap.ic_ranking_two);
                break;
            case 3:
                holder.ivNumber.setVisibility(View.VISIBLE);
                holder.tvNumber.setVisibility(View.GONE);
                holder.ivNumber.setImageResource(R.mipmap.ic_ranking_three);
                break;
            default:
                holder.ivNumber.setVisibility(View.GONE);
                holder.tvNumber.setVisibility(View.VISIBLE);
                holder.tvNumber.setText(String.valueOf(rankingP2PBank.getNum()));
                break;
        }

        //设置图标icon，没有图标要设置有字母样式的图标
        ImageLoad.platformIconLoad(context, rankingP2PBank.getIcon(), holder.ivIcon,
                ImageLoad.getDefaultDrawable(context, rankingP2PBank.getName()));

        //设置名称
        holder.tvName.setText(rankingP2PBank.getName());

        //设置第一个数值
        String rate = rankingP2PBank.getInterest_rate();
        // Value one: an empty rate shows the default placeholder. A rate that passes checkDouble
        // is passed to NumberFormat.format with 2 as its digit argument and gets a "%" suffix.
        // Anything else is shown exactly as received.
        if (TextUtils.isEmpty(rate)) {
            holder.tvValueOne.setText(R.string.default_show);
        } else {
            if (DataCheckUtils.checkDouble(rate)) {
                holder.tvValueOne.setText(NumberFormat.format(Double.valueOf(rate), 2) + "%");
            } else {
                holder.tvValueOne.setText(rate);
            }
        }

        //设置第二个数值
        if (type == 2) {
            // Bank list: value two shows the score. An empty score shows the default placeholder,
            // a numeric score is formatted with 2 as the digit argument, and other text is shown
            // as is.
            if (TextUtils.isEmpty(rankingP2PBank.getScore())) {
                if (type == 1) {
                    holder.tvValueTwo.setText("——");
                } else {
                    holder.tvValueTwo.setText(R.string.default_show);
                }
            } else if (DataCheckUtils.checkDouble(rankingP2PBank.getScore())) {
                holder.tvValueTwo.setText(NumberFormat.format(Double.valueOf(rankingP2PBank.getScore()), 2));
            } else {
                holder.tvValueTwo.setText(rankingP2PBank.getScore());
            }
        }

        //设置地址信息
        String province = rankingP2PBank.getProvince();
        String city = rankingP2PBank.getCity();
        // Location joins province and city with a comma when both are set; for example, "Zhejiang"
        // and "Hangzhou" give "Zhejiang,Hangzhou". If only one is set, it is shown alone. If
        // neither is set, the placeholder is shown.
        if (!TextUtils.isEmpty(province) && !TextUtils.isEmpty(city)) {
            holder.tvCity.setText(province + "," + city);
        } else if (!TextUtils.isEmpty(province)) {
            holder.tvCity.setText(province);
        } else if (!TextUtils.isEmpty(city)) {
            holder.tvCity.setText(city);
        } else {
            holder.tvCity.setText(R.string.default_show);
        }

        if (type == 1) {
            //设置标签信息
            String tag = rankingP2PBank.getTag_name();
            if (TextUtils.isEmpty(tag)) {
                //没有任何tag的话，将tag隐藏掉
                holder.rlTagOne.setVisibility(View.GONE);
                holder.rlTagTwo.setVisibility(View.GONE);
            } else {
                // Tag one starts empty and tag two starts as the private-sector label, so tag two
                // keeps that label when no entry overrides it. Both resets are needed because the
                // holder may have been used for another row.
                holder.rlTagOne.setVisibility(View.VISIBLE);
                holder.rlTagTwo.setVisibility(View.VISIBLE);
                holder.tvTagOne.setText("");
                holder.tvTagTwo.setText("民营系");
                // tag_name is split on commas. Empty pieces, such as those from "a,,b", are
                // skipped by the check below.
                String[] tags = tag.split(",");
                for (String t : tags) {
                    if (!TextUtils.isEmpty(t)) {
                        // Entries ending in "系" compete for tag two. A later entry replaces the
                        // current label only when that label is not one of higher rank: bank over
                        // state-owned over listed over venture. For example, "上市系,银行系" ends with
                        // the bank label. A suffixed entry outside these four cases matches no
                        // case and is ignored.
                        if (t.endsWith("系")) {
                            //判断标签，验证要显示的tag
                            switch (t) {
                                case "银行系":
                                    holder.tvTagTwo.setText(t);
                                    break;
                                case "国资系":
                                    if (!"银行系".equals(holder.tvTagTwo.getText())) {
                                        holder.tvTagTwo.setText(t);
                                    }
                                    break;
                                case "上市系":
                                    if (!"银行系".equals(holder.tvTagTwo.getText()) &&
                                            !"国资系".equals(holder.tvTagTwo.getText())) {
                                        holder.tvTagTwo.setText(t);
                                    }
                                    break;
                                case "风投系":
                                    if (!"银行系".equals(holder.tvTagTwo.getText()) &&
                                            !"国资系".equals(holder.tvTagTwo.getText()) &&
                                            !"上市系".equals(holder.tvTagTwo.getText())) {
                                        holder.tvTagTwo.setText(t);
                                    }
                                    break;
                            }
                        } else {
                            // Any other entry goes to tag one only while it is still empty, so the
                            // first such entry wins; for example, "A,B" shows "A".
                            if (TextUtils.isEmpty(holder.tvTagOne.getText())) {
                                holder.tvTagOne.setText(t);
                            }
                        }
                    }
                }

                //调整tag宽度
                if (TextUtils.isEmpty(holder.tvTagOne.getText())) {
                    holder.rlTagOne.setVisibility(View.GONE);
                } else {
                    ViewGroup.LayoutParams layoutParams = holder.rlTagOne.getLayoutParams();
                    layoutParams.width = DensityUtil.dip2px(context, 8) + (int) DensityUtil.
                            getTextWidth(holder.tvTagOne, holder.tvTagOne.getText().toString());
                    holder.rlTagOne.setLayoutParams(layoutParams);
                }
                if (TextUtils.isEmpty(holder.tvTagTwo.getText())) {
                    holder.rlTagTwo.setVisibility(View.GONE);
                } else {
                    ViewGroup.LayoutParams layoutParams = holder.rlTagTwo.getLayoutParams();
                    layoutParams.width = DensityUtil.dip2px(context, 8) + (int) DensityUtil.
                            getTextWidth(holder.tvTagTwo, holder.tvTagTwo.getText().toString());
                    holder.rlTagTwo.setLayoutParams(layoutParams);
                }
            }

            //设置第三个信息标签
            if (TextUtils.isEmpty(rankingP2PBank.getTrust_funds())) {
                //第三个信息标签为空
                holder.rlTagThree.setVisibility(View.GONE);
            } else {
                // Tag three shows the trust_funds text when present and is hidden when it is
                // empty.
                holder.rlTagThree.setVisibility(View.VISIBLE);
                holder.tvTagThree.setText(rankingP2PBank.getTrust_funds());
                ViewGroup.LayoutParams layoutParams = holder.rlTagThree.getLayoutParams();
                layoutParams.width = DensityUtil.dip2px(context, 8) + (int) DensityUtil.
                        getTextWidth(holder.tvTagThree, rankingP2PBank.getTrust_funds());
            }

            //设置第二个数值
            if (order == 1 || order == 4 || order == 5) {
                // Orders 1, 4 and 5 show the score in value two. An empty score shows a long dash,
                // a numeric score is formatted with 2 as the digit argument, and other text is
                // shown as is.
                if (TextUtils.isEmpty(rankingP2PBank.getScore())) {
                    if (type == 1) {
                        holder.tvValueTwo.setText("——");
                    } else {
                        holder.tvValueTwo.setText(R.string.default_show);
                    }
                } else if (DataCheckUtils.checkDouble(rankingP2PBank.getScore())){
                    holder.tvValueTwo.setText(NumberFormat.format(Double.valueOf(rankingP2PBank.getScore()), 2));
                } else {
                    holder.tvValueTwo.setText(rankingP2PBank.getScore());
                }
            }

            //总成交量
            if (order == 2 || order == 3) {
                //单位为'万元',需要判断是否带单位,数字的话用'双精度格式化';文字直接打印;空数据显示'--'
                String total_turnover = rankingP2PBank.getTotal_turnover();
                // Turnover arrives in units of ten thousand yuan, so a numeric value is multiplied
                // by 10000 before formatting. For example, "12.5" becomes 125000, formatted with 2
                // as the digit argument and suffixed with "元". Non-numeric text is shown as is,
                // and empty shows the placeholder.
                if (TextUtils.isEmpty(total_turnover)) {
                    holder.tvValueTwo.setText(R.string.default_show);
                } else {
                    if (DataCheckUtils.checkDouble(total_turnover)) {
                        holder.tvValueTwo.setText(NumberFormat.format(Double.valueOf(total_turnover) * 10000, 2) + "元");
                    } else {
                        holder.tvValueTwo.setText(total_turnover);
                    }
                }
            }

            //股东及占股比例
            if (order == 6 || order == 7) {
                // Orders 6 and 7 put stockholder text into value two's label, and hide that label
                // when there is no stockholder.
                if (TextUtils.isEmpty(rankingP2PBank.getStockholder())) {
                    holder.tvValueTwoDes.setVisibility(View.GONE);
                } else {
                    holder.tvValueTwoDes.setVisibility(View.VISIBLE);
                    String stockholder = rankingP2PBank.getStockholder();
                    // Removes each parenthesised run that contains no whitespace, so "ABC(HK)"
                    // becomes "ABC". The second replaceAll matches a literal backslash followed by
                    // "t", not a tab character.
                    stockholder = stockholder.replaceAll("\\(\\S*\\)", "");
                    stockholder += "占股:";
                    stockholder = stockholder.replaceAll("\\\\t", "");
                    String holderRate;
                    // An empty holding rate shows the "not disclosed" text; otherwise the rate is
                    // shown with "%", so "30" gives "30%".
                    if (TextUtils.isEmpty(rankingP2PBank.getHolding_rate())) {
                        holderRate = "未公示";
                    } else {
                        holderRate = rankingP2PBank.getHolding_rate() + "%";
                    }
                    Spannable string = new SpannableString(stockholder + holderRate);
                    // The span starts at the prefix length, measured after both replacements, so
                    // only the rate part is orange. For example, "ABC占股:30%" colors "30%".
                    string.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.orange_color)),
                            stockholder.length(), string.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.tvValueTwoDes.setText(string);
                }
            }

            //第二个数值为存管银行
            if (order == 8) {
                // Order 8 shows the custodian institution text as received in value two.
                holder.tvValueTwo.setText(rankingP2PBank.getCustodian_institution());
            }
        } else if (type == 2) {
            //设置第二个标签，判断是否是上市公司
            if ("1".equals(rankingP2PBank.getIs_listed())) {
                // Bank list: tag two shows only when is_listed is exactly the string "1". Its text
                // was fixed when the holder was created.
                holder.rlTagTwo.setVisibility(View.VISIBLE);
            } else {
                holder.rlTagTwo.setVisibility(View.GONE);
            }

            //设置第三个标签
            if (TextUtils.isEmpty(rankingP2PBank.getType())) {
                holder.rlTagThree.setVisibility(View.GONE);
            } else {
                // Tag three shows the bank's type text in a box 6 dp wider than the text, and is
                // hidden when the type is empty.
                holder.rlTagThree.setVisibility(View.VISIBLE);
                holder.tvTagThree.setText(rankingP2PBank.getType());
                ViewGroup.LayoutParams layoutParams = holder.rlTagThree.getLayoutParams();
                layoutParams.width = DensityUtil.dip2px(context, 6) + (int) DensityUtil.
                        getTextWidth(holder.tvTagThree, rankingP2PBank.getType());
                holder.rlTagThree.setLayoutParams(layoutParams);
            }
        }

        //设置item点击事件,跳转详情页面
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener captures this row's item and position. context is cast to Activity,
                // so clicking throws ClassCastException if the adapter was built with any other
                // Context. The last argument to start is "0" for P2P rows and "1" for bank rows.
                if (type == 1) {
                    PlatformDetailNewActivity.start((Activity) context,
                            String.valueOf(rankingP2PBank.getId()),
                            String.valueOf(rankingP2PBank.getCompany_id()), "0");
                    saveUMEvent(UM_EVENT_P2P_ITEM, String.valueOf(position));
                } else if (type == 2) {
                    PlatformDetailNewActivity.start((Activity) context,
                            String.valueOf(rankingP2PBank.getId()),
                            String.valueOf(rankingP2PBank.getCompany_id()), "1");
                    saveUMEvent(UM_EVENT_BANK_ITEM, String.valueOf(position));
                }
            }
        });
    }

    /**
     * Sends the event with describe as its label, or without a label when describe is empty. The
     * callers shown pass String.valueOf(position), which is never empty.
     */
    private void saveUMEvent(String id, String describe) {
        if (TextUtils.isEmpty(describe)) {
            MobclickAgent.onEvent(context, id);
        } else {
            MobclickAgent.onEvent(context, id, describe);
        }
    }

    //直接绑定指定的数据项，不记录友盟事件
    public void onLoadMoreBindViewHolder(ViewHolder superHolder, RankingP2PBank rankingP2PBank) {
        // Draws a given entry with the same rules as the position-based bind. It has no position,
        // so a click opens the detail screen without a Umeng event. Its tag one and tag two boxes
        // get 6 dp of padding here instead of 8 dp.
        Holder holder = (Holder) superHolder;

        //设置排名
        switch (rankingP2PBank.getNum()) {
            // Same rank display as the position-based bind: medal images for ranks 1–3, and number
            // text for any other rank.
            case 1:
                holder.ivNumber.setVisibility(View.VISIBLE);
                holder.tvNumber.setVisibility(View.GONE);
                holder.ivNumber.setImageResource(R.mipmap.ic_ranking_one);
                break;
            case 2:
                holder.ivNumber.setVisibility(View.VISIBLE);
                holder.tvNumber.setVisibility(View.GONE);
                holder.ivNumber.setImageResource(R.mipmap.ic_ranking_two);
                break;
            case 3:
                holder.ivNumber.setVisibility(View.VISIBLE);
                holder.tvNumber.setVisibility(View.GONE);
                holder.ivNumber.setImageResource(R.mipmap.ic_ranking_three);
                break;
            default:
                holder.ivNumber.setVisibility(View.GONE);
                holder.tvNumber.setVisibility(View.VISIBLE);
                holder.tvNumber.setText(String.valueOf(rankingP2PBank.getNum()));
                break;
        }

        //设置图标icon
        ImageLoad.platformIconLoad(context, rankingP2PBank.getIcon(), holder.ivIcon,
                ImageLoad.getDefaultDrawable(context, rankingP2PBank.getName()));

        //设置名称
        holder.tvName.setText(rankingP2PBank.getName());

        //设置第一个数值
        String rate = rankingP2PBank.getInterest_rate();
        // Value one uses the same rate rules as the position-based bind: placeholder when empty,
        // formatted with "%" when numeric, raw text otherwise.
        if (TextUtils.isEmpty(rate)) {
            holder.tvValueOne.setText(R.string.default_show);
        } else {
            if (DataCheckUtils.checkDouble(rate)) {
                holder.tvValueOne.setText(NumberFormat.format(Double.valueOf(rate), 2) + "%");
            } else {
                holder.tvValueOne.setText(rate);
            }
        }

        //设置第二个数值
        if (type == 2) {
            if (TextUtils.isEmpty(rankingP2PBank.getScore())) {
                if (type == 1) {
                    holder.tvValueTwo.setText("——");
                } else {
                    holder.tvValueTwo.setText(R.string.default_show);
                }
            } else if (DataCheckUtils.checkDouble(rankingP2PBank.getScore())) {
                holder.tvValueTwo.setText(NumberFormat.format(Double.valueOf(rankingP2PBank.getScore()), 2));
            } else {
                holder.tvValueTwo.setText(rankingP2PBank.getScore());
            }
        }

        //设置地址信息
        String province = rankingP2PBank.getProvince();
        String city = rankingP2PBank.getCity();
        // Location text uses the same province-and-city rules as the position-based bind.
        if (!TextUtils.isEmpty(province) && !TextUtils.isEmpty(city)) {
            holder.tvCity.setText(province + "," + city);
        } else if (!TextUtils.isEmpty(province)) {
            holder.tvCity.setText(province);
        } else if (!TextUtils.isEmpty(city)) {
            holder.tvCity.setText(city);
        } else {
            holder.tvCity.setText(R.string.default_show);
        }

        if (type == 1) {
            //设置标签信息
            String tag = rankingP2PBank.getTag_name();
            if (TextUtils.isEmpty(tag)) {
                holder.rlTagOne.setVisibility(View.GONE);
                holder.rlTagTwo.setVisibility(View.GONE);
            } else {
                holder.rlTagOne.setVisibility(View.VISIBLE);
                holder.rlTagTwo.setVisibility(View.VISIBLE);
                // The same tag priority applies: a bank label outranks state-owned, which outranks
                // listed, which outranks venture. The private-sector label is the starting value
                // of tag two, and the first unsuffixed entry fills tag one.
                holder.tvTagOne.setText("");
                holder.tvTagTwo.setText("民营系");
                String[] tags = tag.split(",");
                for (String t : tags) {
                    if (!TextUtils.isEmpty(t)) {
                        if (t.endsWith("系")) {
                            switch (t) {
                                case "银行系":
                                    holder.tvTagTwo.setText(t);
                                    break;
                                case "国资系":
                                    if (!"银行系".equals(holder.tvTagTwo.getText())) {
                                        holder.tvTagTwo.setText(t);
                                    }
                                    break;
                                case "上市系":
                                    if (!"银行系".equals(holder.tvTagTwo.getText()) &&
                                            !"国资系".equals(holder.tvTagTwo.getText())) {
                                        holder.tvTagTwo.setText(t);
                                    }
                                    break;
                                case "风投系":
                                    if (!"银行系".equals(holder.tvTagTwo.getText()) &&
                                            !"国资系".equals(holder.tvTagTwo.getText()) &&
                                            !"上市系".equals(holder.tvTagTwo.getText())) {
                                        holder.tvTagTwo.setText(t);
                                    }
                                    break;
                            }
                        } else {
                            if (TextUtils.isEmpty(holder.tvTagOne.getText())) {
                                holder.tvTagOne.setText(t);
                            }
                        }
                    }
                }

                //调整tag宽度
                if (TextUtils.isEmpty(holder.tvTagOne.getText())) {
                    holder.rlTagOne.setVisibility(View.GONE);
                } else {
                    ViewGroup.LayoutParams layoutParams = holder.rlTagOne.getLayoutParams();
                    // Each visible tag box is 6 dp wider than its measured text.
                    layoutParams.width = DensityUtil.dip2px(context, 6) + (int) DensityUtil.
                            getTextWidth(holder.tvTagOne, holder.tvTagOne.getText().toString());
                    holder.rlTagOne.setLayoutParams(layoutParams);
                }
                if (TextUtils.isEmpty(holder.tvTagTwo.getText())) {
                    holder.rlTagTwo.setVisibility(View.GONE);
                } else {
                    ViewGroup.LayoutParams layoutParams = holder.rlTagTwo.getLayoutParams();
                    layoutParams.width = DensityUtil.dip2px(context, 6) + (int) DensityUtil.
                            getTextWidth(holder.tvTagTwo, holder.tvTagTwo.getText().toString());
                    holder.rlTagTwo.setLayoutParams(layoutParams);
                }
            }

            //设置第三个信息标签
            if (TextUtils.isEmpty(rankingP2PBank.getTrust_funds())) {
                holder.rlTagThree.setVisibility(View.GONE);
            } else {
                holder.rlTagThree.setVisibility(View.VISIBLE);
                holder.tvTagThree.setText(rankingP2PBank.getTrust_funds());
                ViewGroup.LayoutParams layoutParams = holder.rlTagThree.getLayoutParams();
                layoutParams.width = DensityUtil.dip2px(context, 6) + (int) DensityUtil.
                        getTextWidth(holder.tvTagThree, rankingP2PBank.getTrust_funds());
            }

            //设置第二个数值
            if (order == 1 || order == 4 || order == 5) {
                if (TextUtils.isEmpty(rankingP2PBank.getScore())) {
                    if (type == 1) {
                        holder.tvValueTwo.setText("——");
                    } else {
                        holder.tvValueTwo.setText(R.string.default_show);
                    }
                } else if (DataCheckUtils.checkDouble(rankingP2PBank.getScore())) {
                    holder.tvValueTwo.setText(NumberFormat.format(Double.valueOf(rankingP2PBank.getScore()), 2));
                } else {
                    holder.tvValueTwo.setText(rankingP2PBank.getScore());
                }
            }

            //总成交量
            if (order == 2 || order == 3) {
                // Turnover in ten-thousand-yuan units is multiplied by 10000 when numeric, as in
                // the position-based bind.
                String total_turnover = rankingP2PBank.getTotal_turnover();
                if (TextUtils.isEmpty(total_turnover)) {
                    holder.tvValueTwo.setText(R.string.default_show);
                } else {
                    if (DataCheckUtils.checkDouble(total_turnover)) {
                        holder.tvValueTwo.setText(NumberFormat.format(Double.valueOf(total_turnover) * 10000, 2) + "元");
                    } else {
                        holder.tvValueTwo.setText(total_turnover);
                    }
                }
            }

            //股东及占股比例
            if (order == 6 || order == 7) {
                if (TextUtils.isEmpty(rankingP2PBank.getStockholder())) {
                    holder.tvValueTwoDes.setVisibility(View.GONE);
                } else {
                    holder.tvValueTwoDes.setVisibility(View.VISIBLE);
                    // Same stockholder cleanup, with the suffix appended before the literal
                    // backslash-t removal. The span offset is therefore still measured on the
                    // final prefix.
                    String stockholder = rankingP2PBank.getStockholder().replaceAll("\\(\\S*\\)", "");
                    stockholder = (stockholder + "占股:").replaceAll("\\\\t", "");
                    String holderRate;
                    if (TextUtils.isEmpty(rankingP2PBank.getHolding_rate())) {
                        holderRate = "未公示";
                    } else {
                        holderRate = rankingP2PBank.getHolding_rate() + "%";
                    }
                    Spannable string = new SpannableString(stockholder + holderRate);
                    string.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.orange_color)),
                            stockholder.length(), string.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.tvValueTwoDes.setText(string);
                }
            }

            //第二个数值为存管银行
            if (order == 8) {
                // Order 8 shows the custodian institution text in value two.
                holder.tvValueTwo.setText(rankingP2PBank.getCustodian_institution());
            }
        } else if (type == 2) {
            //设置第二个标签，判断是否是上市公司
            if ("1".equals(rankingP2PBank.getIs_listed())) {
                // Tag two shows only when is_listed is exactly "1".
                holder.rlTagTwo.setVisibility(View.VISIBLE);
            } else {
                holder.rlTagTwo.setVisibility(View.GONE);
            }

            //设置第三个标签
            if (TextUtils.isEmpty(rankingP2PBank.getType())) {
                holder.rlTagThree.setVisibility(View.GONE);
            } else {
                holder.rlTagThree.setVisibility(View.VISIBLE);
                holder.tvTagThree.setText(rankingP2PBank.getType());
                ViewGroup.LayoutParams layoutParams = holder.rlTagThree.getLayoutParams();
                layoutParams.width = DensityUtil.dip2px(context, 6) + (int) DensityUtil.
                        getTextWidth(holder.tvTagThree, rankingP2PBank.getType());
                holder.rlTagThree.setLayoutParams(layoutParams);
            }
        }

        //设置item点击事件,跳转详情页面
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the detail screen with "0" for P2P rows and "1" for bank rows. No
                // analytics event is logged here.
                if (type == 1) {
                    PlatformDetailNewActivity.start((Activity) context,
                            String.valueOf(rankingP2PBank.getId()),
                            String.valueOf(rankingP2PBank.getCompany_id()), "0");
                } else if (type == 2) {
                    PlatformDetailNewActivity.start((Activity) context,
                            String.valueOf(rankingP2PBank.getId()),
                            String.valueOf(rankingP2PBank.getCompany_id()), "1");
                }
            }
        });
    }

    @Override
    protected int getLoadMoreItemCount() {
        // Counts only data entries, returning 0 for a null list instead of throwing.
        return list == null ? 0 : list.size();
    }

    /**
     * Row holder whose annotated fields ButterKnife binds in the constructor. Every field is set
     * once construction returns, which onLoadMoreCreateViewHolder relies on right after creating
     * the holder.
     */
    class Holder extends ViewHolder {
        @BindView(R.id.iv_number)
        ImageView ivNumber;
        @BindView(R.id.tv_number)
        TextView tvNumber;
        @BindView(R.id.iv_icon)
        ImageView ivIcon;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_value_one_des)
        TextView tvValueOneDes;
        @BindView(R.id.tv_value_one)
        TextView tvValueOne;
        @BindView(R.id.tv_value_two_des)
        TextView tvValueTwoDes;
        @BindView(R.id.tv_value_two)
        TextView tvValueTwo;
        @BindView(R.id.ll_sign)
        LinearLayout llSign;
        @BindView(R.id.tv_city)
        TextView tvCity;
        @BindView(R.id.rl_tag_one)
        RelativeLayout rlTagOne;
        @BindView(R.id.rl_tag_two)
        RelativeLayout rlTagTwo;
        @BindView(R.id.rl_tag_three)
        RelativeLayout rlTagThree;
        @BindView(R.id.tv_tag_one)
        TextView tvTagOne;
        @BindView(R.id.tv_tag_two)
        TextView tvTagTwo;
        @BindView(R.id.tv_tag_three)
        TextView tvTagThree;

        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
