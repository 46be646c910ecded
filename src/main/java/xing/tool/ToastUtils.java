/*
 * Shows short toasts through static methods and keeps one lazily created Toast per style. Reusing
 * that toast means a new message replaces the text of the one already on screen instead of queuing
 * another. Two styles are built from the application's base context, one of them centred. The
 * third inflates a custom layout and keeps its TextView in a static field.
 */
package xing.tool;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import app.App;

import com.wx.jzt.R;

public class ToastUtils {
    private static TextView  tv;

    private static Toast centerToast;
    private static Toast nomalToast;
    private static Toast myToast;
    public static void showToastCenter(String message){
        if (centerToast == null){
            if (App.getInstance()!=null){

                centerToast = Toast.makeText(App.getApp().getBaseContext(),message , Toast.LENGTH_SHORT);
            }
        }
        // Gravity and text are set on each call because the cached toast is reused across
        // messages.
        centerToast.setGravity(Gravity.CENTER,0,0);
        centerToast.setText(message);
        centerToast.show();
    }
    public static void showToastNomal(String message){
        if (nomalToast == null){
            if (App.getInstance()!=null){

                nomalToast = Toast.makeText(App.getApp().getBaseContext(), message, Toast.LENGTH_SHORT);
            }
        }
        nomalToast.setText(message);
        nomalToast.show();
    }
    public static void showMyToast (Context context,String message){
        // The view, tv and myToast are created together once, so tv is set whenever myToast is.
        if (ToastUtils.myToast ==null){
            // Uses the application context instead of the passed context, since the toast and view
            // are kept in static fields.
            View view = LayoutInflater.from(context.getApplicationContext()).inflate(R.layout.toast_center_char, null);
            tv = (TextView) view.findViewById(R.id.tv_message);
            myToast = new Toast(context.getApplicationContext());
            myToast.setView(view);
        }
        tv.setText(message);
        myToast.setDuration(Toast.LENGTH_SHORT);
        myToast.setGravity(Gravity.CENTER, 0, 0);
        myToast.show();
    }

}
