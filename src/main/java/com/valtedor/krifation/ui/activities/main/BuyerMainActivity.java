/*
 * Hosts the buyer's tabbed main screen. Four fragments (home, wallet, cart, personal) are built
 * once and handed, with the bottom bar, to a BuyerTabController that swaps them into the detail
 * container. Each bottom-bar selection comes back through operateListener, which forwards the tab
 * id to the controller and restyles the status bar: a dark colour on the home tab and a
 * transparent one elsewhere. Application events received over EventBus, between registering in
 * initEvents and unregistering in onDestroy, can switch tabs or close the screen. Back must be
 * pressed twice within two seconds to exit.
 */
package com.valtedor.krifation.ui.activities.main;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.privetra.leopard.utils.PromptUtils;
import com.valtedor.krifation.KrifationApplication;
import com.valtedor.krifation.R;
import com.valtedor.krifation.event.ApplicationEvent;
import com.valtedor.krifation.ui.activities.base.BaseActivity;
import com.valtedor.krifation.ui.adapters.tab.BuyerTabController;
import com.valtedor.krifation.ui.customerviews.BuyerMainBottomLayout;
import com.valtedor.krifation.ui.fragments.cart.CartFragment;
import com.valtedor.krifation.ui.fragments.home.BuyerHomeNewFragment;
import com.valtedor.krifation.ui.fragments.personal.BuyerPersonalFragment;
import com.valtedor.krifation.ui.fragments.wallet.BuyerWalletFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class BuyerMainActivity extends BaseActivity {

    private BuyerMainBottomLayout bottomLayout;
    private BuyerTabController fragmentAdapter;

    private BuyerHomeNewFragment homeFragment;
    private BuyerWalletFragment walletFragment;
    private CartFragment cartFragment;
    private BuyerPersonalFragment personalFragment;
    /**
     * Fragment list in tab order home, wallet, cart, personal. initFragments clears and refills
     * it, so a repeat call does not duplicate entries.
     */
    private List<Fragment> fragments = new ArrayList<>();

    /**
     * Time in milliseconds of the last back press that only showed the toast. It starts at zero,
     * so the first press falls far outside the two-second window.
     */
    private long lastBackPressTime;

    /**
     * The bottom bar calls this with the clicked tab's view id. The null check covers a selection
     * that arrives before initFragments has built the controller.
     */
    private BuyerMainBottomLayout.OnOperateListener operateListener = new BuyerMainBottomLayout
            .OnOperateListener() {
        @Override
        public void onOperate(int type) {
            if (fragmentAdapter != null) {
                fragmentAdapter.selectTab(type);
            }
            // Both branches apply the same window flags and differ only in the status bar colour:
            // opaque dark on the home tab, fully transparent (#00000000) on the others.
            if(type==R.id.rb_buyer_home){//首页导航栏适配
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {  //>=5.0
                    Window window = getWindow();
                    // On Lollipop and later this drops translucency, lays content out behind the
                    // status bar and lets the window paint the bar, so setStatusBarColor takes
                    // effect.
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    window.setStatusBarColor(Color.parseColor("#3C2E39"));
                }else if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT){ //>=4.4
                    Window window = getWindow();
                    WindowManager.LayoutParams layoutParams = window.getAttributes();
                    // KitKat has no status bar colour, so the translucent-status bit is ORed into
                    // the window attributes' flags instead.
                    layoutParams.flags = (WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | layoutParams.flags);
                }
                if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){//android 6.0后可以修改状态栏字体
                    View decorView=getWindow().getDecorView();
                    // On Marshmallow and later the status bar icons turn dark for a light
                    // background. setSystemUiVisibility replaces the whole value, so the
                    // LAYOUT_STABLE bit set above is not kept.
                    decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                }
            }else{
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {  //>=5.0
                    Window window = getWindow();
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    window.setStatusBarColor(Color.parseColor("#00000000"));
                }else if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT){ //>=4.4
                    Window window =getWindow();
                    WindowManager.LayoutParams layoutParams = window.getAttributes();
                    layoutParams.flags = (WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | layoutParams.flags);
                }
                if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){//android 6.0后可以修改状态栏字体
                    View decorView=getWindow().getDecorView();
                    decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

                }
            }
        }
    };

    /**
     * Must run after bottomLayout is assigned, because both the controller and the final
     * selectHomeTab call use it; initListeners keeps that order.
     */
    private void initFragments() {
        fragments.clear();
        homeFragment = new BuyerHomeNewFragment();
        walletFragment = new BuyerWalletFragment();
        cartFragment = new CartFragment();
        personalFragment = new BuyerPersonalFragment();
        fragments.add(homeFragment);
        fragments.add(walletFragment);
        fragments.add(cartFragment);
        fragments.add(personalFragment);
        fragmentAdapter = new BuyerTabController(this, fragments, R.id.main_detail_fragment,
                bottomLayout);
        bottomLayout.selectHomeTab();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_buyer_main;
    }

    @Override
    protected void initListeners(Bundle bundle) {
        super.initListeners(bundle);
        bottomLayout = (BuyerMainBottomLayout) findViewById(R.id.layout_bottom);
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
        // Example: a toast at t=10000 followed by a press at t=11500 gives 1500 ≤ 2000 and exits.
        // A press at t=12100 gives 2100, so the toast shows again and the window restarts from
        // 12100.
        if ((currentTime - lastBackPressTime) <= 2000) {
            finish();
            // After this screen finishes, the application-level exit is also called.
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


    /**
     * A null event is dropped. Ids 14 and 15 switch the bottom bar to the cart and home tabs, id 2
     * closes this screen, and every other id is ignored.
     */
    @Subscribe
    public void onEvent(ApplicationEvent event) {
        if (event == null) {
            return;
        }
        switch (event.getEventId()) {
            case 14:
                showBottomLayout();
                break;
            case 15:
                selectHomeTab();
                break;
            case 2:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Selects the cart tab on the bottom bar. It does nothing while bottomLayout is still null,
     * before initListeners has run.
     */
    public void showBottomLayout() {
        if (bottomLayout != null) {
            bottomLayout.selectCartTab();//选购车tab
        }
    }

    /**
     * Selects the wallet tab, with the same null guard as showBottomLayout.
     */
    public void hideBottomLayout() {
        if (bottomLayout != null) {
            bottomLayout.selectWalletTab();
        }
    }

    /**
     * Returns the bottom bar to the home tab; event id 15 calls this. It does nothing before the
     * bar is bound.
     */
    public void selectHomeTab() {
        if (bottomLayout != null) {
            bottomLayout.selectHomeTab();
        }
    }
}
