/*
 * Connects BuyerGoodsSearchActivity to its layout. bind fetches the drawer, search icon, search
 * box, category list and goods list by id into the activity's fields. It routes taps on iv_search
 * and layout_back to the activity's click method, which tells them apart by view id. unbind nulls
 * the five fields but leaves both click listeners on their views.
 */
package com.valtedor.krifation.ui.activities.goods;

import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.privetra.leopard.widget.edittext.AutoClearEditText;
import com.valtedor.krifation.R;
import com.valtedor.krifation.ui.customerviews.listview.JoeyListView;

public class BuyerGoodsSearchActivity$$ViewBinder<T extends BuyerGoodsSearchActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        view = finder.findRequiredView(source, R.id.dl_filter, "field 'mDrawerLayout'");
        target.mDrawerLayout = finder.castView(view, R.id.dl_filter, "field 'mDrawerLayout'");
        // iv_search is both a field and a click source, so one lookup serves both; the description
        // string names both for the error raised when the view is missing.
        view = finder.findRequiredView(source, R.id.iv_search, "field 'mSearchIv' and method 'click'");
        target.mSearchIv = finder.castView(view, R.id.iv_search, "field 'mSearchIv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.click(view);
            }
        });
        // The search box and the two lists are plain field bindings with no listener attached
        // here.
        view = finder.findRequiredView(source, R.id.acet_search, "field 'mSearchEt'");
        target.mSearchEt = finder.castView(view, R.id.acet_search, "field 'mSearchEt'");
        view = finder.findRequiredView(source, R.id.lv_first_level, "field 'mFirstLevelLv'");
        target.mFirstLevelLv = finder.castView(view, R.id.lv_first_level, "field 'mFirstLevelLv'");
        view = finder.findRequiredView(source, R.id.xrcv_goods, "field 'mGoodsRcv'");
        target.mGoodsRcv = finder.castView(view, R.id.xrcv_goods, "field 'mGoodsRcv'");
        // layout_back has no field; it is looked up only to attach the debouncing click listener.
        view = finder.findRequiredView(source, R.id.layout_back, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.click(view);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.mDrawerLayout = null;
        target.mSearchIv = null;
        target.mSearchEt = null;
        target.mFirstLevelLv = null;
        target.mGoodsRcv = null;
    }
}
