package com.wx.jzt.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import been.LittleToolExchangeChangeCurrency;
import been.eventbus.LittleToolExchangeCurrencyMessage;

import com.wx.jzt.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import xing.tool.DataCheckUtils;
import xing.tool.ImageLoad;

/**
 * Real-time rates: each currency with what 100 units of it are worth in CNY, under a letter
 * heading on the first item of each group. Tapping a row posts it with position -1, which makes
 * the exchange screen convert from that currency to CNY, and closes this list.
 */
public class LittleToolExchangeCurrentStateAdapter extends RecyclerView.Adapter<LittleToolExchangeCurrentStateAdapter.Holder> {
    private Context context;
    private List<LittleToolExchangeChangeCurrency> list;

    public LittleToolExchangeCurrentStateAdapter(Context context, List<LittleToolExchangeChangeCurrency> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_exchange_current_state, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final LittleToolExchangeChangeCurrency data = list.get(position);
        if (position == 0 || !data.getFirstName().equals(list.get(position - 1).getFirstName())) {
            holder.tvLetter.setVisibility(View.VISIBLE);
            holder.tvLetter.setText(data.getFirstName());
        } else {
            holder.tvLetter.setVisibility(View.GONE);
        }
        ImageLoad.loadImage(context, data.getIcon(), holder.ivIcon, R.mipmap.ic_country_default, R.mipmap.ic_country_default);
        holder.tvName.setText(data.getName());
        holder.tvShortName.setText(data.getShortname());
        if (DataCheckUtils.checkDouble(data.getRate())) {
            holder.tvRate.setText(String.format("%.2f", Double.valueOf(data.getRate())));
        } else if (!TextUtils.isEmpty(data.getRate())) {
            holder.tvRate.setText(data.getRate());
        } else {
            holder.tvRate.setText(R.string.default_show_line_line);
        }
        holder.llContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LittleToolExchangeCurrencyMessage message = new LittleToolExchangeCurrencyMessage();
                message.setPosition(-1);
                message.setLittleToolExchangeChangeCurrency(data);
                EventBus.getDefault().post(message);
                ((Activity) context).finish();
                ((Activity) context).overridePendingTransition(R.anim.xing_in_from_left, R.anim.xing_out_to_right);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    class Holder extends RecyclerView.ViewHolder {
        private TextView tvLetter;
        private View llContent;
        private ImageView ivIcon;
        private TextView tvName;
        private TextView tvShortName;
        private TextView tvRate;

        public Holder(View itemView) {
            super(itemView);
            tvLetter = (TextView) itemView.findViewById(R.id.tv_letter);
            llContent = itemView.findViewById(R.id.ll_content);
            ivIcon = (ImageView) itemView.findViewById(R.id.iv_icon);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            tvShortName = (TextView) itemView.findViewById(R.id.tv_short_name);
            tvRate = (TextView) itemView.findViewById(R.id.tv_rate);
        }
    }
}
