/*
 * Static helpers around the signed-in session, kept in the app's private SharedPreferences file
 * named by AppConfig.packageName. Each user field (token, id, head image, nick name, type and
 * phone) has its own key and setter, and most also have a getter. saveUserInfo writes all of them
 * and turns push on with the phone as alias. logout stops push and resets every field to empty or
 * 0, and isLoggedIn depends only on the stored user id being non-empty. Other helpers keep a
 * search history, store a first-launch flag, open an activity, fetch share info into a dialog, and
 * map an auth status code to a label.
 */
package com.valtedor.krifation.utils;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.privetra.leopard.utils.PromptUtils;
import com.privetra.leopard.utils.SharedPreferenceUtils;
import com.privetra.leopard.utils.StringUtils;
import com.valtedor.krifation.KrifationApplication;
import com.valtedor.krifation.push.PushHelper;
import com.valtedor.krifation.config.AppConfig;
import com.valtedor.krifation.http.OkHttpClientManager;
import com.valtedor.krifation.http.RemoteReturnData;
import com.valtedor.krifation.http.WtNetWorkListener;
import com.valtedor.krifation.model.share.ShareModel;
import com.valtedor.krifation.model.user.User;
import com.valtedor.krifation.ui.fragments.bottommenu.BottomShareDialog;

/**
 * 登录+用户信息相关操作类
 */
public class SessionHelper {

    /**
     * 添加搜订单搜索历史
     */
    public static void addSearchHistory(Context context, String type) {
        // Only the first 10 old entries are considered before the new one is put in front.
        // Example: history "b;a;c" with type "a" gives hs [b,a,c], h "b;c", and stores "a;b;c".
        int size = 10;
        String history = getSearchHistory(context);
        String h = "";
        if (!TextUtils.isEmpty(history)) {
            String hs[] = history.substring(0, history.length()).split(";");
            if (hs.length < 10) {
                size = hs.length;
            }
            for (int i = 0; i < size; i++) {
                // Drops every earlier copy of type, so it appears only once, at the front.
                if (!type.equals(hs[i])) {
                    if (!TextUtils.isEmpty(h)) {
                        h += ";" + hs[i];
                    } else {
                        h = hs[i];
                    }
                }
            }
        }

        SharedPreferences preferences = context.getSharedPreferences(
                AppConfig.packageName, Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // When the history was empty or held only type, the stored value is just type.
        if (!TextUtils.isEmpty(h)) {
            editor.putString("search_order_history", type + ";" + h);
        } else {
            editor.putString("search_order_history", type);
        }
        // commit writes synchronously, before the method returns.
        editor.commit();
    }

    public static String getSearchHistory(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(
                AppConfig.packageName, Activity.MODE_PRIVATE);
        return preferences.getString("search_order_history", "");
    }

    public static boolean isFirstIn(Context context){

        // Defaults to true when the flag was never stored, so it reads true until
        // setFirstIn(false) is called.
        return SharedPreferenceUtils.getSharedPreferences(AppConfig.packageName,
                "is_first_in", context, true);
    }

    public static void setFirstIn(Context context, boolean isFirstIn){

        SharedPreferenceUtils.setSharedPreferences(AppConfig.packageName,
                "is_first_in", isFirstIn, context);
    }

    public static void saveUserInfo(Context context, User user) {

        // A null context or a null user writes nothing.
        if (context == null) {
            return;
        }

        if (user == null) {
            return;
        }

        // Any exception here is printed and swallowed; fields written before the failure stay
        // saved.
        try {
            setToken(context, user.token);
            setUserId(context, user.id);
            setHeadImage(context, user.headImg);
            setNickName(context, user.nickName);
            setUserType(context, user.userType);
            setPhone(context, user.phone);

            // 设置推送别名
            PushHelper pushHelper = new PushHelper(KrifationApplication.getInstance().getContext());
            pushHelper.resumePush();
            // The phone number becomes the push alias, and no tags are set.
            pushHelper.setAliasAndTags(user.phone, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void openActivity(Context context, Class activity) {

        // A null context or a null class does nothing, with no error.
        if (context == null || activity == null) {
            return;
        }

        context.startActivity(new Intent(context, activity));
    }

    public static String getPhone(Context context) {

        return SharedPreferenceUtils.getSharedPreferences(AppConfig.packageName,
                "phone", context, "");
    }

    public static void setPhone(Context context, String phone) {

        SharedPreferenceUtils.setSharedPreferences(AppConfig.packageName,
                "phone", phone, context);
    }

    public static String getToken(Context context) {

        return SharedPreferenceUtils.getSharedPreferences(AppConfig.packageName,
                "token", context, "");
    }

    public static void setToken(Context context, String token) {

        SharedPreferenceUtils.setSharedPreferences(AppConfig.packageName,
                "token", token, context);
    }

    public static String getUserId(Context context) {

        return SharedPreferenceUtils.getSharedPreferences(AppConfig.packageName,
                "userId", context, "");
    }

    public static void setUserId(Context context, String userId) {

        SharedPreferenceUtils.setSharedPreferences(AppConfig.packageName,
                "userId", userId, context);
    }

    public static String getNickName(Context context) {

        return SharedPreferenceUtils.getSharedPreferences(AppConfig.packageName,
                "nick_name", context, "");
    }

    public static void setNickName(Context context, String name) {

        SharedPreferenceUtils.setSharedPreferences(AppConfig.packageName,
                "nick_name", name, context);
    }

    public static int getUserType(Context context) {

        return SharedPreferenceUtils.getSharedPreferences(AppConfig.packageName,
                "user_type", context, 0);
    }

    public static void setUserType(Context context, int type) {

        SharedPreferenceUtils.setSharedPreferences(AppConfig.packageName,
                "user_type", type, context);
    }

    public static void setHeadImage(Context context, String imageId) {

        SharedPreferenceUtils.setSharedPreferences(AppConfig.packageName,
                "head_image", imageId, context);
    }

    public static boolean isLoggedIn(Context context) {

        // Only the user id decides; a stored token alone does not count as logged in.
        return !StringUtils.getInstance().isNullOrEmpty(getUserId(context));
    }

    public static void logout(Context context) {

        if (context == null) {
            return;
        }

        PushHelper pushHelper = new PushHelper(KrifationApplication.getInstance().getContext());
        // Replaces the alias with a fixed string before stopping push.
        pushHelper.setAliasAndTags("清除alias", null);
        pushHelper.stopPush();

        // Resets values to empty and 0 rather than removing the keys, so the getters return the
        // same defaults as for a user who never logged in.
        setToken(context, "");
        setUserId(context, "");
        setHeadImage(context, "");
        setNickName(context, "");
        setUserType(context, 0);
        setPhone(context, "");
    }

    /**
     * Nothing is requested unless all four arguments are non-null and non-empty. Both callbacks
     * cast context to Activity to post onto the UI thread, so context has to be an Activity.
     */
    public static void showShareDialog(final Context context, final FragmentManager fragmentManager,
                                 String contentId, String type){

        if(context == null){

            return;
        }

        if(fragmentManager == null){

            return;
        }

        if(StringUtils.getInstance().isNullOrEmpty(contentId)){

            return;
        }

        if(StringUtils.getInstance().isNullOrEmpty(type)){

            return;
        }

        OkHttpClientManager.getInstance().getShareInfo(contentId, type, new WtNetWorkListener<ShareModel>() {
            @Override
            public void onError(String code, final String message) {
                // An error with an empty message shows nothing.
                if(!StringUtils.getInstance().isNullOrEmpty(message)){

                    ((Activity)context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            PromptUtils.getInstance().showShortPromptToast(context, message);
                        }
                    });
                }
            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onSucess(final RemoteReturnData<ShareModel> data) {
                // A reply without share data shows no dialog.
                if(data == null || data.data == null){

                    return;
                }

                ((Activity)context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        BottomShareDialog shareDialog = new BottomShareDialog();
                        shareDialog.setShareModel(data.data);
                        shareDialog.show(fragmentManager, "BottomShareDialog");
                    }
                });
            }
        });
    }

    /**
     * Codes 0 to 3 map to their own labels; any other value gets the same label as 0.
     */
    public static String getAuthStatusText(int authStatus){

        String statusText = "未认证";
        switch(authStatus){
            case 0:{
                statusText = "未认证";
                break;
            }

            case 1:{

                statusText = "待审核";
                break;
            }

            case 2:{

                statusText = "已认证";
                break;
            }

            case 3:{

                statusText = "审核不通过";
                break;
            }
        }

        return statusText;
    }
}
