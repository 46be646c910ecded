// Stand-in for the FlycoTabLayout library (not served): sizing of a tab badge.
package com.flyco.tablayout.utils;

import android.view.ViewGroup;

import com.flyco.tablayout.widget.MsgView;

public class UnreadMsgUtils {

    /** Makes the badge a square of the given pixel size, which MsgView draws as a circle. */
    public static void setSize(MsgView msgView, int size) {
        ViewGroup.LayoutParams lp = msgView.getLayoutParams();
        lp.width = size;
        lp.height = size;
        msgView.setPadding(0, 0, 0, 0);
        msgView.setLayoutParams(lp);
    }
}
