package xing.pullrefresh.ui;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Header or footer of a PullToRefreshBase: a 60dp strip with a hint line that follows the state
 * and, for the header, a "last updated" line.
 */
class LoadingLayout extends LinearLayout implements ILoadingLayout {
    private final boolean header;
    private final int contentSize;
    private final TextView hintView;
    private final TextView timeView;
    private State state = State.NONE;

    LoadingLayout(Context context, boolean header) {
        super(context);
        this.header = header;
        contentSize = (int) (60 * getResources().getDisplayMetrics().density);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        hintView = new TextView(context);
        hintView.setTextColor(Color.parseColor("#666666"));
        hintView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        addView(hintView);
        timeView = new TextView(context);
        timeView.setTextColor(Color.parseColor("#999999"));
        timeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        timeView.setVisibility(View.GONE);
        addView(timeView);
        setState(State.RESET);
    }

    void setLastUpdatedLabel(CharSequence label) {
        timeView.setVisibility(TextUtils.isEmpty(label) ? View.GONE : View.VISIBLE);
        timeView.setText("最后更新：" + label);
    }

    @Override
    public State getState() {
        return state;
    }

    @Override
    public void setState(State state) {
        this.state = state;
        switch (state) {
            case RESET:
            case PULL_TO_REFRESH:
                hintView.setText(header ? "下拉可以刷新" : "上拉可以加载更多");
                break;
            case RELEASE_TO_REFRESH:
                hintView.setText(header ? "松开后刷新" : "松开后加载");
                break;
            case REFRESHING:
            case LOADING:
                hintView.setText(header ? "正在刷新..." : "正在加载...");
                break;
            case NO_MORE_DATA:
                hintView.setText("没有更多数据了");
                break;
            default:
                break;
        }
    }

    @Override
    public void onPull(float scaleOfLayout) {
        // The hint fades in while the strip is pulled into view.
        hintView.setAlpha(Math.min(1f, scaleOfLayout));
    }

    @Override
    public int getContentSize() {
        return contentSize;
    }
}
