/*
 * RecyclerView adapter over a list of MessageList items with an edit mode in which each card
 * slides right to reveal a checkbox. The show flag drives both the static placement done while
 * binding and the animations in initAnni. Every created holder goes into animSet so openEdit and
 * closeEdit can move rows that already exist; beginAnni stays true for 300 ms after each switch,
 * and only then are moves animated. A row click either toggles the item's checkbox in edit mode or
 * marks the message read and opens a screen. The MessageCallBack receives the all-selected state
 * and the id of each newly read message.
 */
package com.wx.jzt.adapter;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import app.LoadMoreRecycleAdapter;

import been.MessageList;

import com.wx.jzt.FinanceDetailActivity;
import com.wx.jzt.FinanceDetailBankActivity;
import com.wx.jzt.MessageDetilActivity;
import com.wx.jzt.R;
import com.wx.jzt.WebX5Activity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import xing.tool.DensityUtil;
import xing.tool.ImageLoad;

public class MessageAdapter extends LoadMoreRecycleAdapter {
    private List<MessageList> list = new ArrayList<>();

    private MessageCallBack callBack;
    private boolean beginAnni;
    /**
     * Each holder created is added and none is removed; since RecyclerView reuses holders, the set
     * grows only with the number of holders it creates.
     */
    private Set<Holder> animSet = new HashSet<>();

    /**
     * 35 dp converted to pixels; the distance the card and checkbox slide between modes.
     */
    private int moveSize;
    private boolean show = false;
    /**
     * Used only to reset beginAnni 300 ms after a mode switch.
     */
    private Handler handler = new Handler();

    /**
     * Chooses which timestamp is shown and which click behaviour rows get.
     */
    private boolean isRecommend;

    public MessageAdapter(Context context, List<MessageList> list, MessageCallBack callBack) {
        super(context, list);
        // Keeps the caller's list reference, so items read on bind and click are the caller's
        // objects.
        this.list = list;
        this.callBack = callBack;
        moveSize = DensityUtil.dip2px(context, 35);
    }

    public MessageAdapter(Context context, List<MessageList> list, MessageCallBack callBack, boolean isRecommend) {
        super(context, list);
        this.list = list;
        this.callBack = callBack;
        this.isRecommend = isRecommend;
        moveSize = DensityUtil.dip2px(context, 35);
    }

    @Override
    protected int getLoadMoreItemCount() {
        // A null list gives zero items.
        return list == null ? 0 : list.size();
    }

    @Override
    protected LoadMoreRecycleAdapter.ViewHolder onLoadMoreCreateViewHolder(ViewGroup parent, int viewType) {
        Holder holder = new Holder(LayoutInflater.from(context).inflate(R.layout.commentme_list_item, parent, false));
        // New checkboxes start shifted left by moveSize, the non-edit resting place.
        holder.cbCheck.setTranslationX(-moveSize);
        animSet.add(holder);
        return holder;
    }
    @Override
    protected void onLoadMoreBindViewHolder(ViewHolder oldHolder, int position) {
        Holder holder = (Holder) oldHolder;
        final  MessageList messageList = list.get(position);
            // isRead 0 marks an unread message and gets darker text; any other value is shown
            // grey.
            if (messageList.getIsRead() == 0) {
                holder.tvTitle.setTextColor(Color.parseColor("#000000"));
                holder.tvSeeDetail.setTextColor(Color.parseColor("#000000"));
                holder.tvContent.setTextColor(Color.parseColor("#333333"));
            } else {
                holder.tvTitle.setTextColor(Color.parseColor("#999999"));
                holder.tvSeeDetail.setTextColor(Color.parseColor("#999999"));
                holder.tvContent.setTextColor(Color.parseColor("#999999"));
            }

            if (isRecommend) {
                // Keeps the first 16 characters and swaps dashes for dots, e.g. "yyyy-MM-dd
                // HH:mm:ss" becomes "yyyy.MM.dd HH:mm"; a shorter string makes substring throw.
                holder.tvTime.setText(messageList.getSendTime().substring(0, 16).replace("-", "."));
            } else {
                holder.tvTime.setText(messageList.getCreateTime().substring(0, 16).replace("-", "."));
            }
            holder.tvTitle.setText(messageList.getTitle());
            if (TextUtils.isEmpty(messageList.getIcon())) {
                holder.ivContent.setVisibility(View.GONE);
            } else {
                holder.ivContent.setVisibility(View.VISIBLE);
                ImageLoad.loadImage(context, messageList.getIcon(), holder.ivContent);
            }
            // Tags are stripped before display, and the view is hidden when nothing remains.
            setContentValues(holder.tvContent, messageList.getContent());

            if (isRecommend) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // show is read at click time, so the same listener toggles selection in
                        // edit mode and navigates otherwise.
                        if (show) {
                            changeCheckBox(holder, messageList);
                        } else {
                            setIsRead(position);
                            // goType "0" and "1" open detail screens with goAddress, and "2" opens
                            // a web page with a fixed title only when the address is non-empty;
                            // any other value just marks the message read.
                            if ("0".equals(messageList.getGoType())) {
                                FinanceDetailActivity.start(((Activity) context), messageList.getGoAddress());
                            } else if ("1".equals(messageList.getGoType())) {
                                FinanceDetailBankActivity.start(((Activity) context), messageList.getGoAddress());
                            } else if ("2".equals(messageList.getGoType())) {
                                String url = messageList.getGoAddress();
                                if (!TextUtils.isEmpty(url)) {
                                    WebX5Activity.start((Activity) context, url, "金智塔");
                                }
                            }
                        }
                     }
                });
            } else {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (show) {
                            changeCheckBox(holder, messageList);
                        } else {
                            setIsRead(position);
                            MessageDetilActivity.start(((Activity) context), messageList);
                        }
                    }
                });
            }

            // Restored from the model on every bind because holders are reused across positions.
            holder.cbCheck.setChecked(list.get(position).isChecked());

            // Bound rows are placed without animation so rows scrolled into view match the current
            // mode.
            if (show) {
                holder.cvContent.setTranslationX(moveSize);
                holder.cbCheck.setTranslationX(0);
            } else {
                holder.cvContent.setTranslationX(0);
                holder.cbCheck.setTranslationX(-moveSize);
            }
    }

    private void setContentValues(TextView tvContent, String sContent) {
        if (!TextUtils.isEmpty(sContent)) {
            // The non-greedy pattern removes each tag separately, e.g. "<p>Hi</p>" becomes "Hi";
            // content made only of tags leaves an empty string and the view is hidden.
            String s = sContent.replaceAll("<.*?>", "");
            if (!TextUtils.isEmpty(s)) {
                tvContent.setVisibility(View.VISIBLE);
                tvContent.setText(s);
                return;
            }
        }
        tvContent.setVisibility(View.GONE);
    }

    class Holder extends ViewHolder {

        private TextView tvTitle;
        private TextView tvTime;
        private ImageView ivContent;
        private TextView tvSeeDetail;
        private CheckBox cbCheck;
        private CardView cvContent;
        private TextView tvContent;

        public Holder(View rootView) {
            super(rootView);
            tvTitle = ((TextView) rootView.findViewById(R.id.tv_title));
            tvTime = ((TextView) rootView.findViewById(R.id.tv_time));
            ivContent = ((ImageView) rootView.findViewById(R.id.iv_content));
            tvSeeDetail = ((TextView) rootView.findViewById(R.id.tv_see_detail));
            cbCheck = ((CheckBox) rootView.findViewById(R.id.cb_check));
            cvContent = ((CardView) rootView.findViewById(R.id.cv_content));
            tvContent = ((TextView) rootView.findViewById(R.id.tv_content));
        }
    }


    private void initAnni(Holder holder) {
        // Checks the current offset so a row already in its target place is not moved again; the
        // exact values 0 and moveSize are the only ones treated as resting places.
        if (show && holder.cvContent.getTranslationX() == 0) {
            if (beginAnni) {
                ObjectAnimator.ofFloat(holder.cvContent, "translationX", 0, moveSize).setDuration(300).start();
                ObjectAnimator.ofFloat(holder.cbCheck, "translationX", -moveSize, 0).setDuration(300).start();
            } else {
                holder.cvContent.setTranslationX(moveSize);
                holder.cbCheck.setTranslationX(0);
            }
        }
        if (!show && holder.cvContent.getTranslationX() == moveSize) {
            if (beginAnni) {
                ObjectAnimator.ofFloat(holder.cvContent, "translationX", moveSize, 0).setDuration(300).start();
                ObjectAnimator.ofFloat(holder.cbCheck, "translationX", 0, -moveSize).setDuration(300).start();
            } else {
                holder.cvContent.setTranslationX(0);
                holder.cbCheck.setTranslationX(-moveSize);
            }
        }
    }

    private void changeCheckBox(final Holder holder, MessageList data) {
        // The model is flipped first, the checkbox mirrors it, and only then is the all-selected
        // state recomputed.
        data.setChecked(!data.isChecked());
        holder.cbCheck.setChecked(data.isChecked());
        checkUpAllSelect();
    }

    private void checkUpAllSelect() {
        // Reports false at the first unchecked item and true only when all are checked, which
        // includes an empty list.
        for (MessageList data : list) {
            if (!data.isChecked()) {
                callBack.setCheckBox(false);
                return;
            }
        }
        callBack.setCheckBox(true);
    }

    public interface MessageCallBack {
        void setCheckBox(boolean checked);
        void setIsRead(String messageID);
    }

    public void openEdit() {
        show = true;
        beginAnni = true;
        // Drops any pending reset so a quick open-then-close does not clear beginAnni before the
        // second switch's 300 ms have passed.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                beginAnni = false;
            }
        }, 300);
        // Only holders already created are moved here; rows bound later are placed by
        // onLoadMoreBindViewHolder.
        for (Holder holder : animSet) {
            initAnni(holder);
        }
    }

    public void closeEdit() {
        show = false;
        beginAnni = true;
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                beginAnni = false;
            }
        }, 300);
        for (Holder holder : animSet) {
            initAnni(holder);
        }
    }

    public void setAllChecked(boolean checked) {
        // Changes only the checkbox views of created holders; each MessageList's checked flag is
        // left as is, and binding reads that flag.
        for (Holder holder : animSet) {
            holder.cbCheck.setChecked(checked);
        }
    }


    /**
     * 接口回调更改点击过后消息的状态
     */
    private void setIsRead(int position) {
        MessageList messageList = list.get(position);
        String id = messageList.getId();
        int isRead = messageList.getIsRead();
        // Acts only on unread messages: it sets isRead to 1, rebinds all rows for the new colours,
        // then reports the id, so clicking a read message again does nothing here.
        if (isRead == 0) {
            messageList.setIsRead(1);
            notifyDataSetChanged();
            if (callBack != null) {
                callBack.setIsRead(id);
            }
        }
    }
}
