// Stand-in for ShareSDK's QQ platform, which no registry serves. See
// cn.sharesdk.framework.Platform: with no account, sign-in and sharing answer not available.
package cn.sharesdk.tencent.qq;

import cn.sharesdk.framework.Platform;

public class QQ extends Platform {

    public static final String NAME = "QQ";

    public QQ() {
        super(NAME);
    }
}
