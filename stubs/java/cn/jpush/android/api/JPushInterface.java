// Stand-in for JPush (cn.jpush.android.api.JPushInterface), which no registry serves. A plain
// stand-in for a push service: it reaches no server, keeps the alias and tags in memory and
// reports them set. Written from push/PushHelper.
package cn.jpush.android.api;

import android.content.Context;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public class JPushInterface {

    private static String alias;
    private static Set<String> tags = Collections.emptySet();
    private static boolean stopped;

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
    }

    public static synchronized void stopPush(Context context) {
        stopped = true;
    }

    public static synchronized void resumePush(Context context) {
        stopped = false;
    }

    /**
     * Keeps the alias and tags (null leaves that one as it was) and answers code 0 at once.
     */
    public static void setAliasAndTags(Context context, String alias, Set<String> tags,
                                       TagAliasCallback callback) {
        synchronized (JPushInterface.class) {
            if (alias != null) {
                JPushInterface.alias = alias;
            }
            if (tags != null) {
                JPushInterface.tags = Collections.unmodifiableSet(new LinkedHashSet<>(tags));
            }
        }
        if (callback != null) {
            callback.gotResult(0, alias, tags);
        }
    }

    /** For tests only (the app never calls it): the alias last set, or null. */
    public static synchronized String getAlias() {
        return alias;
    }

    /** For tests only: the tags last set. */
    public static synchronized Set<String> getTags() {
        return tags;
    }

    /** For tests only: whether stopPush was called after the last resumePush. */
    public static synchronized boolean isStopped() {
        return stopped;
    }
}
