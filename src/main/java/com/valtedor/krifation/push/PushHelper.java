/*
 * Wraps JPush startup, pausing, resuming and alias registration for one Context. setAliasAndTags
 * wraps a non-empty alias and its tags in an AliasAndTagsInfo and posts message 1001 to a Handler.
 * The Handler calls JPushInterface.setAliasAndTags with aliasCallback. The callback logs the
 * result and, on code 6002, reposts the same alias and tags after 60 seconds. A timeout therefore
 * keeps retrying until some other code comes back.
 */
package com.valtedor.krifation.push;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.valtedor.krifation.model.push.AliasAndTagsInfo;

import java.util.Set;

/**
 * 极光推送
 */
public class PushHelper {
    private static final String TAG = PushHelper.class.getSimpleName();
    private Context context;


    public PushHelper(Context context) {
        this.context = context;
    }

    public void init() {
        // Debug logging is turned off before init runs.
        JPushInterface.setDebugMode(false);
        // Init jpush
        JPushInterface.init(context);
    }

    /**
     * 设置别名
     *
     * @param alias
     * @param tags
     */
    public void setAliasAndTags(String alias, Set<String> tags) {
        // A null or empty alias is dropped silently; tags are passed on as given, null included.
        if (!TextUtils.isEmpty(alias)) {
            AliasAndTagsInfo info = new AliasAndTagsInfo();
            info.setAlias(alias);
            info.setTags(tags);
            handler.sendMessage(handler.obtainMessage(1001, info));
        }
    }

    public void stopPush() {
        JPushInterface.stopPush(context);
    }

    public void resumePush() {
        JPushInterface.resumePush(context);
    }

    /**
     * 设置别名结果回调
     */
    private final TagAliasCallback aliasCallback = new TagAliasCallback() {
        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            String logs;
            switch (code) {
                case 0://成功
                    logs = "Set tag and alias success" + alias;
                    Log.d(TAG, logs);
                    break;

                case 6002://失败
                    logs = "Failed to set alias and tags due to timeout. Try again after 60s.";
                    Log.d(TAG, logs);

                    // the handler expects an AliasAndTagsInfo
                    AliasAndTagsInfo retryInfo = new AliasAndTagsInfo();
                    retryInfo.setAlias(alias);
                    retryInfo.setTags(tags);
                    // 60 * 1000 = 60000 ms, matching the logged "Try again after 60s".
                    handler.sendMessageDelayed(
                            handler.obtainMessage(1001, retryInfo), 60 * 1000);
                    break;

                default:
                    logs = "Failed with errorCode = " + code;
                    Log.d(TAG, logs);
            }
        }
    };

    /**
     * 消息机制处理消息
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // The cast happens before the switch, so every message sent here must carry an
            // AliasAndTagsInfo or null. Any other object type throws, even for unhandled codes.
            AliasAndTagsInfo info = (AliasAndTagsInfo) msg.obj;
            switch (msg.what) {
                case 1001:
                    Log.d(TAG, "Set alias in handler.");
                    JPushInterface.setAliasAndTags(context, info.getAlias(), info.getTags(),
                            aliasCallback);
                    break;

                default:
                    Log.d(TAG, "Unhandled msg - " + msg.what);
            }
        }
    };

}
