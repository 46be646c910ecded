// Stand-in for the FlycoTabLayout library (not served): a row of tabs, each an optional icon over a title.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.flyco.tablayout.utils.UnreadMsgUtils;
import com.flyco.tablayout.widget.MsgView;

import java.util.ArrayList;

/**
 * Tabs share the width equally. The current tab shows its selected icon and a blue title, the
 * others their unselected icon and a grey title. Tabs without icons (ids 0 or -1) show the title
 * alone, with a blue line under the current one. Each tab carries a hidden MsgView badge at the
 * top right of its content.
 */
public class CommonTabLayout extends LinearLayout {

    private static final int COLOR_SELECTED = Color.parseColor("#1E88E5");
    private static final int COLOR_UNSELECTED = Color.parseColor("#666666");

    private final ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
    private final ArrayList<TabHolder> tabs = new ArrayList<>();
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int currentTab;
    private OnTabSelectListener listener;

    public CommonTabLayout(Context context) {
        this(context, null);
    }

    public CommonTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        indicatorPaint.setColor(COLOR_SELECTED);
    }

    /** Shows one tab per entry. Tabs already shown are reused, so their badges stay. */
    public void setTabData(ArrayList<CustomTabEntity> tabEntitys) {
        tabEntities.clear();
        tabEntities.addAll(tabEntitys);
        while (tabs.size() > tabEntities.size()) {
            removeView(tabs.remove(tabs.size() - 1).root);
        }
        while (tabs.size() < tabEntities.size()) {
            TabHolder holder = new TabHolder(tabs.size());
            tabs.add(holder);
            addView(holder.root, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        if (currentTab >= tabs.size()) {
            currentTab = 0;
        }
        updateTabs();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    /** Makes the tab current without telling the listener. */
    public void setCurrentTab(int currentTab) {
        this.currentTab = currentTab;
        updateTabs();
    }

    /** Shows the tab's badge as a small dot without text. */
    public void showDot(int position) {
        MsgView msgView = tabs.get(position).msgView;
        msgView.setText("");
        UnreadMsgUtils.setSize(msgView, dp(6));
        msgView.setVisibility(VISIBLE);
    }

    public void hideMsg(int position) {
        tabs.get(position).msgView.setVisibility(GONE);
    }

    public MsgView getMsgView(int position) {
        return tabs.get(position).msgView;
    }

    private void updateTabs() {
        for (int i = 0; i < tabs.size(); i++) {
            CustomTabEntity entity = tabEntities.get(i);
            TabHolder holder = tabs.get(i);
            boolean selected = i == currentTab;
            holder.title.setText(entity.getTabTitle());
            holder.title.setTextColor(selected ? COLOR_SELECTED : COLOR_UNSELECTED);
            if (hasIcon(entity)) {
                holder.icon.setVisibility(VISIBLE);
                holder.icon.setImageResource(selected ? entity.getTabSelectedIcon() : entity.getTabUnselectedIcon());
                holder.title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            } else {
                holder.icon.setVisibility(GONE);
                holder.title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            }
        }
        invalidate();
    }

    private boolean hasIcon(CustomTabEntity entity) {
        return entity.getTabSelectedIcon() > 0 || entity.getTabUnselectedIcon() > 0;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (currentTab < tabs.size() && !hasIcon(tabEntities.get(currentTab))) {
            View tab = tabs.get(currentTab).root;
            canvas.drawRect(tab.getLeft(), getHeight() - dp(2), tab.getRight(), getHeight(), indicatorPaint);
        }
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private class TabHolder {
        final RelativeLayout root;
        final ImageView icon;
        final TextView title;
        final MsgView msgView;

        TabHolder(final int position) {
            Context context = getContext();
            root = new RelativeLayout(context);

            LinearLayout content = new LinearLayout(context);
            content.setId(View.generateViewId());
            content.setOrientation(VERTICAL);
            content.setGravity(Gravity.CENTER_HORIZONTAL);
            content.setPadding(0, dp(5), 0, dp(5));
            icon = new ImageView(context);
            icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
            content.addView(icon, new LinearLayout.LayoutParams(dp(24), dp(24)));
            title = new TextView(context);
            title.setGravity(Gravity.CENTER);
            title.setSingleLine(true);
            content.addView(title, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            RelativeLayout.LayoutParams contentLp = new RelativeLayout.LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            contentLp.addRule(RelativeLayout.CENTER_IN_PARENT);
            root.addView(content, contentLp);

            msgView = new MsgView(context);
            msgView.setVisibility(GONE);
            RelativeLayout.LayoutParams msgLp = new RelativeLayout.LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            msgLp.addRule(RelativeLayout.RIGHT_OF, content.getId());
            msgLp.addRule(RelativeLayout.ALIGN_TOP, content.getId());
            msgLp.leftMargin = -dp(4);
            msgLp.topMargin = dp(2);
            root.addView(msgView, msgLp);

            root.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (position == currentTab) {
                        if (listener != null) {
                            listener.onTabReselect(position);
                        }
                    } else {
                        setCurrentTab(position);
                        if (listener != null) {
                            listener.onTabSelect(position);
                        }
                    }
                }
            });
        }
    }
}
