// Stand-in for the ShareSDK library (not served): hands out the sign-in platforms by name.
package cn.sharesdk.framework;

import android.content.Context;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

public class ShareSDK {

    /** Nothing to set up in the stand-in. */
    public static void initSDK(Context context) {
    }

    /** The platform called name (Wechat.NAME or QQ.NAME), or null for any other name. */
    public static Platform getPlatform(String name) {
        if (Wechat.NAME.equals(name)) {
            return new Wechat();
        }
        if (QQ.NAME.equals(name)) {
            return new QQ();
        }
        return null;
    }
}
