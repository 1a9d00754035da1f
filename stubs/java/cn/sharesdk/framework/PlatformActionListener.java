// Stand-in for ShareSDK (cn.sharesdk.framework.PlatformActionListener), which no registry serves.
// Written from login/LoginHelper's listener.
package cn.sharesdk.framework;

import java.util.HashMap;

/**
 * Hears how a Platform action ended; action is Platform.ACTION_USER_INFO or ACTION_SHARE.
 */
public interface PlatformActionListener {

    void onComplete(Platform platform, int action, HashMap<String, Object> res);

    void onError(Platform platform, int action, Throwable t);

    void onCancel(Platform platform, int action);
}
