/*
 * Shows an array of strings as a tappable list, one string per row, and hands the tapped string to
 * OnItemClick. setData replaces the array and refreshes every row; a null array shows an empty
 * list.
 */
package com.wx.jzt.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wx.jzt.R;

public class SearchCacheAdapter extends RecyclerView.Adapter<SearchCacheAdapter.Holder> {
    private Context context;
    /**
     * May be null; getItemCount then reports zero rows, so onBindViewHolder is never reached.
     */
    private String[] datas;
    private OnItemClick click;

    public SearchCacheAdapter(Context context, String[] datas, OnItemClick click) {
        this.context = context;
        this.datas = datas;
        this.click = click;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_search_cache, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, final int position) {
        holder.tvContent.setText(datas[position]);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The string is read from the current array at tap time, using the position
                // captured when the row was bound.
                click.onItemClick(datas[position]);
            }
        });
    }

    public void setData(String[] datas) {
        if (datas != null)
            this.datas = datas;
        else
            this.datas = null;
        // Rebinds every visible row so that the rows show the new array.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.length;
    }

    class Holder extends RecyclerView.ViewHolder {
        private TextView tvContent;

        public Holder(View itemView) {
            super(itemView);
            tvContent = (TextView) itemView.findViewById(R.id.tv_content);
        }
    }

    public interface OnItemClick {
        void onItemClick(String text);
    }
}
