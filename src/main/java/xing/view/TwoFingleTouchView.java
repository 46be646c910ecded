/*
 * Container that turns a two-finger pinch into scaling of its child with id view_relation_content,
 * kept between 0.3 and 1. It intercepts events only while two or more pointers are down, so
 * single-finger touches still reach children. It then tracks the squared distance between the
 * first two pointers and scales by the change in that distance.
 */
package xing.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.wx.jzt.R;

public class TwoFingleTouchView extends RelativeLayout {
    private int x1=0,x2=0,y1=0, y2=0,lenth=0;
    private View view=findViewById(R.id.view_relation_content);

    public TwoFingleTouchView(Context context) {
        super(context);
    }

    public TwoFingleTouchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TwoFingleTouchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if(event.getPointerCount()==1){
            return false;
        }else{
            return true;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Looked up again here while null, since the child can only be found once it belongs to
        // this layout.
        if(view==null){
            view=findViewById(R.id.view_relation_content);
        }
        if(event.getPointerCount()<2||view==null){
            return true;
        }
        switch (event.getActionMasked()){
            case MotionEvent.ACTION_MOVE:
                // x1 and x2 both at 0 mean no baseline is held. The first move then records both
                // points and their squared distance in lenth.
                if (x1!=0 || x2!=0){
                    int tmp=(int) ((event.getX(0)-event.getX(1))*(event.getX(0)-event.getX(1))+(event.getY(0)-event.getY(1))*(event.getY(0)-event.getY(1)));
                    // Changes in squared distance of 100 or less are ignored as jitter.
                    if (Math.abs(lenth-tmp)>100){
                        x1 = (int) event.getX(0);
                        x2 = (int) event.getX(1);
                        y1 = (int) event.getY(0);
                        y2 = (int) event.getY(1);
                        tmp = (x1-x2)*(x1-x2)+(y1-y2)*(y1-y2);
                        // The scale factor is the ratio of distances, sqrt(tmp)/sqrt(lenth), times
                        // the current scale. Results out of range are skipped, but lenth still
                        // moves to the new distance. Example: lenth 10000 and tmp 8100 give 90/100
                        // = 0.9, so a scale of 1 becomes 0.9.
                        if (lenth-tmp>0){
                            //缩小
                            float scale = (float) (Math.sqrt(tmp)/Math.sqrt(lenth));
                            scale=view.getScaleX()*scale;
                            if(scale>=0.3f &&scale<=1){
                                view.setScaleX(scale);
                                view.setScaleY(scale);
                            }
                            lenth = tmp;
                        }else {
                            //放大
                            float scale = (float) (Math.sqrt(tmp)/Math.sqrt(lenth));
                            scale=view.getScaleX()*scale;
                            if(scale>=0.3f &&scale<=1){
                                view.setScaleX(scale);
                                view.setScaleY(scale);
                            }
                            lenth = tmp;
                        }
                    }
                }else {
                    x1 = (int) event.getX(0);
                    x2 = (int) event.getX(1);
                    y1 = (int) event.getY(0);
                    y2 = (int) event.getY(1);
                    lenth = (x1-x2)*(x1-x2)+(y1-y2)*(y1-y2);
                }
                break;
            case MotionEvent.ACTION_UP:
                //ACTION_UP的时候，数据即可清零
                x1=0;
                x2=0;
                break;
            // A new finger changes which pointers sit at indices 0 and 1, so the baseline is
            // cleared and captured again on the next move.
            case MotionEvent.ACTION_POINTER_DOWN:
                x1=0;
                x2=0;
                break;
            case MotionEvent.ACTION_POINTER_UP:
                //抬起时清零，以保证重新判断的时候，不会根据之前多次滑动的x，y差的平方和sqrt
                x1=0;
                x2=0;
                break;
        }

        return true;
    }
}
