/*
 * Shows a list of PlatformChangeLog entries as a vertical timeline in a RecyclerView, with one
 * item_platform_change_log row per entry. getItemViewType marks the first row TOP, the last BOTTOM
 * and the rest MIDDLE. onCreateViewHolder hides connector lines once for each view type.
 * onBindViewHolder fills in the date, the item name and the before/after text.
 */
package com.wx.jzt.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import been.PlatformChangeLog;

import com.wx.jzt.R;

import java.util.List;

public class PlatformChangeLogAdapter extends RecyclerView.Adapter<PlatformChangeLogAdapter.Holder> {

    /**
     * View types. RecyclerView only reuses a holder for rows of the same type, so the line
     * visibility set when a holder is created stays right for every row it later shows.
     */
    private final static int TOP = 1;
    private final static int MIDDLE = 2;
    private final static int BOTTOM = 3;

    private Context context;
    private List<PlatformChangeLog> list;

    public PlatformChangeLogAdapter(Context context, List<PlatformChangeLog> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_platform_change_log, parent, false);
        Holder holder = new Holder(view);
        // The first row hides its upper connector. The last row hides its lower connector and the
        // content divider. MIDDLE rows keep the layout defaults.
        switch (viewType) {
            case TOP:
                holder.lineTop.setVisibility(View.INVISIBLE);
                break;
            case BOTTOM:
                holder.lineBottom.setVisibility(View.GONE);
                holder.lineChangeContent.setVisibility(View.GONE);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        PlatformChangeLog platformChangeLog = list.get(position);
        holder.tvTime.setText(platformChangeLog.getChangeDate());
        holder.tvTitle.setText(platformChangeLog.getItemName());
        // An empty after text hides the whole before/after block and its divider.
        if (TextUtils.isEmpty(platformChangeLog.getAfterContent())) {
            holder.llChangeContent.setVisibility(View.GONE);
            holder.lineChangeContent.setVisibility(View.GONE);
        } else {
            holder.llChangeContent.setVisibility(View.VISIBLE);
            // Binding resets this divider, so the BOTTOM row must keep it hidden, as
            // onCreateViewHolder set it.
            holder.lineChangeContent.setVisibility(getItemViewType(position) == BOTTOM ? View.GONE : View.VISIBLE);
            holder.tvBeforeChange.setText(platformChangeLog.getBeforeContent());
            holder.tvAfterChange.setText(platformChangeLog.getAfterContent());
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is checked first, so a one-item list gets TOP. For three items: position 0
        // gives TOP, 1 gives MIDDLE and 2 gives BOTTOM.
        return position == 0 ? TOP : position == list.size() - 1 ? BOTTOM : MIDDLE;
    }

    class Holder extends RecyclerView.ViewHolder {

        private View lineTop;
        private View lineBottom;
        private View llChangeContent;
        private View lineChangeContent;
        private TextView tvTime;
        private TextView tvTitle;
        private TextView tvBeforeChange;
        private TextView tvAfterChange;

        public Holder(View itemView) {
            super(itemView);
            lineTop = itemView.findViewById(R.id.line_top);
            lineBottom = itemView.findViewById(R.id.line_bottom);
            llChangeContent = itemView.findViewById(R.id.ll_change_content);
            lineChangeContent = itemView.findViewById(R.id.line_change_content);
            tvTime = (TextView) itemView.findViewById(R.id.tv_time);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            tvBeforeChange = (TextView) itemView.findViewById(R.id.tv_before_change);
            tvAfterChange = (TextView) itemView.findViewById(R.id.tv_after_change);
        }
    }
}
