/*
 * Runs a third-party login through ShareSDK and reports the outcome to a LoginListener on the main
 * thread. Callers set the platform name and listener, then call login. login clears any
 * still-valid stored authorization, turns SSO off, registers a PlatformActionListener and requests
 * the user's info. Each callback for action 8 posts a message (1 cancel, 2 error, 3 success) to a
 * main-looper Handler. handleMessage then shows toasts and, on success, builds a User from the
 * platform's stored fields.
 */
package com.valtedor.krifation.login;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import com.privetra.leopard.utils.PromptUtils;
import com.valtedor.krifation.R;
import com.valtedor.krifation.model.user.User;

import java.util.HashMap;

/**
 * 第三方登录验证
 *
 */
public class LoginHelper implements Handler.Callback {
    private String platformName;
    private LoginListener listener;
    private Context context;
    /**
     * Bound to the main looper, so toasts and listener calls run on the UI thread whichever thread
     * the SDK callbacks arrive on.
     */
    private Handler handler = new Handler(Looper.getMainLooper(), this);

    /**
     * 登录验证
     */
    public void login(Context context) {
        // Only the application context is kept for later toasts; if no platform name was set, or
        // the platform lookup returns null, nothing else happens.
        this.context = context.getApplicationContext();
        if (platformName != null) {
            Platform platform = ShareSDK.getPlatform(platformName);
            if (platform != null) {
                // Dropping a still-valid account forces a fresh authorization instead of reusing
                // the stored one.
                if (platform.isAuthValid()) {
                    platform.removeAccount(true);
                }
                platform.SSOSetting(false);
                platform.setPlatformActionListener(new PlatformActionListener() {
                    @Override
                    public void onCancel(Platform platform, int iAction) {
                        // Only action code 8 is forwarded; callbacks for other actions are
                        // ignored, though onError still prints the stack trace.
                        if (iAction == 8) {
                            Message msg = new Message();
                            msg.what = 1;
                            msg.arg2 = iAction;
                            msg.obj = platform;
                            handler.sendMessage(msg);
                        }
                    }

                    @Override
                    public void onComplete(Platform platform, int iAction, HashMap<String, Object> res) {
                        if (iAction == 8) {
                            Message msg = new Message();
                            msg.what = 3;
                            msg.arg2 = iAction;
                            // The platform name is sent instead of the platform, and handleMessage
                            // looks the platform up again by that name.
                            msg.obj = new Object[]{platform.getName(), res};
                            handler.sendMessage(msg);
                        }

                    }

                    @Override
                    public void onError(Platform platform, int iAction, Throwable t) {
                        if (iAction == 8) {
                            Message msg = new Message();
                            msg.what = 2;
                            msg.arg2 = iAction;
                            msg.obj = t;
                            handler.sendMessage(msg);
                        }
                        t.printStackTrace();
                    }
                });
                // Starts the request; its result arrives only through the listener registered
                // above.
                platform.showUser(null);
            }
        }
    }


    /**
     * May stay null, in which case the outcomes only show toasts.
     */
    public void setListener(LoginListener listener) {
        this.listener = listener;
    }


    public void setPlatformName(String platformName) {
        this.platformName = platformName;
    }

    @Override
    public boolean handleMessage(Message msg) {

        switch (msg.what) {

            case 3: { // 成功
                // The user fields come from the platform's db after authorization, not from the
                // res map that was also sent.
                String name = (String) ((Object[]) msg.obj)[0];
                Platform platform = ShareSDK.getPlatform(name);
                User user = new User();
                user.nickName = platform.getDb().getUserName();
                user.id = platform.getDb().getUserId();
                user.headImg = platform.getDb().getUserIcon();
                if (listener != null) {
                    listener.onSuccess(user);
                }
            }
            break;
            case 2: { // 失败
                Throwable t = (Throwable) msg.obj;
                String errorStr = "caught error: " + t.getMessage();
                PromptUtils.getInstance().showShortPromptToast(context, errorStr);
                t.printStackTrace();
                if (listener != null) {
                    listener.onError();
                }
            }
            break;
            case 1: { // 取消
                PromptUtils.getInstance().showShortPromptToast(context, R.string.login_cancel);
                if (listener != null) {
                    listener.onCancel();
                }
            }
            break;
        }

        // Returning false lets the Handler's own handleMessage run too; it is not overridden here.
        return false;
    }
}
