// Stand-in for Umeng's Huawei push channel (not served): registers nothing; messages come through Umeng's own channel only.
package org.android.agoo.huawei;

import android.content.Context;

public class HuaWeiRegister {

    public static void register(Context context) {
    }
}
