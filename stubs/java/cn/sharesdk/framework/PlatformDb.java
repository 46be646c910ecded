// Stand-in for the ShareSDK library (not served): the stored sign-in data of a platform. No sign-in happens, so it is always empty.
package cn.sharesdk.framework;

public class PlatformDb {

    public String get(String key) {
        return null;
    }

    public String getUserId() {
        return null;
    }

    public String getUserName() {
        return null;
    }

    public String getUserIcon() {
        return null;
    }

    public String getUserGender() {
        return null;
    }

    /** The stored values as JSON text. */
    public String exportData() {
        return "{}";
    }
}
