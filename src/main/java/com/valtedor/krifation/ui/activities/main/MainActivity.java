/*
 * Hosts the main tabbed screen opened for role 2. Three fragments (home, wallet, personal) are
 * handed to a MainTabController, which switches them in the detail container as the bottom bar
 * reports selections. openByRole chooses between this screen and BuyerMainActivity from a role
 * number. EventBus delivers application events between initEvents and onDestroy, and only event id
 * 2 has an effect, closing the screen. Back must be pressed twice within two seconds to exit.
 */
package com.valtedor.krifation.ui.activities.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.privetra.leopard.utils.PromptUtils;
import com.valtedor.krifation.KrifationApplication;
import com.valtedor.krifation.R;
import com.valtedor.krifation.event.ApplicationEvent;
import com.valtedor.krifation.ui.activities.base.BaseActivity;
import com.valtedor.krifation.ui.adapters.tab.MainTabController;
import com.valtedor.krifation.ui.customerviews.MainBottomLayout;
import com.valtedor.krifation.ui.fragments.home.HomeFragment;
import com.valtedor.krifation.ui.fragments.personal.PersonalFragment;
import com.valtedor.krifation.ui.fragments.wallet.WalletFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MainActivity extends BaseActivity {

    private MainBottomLayout bottomLayout;
    private MainTabController fragmentAdapter;

    private HomeFragment homeFragment;
    private WalletFragment walletFragment;
    private PersonalFragment personalFragment;
    private List<Fragment> fragments = new ArrayList<>();

    private long lastBackPressTime;

    /**
     * Forwards the selected tab's view id to the controller and ignores selections made before the
     * controller exists. Unlike the buyer screen, it leaves the status bar alone.
     */
    private MainBottomLayout.OnOperateListener operateListener = new MainBottomLayout
            .OnOperateListener() {
        @Override
        public void onOperate(int type) {
            if (fragmentAdapter != null) {
                fragmentAdapter.selectTab(type);
            }
        }
    };

    /**
     * Role 2 opens this screen and role 3 opens the buyer screen. Any other value starts nothing.
     */
    public static void openByRole(Context context, int role) {
        if (role == 2) {
            context.startActivity(new Intent(context,
                    MainActivity.class));
        } else if (role == 3) {
            context.startActivity(new Intent(context,
                    BuyerMainActivity.class));
        }
    }

    /**
     * Requires bottomLayout, which initListeners sets just before calling this. The list is
     * cleared first, so afterwards it holds exactly these three fragments in tab order.
     */
    private void initFragments() {
        fragments.clear();
        homeFragment = new HomeFragment();
        walletFragment = new WalletFragment();
        personalFragment = new PersonalFragment();
        fragments.add(homeFragment);
        fragments.add(walletFragment);
        fragments.add(personalFragment);
        fragmentAdapter = new MainTabController(this, fragments, R.id.main_detail_fragment,
                bottomLayout);
        bottomLayout.selectHomeTab();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initListeners(Bundle bundle) {
        super.initListeners(bundle);
        bottomLayout = (MainBottomLayout) findViewById(R.id.layout_bottom);
        bottomLayout.setListener(operateListener);
        initFragments();
    }

    @Override
    protected void initEvents(Bundle bundle) {
        super.initEvents(bundle);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onBackPressed() {
        long currentTime = System.currentTimeMillis();
        // Same two-press rule as the buyer screen. A second press within 2000 ms of the toast
        // finishes the screen and calls the application exit; otherwise the toast shows and the
        // time is recorded.
        if ((currentTime - lastBackPressTime) <= 2000) {
            finish();
            KrifationApplication.getInstance().exit();
        } else {
            PromptUtils.getInstance().showLongPromptToast(this, R.string.exit_after_press_again);
            lastBackPressTime = currentTime;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(ApplicationEvent event) {
        if (event == null) {
            return;
        }
        // Only id 2 is handled, closing this screen; every other id passes through the switch
        // untouched.
        switch (event.getEventId()) {

            case 2:
                finish();
                break;
        }
    }
}
