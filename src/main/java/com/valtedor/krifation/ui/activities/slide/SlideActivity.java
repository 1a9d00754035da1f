/*
 * Shows a three-page swipe introduction. Tapping the image on the last page sends the user to the
 * main screen if a session exists, or to login otherwise, and closes this screen either way. The
 * pages are inflated in initListeners, collected into views, and handed to the pager adapter in
 * that order.
 */
package com.valtedor.krifation.ui.activities.slide;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.privetra.leopard.utils.ImageUtils;
import com.valtedor.krifation.R;
import com.valtedor.krifation.ui.activities.base.BaseActivity;
import com.valtedor.krifation.ui.activities.login.LoginActivity;
import com.valtedor.krifation.ui.activities.main.MainActivity;
import com.valtedor.krifation.ui.adapters.slide.ViewPagerAdapter;
import com.valtedor.krifation.utils.SessionHelper;

import java.util.ArrayList;

public class SlideActivity extends BaseActivity {

    private ViewPager viewPager;
    private ViewPagerAdapter adapter;
    private ArrayList<View> views=new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_slide;
    }

    @Override
    protected void initListeners(Bundle savedInstanceState) {
        super.initListeners(savedInstanceState);

        viewPager = (ViewPager) findViewById(R.id.viewpager);

        // i selects the page: 0 and 1 get the first two images, and 2 gets the third image plus
        // the only click listener.
        for (int i = 0; i < 3; i++) {

            View view = View.inflate(this, R.layout.list_item_slid, null);
            SimpleDraweeView sdv_icon= (SimpleDraweeView) view.findViewById(R.id.sdv_icon);
            if (i == 0) {
                ImageUtils.getInstance().setImageResId(R.mipmap.ic_slide_one, sdv_icon);
            }else if (i == 1) {
                ImageUtils.getInstance().setImageResId(R.mipmap.ic_slide_two,sdv_icon);
            }else if (i == 2) {
                ImageUtils.getInstance().setImageResId(R.mipmap.ic_slide_three, sdv_icon);
                sdv_icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        enterMain();
                    }
                });
            }
            views.add(view);
        }

        adapter=new ViewPagerAdapter(views);
        viewPager.setAdapter(adapter);

    }

    private void enterMain() {
        // On a logged-in session, the main screen variant is chosen by the stored user type passed
        // to openByRole.
        if (SessionHelper.isLoggedIn(this)) {
            //已经登录,直接进主界面
            MainActivity.openByRole(this, SessionHelper.getUserType(this));
        } else {
            // 进入登录界面
            SessionHelper.openActivity(this, LoginActivity.class);
        }
        // finish runs after both branches, so pressing back on the next screen does not return to
        // the slides.
        finish();
    }
}
