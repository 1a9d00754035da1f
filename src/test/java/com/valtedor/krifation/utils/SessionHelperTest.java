/*
 * Checks under Robolectric that saving a user logs the session in, keeps its type and token, and
 * sets the push alias to the user's phone. It also checks that logout reverses the login, empties
 * the token and stops push.
 */
package com.valtedor.krifation.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import cn.jpush.android.api.JPushInterface;

import com.valtedor.krifation.model.user.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SessionHelperTest {

    @Test
    public void savedUserIsLoggedInWithRoleAndPushAliasUntilLogout() {
        Context context = RuntimeEnvironment.getApplication();
        assertFalse(SessionHelper.isLoggedIn(context));
        User user = new User();
        user.id = "7";
        user.token = "t0";
        user.phone = "13800001111";
        user.userType = 3;
        SessionHelper.saveUserInfo(context, user);
        // Idling the main looper runs work queued on the main thread before the assertions read
        // the session and push state.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(SessionHelper.isLoggedIn(context));
        assertEquals(3, SessionHelper.getUserType(context));
        assertEquals("t0", SessionHelper.getToken(context));
        assertEquals("13800001111", JPushInterface.getAlias());

        SessionHelper.logout(context);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(SessionHelper.isLoggedIn(context));
        // After logout the token reads as an empty string rather than null.
        assertEquals("", SessionHelper.getToken(context));
        assertTrue(JPushInterface.isStopped());
    }
}
