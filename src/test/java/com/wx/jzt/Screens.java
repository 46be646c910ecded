package com.wx.jzt;

import android.app.Dialog;
import android.support.v4.widget.SwipeRefreshLayout;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** Test helpers for the home and news screens: a finished pull-to-refresh, the login prompt a guest gets. */
public final class Screens {
    private Screens() {
    }

    /** The spinner shows and the layout's listener runs, as at the end of a pull. */
    public static void refresh(SwipeRefreshLayout layout) {
        layout.setRefreshing(true);
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(layout, "mListener").onRefresh();
    }

    /** Whether the login dialog (LoginActivity.start) is showing now; it is dismissed so that a later prompt is seen anew. */
    public static boolean loginAsked() {
        Dialog d = ShadowDialog.getLatestDialog();
        boolean shown = d != null && d.isShowing() && d.findViewById(R.id.iv_phone) != null;
        if (shown) {
            d.dismiss();
        }
        return shown;
    }
}
