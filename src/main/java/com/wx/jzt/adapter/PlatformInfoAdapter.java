/*
 * Lays out a platform's change log as a vertical timeline between a header view and a footer view
 * supplied by the caller. Position 0 is the header and the last position is the footer. When
 * hasLogs is true, the log entries fill the positions between them. The first entry is typed TOP
 * and gets its upper connector hidden, and the last is typed BOTTOM and loses its lower connector
 * and divider. setHasLogs changes only the count; the adapter does not refresh itself when it is
 * called.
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

/**
 * 平台详情--变动信息
 *
 */

public class PlatformInfoAdapter extends RecyclerView.Adapter<PlatformInfoAdapter.Holder>{
    /**
     * View type codes; getItemViewType picks one per position and onCreateViewHolder builds the
     * view to match.
     */
    private static final int HEAD = 10;
    private static final int FOOT = 11;
    private static final int TOP = 12;
    private static final int NORMAL = 13;
    private static final int BOTTOM = 14;

    private Context context;
    private List<PlatformChangeLog> list;
    private View head;
    private View foot;
    //是否在head和foot之间显示变动日志
    private boolean hasLogs = false;
    /**
     * The head and foot views are used directly as item views rather than inflated, so each can
     * back only one holder.
     */
    public PlatformInfoAdapter(Context context, List<PlatformChangeLog> list, View head, View foot) {
        this.context = context;
        this.list = list;
        this.head = head;
        this.foot = foot;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        Holder holder = null;

        if (viewType == HEAD) {
            holder = new Holder(head);
            // The list attaches the view itself; it only needs params of full width.
            head.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }else if (viewType == FOOT) {
            holder = new Holder(foot);
            foot.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }else {
            // Connector lines are fixed when the view is created, so the choice holds because a
            // recycled holder is only reused for the same view type.
            holder = new Holder(LayoutInflater.from(context).inflate(R.layout.item_platform_change_log,parent,false));
            if (viewType == TOP) {
                holder.lineTop.setVisibility(View.INVISIBLE);
            }else if (viewType == BOTTOM) {
                holder.lineBottom.setVisibility(View.GONE);
                holder.lineChangeContent.setVisibility(View.GONE);
            }
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        int type = getItemViewType(position);
        // Header and footer positions carry no data. Log rows subtract one for the header; e.g.
        // with 3 logs, positions 1, 2 and 3 read entries 0, 1 and 2, and position 4 is the footer.
        if (type == BOTTOM || type == TOP || type == NORMAL) {
            PlatformChangeLog platformChangeLog = list.get(position - 1);
            holder.tvTime.setText(platformChangeLog.getChangeDate());
            holder.tvTitle.setText(platformChangeLog.getItemName());
            if (TextUtils.isEmpty(platformChangeLog.getAfterContent())) {
                holder.llChangeContent.setVisibility(View.GONE);
                holder.lineChangeContent.setVisibility(View.GONE);
            }else {
                holder.llChangeContent.setVisibility(View.VISIBLE);
                // The bottom row keeps its divider hidden to match how it was created; the other
                // rows show it whenever there is change content.
                holder.lineChangeContent.setVisibility(type == BOTTOM ? View.GONE : View.VISIBLE);
                holder.tvBeforeChange.setText(platformChangeLog.getBeforeContent());
                holder.tvAfterChange.setText(platformChangeLog.getAfterContent());
            }

        }

    }

    @Override
    public int getItemCount() {
        // Without logs, or with a null list, only the header and footer are counted (2). An empty
        // list with hasLogs set also gives 2.
        return hasLogs && list != null ? list.size() + 2 : 2;
    }

    @Override
    public int getItemViewType(int position) {
        // The order of checks decides overlaps. With one log the count is 3 and position 1 is both
        // first and second-to-last; TOP is tested first, so a lone entry is TOP and keeps its
        // lower line. With no logs, position 1 is the footer.
        return position == 0 ?
                HEAD : position == getItemCount() - 1 ?
                FOOT : position == 1 ? TOP : position == getItemCount() - 2 ? BOTTOM : NORMAL;
    }

    /**
     * Header and footer holders wrap the supplied views, where these lookups are never used
     * because binding skips those types.
     */
    class Holder extends RecyclerView.ViewHolder{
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

    /**
     * Only the flag changes; the caller must notify the adapter for the list to show or drop the
     * log rows.
     */
    public void setHasLogs(boolean hasLogs) {
        this.hasLogs = hasLogs;
    }

    public boolean getHasLogs() {
        return hasLogs;
    }
}
