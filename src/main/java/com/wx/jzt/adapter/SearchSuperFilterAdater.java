/*
 * Shows SearchSuperFilter entries as a multi-select list in which each name can be toggled on or
 * off. The checked flag lives on the entries themselves; a tap flips it and redraws all rows, so
 * the indicator view and the text colour follow the flag. The owner reads the result through
 * getList, which returns the same list the adapter edits.
 */
package com.wx.jzt.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import been.SearchSuperFilter;

import com.wx.jzt.R;

import java.util.List;

public class SearchSuperFilterAdater extends RecyclerView.Adapter<SearchSuperFilterAdater.Holder> {
    private Context context;
    private List<SearchSuperFilter> list;

    public SearchSuperFilterAdater(Context context, List<SearchSuperFilter> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Returns the adapter's own list rather than a copy, so flags toggled by taps are visible to
     * the caller.
     */
    public List<SearchSuperFilter> getList() {
        return list;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_search_super_filter, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, final int position) {
        holder.tvName.setText(list.get(position).getName());
        // Both branches set the indicator visibility and the colour, so a recycled row never keeps
        // the state of the entry it showed before.
        if (list.get(position).isChecked()) {
            holder.view.setVisibility(View.VISIBLE);
            holder.tvName.setTextColor(context.getResources().getColor(R.color.super_filter_select_text_color));
        } else {
            holder.view.setVisibility(View.GONE);
            holder.tvName.setTextColor(context.getResources().getColor(R.color.base_font_color));
        }
        holder.tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips only this entry, so any number of entries can be checked at once;
                // notifyDataSetChanged then redraws every row.
                list.get(position).setChecked(!list.get(position).isChecked());
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class Holder extends RecyclerView.ViewHolder {
        private TextView tvName;
        private View view;

        public Holder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            // The check indicator is a plain View that onBindViewHolder shows or hides.
            view = itemView.findViewById(R.id.view_checked);

        }
    }
}
