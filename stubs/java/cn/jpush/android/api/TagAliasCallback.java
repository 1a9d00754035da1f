// Stand-in for JPush (cn.jpush.android.api.TagAliasCallback), which no registry serves. Written
// from push/PushHelper's callback.
package cn.jpush.android.api;

import java.util.Set;

/**
 * Hears the outcome of JPushInterface.setAliasAndTags; code 0 is success.
 */
public interface TagAliasCallback {

    void gotResult(int code, String alias, Set<String> tags);
}
