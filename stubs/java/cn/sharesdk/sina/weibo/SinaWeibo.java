// Stand-in for ShareSDK's Sina Weibo platform, which no registry serves. See
// cn.sharesdk.framework.Platform: with no account, sign-in and sharing answer not available.
package cn.sharesdk.sina.weibo;

import cn.sharesdk.framework.Platform;

public class SinaWeibo extends Platform {

    public static final String NAME = "SinaWeibo";

    public SinaWeibo() {
        super(NAME);
    }
}
