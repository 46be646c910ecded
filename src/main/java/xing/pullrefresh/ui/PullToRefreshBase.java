package xing.pullrefresh.ui;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * Vertical container around a refreshable view T with a header above it and a footer below it,
 * both hidden by negative padding. When T is at its top, pulling down reveals the header;
 * releasing once the whole header shows starts a refresh and calls onPullDownToRefresh. Pulling
 * up at T's end does the same with the footer and onPullUpToRefresh. With scroll loading on,
 * reaching the end starts loading by itself. Each strip stays open until
 * onPullDownRefreshComplete / onPullUpRefreshComplete.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {
    /**
     * The strip moves by a third of the finger's travel.
     */
    private static final float OFFSET_RADIO = 3f;
    private static final long SCROLL_DURATION = 150;

    private T mRefreshableView;
    private LoadingLayout mHeaderLayout;
    private LoadingLayout mFooterLayout;
    private boolean mPullRefreshEnabled = true;
    private boolean mPullLoadEnabled = false;
    private boolean mScrollLoadEnabled = false;
    private OnRefreshListener<T> mRefreshListener;
    private float mLastMotionY = -1;
    private boolean mIsHandledTouchEvent = false;
    private int mTouchSlop;
    private ValueAnimator mSmoothScroller;

    public PullToRefreshBase(Context context) {
        super(context);
        init(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mHeaderLayout = new LoadingLayout(context, true);
        mFooterLayout = new LoadingLayout(context, false);
        mRefreshableView = createRefreshableView(context, attrs);
        addView(mHeaderLayout, new LayoutParams(LayoutParams.MATCH_PARENT, mHeaderLayout.getContentSize()));
        addView(mRefreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        addView(mFooterLayout, new LayoutParams(LayoutParams.MATCH_PARENT, mFooterLayout.getContentSize()));
        setPadding(getPaddingLeft(), -mHeaderLayout.getContentSize(), getPaddingRight(), -mFooterLayout.getContentSize());
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /**
     * @return true when T shows its first content at the top, so a pull down may begin
     */
    protected abstract boolean isReadyForPullDown();

    /**
     * @return true when T shows its last content at the bottom, so a pull up may begin
     */
    protected abstract boolean isReadyForPullUp();

    public T getRefreshableView() {
        return mRefreshableView;
    }

    public void setPullRefreshEnabled(boolean pullRefreshEnabled) {
        mPullRefreshEnabled = pullRefreshEnabled;
    }

    public void setPullLoadEnabled(boolean pullLoadEnabled) {
        mPullLoadEnabled = pullLoadEnabled;
    }

    public void setScrollLoadEnabled(boolean scrollLoadEnabled) {
        mScrollLoadEnabled = scrollLoadEnabled;
    }

    protected boolean isScrollLoadEnabled() {
        return mScrollLoadEnabled;
    }

    public void setOnRefreshListener(OnRefreshListener<T> refreshListener) {
        mRefreshListener = refreshListener;
    }

    public void setLastUpdatedLabel(CharSequence label) {
        mHeaderLayout.setLastUpdatedLabel(label);
    }

    public void onPullDownRefreshComplete() {
        if (mHeaderLayout.getState() == ILoadingLayout.State.REFRESHING) {
            mHeaderLayout.setState(ILoadingLayout.State.RESET);
            smoothScrollTo(0);
        }
    }

    public void onPullUpRefreshComplete() {
        if (mFooterLayout.getState() == ILoadingLayout.State.REFRESHING) {
            mFooterLayout.setState(ILoadingLayout.State.RESET);
            smoothScrollTo(0);
        }
    }

    private boolean isBusy() {
        return mHeaderLayout.getState() == ILoadingLayout.State.REFRESHING
                || mFooterLayout.getState() == ILoadingLayout.State.REFRESHING;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!mPullRefreshEnabled && !mPullLoadEnabled) {
            return false;
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastMotionY = ev.getY();
                mIsHandledTouchEvent = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = ev.getY() - mLastMotionY;
                if (Math.abs(deltaY) > mTouchSlop && !isBusy()) {
                    mLastMotionY = ev.getY();
                    if (mPullRefreshEnabled && isReadyForPullDown()) {
                        mIsHandledTouchEvent = getScrollY() != 0 || deltaY > 0;
                    } else if (mPullLoadEnabled && isReadyForPullUp()) {
                        mIsHandledTouchEvent = getScrollY() != 0 || deltaY < 0;
                    }
                }
                break;
            default:
                break;
        }
        return mIsHandledTouchEvent;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastMotionY = ev.getY();
                mIsHandledTouchEvent = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = ev.getY() - mLastMotionY;
                mLastMotionY = ev.getY();
                if (mPullRefreshEnabled && isReadyForPullDown() && getScrollY() <= 0) {
                    pullHeaderLayout(deltaY / OFFSET_RADIO);
                    mIsHandledTouchEvent = true;
                } else if (mPullLoadEnabled && isReadyForPullUp() && getScrollY() >= 0) {
                    pullFooterLayout(deltaY / OFFSET_RADIO);
                    mIsHandledTouchEvent = true;
                } else {
                    mIsHandledTouchEvent = false;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mIsHandledTouchEvent) {
                    mIsHandledTouchEvent = false;
                    if (getScrollY() < 0) {
                        if (mHeaderLayout.getState() == ILoadingLayout.State.RELEASE_TO_REFRESH) {
                            startRefreshing();
                        } else {
                            mHeaderLayout.setState(ILoadingLayout.State.RESET);
                            smoothScrollTo(0);
                        }
                    } else if (getScrollY() > 0) {
                        if (mFooterLayout.getState() == ILoadingLayout.State.RELEASE_TO_REFRESH) {
                            startLoading();
                        } else {
                            mFooterLayout.setState(ILoadingLayout.State.RESET);
                            smoothScrollTo(0);
                        }
                    }
                }
                break;
            default:
                break;
        }
        return mIsHandledTouchEvent;
    }

    private void pullHeaderLayout(float delta) {
        int scrollY = Math.min(0, getScrollY() - (int) delta);
        scrollTo(0, scrollY);
        int headerHeight = mHeaderLayout.getContentSize();
        mHeaderLayout.onPull(Math.abs(scrollY) / (float) headerHeight);
        mHeaderLayout.setState(Math.abs(scrollY) > headerHeight
                ? ILoadingLayout.State.RELEASE_TO_REFRESH : ILoadingLayout.State.PULL_TO_REFRESH);
    }

    private void pullFooterLayout(float delta) {
        int scrollY = Math.max(0, getScrollY() - (int) delta);
        scrollTo(0, scrollY);
        int footerHeight = mFooterLayout.getContentSize();
        mFooterLayout.onPull(scrollY / (float) footerHeight);
        mFooterLayout.setState(scrollY > footerHeight
                ? ILoadingLayout.State.RELEASE_TO_REFRESH : ILoadingLayout.State.PULL_TO_REFRESH);
    }

    private void startRefreshing() {
        mHeaderLayout.setState(ILoadingLayout.State.REFRESHING);
        mHeaderLayout.onPull(1f);
        smoothScrollTo(-mHeaderLayout.getContentSize());
        if (mRefreshListener != null) {
            mRefreshListener.onPullDownToRefresh(this);
        }
    }

    /**
     * Opens the footer in its loading state and calls onPullUpToRefresh; used by pulling up and by
     * scroll loading.
     */
    protected void startLoading() {
        if (isBusy()) {
            return;
        }
        mFooterLayout.setState(ILoadingLayout.State.REFRESHING);
        mFooterLayout.onPull(1f);
        smoothScrollTo(mFooterLayout.getContentSize());
        if (mRefreshListener != null) {
            mRefreshListener.onPullUpToRefresh(this);
        }
    }

    private void smoothScrollTo(int y) {
        if (mSmoothScroller != null) {
            mSmoothScroller.cancel();
        }
        mSmoothScroller = ValueAnimator.ofInt(getScrollY(), y);
        mSmoothScroller.setDuration(SCROLL_DURATION);
        mSmoothScroller.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scrollTo(0, (int) animation.getAnimatedValue());
            }
        });
        mSmoothScroller.start();
    }

    public interface OnRefreshListener<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }
}
