/*
 * Shows one fragment at a time inside a container, picked by the position of a radio button in the
 * bottom layout's group. selectTab maps a button id to its child index, pauses the current
 * fragment, adds the target if it is not yet added, then hides every other one. The fragment list
 * must follow the same order as the group's buttons.
 */
package com.valtedor.krifation.ui.adapters.tab;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import com.valtedor.krifation.ui.customerviews.BuyerMainBottomLayout;

import java.util.ArrayList;
import java.util.List;

public class BuyerTabController {

    /** 包含的标签页列表 */
    private List<Fragment> fragments = new ArrayList<Fragment>();
    /** 当前标签index */
    private int currentIndex;
    /** 切换view的id */
    private int containerId;
    private BuyerMainBottomLayout bottomLayout;
    private FragmentManager fragmentManager;
    private RadioGroup radioGroup;

    public BuyerTabController(FragmentActivity fragmentActivity,List<Fragment> mFragmentTRs,int containerId,BuyerMainBottomLayout bottomLayout) {
        if (fragments!=null){
            fragments.clear();
        }
        // The passed list replaces the field; the controller keeps the caller's list, not a copy.
        this.fragments = mFragmentTRs;
        this.bottomLayout = bottomLayout;
        this.containerId = containerId;
        this.radioGroup = bottomLayout.getRadioGroup();
        fragmentManager = fragmentActivity.getSupportFragmentManager();
    }

    /** 显示当前index的Fragment，隐藏其他Fragment */
    private void showOnly(int currentIndex) {
        int size = fragments.size();
        // Each fragment gets its own transaction, committed allowing state loss, so a switch after
        // state is saved does not throw.
        for (int i = 0; i < size; i++) {
            Fragment f = fragments.get(i);
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            if (currentIndex == i) {
                transaction.show(f);
            } else {
                transaction.hide(f);
            }
            transaction.commitAllowingStateLoss();
        }
        this.currentIndex = currentIndex;
    }

    /** 获取当前显示的Fragment */
    public Fragment getCurrentFragment() {
        return fragments.get(currentIndex);
    }

    /** 切换选中标签，通过id */
    public void selectTab(int id) {
        // An id not in the group falls back to index 0; e.g. the third button's id gives index 2
        // and fragments.get(2).
        int index = 0;
        int total = radioGroup.getChildCount();
        for (int i = 0; i < total; i++) {
            if(radioGroup.getChildAt(i).getId() == id){
                index = i;
                break;
            }
        }
        Fragment fragment = fragments.get(index);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // onPause and onResume are called directly as plain methods, not through the fragment
        // manager's lifecycle.
        getCurrentFragment().onPause();
        if (fragment.isAdded()) {
            fragment.onResume();
        } else {
            transaction.add(containerId, fragment);
        }
        showOnly(index);
        transaction.commitAllowingStateLoss();
    }

}
