package xing.tool;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import app.App;

/**
 * Unread count on the launcher icon, sent as the badge broadcast that badge-aware launchers
 * listen for; other launchers ignore it.
 */
public class IconRedSet {

    /**
     * 0 clears the badge.
     */
    public static void setIconRed(int count) {
        Context context = App.getApp();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launch == null) {
            return;
        }
        ComponentName component = launch.getComponent();
        Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
        intent.putExtra("badge_count", count);
        intent.putExtra("badge_count_package_name", context.getPackageName());
        intent.putExtra("badge_count_class_name", component.getClassName());
        context.sendBroadcast(intent);
    }
}
