/*
 * Binds the order-detail screen's views to the activity's fields and sends their clicks to its
 * click method. bind looks up each view by id in source, casts it to the field's declared type and
 * stores it on target. For six ids it also installs a click listener that forwards to
 * target.click. unbind sets the same twenty fields back to null, so after it runs those fields
 * read null.
 */
package com.valtedor.krifation.ui.activities.order;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.privetra.leopard.widget.listview.CustomerListView;
import com.valtedor.krifation.R;
import com.valtedor.krifation.ui.customerviews.UnderlineTextView;

/**
 * T is bounded by the activity type so bind can assign its package-access fields and call click
 * directly, without casts.
 */
public class BuyerOrderDetailActivity$$ViewBinder<T extends com.valtedor.krifation.ui.activities.order.BuyerOrderDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, and each cast reads the view just found, so each
        // lookup must stay directly before its cast.
        View view;
        // findRequiredView fails rather than returning null when the id is absent from source, and
        // the quoted text names the field in that failure. A layout missing any of these ids stops
        // binding at that point, and later fields stay unset.
        view = finder.findRequiredView(source, R.id.tv_title, "field 'mTitleTv'");
        target.mTitleTv = finder.<TextView>castView(view, R.id.tv_title, "field 'mTitleTv'");
        view = finder.findRequiredView(source, R.id.tv_back, "field 'mBackTv'");
        target.mBackTv = finder.<TextView>castView(view, R.id.tv_back, "field 'mBackTv'");
        view = finder.findRequiredView(source, R.id.tv_address_user_name, "field 'mAddressUserNameTv'");
        target.mAddressUserNameTv = finder.<TextView>castView(view, R.id.tv_address_user_name, "field 'mAddressUserNameTv'");
        view = finder.findRequiredView(source, R.id.tv_address_user_phone, "field 'mAddressUserPhoneTv'");
        target.mAddressUserPhoneTv = finder.<TextView>castView(view, R.id.tv_address_user_phone, "field 'mAddressUserPhoneTv'");
        view = finder.findRequiredView(source, R.id.tv_address_detail, "field 'mAddressDetailTv'");
        target.mAddressDetailTv = finder.<TextView>castView(view, R.id.tv_address_detail, "field 'mAddressDetailTv'");
        // When a view has both a field and a click handler, the lookup description names both,
        // since one view serves both roles.
        view = finder.findRequiredView(source, R.id.ll_logistics_tracking, "field 'mLogisticsTrackingLl' and method 'click'");
        target.mLogisticsTrackingLl = finder.<LinearLayout>castView(view, R.id.ll_logistics_tracking, "field 'mLogisticsTrackingLl'");
        // DebouncingOnClickListener drops further clicks until the main thread has handled the
        // first one, so a quick double tap runs click once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every listener here calls the same target.click, which tells the views apart by
                // v.getId(), so the clicked view is passed through unchanged.
                target.click(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_order_state, "field 'mOrderStateTv'");
        target.mOrderStateTv = finder.<TextView>castView(view, R.id.tv_order_state, "field 'mOrderStateTv'");
        view = finder.findRequiredView(source, R.id.clv_order_goods, "field 'mOrderGoodsLv'");
        target.mOrderGoodsLv = finder.<CustomerListView>castView(view, R.id.clv_order_goods, "field 'mOrderGoodsLv'");
        view = finder.findRequiredView(source, R.id.tv_order_detail_info_no, "field 'mOrderDetailInfoNoTv'");
        target.mOrderDetailInfoNoTv = finder.<TextView>castView(view, R.id.tv_order_detail_info_no, "field 'mOrderDetailInfoNoTv'");
        view = finder.findRequiredView(source, R.id.tv_order_create_time, "field 'mOrderCreateTimeTv'");
        target.mOrderCreateTimeTv = finder.<TextView>castView(view, R.id.tv_order_create_time, "field 'mOrderCreateTimeTv'");
        view = finder.findRequiredView(source, R.id.tv_pay_type, "field 'mPayTypeTv'");
        target.mPayTypeTv = finder.<TextView>castView(view, R.id.tv_pay_type, "field 'mPayTypeTv'");
        view = finder.findRequiredView(source, R.id.tv_goods_total_price, "field 'mGoodsTotalPriceTv'");
        target.mGoodsTotalPriceTv = finder.<TextView>castView(view, R.id.tv_goods_total_price, "field 'mGoodsTotalPriceTv'");
        view = finder.findRequiredView(source, R.id.tv_discount, "field 'mDiscountTv'");
        target.mDiscountTv = finder.<TextView>castView(view, R.id.tv_discount, "field 'mDiscountTv'");
        view = finder.findRequiredView(source, R.id.tv_should_pay, "field 'mShouldPayTv'");
        target.mShouldPayTv = finder.<TextView>castView(view, R.id.tv_should_pay, "field 'mShouldPayTv'");
        view = finder.findRequiredView(source, R.id.ultv_apply_refund, "field 'mApplyRefundTv' and method 'click'");
        target.mApplyRefundTv = finder.<UnderlineTextView>castView(view, R.id.ultv_apply_refund, "field 'mApplyRefundTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        // No listener is set on this view; the receipt-confirm click is attached to
        // ll_buyer_order_detail_confirm_get_goods below.
        view = finder.findRequiredView(source, R.id.ultv_confirm_has_get_goods, "field 'mConfirmHasGetGoodsTv'");
        target.mConfirmHasGetGoodsTv = finder.<UnderlineTextView>castView(view, R.id.ultv_confirm_has_get_goods, "field 'mConfirmHasGetGoodsTv'");
        view = finder.findRequiredView(source, R.id.tv_pay_count_time, "field 'mPayCountTimeTv'");
        target.mPayCountTimeTv = finder.<TextView>castView(view, R.id.tv_pay_count_time, "field 'mPayCountTimeTv'");
        view = finder.findRequiredView(source, R.id.ll_bottom_menu, "field 'mBottomMenuLl'");
        // castView casts to the field's type, so the view with this id must be a RelativeLayout or
        // a subclass, whatever its id prefix suggests.
        target.mBottomMenuLl = finder.<RelativeLayout>castView(view, R.id.ll_bottom_menu, "field 'mBottomMenuLl'");
        view = finder.findRequiredView(source, R.id.ll_buyer_order_detail_confirm_get_goods, "field 'mBuyerOrderDetailConfirmGetGoodsLl' and method 'click'");
        target.mBuyerOrderDetailConfirmGetGoodsLl = finder.<LinearLayout>castView(view, R.id.ll_buyer_order_detail_confirm_get_goods, "field 'mBuyerOrderDetailConfirmGetGoodsLl'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_buyer_order_detail_pay, "field 'mBuyerOrderDetailPayLl'");
        target.mBuyerOrderDetailPayLl = finder.<LinearLayout>castView(view, R.id.ll_buyer_order_detail_pay, "field 'mBuyerOrderDetailPayLl'");
        // These three ids get listeners without being stored, because the activity has no field
        // for them; their views are reached only through the click callback.
        view = finder.findRequiredView(source, R.id.iv_back, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_right, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_buyer_order_detail_pay, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
    }

    /**
     * Clears exactly the twenty fields that bind assigned, in the same order. Code that can run
     * after this, such as the countdown tick in the activity, must check a field for null before
     * using it.
     */
    @Override
    public void unbind(T target) {
        target.mTitleTv = null;
        target.mBackTv = null;
        target.mAddressUserNameTv = null;
        target.mAddressUserPhoneTv = null;
        target.mAddressDetailTv = null;
        target.mLogisticsTrackingLl = null;
        target.mOrderStateTv = null;
        target.mOrderGoodsLv = null;
        target.mOrderDetailInfoNoTv = null;
        target.mOrderCreateTimeTv = null;
        target.mPayTypeTv = null;
        target.mGoodsTotalPriceTv = null;
        target.mDiscountTv = null;
        target.mShouldPayTv = null;
        target.mApplyRefundTv = null;
        target.mConfirmHasGetGoodsTv = null;
        target.mPayCountTimeTv = null;
        target.mBottomMenuLl = null;
        target.mBuyerOrderDetailConfirmGetGoodsLl = null;
        target.mBuyerOrderDetailPayLl = null;
    }
}
