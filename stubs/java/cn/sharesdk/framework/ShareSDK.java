// Stand-in for ShareSDK (cn.sharesdk.framework.ShareSDK), which no registry serves. A plain
// stand-in: it knows the platforms Wechat, QQ and SinaWeibo, none of which has an account until a
// test calls setTestAccount.
package cn.sharesdk.framework;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import java.util.HashMap;
import java.util.Map;

public class ShareSDK {

    private static final Map<String, Platform> platforms = new HashMap<>();
    private static final Map<String, String[]> testAccounts = new HashMap<>();

    /**
     * The one platform of that name, or null for a name it does not know.
     */
    public static synchronized Platform getPlatform(String name) {
        Platform platform = platforms.get(name);
        if (platform == null) {
            if (Wechat.NAME.equals(name)) {
                platform = new Wechat();
            } else if (QQ.NAME.equals(name)) {
                platform = new QQ();
            } else if (SinaWeibo.NAME.equals(name)) {
                platform = new SinaWeibo();
            } else {
                return null;
            }
            platforms.put(name, platform);
        }
        return platform;
    }

    /**
     * For tests only (the app never calls it): gives the platform an account, so that sign-in
     * answers with this user and sharing succeeds. A null userId takes the account away again.
     */
    public static synchronized void setTestAccount(String platformName, String userId, String userName,
                                                   String userIcon) {
        if (userId == null) {
            testAccounts.remove(platformName);
        } else {
            testAccounts.put(platformName, new String[]{userId, userName, userIcon});
        }
    }

    /**
     * For tests only: takes every account away and forgets every signed-in user.
     */
    public static synchronized void clearTestAccounts() {
        testAccounts.clear();
        for (Platform platform : platforms.values()) {
            platform.removeAccount(true);
        }
    }

    static synchronized String[] testAccount(String platformName) {
        return testAccounts.get(platformName);
    }
}
