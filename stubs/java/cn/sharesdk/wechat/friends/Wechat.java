// Stand-in for the ShareSDK library (not served): the WeChat sign-in platform, with one stand-in account.
package cn.sharesdk.wechat.friends;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;

public class Wechat extends Platform {

    public static final String NAME = "Wechat";

    @Override
    public String getName() {
        return NAME;
    }

    @Override
    protected HashMap<String, Object> standInAccount() {
        return account("wx-openid-standin", "微信用户", "http://images.example/avatar/wechat.png", "m",
                "unionid", "wx-unionid-standin");
    }
}
