// Stand-in for ShareSDK (the signed-in user a Platform keeps), which no registry serves. Written
// from login/LoginHelper, which reads the user id, name and icon from it.
package cn.sharesdk.framework;

public class PlatformDb {

    private String userId;
    private String userName;
    private String userIcon;

    /** Null until a sign-in succeeds. */
    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserIcon() {
        return userIcon;
    }

    void set(String userId, String userName, String userIcon) {
        this.userId = userId;
        this.userName = userName;
        this.userIcon = userIcon;
    }

    void clear() {
        set(null, null, null);
    }
}
