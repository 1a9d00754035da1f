/*
 * Tests the message centre. A buyer pages through the messages; reading one lowers the unread
 * badge and writes a messageReads row. A JPush notification-opened broadcast opens the message
 * list, and logging out clears the push alias and stops push.
 */
package com.valtedor.krifation.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import cn.jpush.android.api.JPushInterface;

import com.valtedor.krifation.model.personal.Message;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class MessageTest extends PersonalAppTest {

    @Test
    public void buyerPagesThroughMessagesReadsOneAndTheUnreadCountFalls() {
        registerAndLogin("13714000001", "abc123", 3);
        // At login the badge shows 12 unread, the full size of the message list.
        assertShows("12");
        app.tap("layout_message");
        assertScreen("MessageListActivity");
        assertShows("意见反馈有礼", "2027秋冬男装订货会预告");
        ListView list = (ListView) app.find("listview");
        // The first page holds 10 messages. rows() counts only Message items, so the load-more
        // footer is not counted.
        assertEquals(10, rows(list));
        // Scrolling to the last item brings the load-more footer into view so that it can be
        // tapped.
        list.setSelection(list.getAdapter().getCount() - 1);
        app.waitFor(100);
        app.tap("查看更多");
        // The second page adds the last 2 of the 12, and the footer disappears because nothing is
        // left to load.
        assertEquals(12, rows(list));
        assertFalse(app.texts().contains("查看更多"));
        list.setSelection(list.getAdapter().getCount() - 1);
        app.waitFor(100);
        app.tap("欢迎加入星辰服装交易平台");
        assertScreen("MessageDetailActivity");
        assertShows("欢迎加入星辰服装交易平台", "2026-09-01 09:00:00");
        app.back();
        app.back();
        assertScreen("BuyerMainActivity");
        // Reading one message lowers the badge from 12 to 11.
        assertShows("11");
        assertEquals(1, server.store().list("messageReads").size());
    }

    /**
     * Counts the adapter items that are Message objects and skips any other kind of row the
     * adapter holds.
     */
    private static int rows(ListView list) {
        int rows = 0;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            rows += list.getAdapter().getItem(i) instanceof Message ? 1 : 0;
        }
        return rows;
    }

    @Test
    public void notificationOpensTheListAndLogoutClearsThePushAlias() {
        registerAndLogin("13714000002", "abc123", 2);
        // Logging in sets the push alias to the user's phone number.
        assertEquals("13714000002", JPushInterface.getAlias());
        Intent opened = new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED");
        opened.putExtra("cn.jpush.android.NOTIFICATION_ID", 7);
        opened.putExtra("cn.jpush.android.NOTIFICATION_CONTENT_TITLE", "系统升级通知");
        // Sends the broadcast the push library issues when a notification is tapped, with an id
        // and a title; the app answers by showing the message list.
        RuntimeEnvironment.getApplication().sendBroadcast(opened);
        app.settle();
        assertScreen("MessageListActivity");
        assertShows("消息中心", "系统升级通知");
        app.tap("layout_back");
        app.tap("我的");
        app.tap("iv_setting");
        app.tap("tv_logout");
        app.tap("确认退出");
        assertScreen("LoginActivity");
        assertFalse("13714000002".equals(JPushInterface.getAlias()));
        assertTrue(JPushInterface.isStopped());
    }
}
