// Stand-in for the ShareSDK library (not served): a sign-in platform. Sign-in is not rebuilt: authorising signs in at once as the platform's one stand-in account.
package cn.sharesdk.framework;

import android.util.Log;

import java.util.HashMap;

/**
 * authorize() and showUser() sign in as the platform's stand-in account, keep it in getDb() and report onComplete to
 * the listener at once, on the calling thread, with the action codes 1 (authorising) and 2 (user info), each call
 * once.
 */
public abstract class Platform {

    public static final int ACTION_AUTHORIZING = 1;
    private static final int ACTION_USER_INFO = 2;

    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    public abstract String getName();

    /** The platform's stand-in account, made by account(…). */
    protected abstract HashMap<String, Object> standInAccount();

    /** An account's user id, name, icon and gender ("m" or "f"), and one value under the platform's own key. */
    protected static HashMap<String, Object> account(String userId, String name, String icon, String gender,
                                                     String key, String value) {
        HashMap<String, Object> account = new HashMap<>();
        account.put("userID", userId);
        account.put("nickname", name);
        account.put("icon", icon);
        account.put("gender", gender);
        account.put(key, value);
        return account;
    }

    public PlatformDb getDb() {
        return db;
    }

    public boolean isAuthValid() {
        return db.getUserId() != null;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void authorize() {
        signIn(ACTION_AUTHORIZING);
    }

    public void showUser(String account) {
        signIn(ACTION_USER_INFO);
    }

    private void signIn(int action) {
        HashMap<String, Object> res = standInAccount();
        for (String key : res.keySet()) {
            db.put(key, String.valueOf(res.get(key)));
        }
        Log.i("ShareSDK", getName() + ": signed in as " + db.getUserName() + ", action " + action);
        if (listener != null) {
            listener.onComplete(this, action, res);
        }
    }
}
