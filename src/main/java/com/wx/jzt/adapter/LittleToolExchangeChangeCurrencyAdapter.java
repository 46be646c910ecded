package com.wx.jzt.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import been.LittleToolExchangeChangeCurrency;
import been.eventbus.LittleToolExchangeCurrencyMessage;

import com.wx.jzt.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import xing.tool.ImageLoad;

/**
 * Currency picker rows. The common currencies found in the list come first under the heading
 * 常用币种, then every item of the list in its order, with a letter heading on the first item of
 * each group. The currency currently chosen is ticked. Tapping a row posts it with the picker's
 * index (1 = first currency, 2 = second) and closes the picker.
 */
public class LittleToolExchangeChangeCurrencyAdapter extends RecyclerView.Adapter<LittleToolExchangeChangeCurrencyAdapter.Holder> {
    private static final String[] COMMON_CODES = new String[]{"CNY", "USD", "EUR", "HKD", "JPY", "GBP"};

    private Context context;
    private List<LittleToolExchangeChangeCurrency> list;
    private List<LittleToolExchangeChangeCurrency> commonList = new ArrayList<>();
    private String shortName;
    private int index;

    public LittleToolExchangeChangeCurrencyAdapter(Context context, List<LittleToolExchangeChangeCurrency> list, String shortName, int index) {
        this.context = context;
        this.list = list;
        this.shortName = shortName;
        this.index = index;
    }

    /**
     * Picks the common currencies out of the current list again, then redraws.
     */
    public void notifyData() {
        commonList.clear();
        for (String code : COMMON_CODES) {
            for (LittleToolExchangeChangeCurrency data : list) {
                if (code.equals(data.getShortname())) {
                    commonList.add(data);
                    break;
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_exchange_change_currency, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final LittleToolExchangeChangeCurrency data;
        if (position < commonList.size()) {
            data = commonList.get(position);
            if (position == 0) {
                holder.tvLetter.setVisibility(View.VISIBLE);
                holder.tvLetter.setText("常用币种");
            } else {
                holder.tvLetter.setVisibility(View.GONE);
            }
        } else {
            int listPosition = position - commonList.size();
            data = list.get(listPosition);
            if (listPosition == 0 || !data.getFirstName().equals(list.get(listPosition - 1).getFirstName())) {
                holder.tvLetter.setVisibility(View.VISIBLE);
                holder.tvLetter.setText(data.getFirstName());
            } else {
                holder.tvLetter.setVisibility(View.GONE);
            }
        }
        ImageLoad.loadImage(context, data.getIcon(), holder.ivIcon, R.mipmap.ic_country_default, R.mipmap.ic_country_default);
        holder.tvName.setText(data.getName());
        holder.tvShortName.setText(data.getShortname());
        holder.ivCheck.setVisibility(data.getShortname() != null && data.getShortname().equals(shortName) ? View.VISIBLE : View.GONE);
        holder.llContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LittleToolExchangeCurrencyMessage message = new LittleToolExchangeCurrencyMessage();
                message.setPosition(index);
                message.setLittleToolExchangeChangeCurrency(data);
                EventBus.getDefault().post(message);
                ((Activity) context).finish();
                ((Activity) context).overridePendingTransition(R.anim.xing_in_from_left, R.anim.xing_out_to_right);
            }
        });
    }

    @Override
    public int getItemCount() {
        return commonList.size() + (list == null ? 0 : list.size());
    }

    class Holder extends RecyclerView.ViewHolder {
        private TextView tvLetter;
        private View llContent;
        private ImageView ivIcon;
        private TextView tvName;
        private TextView tvShortName;
        private ImageView ivCheck;

        public Holder(View itemView) {
            super(itemView);
            tvLetter = (TextView) itemView.findViewById(R.id.tv_letter);
            llContent = itemView.findViewById(R.id.ll_content);
            ivIcon = (ImageView) itemView.findViewById(R.id.iv_icon);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            tvShortName = (TextView) itemView.findViewById(R.id.tv_short_name);
            ivCheck = (ImageView) itemView.findViewById(R.id.iv_check);
        }
    }
}
