/*
 * Shows a launch screen, then after a three-second delay picks the next screen from stored session
 * flags and finishes itself. A first run goes to the slide screen. A logged-in user goes to the
 * main screen for their role. Everyone else goes to login.
 */
package com.valtedor.krifation.ui.activities.launch;

import android.os.Bundle;
import android.os.Handler;

import com.valtedor.krifation.R;
import com.valtedor.krifation.ui.activities.base.BaseActivity;
import com.valtedor.krifation.ui.activities.login.LoginActivity;
import com.valtedor.krifation.ui.activities.main.MainActivity;
import com.valtedor.krifation.ui.activities.slide.SlideActivity;
import com.valtedor.krifation.utils.SessionHelper;

public class LaunchActivity extends BaseActivity {

    /**
     * Created when the activity is constructed, so it posts to the main thread's looper; onDestroy
     * clears it.
     */
    private Handler handler = new Handler();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_launch;
    }

    @Override
    protected void initEvents(Bundle savedInstanceState) {
        super.initEvents(savedInstanceState);

        // The runnable runs 3000 ms after initEvents unless the activity is destroyed first.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (SessionHelper.isFirstIn(LaunchActivity.this)) {
                    // The first-run flag is cleared before the slide screen opens, so every later
                    // launch takes the else branch.
                    SessionHelper.setFirstIn(LaunchActivity.this, false);
                    SessionHelper.openActivity(LaunchActivity.this, SlideActivity.class);
                } else {
                    if (SessionHelper.isLoggedIn(LaunchActivity.this)) {
                        MainActivity.openByRole(LaunchActivity.this, SessionHelper.getUserType(LaunchActivity.this));
                    } else {
                        SessionHelper.openActivity(LaunchActivity.this, LoginActivity.class);
                    }
                }
                // Finishing removes the launch screen from the back stack, so Back from the next
                // screen does not return here.
                finish();
            }
        }, 3000);
    }

    @Override
    protected void onDestroy() {
        // Drops the pending runnable so a launch screen closed early does not still open another
        // screen and finish three seconds later.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
