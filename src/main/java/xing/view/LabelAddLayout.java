/*
 * Shows strings as bordered text chips in rows of horizontal LinearLayouts, starting a new row
 * when the estimated row width passes maxWidth. setLabel and setMaxWidth only store values;
 * setSingerLine clears the view and builds the rows, so it must come after them. In single-line
 * mode only the first row is built, and labels that don't fit are not shown.
 */
package xing.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wx.jzt.R;

import xing.tool.DensityUtil;

public class LabelAddLayout extends LinearLayout {
    private String labels[];
    private int maxWidth;
    /**
     * Estimated width of the row being filled, in pixels.
     */
    private int nowWidth;
    /**
     * Index of the next label to place; it carries over between rows, so each row resumes where
     * the last one stopped.
     */
    private int nowLabel;
    private Context context;
    private boolean singerLine;

    public LabelAddLayout(Context context) {
        super(context);
        this.context = context;
    }

    public LabelAddLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public LabelAddLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    public void setLabel(String[] labels) {
        this.labels = labels;
    }

    public void setSingerLine(boolean singerLine) {
        this.singerLine = singerLine;
        removeAllViews();
        notifyLabel();
    }

    public void setMaxWidth(int maxWidth) {
        // The reduced value serves as both each row's width and the wrap limit.
        this.maxWidth = maxWidth - DensityUtil.dip2px(context, 15);
    }

    private void notifyLabel() {
        // Reset so a rebuild starts at the first label with an empty row.
        nowLabel = 0;
        nowWidth = 0;
        if (labels != null) {
            do {
                LinearLayout linearLayout = new LinearLayout(context);
                linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                LayoutParams layoutParams = new LayoutParams(maxWidth, DensityUtil.dip2px(context, 30));
                layoutParams.setMargins(DensityUtil.dip2px(context, 10), DensityUtil.dip2px(context, 10), 0, DensityUtil.dip2px(context, 10));
                linearLayout.setLayoutParams(layoutParams);
                for (int i = nowLabel; i < labels.length; i++) {
                    TextView tv = new TextView(context);
                    LayoutParams tvLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                    tvLayoutParams.setMargins(DensityUtil.dip2px(context, 5), 0, DensityUtil.dip2px(context, 5), 0);
                    tv.setLayoutParams(tvLayoutParams);
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                    tv.setTextColor(context.getResources().getColor(R.color.base_font_color));
                    tv.setText(labels[i]);
                    tv.setMaxLines(1);
                    tv.setPadding(DensityUtil.dip2px(context, 10), DensityUtil.dip2px(context, 6), DensityUtil.dip2px(context, 10), DensityUtil.dip2px(context, 6));
                    tv.setBackgroundResource(R.drawable.shape_grey_corner_line_all);
                    // Adds dip2px(context, 30) to the text width, matching the chip's 10 + 10
                    // padding and 5 + 5 margins.
                    nowWidth += (int) getTextWidth(tv, labels[i]) + DensityUtil.dip2px(context, 30);
                    // A label that does not fit is not consumed, since nowLabel is unchanged. It
                    // is tried again as the first label of the next row. When several rows are
                    // shown, a label that overflows an empty row is placed there alone.
                    if (nowWidth > maxWidth && (singerLine || linearLayout.getChildCount() > 0)) {
                        // The overflowing label is measured again as the first chip of the next
                        // row.
                        nowWidth = 0;
                        break;
                    }
                    linearLayout.addView(tv);
                    nowLabel += 1;
                }
                // A multi-line row breaks only once it holds a chip, so each pass places at least
                // one label and the loop ends. In single-line mode a first label that overflows
                // leaves this row empty.
                addView(linearLayout);
            } while (!singerLine && nowLabel < labels.length);
        }


    }

    /**
     * Measures with the TextView's own paint, set to that view's text size (14 sp above), so the
     * result tracks the rendered size. The paint is shared with that view.
     */
    public float getTextWidth(TextView textView, String text) {
        float textLength;
        TextPaint paint = textView.getPaint();
        paint.setTextSize(textView.getTextSize());
        textLength = paint.measureText(text);
        return textLength;
    }
}
