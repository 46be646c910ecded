package xing.tool;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.App;

/**
 * Network type checks on the application context.
 */
public class WifiUtil {

    /**
     * True when the active network is a connected Wi-Fi network.
     */
    public static boolean isWifi() {
        ConnectivityManager manager = (ConnectivityManager) App.getApp()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }
}
