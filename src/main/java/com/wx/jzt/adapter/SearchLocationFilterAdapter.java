/*
 * Lists a nationwide row first and then each province returned by ProvinceUtils.getProvince(), and
 * reports the chosen row's id and name through CallBack when it is tapped. Adapter positions run
 * one ahead of list indices because of the extra first row.
 */
package com.wx.jzt.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wx.jzt.R;

import java.util.List;

import xing.tool.ProvinceUtils;

public class SearchLocationFilterAdapter extends RecyclerView.Adapter<SearchLocationFilterAdapter.Holder> {
    private Context context;
    private List<ProvinceUtils.Province> list;
    private CallBack callBack;

    public SearchLocationFilterAdapter(Context context, CallBack callBack) {
        this.context = context;
        // The province list is loaded once here and never replaced.
        list = ProvinceUtils.getProvince();
        this.callBack = callBack;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_search_location_filter, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, final int position) {
        // The first row is the nationwide entry; provinces follow, shifted by one
        if (position == 0) {
            holder.tv.setText("全国");
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A null id marks the nationwide choice for the caller.
                    callBack.itemClick(null,"全国");
                }
            });
        } else {
            // Converts adapter position to list index, e.g. position 3 shows the province at index
            // 2.
            int i = position - 1;
            holder.tv.setText(list.get(i).getName());
            final int finalPosition = i;
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Id and name are read from the list when the row is tapped, not at bind time.
                    callBack.itemClick(list.get(finalPosition).getId(),list.get(finalPosition).getName());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // One row more than the province count, for the nationwide entry, so n provinces give n +
        // 1 rows.
        return list.size() + 1;
    }

    public interface CallBack {
        void itemClick(String id, String name);
    }

    class Holder extends RecyclerView.ViewHolder {
        private TextView tv;

        public Holder(View itemView) {
            super(itemView);
            tv = (TextView) itemView.findViewById(R.id.tv);
        }
    }
}
