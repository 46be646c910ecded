// Stand-in for the ShareSDK library (not served): the stored sign-in data of a platform, empty until it signs in.
package cn.sharesdk.framework;

import org.json.JSONObject;

import java.util.HashMap;

public class PlatformDb {

    private final HashMap<String, String> values = new HashMap<>();

    public void put(String key, String value) {
        values.put(key, value);
    }

    public String get(String key) {
        return values.get(key);
    }

    public String getUserId() {
        return get("userID");
    }

    public String getUserName() {
        return get("nickname");
    }

    public String getUserIcon() {
        return get("icon");
    }

    /** "m" or "f". */
    public String getUserGender() {
        return get("gender");
    }

    /** The stored values as JSON text. */
    public String exportData() {
        return new JSONObject(values).toString();
    }
}
