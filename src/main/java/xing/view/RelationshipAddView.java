/*
 * A CoordinatorLayout canvas that one finger can pan, with RelationshipBallView children that can
 * be dragged or tapped. It intercepts every touch, and on DOWN ViewDragHelper.findTopChildUnder
 * picks the mode: on empty space the whole layout is moved by translation, on a child the events
 * go to ViewDragHelper, which captures only balls and keeps them inside this layout. Separately, a
 * gesture that stays within 5 px of its DOWN point counts as a tap, and its UP over a ball calls
 * that ball's onClick(). Width and height come from a layout listener; the pan limits sWidth and
 * sHeight come from display values.
 */
package xing.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;

import app.App;

import com.wx.jzt.R;

public class RelationshipAddView extends CoordinatorLayout {
    /**
     * True while the current gesture still counts as a tap.
     */
    private boolean intercept = true;
    /**
     * Set on each DOWN: true when it landed on no child, meaning this gesture pans.
     */
    private boolean canMove = false;
    /**
     * Last raw coordinates, used for pan deltas.
     */
    private float x, y;
    private int width;
    private int height;
    private int sWidth, sHeight;

    private View topChildUnder;
    private int clickX = 0;
    private int clickY = 0;
    private int x1 = 0;
    private int x2 = 0;
    private int y1 = 0;
    private int y2 = 0;
    private int lenth = 0;
    private ViewDragHelper viewDragHelper;

    public RelationshipAddView(Context context) {
        super(context);
    }

    public RelationshipAddView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only this constructor creates viewDragHelper, which onTouchEvent needs.
        viewDragHelper = ViewDragHelper.create(this, 1, new DragHelperCallback(this, context));
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Refreshed on every layout pass, so pan limits follow size changes.
                height = getHeight();
                width = getWidth();
            }
        });
        sWidth = App.getInstance().getScreenW();
        // Looks up the framework's status_bar_height dimension; the height stays 0 when it is not
        // found.
        int resourceId = context.getResources().getIdentifier("status_bar_height",
                "dimen", "android");
        int statusBarHeight = 0;
        if (resourceId > 0) {
            statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
        }
        // The context must be an Activity, since it is cast to get the window manager.
        DisplayMetrics outMetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        int height = outMetrics.heightPixels;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RelationshipAddView);
        // Attribute index 0 of R.styleable.RelationshipAddView, defaulting to 0 px.
        int mBorderRadius = a.getDimensionPixelSize(
                0, (int) TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 0,
                        getResources().getDisplayMetrics()
                )
        );
        // For example, a 1920 px display, a 100 px attribute and a 72 px status bar give 1920 -
        // 100 - 72 - 5 = 1743, the highest point the bottom edge may be panned to.
        sHeight = height - mBorderRadius - statusBarHeight - 5;
        a.recycle();

    }

    public RelationshipAddView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Children never receive touches directly; taps reach balls only through the onClick()
        // call on UP below.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getPointerCount() == 1) {
            //过滤掉多点触控的影响
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                // Uses local coordinates, which match the child positions ViewDragHelper compares
                // against.
                topChildUnder = viewDragHelper.findTopChildUnder((int) ev.getX(), (int) ev.getY());
                if (topChildUnder == null) {
                    canMove = true;
                } else {
                    canMove = false;
                }
            }

            //如果没有被子内控截
            if (canMove) {
                switch (ev.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        x = ev.getRawX();
                        y = ev.getRawY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Raw coordinates are used because this view moves as it pans, which would
                        // shift local coordinates under the finger.
                        float dx = ev.getRawX() - x;
                        x = ev.getRawX();
                        // Keeps translationX at most 0 and the right edge at or past sWidth: width
                        // 2000 with sWidth 1080 allows -920 to 0. A step that would cross a limit
                        // is skipped, not clamped.
                        if ((0f >= getTranslationX() + dx) && (width + getTranslationX() + dx >= sWidth)) {
                            setTranslationX(getTranslationX() + dx);
                        }

                        float dy = ev.getRawY() - y;
                        y = ev.getRawY();
                        // Same rule vertically, with sHeight as the limit for the bottom edge.
                        if ((0f >= getTranslationY() + dy) && (height + getTranslationY() + dy >= sHeight)) {
                            setTranslationY(getTranslationY() + dy);
                        }
                        break;
                }
            } else {
                // DOWN also goes through here, letting ViewDragHelper capture the ball.
                viewDragHelper.processTouchEvent(ev);
            }
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    intercept = true;
                    clickX = (int) ev.getX();
                    clickY = (int) ev.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (intercept) {
                        // A squared distance above 25 means the finger moved more than 5 px, so
                        // the gesture is no longer a tap.
                        if (((clickY - ev.getY()) * (clickY - ev.getY()) + (clickX - ev.getX()) * (clickX - ev.getX())) > 25) {
                            intercept = false;
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    // Only gestures that began on a child can click; pans never do.
                    if (!canMove) {
                        if (topChildUnder != null && topChildUnder instanceof RelationshipBallView && intercept) {
                            ((RelationshipBallView) topChildUnder).onClick();
                        }
                    }
                    break;
            }
        }
        return true;
    }

    class DragHelperCallback extends ViewDragHelper.Callback {
        private Context context;
        private View view;

        public DragHelperCallback(View view, Context context) {
            this.view = view;
            this.context = context;
        }

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            // Only balls are draggable; other children stay where they are.
            return child instanceof RelationshipBallView;
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            // Left edge is kept between the left padding and width minus child width: 1000 wide
            // with a 100 wide child gives up to 900.
            final int leftBound = view.getPaddingLeft();
            final int rightBound = view.getWidth() - child.getWidth();
            final int newLeft = Math.min(Math.max(left, leftBound), rightBound);
            return newLeft;
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            final int topBound = view.getPaddingTop();
            final int bottomBound = view.getHeight() - child.getHeight();
            final int newTop = Math.min(Math.max(top, topBound), bottomBound);

            return newTop;
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            // Range reported to ViewDragHelper, taken from this layout's measured size minus the
            // child's.
            return getMeasuredWidth() - child.getMeasuredWidth();
        }

        @Override
        public int getViewVerticalDragRange(View child) {
            return getMeasuredHeight() - child.getMeasuredHeight();
        }
    }
}
