// Stand-in for ShareSDK's WeChat (friends) platform, which no registry serves. See
// cn.sharesdk.framework.Platform: with no account, sign-in and sharing answer not available.
package cn.sharesdk.wechat.friends;

import cn.sharesdk.framework.Platform;

public class Wechat extends Platform {

    public static final String NAME = "Wechat";

    public Wechat() {
        super(NAME);
    }
}
