/*
 * Wraps a ViewPager with a row of dot indicators pinned bottom-centre and can advance pages on its
 * own. setAdapter builds one dot per page and installs one page-change listener that highlights
 * the dot of the selected page; calling it again replaces both. startCircle waits 1 s, then
 * schedules a step to the next page every 5 s, wrapping to page 0, and restarts that countdown on
 * every page selection. Detaching cancels pending steps and any unstarted start, and reattaching
 * reposts the start. Only the two-argument constructor reads attributes and creates the child
 * views that every other method uses.
 */
package xing.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.wx.jzt.R;

import xing.tool.DensityUtil;

public class DotViewPage extends RelativeLayout {
    private ViewPager viewPager;
    private LinearLayout dotLayout;
    private Context context;
    private int count;
    private int color;
    private int dotBGColor;
    private boolean hasStarted = false;
    /**
     * Carries only the 5 s page-step runnables; it is cleared with
     * removeCallbacksAndMessages(null), so anything else posted here would be dropped too.
     */
    private Handler handler = new Handler();
    /**
     * Holds only the delayed first start, so it can be cancelled or reposted without touching page
     * steps.
     */
    private Handler startHandler = new Handler();
    /**
     * Non-null from the first startCircle call until that runnable runs; the attach and detach
     * callbacks use it to repost or cancel.
     */
    private Runnable pendingStart;
    /**
     * Kept so a later setAdapter can remove the old dot listener instead of stacking a second one.
     */
    private ViewPager.OnPageChangeListener dotListener;

    public DotViewPage(Context context) {
        super(context);
    }

    public DotViewPage(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DotViewPage);
        // Indices are positions in R.styleable.DotViewPage; both values are used as image
        // resources for the selected and unselected dots.
        color = typedArray.getResourceId(1, android.R.color.holo_red_light);
        dotBGColor = typedArray.getResourceId(0, R.color.white);
        typedArray.recycle();
        initAddView();
    }

    public DotViewPage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void initAddView() {
        viewPager = new ViewPager(context);
        addView(viewPager);
        dotLayout = new LinearLayout(context);
        // Added after the pager, so RelativeLayout draws the dots above the pages.
        addView(dotLayout);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(ALIGN_PARENT_BOTTOM);
        layoutParams.addRule(CENTER_HORIZONTAL);
        layoutParams.setMargins(0, 0, 0, DensityUtil.dip2px(context, 5));
        dotLayout.setOrientation(LinearLayout.HORIZONTAL);
        dotLayout.setLayoutParams(layoutParams);
    }

    public void setAdapter(PagerAdapter adapter) {
        viewPager.setAdapter(adapter);
        // count is read once here, and onPageSelected and beginAnim both use it, so a changed page
        // count needs another setAdapter call.
        this.count = adapter.getCount();
        // An empty adapter leaves the previous dots, listener and timers untouched.
        if (count != 0) {
            // Drops steps queued for the old adapter so they don't move the new one.
            handler.removeCallbacksAndMessages(null);
            dotLayout.removeAllViews();
            for (int i = 0; i < count; i++) {
                CircleImageView dot = new CircleImageView(context);
                // Dot 0 starts highlighted, matching the pager's first item.
                if (i == 0) {
                    dot.setImageResource(color);
                } else {
                    dot.setImageResource(dotBGColor);
                }
                dotLayout.addView(dot);
                // The LinearLayout params exist only after addView. Each dot is 5 dp square with 3
                // dp on each side, so 4 pages give a row about 44 dp wide.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) dot.getLayoutParams();
                layoutParams.height = DensityUtil.dip2px(context, 5);
                layoutParams.width = DensityUtil.dip2px(context, 5);
                layoutParams.setMargins(DensityUtil.dip2px(context, 3), 0, DensityUtil.dip2px(context, 3), 0);
                dot.setLayoutParams(layoutParams);
            }
            if (dotListener != null) {
                viewPager.removeOnPageChangeListener(dotListener);
            }
            dotListener = new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Assumes dotLayout holds exactly count dots, as built above; only the dot at
                    // position ends up highlighted.
                    for (int u = 0; u < count; u++) {
                        CircleImageView dot = (CircleImageView) dotLayout.getChildAt(u);
                        if (u == position) {
                            dot.setImageResource(color);
                        } else {
                            dot.setImageResource(dotBGColor);
                        }
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            };
            viewPager.addOnPageChangeListener(dotListener);
        }
    }

    public void addOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        viewPager.addOnPageChangeListener(listener);
    }

    public void startCircle() {
        // Only the first call sets up the delayed start and the restart listener; later calls just
        // post one more 5 s step.
        if (!hasStarted) {
            hasStarted = true;
            pendingStart = new Runnable() {
                @Override
                public void run() {
                    // Cleared before running so onAttachedToWindow cannot repost a start that
                    // already happened.
                    pendingStart = null;
                    beginAnim();
                    // Each page selection, manual or automatic, cancels the pending step and posts
                    // a new one, so the next step always comes 5 s after the last page change.
                    viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                        }

                        @Override
                        public void onPageSelected(int position) {
                            handler.removeCallbacksAndMessages(null);
                            beginAnim();
                        }

                        @Override
                        public void onPageScrollStateChanged(int state) {

                        }
                    });
                }
            };
            // The first automatic page change comes about 6 s after this call: 1 s here plus 5 s
            // in beginAnim.
            startHandler.postDelayed(pendingStart, 1000);

        } else {
            beginAnim();
        }
    }

    private void beginAnim() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (viewPager != null && count != 0) {
                    // Wraps after the last page: with count 3, page 2 goes to (2 + 1) % 3 = 0.
                    viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % count);
                }
            }
        }, 5000);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Removed first so the start is never queued twice, then given a fresh 1 s delay.
        if (pendingStart != null) {
            startHandler.removeCallbacks(pendingStart);
            startHandler.postDelayed(pendingStart, 1000);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The restart listener stays registered, so stepping resumes only on the next page
        // selection or startCircle call.
        handler.removeCallbacksAndMessages(null);
        if (pendingStart != null) {
            startHandler.removeCallbacks(pendingStart);
        }
    }
}
