/*
 * Binds the verification screen's views into a BuyerVerifyActivity at runtime. bind looks up each
 * required view in the source by resource id, casts it to the type of the matching field and
 * stores it on the target. It also sets click listeners on the finish and back views, and both
 * listeners forward to target.click. unbind clears the same fields, so it must run only after
 * bind. Between the two calls the target's view fields hold live views.
 */
package com.valtedor.krifation.ui.activities.personal;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valtedor.krifation.R;

/**
 * Generic over T so the same binder also serves subclasses of BuyerVerifyActivity. It writes the
 * activity's fields directly, so those fields cannot be private.
 */
public class BuyerVerifyActivity$$ViewBinder<T extends com.valtedor.krifation.ui.activities.personal.BuyerVerifyActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each lookup is followed at once by its cast, so the
    // pairs must stay together when lines are reordered.
    View view;
    // findRequiredView fails instead of returning null when the id is absent from the source. The
    // quoted description names the field in that failure message, and castView uses it again if
    // the view is not of the field's type.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.tv_title, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.tv_back, "field 'mBackTv'");
    target.mBackTv = finder.castView(view, R.id.tv_back, "field 'mBackTv'");
    view = finder.findRequiredView(source, R.id.et_name, "field 'mNameEt'");
    target.mNameEt = finder.castView(view, R.id.et_name, "field 'mNameEt'");
    view = finder.findRequiredView(source, R.id.et_code, "field 'mCodeEt'");
    target.mCodeEt = finder.castView(view, R.id.et_code, "field 'mCodeEt'");
    view = finder.findRequiredView(source, R.id.et_shop_name, "field 'mShopNameEt'");
    target.mShopNameEt = finder.castView(view, R.id.et_shop_name, "field 'mShopNameEt'");
    view = finder.findRequiredView(source, R.id.layout_area, "field 'mAreaUtv'");
    target.mAreaUtv = finder.castView(view, R.id.layout_area, "field 'mAreaUtv'");
    view = finder.findRequiredView(source, R.id.et_shop_address, "field 'mShopAddressEt'");
    target.mShopAddressEt = finder.castView(view, R.id.et_shop_address, "field 'mShopAddressEt'");
    view = finder.findRequiredView(source, R.id.et_shop_phone, "field 'mShopPhoneEt'");
    target.mShopPhoneEt = finder.castView(view, R.id.et_shop_phone, "field 'mShopPhoneEt'");
    view = finder.findRequiredView(source, R.id.layout_business, "field 'mBusinessLayout'");
    target.mBusinessLayout = finder.castView(view, R.id.layout_business, "field 'mBusinessLayout'");
    view = finder.findRequiredView(source, R.id.layout_card_front, "field 'mCardFrontLayout'");
    target.mCardFrontLayout = finder.castView(view, R.id.layout_card_front, "field 'mCardFrontLayout'");
    view = finder.findRequiredView(source, R.id.layout_card_back, "field 'mCardBackLayout'");
    target.mCardBackLayout = finder.castView(view, R.id.layout_card_back, "field 'mCardBackLayout'");
    view = finder.findRequiredView(source, R.id.layout_shop_front_first, "field 'mShopFrontFirstLayout'");
    target.mShopFrontFirstLayout = finder.castView(view, R.id.layout_shop_front_first, "field 'mShopFrontFirstLayout'");
    view = finder.findRequiredView(source, R.id.layout_shop_front_second, "field 'mShopFrontSecondLayout'");
    target.mShopFrontSecondLayout = finder.castView(view, R.id.layout_shop_front_second, "field 'mShopFrontSecondLayout'");
    view = finder.findRequiredView(source, R.id.layout_shop_front_third, "field 'mShopFrontThirdLayout'");
    target.mShopFrontThirdLayout = finder.castView(view, R.id.layout_shop_front_third, "field 'mShopFrontThirdLayout'");
    view = finder.findRequiredView(source, R.id.layout_shop_front_four, "field 'mShopFrontFourLayout'");
    target.mShopFrontFourLayout = finder.castView(view, R.id.layout_shop_front_four, "field 'mShopFrontFourLayout'");
    view = finder.findRequiredView(source, R.id.layout_shop_photo_first, "field 'mShopPhotoFirstLayout'");
    target.mShopPhotoFirstLayout = finder.castView(view, R.id.layout_shop_photo_first, "field 'mShopPhotoFirstLayout'");
    view = finder.findRequiredView(source, R.id.layout_shop_photo_second, "field 'mShopPhotoSecondLayout'");
    target.mShopPhotoSecondLayout = finder.castView(view, R.id.layout_shop_photo_second, "field 'mShopPhotoSecondLayout'");
    view = finder.findRequiredView(source, R.id.layout_shop_photo_third, "field 'mShopPhotoThirdLayout'");
    target.mShopPhotoThirdLayout = finder.castView(view, R.id.layout_shop_photo_third, "field 'mShopPhotoThirdLayout'");
    view = finder.findRequiredView(source, R.id.layout_shop_photo_four, "field 'mShopPhotoFourLayout'");
    target.mShopPhotoFourLayout = finder.castView(view, R.id.layout_shop_photo_four, "field 'mShopPhotoFourLayout'");
    view = finder.findRequiredView(source, R.id.layout_cash_first, "field 'mCashFirstLayout'");
    target.mCashFirstLayout = finder.castView(view, R.id.layout_cash_first, "field 'mCashFirstLayout'");
    view = finder.findRequiredView(source, R.id.layout_cash_second, "field 'mCashSecondLayout'");
    target.mCashSecondLayout = finder.castView(view, R.id.layout_cash_second, "field 'mCashSecondLayout'");
    view = finder.findRequiredView(source, R.id.layout_cash_third, "field 'mCashThirdLayout'");
    target.mCashThirdLayout = finder.castView(view, R.id.layout_cash_third, "field 'mCashThirdLayout'");
    view = finder.findRequiredView(source, R.id.layout_cash_four, "field 'mCashFourLayout'");
    target.mCashFourLayout = finder.castView(view, R.id.layout_cash_four, "field 'mCashFourLayout'");
    // This id feeds both a field and the click method, and the lookup description says so. Only
    // the field half is repeated in the cast that follows.
    view = finder.findRequiredView(source, R.id.layout_finish, "field 'mFinishLayout' and method 'click'");
    target.mFinishLayout = finder.castView(view, R.id.layout_finish, "field 'mFinishLayout'");
    // ButterKnife's DebouncingOnClickListener drops a click that arrives too soon after a previous
    // one before it calls doClick. A fast double tap on finish therefore reaches target.click
    // once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View v
        ) {
          target.click(v);
        }
      });
    // The back container is looked up only to attach the listener. It is never stored in a field,
    // so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.layout_back, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View v
        ) {
          target.click(v);
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Only field references are nulled, and the listeners stay attached to their views. Any code
    // on the activity that reads these fields after unbind sees null.
    target.mTitleTv = null;
    target.mBackTv = null;
    target.mNameEt = null;
    target.mCodeEt = null;
    target.mShopNameEt = null;
    target.mAreaUtv = null;
    target.mShopAddressEt = null;
    target.mShopPhoneEt = null;
    target.mBusinessLayout = null;
    target.mCardFrontLayout = null;
    target.mCardBackLayout = null;
    target.mShopFrontFirstLayout = null;
    target.mShopFrontSecondLayout = null;
    target.mShopFrontThirdLayout = null;
    target.mShopFrontFourLayout = null;
    target.mShopPhotoFirstLayout = null;
    target.mShopPhotoSecondLayout = null;
    target.mShopPhotoThirdLayout = null;
    target.mShopPhotoFourLayout = null;
    target.mCashFirstLayout = null;
    target.mCashSecondLayout = null;
    target.mCashThirdLayout = null;
    target.mCashFourLayout = null;
    target.mFinishLayout = null;
  }
}
