/*
 * Lays out an array of strings as clickable pill labels that flow into rows, starting a new
 * horizontal row whenever the next label's estimated width would pass the available width. setData
 * stores the labels, width and click callback, then rebuilds all children. Clicks report the
 * label's index in the array.
 */
package xing.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wx.jzt.R;

import xing.tool.DensityUtil;

public class SearchLabeAddLayout extends LinearLayout {
    private Context context;
    private String [] labels;
    private int maxWidth;
    private int  nowWidth;
    private OnItemClick onItemClick;

    public interface OnItemClick{
        void onClick(int position);
    }

    public SearchLabeAddLayout(Context context) {
        super(context);
        this.context = context;
    }

    public SearchLabeAddLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public SearchLabeAddLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    /**
     * The usable width is the given width minus 20 dp; notifyLabel also makes it this layout's own
     * width.
     */
    public void setData(String[] labels,int maxWidth,OnItemClick onItemClick){
        this.labels=labels;
        this.maxWidth=maxWidth-DensityUtil.dip2px(context,20);
        this.onItemClick=onItemClick;
        removeAllViews();
        notifyLabel();
    }
    private void notifyLabel(){
        nowWidth=0;
        setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(maxWidth, ViewGroup.LayoutParams.WRAP_CONTENT);

        layoutParam.setMargins(0, DensityUtil.dip2px(context,5), 0, 0);
        setLayoutParams(layoutParam);
        LinearLayout linearLayout=null;
        for (int i = 0; i < labels.length; i++) {
            // nowWidth of 0 means the current row is full or not yet started, so a new horizontal
            // row is created and added.
            if(nowWidth==0) {
                linearLayout=new LinearLayout(context);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(maxWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(0, DensityUtil.dip2px(context,5), 0, DensityUtil.dip2px(context,5));
                linearLayout.setLayoutParams(layoutParams);
                linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                this.addView(linearLayout);
            }
            final int position=i;
            TextView tv=new TextView(context);
            LinearLayout.LayoutParams tvLayoutParams  = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,DensityUtil.dip2px(context,32));
            tvLayoutParams.setMargins(DensityUtil.dip2px(context,5),0,DensityUtil.dip2px(context,5),0);
            tv.setLayoutParams(tvLayoutParams);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tv.setTextColor(context.getResources().getColor(R.color.search_labe_text));
            tv.setText(labels[i]);
            tv.setMaxLines(1);
            tv.setGravity(Gravity.CENTER);
            tv.setPadding(DensityUtil.dip2px(context,15),0,DensityUtil.dip2px(context,15),0);
            tv.setBackgroundResource(R.drawable.shape_base_bg_corner_16);
            // The estimated width is the measured text plus 40 dp, which covers 15 dp padding and
            // 5 dp margin on each side.
            nowWidth=nowWidth+(int) getTextWidth(tv,labels[i])+DensityUtil.dip2px(context,40);
            //行内已有标签时才换行，否则超宽的标签会无限换行
            if(nowWidth>maxWidth && linearLayout.getChildCount()>0){
                nowWidth=0;
                i-=1;
            }else {
                tv.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(onItemClick!=null){
                            onItemClick.onClick(position);
                        }
                    }
                });
                linearLayout.addView(tv);
            }

        }
    }

    /**
     * Measures the text with the view's own paint after setting it to the view's text size;
     * padding and margins are not included.
     */
    public float getTextWidth(TextView textView, String text) {
        TextPaint tp = textView.getPaint();
        tp.setTextSize(textView.getTextSize());
        float textLength = tp.measureText(text);

        return textLength;
    }
}
