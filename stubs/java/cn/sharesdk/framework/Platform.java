// Stand-in for ShareSDK (cn.sharesdk.framework.Platform), which no registry serves. A plain
// stand-in for a sign-in and share service: with no account it answers that sign-in and sharing
// are not available (onError); only a test's call to ShareSDK.setTestAccount gives it an account.
// Written from the project's callers (login/LoginHelper, ui/fragments/bottommenu/BottomShareDialog).
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

/**
 * One sign-in and share platform. Answers reach the listener on the main thread, after the call
 * that asked has returned.
 */
public abstract class Platform {

    /** The action of showUser, the number LoginHelper waits for. */
    public static final int ACTION_USER_INFO = 8;
    /** The action of share. */
    public static final int ACTION_SHARE = 9;

    private final String name;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    protected Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * The signed-in user, filled by a successful showUser.
     */
    public PlatformDb getDb() {
        return db;
    }

    public boolean isAuthValid() {
        return db.getUserId() != null;
    }

    /**
     * Forgets the signed-in user.
     */
    public void removeAccount(boolean removeCookie) {
        db.clear();
    }

    /**
     * Whether to sign in through the platform's own app; there is none here, so it changes nothing.
     */
    public void SSOSetting(boolean disableSSO) {
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /**
     * Signs in and reads the user (account null: the one signing in). With a test account the
     * listener gets onComplete and getDb() holds its id, name and icon; without one, onError.
     */
    public void showUser(String account) {
        String[] user = ShareSDK.testAccount(name);
        if (user == null) {
            answerError(ACTION_USER_INFO, "Sign-in with " + name + " is not available");
            return;
        }
        db.set(user[0], user[1], user[2]);
        HashMap<String, Object> res = new HashMap<>();
        res.put("id", user[0]);
        res.put("nickname", user[1]);
        res.put("icon", user[2]);
        answerComplete(ACTION_USER_INFO, res);
    }

    /**
     * Shares the given content. With a test account the listener gets onComplete with the shared
     * fields; without one, onError.
     */
    public void share(ShareParams params) {
        if (ShareSDK.testAccount(name) == null) {
            answerError(ACTION_SHARE, "Sharing to " + name + " is not available");
            return;
        }
        HashMap<String, Object> res = new HashMap<>();
        res.put("title", params.title);
        res.put("text", params.text);
        res.put("url", params.url);
        res.put("imageUrl", params.imageUrl);
        answerComplete(ACTION_SHARE, res);
    }

    private void answerComplete(final int action, final HashMap<String, Object> res) {
        final PlatformActionListener target = listener;
        if (target != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    target.onComplete(Platform.this, action, res);
                }
            });
        }
    }

    private void answerError(final int action, String message) {
        final PlatformActionListener target = listener;
        final Throwable t = new IllegalStateException(message);
        if (target != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    target.onError(Platform.this, action, t);
                }
            });
        }
    }

    /**
     * What share sends.
     */
    public static class ShareParams {
        private String title;
        private String text;
        private String url;
        private String imageUrl;

        public void setTitle(String title) {
            this.title = title;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }
    }
}
