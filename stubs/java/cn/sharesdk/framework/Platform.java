// Stand-in for the ShareSDK library (not served): a sign-in platform. Sign-in is not rebuilt, so every action reports a cancel.
package cn.sharesdk.framework;

import android.util.Log;

/**
 * Never authorised. authorize() and showUser() report onCancel to the listener at once, on the
 * calling thread, with the action codes 1 (authorising) and 2 (user info).
 */
public abstract class Platform {

    private static final int ACTION_AUTHORIZING = 1;
    private static final int ACTION_USER_INFO = 2;

    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    public abstract String getName();

    public PlatformDb getDb() {
        return db;
    }

    public boolean isAuthValid() {
        return false;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void authorize() {
        cancel(ACTION_AUTHORIZING);
    }

    public void showUser(String account) {
        cancel(ACTION_USER_INFO);
    }

    private void cancel(int action) {
        Log.i("ShareSDK", getName() + ": sign-in is not available, action " + action + " cancelled");
        if (listener != null) {
            listener.onCancel(this, action);
        }
    }
}
