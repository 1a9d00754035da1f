/*
 * Broadcast receiver for JPush intents: onReceive compares the action against six JPush action
 * strings and logs each, and two of them take further action. A custom message (MESSAGE_RECEIVED)
 * is turned into a local notification by showNotification, and a tapped notification
 * (NOTIFICATION_OPENED) starts MessageListActivity in a new task. Every broadcast first renders
 * all its extras through describeExtras for the debug log, so the extras are read before any
 * branch runs. No state is kept between broadcasts.
 */
package com.valtedor.krifation.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.valtedor.krifation.R;
import com.valtedor.krifation.ui.activities.message.MessageListActivity;
import com.valtedor.krifation.utils.SessionHelper;

import java.util.Iterator;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 极光推送接收器
 */
public class PushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        Bundle bundle = intent.getExtras();
        // describeExtras runs on every broadcast, even for unhandled actions, so its JSON parsing
        // happens before the action is dispatched.
        Log.d("PushReceiver", "[PushReceiver] onReceive - " + intent.getAction() + ", extras: " + describeExtras(bundle));

        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
            String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
            Log.d("PushReceiver", "[PushReceiver] 接收Registration Id : " + regId);

        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
            Log.d("PushReceiver", "[PushReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
            showNotification(context, bundle);

        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
            Log.d("PushReceiver", "[PushReceiver] 接收到推送下来的通知");
            // The ID is only logged here; this receiver posts no notification for this action.
            int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
            Log.d("PushReceiver", "[PushReceiver] 接收到推送下来的通知的ID: " + notifactionId);

        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            Log.d("PushReceiver", "[PushReceiver] 用户点击打开了通知");

            // FLAG_ACTIVITY_NEW_TASK is needed because the receiver's Context is not an Activity,
            // and starting an activity from such a context without that flag throws.
            context.startActivity(new Intent(context, MessageListActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));

        } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
            Log.d("PushReceiver", "[PushReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

        } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
            // Defaults to false when the extra is absent, so a missing flag is logged as
            // disconnected.
            boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
            Log.w("PushReceiver", "[PushReceiver]" + intent.getAction() + " connected state change to " + connected);
        } else {
            Log.d("PushReceiver", "[PushReceiver] Unhandled intent - " + intent.getAction());
        }
    }

    // 打印所有的 intent extra 数据
    private static String describeExtras(Bundle bundle) {
        // Reads each key with the getter matching its known type: NOTIFICATION_ID as int,
        // CONNECTION_CHANGE as boolean, EXTRA parsed as JSON, any other key as a string. Example:
        // extras {NOTIFICATION_ID=5} produce "\nkey:cn.jpush.android.NOTIFICATION_ID, value:5".
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                // An empty EXTRA string is skipped with an info log instead of being passed to the
                // JSON parser.
                if (bundle.getString("cn.jpush.android.EXTRA").isEmpty()) {
                    Log.i("PushReceiver", "This message has no Extra data");
                    continue;
                }
                try {
                    // Each top-level JSON key becomes its own line under the EXTRA key; a parse
                    // failure is caught inside the loop, so the remaining bundle keys are still
                    // listed.
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it = json.keys();
                    while (it.hasNext()) {
                        String myKey = it.next().toString();
                        sb.append("\nkey:" + key + ", value: [" + myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    Log.e("PushReceiver", "Get message extra JSON error!");
                }
            } else {
                // Bundle.getString returns null for a value of another type, so such values show
                // as null.
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }

    // 极光推送，发送通知
    private void showNotification(Context con, Bundle bundle) {


        // 创建点击通知后 跳转的 页面跳转
        Intent intent = new Intent(con, MessageListActivity.class);
        // 找系统管理器
        NotificationManager manager = (NotificationManager) con.getSystemService(Context.NOTIFICATION_SERVICE);

        // 获取推送内容，
        String content = bundle.getString("cn.jpush.android.MESSAGE");// 消息内容，内容为空无法发送
        String title = bundle.getString("cn.jpush.android.TITLE");// 消息标题

        bundle.getString("cn.jpush.android.EXTRA");// 额外的数据

        NotificationCompat.Builder build = new NotificationCompat.Builder(con);

        // 显示的主标题 小图标 副标题
        build.setContentText(content).setSmallIcon(R.mipmap.ic_launcher).setContentTitle(title);
        // 设置声音
        build.setDefaults(Notification.DEFAULT_SOUND);
        // 设置提醒在状态栏亮，提醒
        build.setPriority(Notification.PRIORITY_MAX);
        // 设置可以取消
        build.setAutoCancel(true);

        // The same random int serves as both the PendingIntent request code and the notification
        // id, so each message normally posts a separate notification instead of replacing the
        // previous one.
        int requestCode = new Random().nextInt();
        // 设置点击通知后 开启的意图
        build.setContentIntent(PendingIntent.getActivity(con, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT));

        // 显示通知
        manager.notify(requestCode, build.build());
    }
}
