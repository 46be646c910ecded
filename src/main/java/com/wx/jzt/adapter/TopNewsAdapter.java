package com.wx.jzt.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import been.HomeTopNews;

import com.wx.jzt.NewsDetilActivity;
import com.wx.jzt.R;

import java.util.List;

/**
 * Numbered headline rows. Tapping one opens the news detail by its nid.
 */
public class TopNewsAdapter extends RecyclerView.Adapter<TopNewsAdapter.Holder> {
    private Context context;
    private List<HomeTopNews> list;

    public TopNewsAdapter(Context context, List<HomeTopNews> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_top_news, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final HomeTopNews news = list.get(position);
        holder.tvNumber.setText(String.valueOf(position + 1));
        holder.tvTitle.setText(news.getTitle());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewsDetilActivity.start((Activity) context, String.valueOf(news.getNid()));
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    class Holder extends RecyclerView.ViewHolder {
        private TextView tvNumber;
        private TextView tvTitle;

        public Holder(View itemView) {
            super(itemView);
            tvNumber = (TextView) itemView.findViewById(R.id.tv_number);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
        }
    }
}
