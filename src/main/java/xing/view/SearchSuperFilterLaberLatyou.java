/*
 * Shows a single row of up to count fixed-size label cells, followed by a "..." cell when more
 * labels exist than fit. init fixes the click callback, the row width and count from the screen
 * width. setData then hides the row for a null or empty array, or rebuilds every cell. Clicks
 * report the label's index, and the ellipsis cell has no click listener.
 */
package xing.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.App;

import com.wx.jzt.R;

import xing.tool.DensityUtil;

public class SearchSuperFilterLaberLatyou extends LinearLayout {
    private Context context;
    private String[] labels;
    private int maxWidth;
    private int nowWidth;
    private SearchLabeAddLayout.OnItemClick onItemClick;
    private int count;

    public SearchSuperFilterLaberLatyou(Context context) {
        super(context);
        this.context = context;
    }

    public SearchSuperFilterLaberLatyou(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public SearchSuperFilterLaberLatyou(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }
    /**
     * init must run before setData: until then count is 0, so no label cell is added and a
     * non-empty array shows only the ellipsis.
     */
    public void init(SearchLabeAddLayout.OnItemClick onItemClick){
        this.onItemClick=onItemClick;
        this.maxWidth= App.getInstance().getScreenW();

        // Each label slot takes 98 dp (90 dp width plus 8 dp margin). The screen width minus 20 dp
        // of horizontal padding and the 38 dp ellipsis slot (30 plus 8) is divided by that slot.
        // Example: a 360 dp screen gives (360 - 20 - 38) / 98 = 3 by integer division.
        this.count=(App.getInstance().getScreenW()-DensityUtil.dip2px(context,20)-DensityUtil.dip2px(context,38))/DensityUtil.dip2px(context,98);

    }
    public void setData(String[] labels){
            this.labels=labels;
        if(labels==null||labels.length==0){
            setVisibility(View.GONE);
        }else {
            setVisibility(View.VISIBLE);
            removeAllViews();
            notifyLabel();
        }
    }

    private void notifyLabel(){
        nowWidth=0;
        setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(maxWidth, DensityUtil.dip2px(context,50));
        this.setPadding(DensityUtil.dip2px(context,10), DensityUtil.dip2px(context,5), DensityUtil.dip2px(context,10), DensityUtil.dip2px(context,5));
        setLayoutParams(layoutParam);
       for(int i=0;i<Math.min(count,labels.length);i++) {
            final int position=i;
            TextView tv=new TextView(context);
            // The cell is added before its layout params are read, since addView gives it default
            // LinearLayout.LayoutParams to cast and edit. The later setLayoutParams applies those
            // edits.
            this.addView(tv);
            LinearLayout.LayoutParams tvLayoutParams = (LinearLayout.LayoutParams) tv.getLayoutParams();
            tvLayoutParams.width= DensityUtil.dip2px(context,90);
            tvLayoutParams.height=DensityUtil.dip2px(context,40);
            tvLayoutParams.setMargins(0,0,DensityUtil.dip2px(context,8),0);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            tv.setTextColor(context.getResources().getColor(R.color.base_font_color));
            tv.setText(labels[i]);
            // At most two lines, because cells have a fixed 90 dp width and long labels wrap
            // rather than widening the cell.
            tv.setMaxLines(2);
            tv.setGravity(Gravity.CENTER);
            tv.setGravity(Gravity.CENTER);
           tv.setBackgroundResource(R.drawable.shape_grey_corner_3);
            nowWidth=nowWidth+(int) getTextWidth(tv,labels[i])+DensityUtil.dip2px(context,40);
           tv.setOnClickListener(new OnClickListener() {
               @Override
               public void onClick(View v) {
                   if(onItemClick!=null){
                       onItemClick.onClick(position);
                   }
               }
           });
           tv.setLayoutParams(tvLayoutParams);

        }

        // count is compared with the full array length, so the ellipsis appears only when some
        // labels were left out.
        if(count<labels.length){
            TextView tv=new TextView(context);
            this.addView(tv);
            LinearLayout.LayoutParams tvLayoutParams = (LinearLayout.LayoutParams) tv.getLayoutParams();
            tvLayoutParams.width= DensityUtil.dip2px(context,30);
            tvLayoutParams.height=DensityUtil.dip2px(context,40);
            tvLayoutParams.setMargins(0,0,DensityUtil.dip2px(context,8),0);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            tv.setTextColor(context.getResources().getColor(R.color.base_font_color));
            tv.setText("...");
            tv.setMaxLines(2);
            tv.setGravity(Gravity.CENTER);
            tv.setGravity(Gravity.CENTER);
            tv.setBackgroundResource(R.drawable.shape_grey_corner_3);
            tv.setLayoutParams(tvLayoutParams);
        }
    }

    /**
     * Returns the text's width in pixels from the view's paint at its current text size, without
     * padding.
     */
    public float getTextWidth(TextView textView, String text) {
        TextPaint tp = textView.getPaint();
        tp.setTextSize(textView.getTextSize());
        float textLength = tp.measureText(text);

        return textLength;
    }
}
