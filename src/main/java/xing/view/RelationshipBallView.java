/*
 * A TextView with a round background that stands for one node in a relationship view. setData
 * stores ids and a type (PLATFORM, COMPANY or PERSON), and a click opens the detail screen for
 * that type. The same logic runs from two entry points: onClick(View), registered in the
 * one-argument constructor, and the no-argument onClick(), which RelationshipAddView calls because
 * it intercepts all touches. setText sets the width from at most 7 characters, and onMeasure
 * applies the width spec to the height as well. Only the one-argument constructor applies the
 * styling, stores context and registers the listener.
 */
package xing.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.wx.jzt.PersonSearchDetailActivity;
import com.wx.jzt.PlatformConnectActivity;
import com.wx.jzt.PlatformDetailNewActivity;
import com.wx.jzt.R;

import xing.tool.DensityUtil;

public class RelationshipBallView extends TextView implements View.OnClickListener {

    public static final int PLATFORM = 1;
    public static final int COMPANY = 2;
    public static final int PERSON = 3;
    private String companyId;
    private String platformId;
    private String p2pType;
    private String personCode;
    /**
     * Defaults to 0, which matches no case, so a click does nothing until setData is called.
     */
    private int type;
    /**
     * Set only by the one-argument constructor; setText uses it as a guard and clicks cast it to
     * Activity.
     */
    private Context context;
    /**
     * Number of characters measured to set the width; longer text wraps instead of widening the
     * ball.
     */
    private static final int MAX_LENGTH = 7;

    public RelationshipBallView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setPadding(DensityUtil.dip2px(context, 3), 0, DensityUtil.dip2px(context, 3), 0);
        setBackgroundColor(0xffffff00);
        // Two lines leave room for text past the 7 characters that set the width.
        setMaxLines(2);
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
        setBackgroundResource(R.drawable.shape_relation_result_ball);
        setTextColor(0xffffffff);
        this.context = context;
        setOnClickListener(this);
    }

    public void setBackgroundChecked() {
        setBackgroundResource(R.drawable.shape_relation_result_ball_target);
    }

    public RelationshipBallView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RelationshipBallView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height reuses the width spec, and setText sets an exact width, so the ball comes out
        // square, e.g. 60 by 60.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
        // TextView's constructor calls setText before context is assigned, so that first call
        // skips resizing.
        if (context != null) {
            int length = text.length();
            String target;
            if (length > MAX_LENGTH) {
                // A 10-character name is sized by its first 7 characters only. Both branches cast
                // to String.
                target = (String) text.subSequence(0, MAX_LENGTH);
            } else {
                target = (String) text;
            }
            Paint paint = new Paint();
            // Same 10 dip size as setTextSize above; the 6 dip added below covers the 3 + 3
            // padding.
            paint.setTextSize(DensityUtil.dip2px(context, 10));
            float textWidth = paint.measureText(target);
            int width=(int) (textWidth+DensityUtil.dip2px(context, 6));
            // Needs the view already added to a CoordinatorLayout, or the cast and width
            // assignment cannot work.
            CoordinatorLayout.LayoutParams layoutParams= (CoordinatorLayout.LayoutParams) getLayoutParams();
            layoutParams.width=width;
            setLayoutParams(layoutParams);
        }
    }

    /**
     * type should be one of the three constants; nothing happens until the next click.
     */
    public void setData(String companyId, String platformId, String personCode, int type, String p2pType) {
        this.companyId = companyId;
        this.platformId = platformId;
        this.personCode = personCode;
        this.type = type;
        this.p2pType = p2pType;
        //参数设定
    }

    @Override
    public void onClick(View v) {
        switch (type) {
            //跳转平台详情，参数分别为企业id，平台id，平台类型
            case PLATFORM:
                // All three values must be non-empty; only p2pType "0", "1" or "3" opens a screen,
                // and other values do nothing.
                if (!TextUtils.isEmpty(this.companyId) && !TextUtils.isEmpty(this.platformId) && !TextUtils.isEmpty(this.p2pType)) {
                    if ("0".equals(p2pType)) {
                        PlatformDetailNewActivity.start((Activity) this.context, platformId, companyId, "0");
                    } else if ("1".equals(p2pType)) {
                        PlatformDetailNewActivity.start((Activity) this.context, platformId, companyId, "1");
                    } else if ("3".equals(p2pType)) {
                        PlatformDetailNewActivity.start((Activity) this.context, platformId, companyId, "3");
                    }
                }

                break;
            //跳转企业详情，参数为企业id
            case COMPANY:
                if (!TextUtils.isEmpty(this.companyId)) {
                    // Only companyId is checked; platformId is passed as it is, even when empty.
                    PlatformConnectActivity.start((Activity) this.context, platformId, companyId);
                }
                break;
            //跳转人物，参数为personCode，和人物昵称
            case PERSON:
                if (!TextUtils.isEmpty(this.personCode)) {
                    // Passes the full displayed text, not just the 7 characters used for sizing.
                    PersonSearchDetailActivity.start((Activity) this.context, personCode, this.getText().toString());
                }
                break;
            default:
                break;
        }
    }

    /**
     * Same logic as onClick(View); it must be kept in step with it, since RelationshipAddView
     * calls this one on a tap.
     */
    public void onClick() {
        switch (type) {
            //跳转平台详情，参数分别为企业id，平台id，平台类型
            case PLATFORM:
                if (!TextUtils.isEmpty(this.companyId) && !TextUtils.isEmpty(this.platformId) && !TextUtils.isEmpty(this.p2pType)) {
                    if ("0".equals(p2pType)) {
                        PlatformDetailNewActivity.start((Activity) this.context, platformId, companyId, "0");
                    } else if ("1".equals(p2pType)) {
                        PlatformDetailNewActivity.start((Activity) this.context, platformId, companyId, "1");
                    } else if ("3".equals(p2pType)) {
                        PlatformDetailNewActivity.start((Activity) this.context, platformId, companyId, "3");
                    }
                }

                break;
            //跳转企业详情，参数为企业id
            case COMPANY:
                if (!TextUtils.isEmpty(this.companyId)) {
                    PlatformConnectActivity.start((Activity) this.context, platformId, companyId);
                }
                break;
            //跳转人物，参数为personCode，和人物昵称
            case PERSON:
                if (!TextUtils.isEmpty(this.personCode)) {
                    PersonSearchDetailActivity.start((Activity) this.context, personCode, this.getText().toString());
                }
                break;
            default:
                break;
        }
    }
}
