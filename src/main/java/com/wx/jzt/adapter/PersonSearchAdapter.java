package com.wx.jzt.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.LoadMoreRecycleAdapter;

import been.PersonSearch;

import com.wx.jzt.PersonSearchDetailActivity;
import com.wx.jzt.R;

import java.util.List;

/**
 * Person search results: a round avatar with the first character of the name, the name with the
 * keyword in red, the post held and the company. Tapping a row opens the person's detail by
 * certificate code.
 */
public class PersonSearchAdapter extends LoadMoreRecycleAdapter {
    private List<PersonSearch.BossListBean> list;
    private String keyWords;

    public PersonSearchAdapter(Context context, List<PersonSearch.BossListBean> list) {
        super(context, list);
        this.list = list;
    }

    public void setKeyWords(String keyWords) {
        this.keyWords = keyWords;
    }

    @Override
    protected ViewHolder onLoadMoreCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_person_search, parent, false));
    }

    @Override
    protected void onLoadMoreBindViewHolder(ViewHolder oldHolder, int position) {
        Holder holder = (Holder) oldHolder;
        final PersonSearch.BossListBean data = list.get(position);
        String name = data.getName();
        if (TextUtils.isEmpty(name)) {
            holder.tvIcon.setText("");
            holder.tvName.setText("");
        } else {
            holder.tvIcon.setText(name.substring(0, 1));
            if (!TextUtils.isEmpty(keyWords)) {
                holder.tvName.setText(Html.fromHtml(name.replace(keyWords, "<font color='#ff0000' >" + keyWords + "</font>")));
            } else {
                holder.tvName.setText(name);
            }
        }
        if (TextUtils.isEmpty(data.getPost())) {
            holder.tvPost.setVisibility(View.GONE);
        } else {
            holder.tvPost.setVisibility(View.VISIBLE);
            holder.tvPost.setText(data.getPost());
        }
        if (TextUtils.isEmpty(data.getCompanyName())) {
            holder.tvCompanyName.setText(R.string.default_show_line_line);
        } else {
            holder.tvCompanyName.setText(data.getCompanyName());
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(data.getCertificate())) {
                    PersonSearchDetailActivity.start((Activity) context, data.getCertificate(), data.getName());
                }
            }
        });
    }

    @Override
    protected int getLoadMoreItemCount() {
        return list == null ? 0 : list.size();
    }

    class Holder extends ViewHolder {
        private TextView tvIcon;
        private TextView tvName;
        private TextView tvPost;
        private TextView tvCompanyName;

        public Holder(View root) {
            super(root);
            tvIcon = (TextView) root.findViewById(R.id.tv_icon);
            tvName = (TextView) root.findViewById(R.id.tv_name);
            tvPost = (TextView) root.findViewById(R.id.tv_post);
            tvCompanyName = (TextView) root.findViewById(R.id.tv_company_name);
        }
    }
}
