// Stand-in for Umeng's Xiaomi push channel (not served): registers nothing; messages come through Umeng's own channel only.
package org.android.agoo.xiaomi;

import android.content.Context;

public class MiPushRegistar {

    public static void register(Context context, String appId, String appKey) {
    }
}
