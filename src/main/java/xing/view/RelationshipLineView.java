/*
 * Draws a labelled connector between two views as one inflated row of line1, text and line2. The
 * row is placed at the begin point, stretched to reach the end point and rotated toward it.
 * RelationshipBehavior feeds endpoint positions into setBeginXY and setEndXY, and each call
 * redraws through flash. The begin and end views must be set first, because both setters read
 * their widths.
 */
package xing.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wx.jzt.R;

import xing.tool.DensityUtil;

public class RelationshipLineView extends LinearLayout {
    private Context context;
    private View mainView;
    private View line1;
    private View line2;
    private TextView tv;
    private String text;
    private View beginView;
    private View endView;
    private float beginX;
    private float beginY;
    private float endX;
    private float endY;
    private int beninRadius;
    private int endRadius;
    private float tvX;
    private float line2X;

    public RelationshipLineView(Context context) {
        super(context);
        this.context=context;
        init();
    }

    public RelationshipLineView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        init();
    }

    public RelationshipLineView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context=context;
        init();
    }
    private void init(){
        mainView= LayoutInflater.from(context).inflate(R.layout.view_relationship_line,null,true);
        line1=mainView.findViewById(R.id.line1);
        tv=(TextView)mainView.findViewById(R.id.tv);
        line2=mainView.findViewById(R.id.line2);
        addView(mainView);
    }


    public void setBegin(View begin){
        this.beginView=begin;
    }
    public void setEnd(View end){

        this.endView=end;
    }
    public View getBegin(){
        return beginView;
    }
    public View getEnd(){
        return endView;
    }

    public void setText(String text) {
        this.text = text;
        tv.setText(text);
    }
    public String getText() {
        return (String)tv.getText();
    }

    /**
     * Adds half the begin view's width to both coordinates to get its center point.
     */
    public void setBeginXY(float x,float y){
        beninRadius=beginView.getWidth()/2;
        beginX=beninRadius+x;
        beginY=beninRadius+y;
        flash();
    }
    public void setEndXY(float x,float y){
        endRadius=endView.getWidth()/2;
        endX=endRadius+x;
        endY=endRadius+y;
        flash();
    }

    /**
     * Each line is laid out at baseLength and scaled by showLength/baseLength from pivot 0, so
     * line1, text and line2 together span the begin-to-end distance; the text and line2 then shift
     * right by the length gained. Example: with baseLength 100 px, a distance of 300 and text 60
     * wide, showLength is 120, the scale is 1.2 and the shift is 20 px.
     */
    private void flash(){
        //view在父view中的坐标
        this.setX(beginX);
        this.setY(beginY-getHeight()/2);
        int baseLength = DensityUtil.dip2px(context,50);
        double nowLength=Math.sqrt((beginX-endX)*(beginX-endX)+(beginY-endY)*(beginY-endY));
        double showLength=Math.max(0,(nowLength-tv.getWidth())/2);
        line1.setPivotX(0);
        line2.setPivotX(0);
        line1.setScaleX((float) (showLength/baseLength));
        line2.setScaleX((float) (showLength/baseLength));
        // tvX and line2X hold the unscaled starting positions, captured on the first call. A value
        // of 0 means not yet captured, so a start at exactly 0 is read again on every call.
        if(tvX==0)
            tvX=tv.getX();
        if(line2X==0)
            line2X=line2.getX();
        tv.setX((float) (tvX+showLength-baseLength));
        line2.setX((float) (line2X+showLength-baseLength));
        //自身设置为绕左侧中点旋转
        this.setPivotX(0);
        this.setPivotY(getHeight()/2);
        // When the end lies to the left, 180 degrees is added so the row points back, and the text
        // is turned 180 to stay upright. For equal x the float slope is infinite and atan gives
        // plus or minus 90 degrees.
        if(endX>=beginX) {
            this.setRotation((float) (Math.atan((endY - beginY) / (endX - beginX)) / Math.PI / 2 * 360));
            tv.setPivotX(tv.getWidth()/2);
            tv.setPivotY(tv.getHeight()/2);
            tv.setRotation(0);
        }else{
            this.setRotation(180+(float) (Math.atan((endY - beginY) / (endX - beginX)) / Math.PI / 2 * 360));
            tv.setPivotX(tv.getWidth()/2);
            tv.setPivotY(tv.getHeight()/2);
            tv.setRotation(180);
        }
    }
}
