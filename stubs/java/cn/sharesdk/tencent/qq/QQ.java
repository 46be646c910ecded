// Stand-in for the ShareSDK library (not served): the QQ sign-in platform, with one stand-in account.
package cn.sharesdk.tencent.qq;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;

public class QQ extends Platform {

    public static final String NAME = "QQ";

    @Override
    public String getName() {
        return NAME;
    }

    @Override
    protected HashMap<String, Object> standInAccount() {
        return account("qq-openid-standin", "QQ用户", "http://images.example/avatar/qq.png", "f",
                "token", "qq-token-standin");
    }
}
