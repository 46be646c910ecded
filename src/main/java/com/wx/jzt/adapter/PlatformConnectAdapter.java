/*
 * Lists PlatformConnect entries with one item_platform_connect row each. Each row shows an icon
 * loaded through ImageLoad, the name and a coloured status label chosen from the entry's state
 * code. Tapping a row opens PlatformDetailNewActivity for that entry, passing its id, its company
 * and a type string. For that reason the context given to the constructor must be an Activity.
 */
package com.wx.jzt.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import been.PlatformConnect;

import com.wx.jzt.PlatformDetailNewActivity;
import com.wx.jzt.R;

import java.util.List;

import xing.tool.ImageLoad;

public class PlatformConnectAdapter extends RecyclerView.Adapter<PlatformConnectAdapter.Holder> {

    private List<PlatformConnect> list;
    private Context context;

    public PlatformConnectAdapter(Context context, List<PlatformConnect> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_platform_connect, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // Declared final so that the click listener below can read it.
        final PlatformConnect date = list.get(position);
        ImageLoad.loadImage(context, date.getIcon(), holder.ivIcon);
        holder.tvName.setText(date.getName());
        // State 1 uses the base_blue colour. States 2 to 7 each have their own label and share the
        // negative colour. Any other code clears the label but does not set a colour, so a
        // recycled row keeps the colour from its earlier bind.
        switch (date.getState()) {
            case 1: {
                //正常
                holder.tvType.setText("正常");
                holder.tvType.setTextColor(context.getResources().getColor(R.color.base_blue));
                break;
            }
            case 2: {
                holder.tvType.setText("提现困难");
                holder.tvType.setTextColor(context.getResources().getColor(R.color.negative));
                break;
            }
            case 3: {
                holder.tvType.setText("平台停业");
                holder.tvType.setTextColor(context.getResources().getColor(R.color.negative));
                break;
            }
            case 4: {
                holder.tvType.setText("跑路失联");
                holder.tvType.setTextColor(context.getResources().getColor(R.color.negative));
                break;
            }
            case 5: {
                holder.tvType.setText("平台诈骗");
                holder.tvType.setTextColor(context.getResources().getColor(R.color.negative));
                break;
            }
            case 6: {
                holder.tvType.setText("经侦介入");
                holder.tvType.setTextColor(context.getResources().getColor(R.color.negative));
                break;
            }
            case 7: {
                holder.tvType.setText("主动退出");
                holder.tvType.setTextColor(context.getResources().getColor(R.color.negative));
                break;
            }
            default:{
                holder.tvType.setText("");
                break;
            }
        }

        // Each bind replaces the old listener, so a recycled row opens the entry it currently
        // shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only types 0, 1 and 3 start the detail screen, each passing the matching string;
                // for any other type the tap does nothing. The cast throws ClassCastException if
                // context is not an Activity.
                if(date.getType()==0){
                    PlatformDetailNewActivity.start((Activity) context, String.valueOf(date.getId()),date.getCompany(),"0");
                }
                else if(1 == date.getType()){
                    PlatformDetailNewActivity.start((Activity) context, String.valueOf(date.getId()),date.getCompany(),"1");
                }
                else if(3 == date.getType()){
                    PlatformDetailNewActivity.start((Activity) context, String.valueOf(date.getId()),date.getCompany(),"3");
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Holds the three views of a row so that binding does not search the layout again.
     */
    class Holder extends RecyclerView.ViewHolder {

        private ImageView ivIcon;
        private TextView tvName;
        private TextView tvType;

        public Holder(View itemView) {
            super(itemView);
            ivIcon = (ImageView) itemView.findViewById(R.id.iv_icon);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            tvType = (TextView) itemView.findViewById(R.id.tv_type);
        }
    }
}
