/*
 * Checks the launcher's first start, from splash through the slides to the login screen, and that
 * a relaunch skips the slides. The splash must still be up after waitFor(2900) and gone 100 later,
 * so the switch falls in that window.
 */
package com.valtedor.krifation;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StartTest extends AppTest {

    @Test
    public void launcherShowsSplashThenSlidesWhoseLastPageLeadsToLogin() {
        app.launch();
        assertScreen("LaunchActivity");
        app.waitFor(2900);
        assertScreen("LaunchActivity");
        app.waitFor(100);
        assertScreen("SlideActivity");
        app.swipe("viewpager");
        app.swipe("viewpager");
        app.tap("sdv_icon");
        assertScreen("LoginActivity");
        assertTrue(app.texts().contains("注册账号"));
    }

    @Test
    public void secondStartSkipsTheSlides() {
        startToLogin();
        app.closeAll();
        app.launch();
        app.waitFor(3000);
        assertScreen("LoginActivity");
    }
}
