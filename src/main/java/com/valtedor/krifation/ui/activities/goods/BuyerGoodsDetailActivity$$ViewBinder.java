/*
 * ButterKnife binder for BuyerGoodsDetailActivity, run when BaseActivity.onCreate calls
 * ButterKnife.bind. bind looks up each view by id in source, casts it into the matching field of
 * target, and attaches debouncing click listeners that all call target.click. unbind sets the
 * fields back to null.
 */
package com.valtedor.krifation.ui.activities.goods;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valtedor.krifation.R;
import com.valtedor.krifation.ui.customerviews.WebviewLayout;
import com.valtedor.krifation.widget.scrollloop.AutoScrollPlayView;

public class BuyerGoodsDetailActivity$$ViewBinder<T extends BuyerGoodsDetailActivity>
  implements ButterKnife.ViewBinder<T>
{
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source)
  {
    // findRequiredView fails when the id is missing from the layout, and castView fails when the
    // view has another type. The description string names the field in that error.
    target.mTitleTv = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_title, "field 'mTitleTv'"), R.id.tv_title, "field 'mTitleTv'"));
    target.mBackTv = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_back, "field 'mBackTv'"), R.id.tv_back, "field 'mBackTv'"));
    // One lookup serves both the field assignment and the click listener.
    View homeView = (View)finder.findRequiredView(source, R.id.rb_buyer_home, "field 'mBuyerHomeRb' and method 'click'");
    target.mBuyerHomeRb = ((RadioButton)finder.castView(homeView, R.id.rb_buyer_home, "field 'mBuyerHomeRb'"));
    // The debouncing listener ignores further clicks that arrive before the first one has been
    // handled. This limits double taps to a single call.
    homeView.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clickedView)
      {
        // Every clickable id goes to the same click method, which switches on the view id.
        target.click(clickedView);
      }
    });
    View cartView = (View)finder.findRequiredView(source, R.id.rb_buyer_cart, "field 'mBuyerCartRb' and method 'click'");
    target.mBuyerCartRb = ((RadioButton)finder.castView(cartView, R.id.rb_buyer_cart, "field 'mBuyerCartRb'"));
    cartView.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clickedView)
      {
        target.click(clickedView);
      }
    });
    View addToCartView = (View)finder.findRequiredView(source, R.id.rl_add_to_cart, "field 'mAddToCartRl' and method 'click'");
    target.mAddToCartRl = ((RelativeLayout)finder.castView(addToCartView, R.id.rl_add_to_cart, "field 'mAddToCartRl'"));
    addToCartView.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clickedView)
      {
        target.click(clickedView);
      }
    });
    target.mNameTv = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_name, "field 'mNameTv'"), R.id.tv_name, "field 'mNameTv'"));
    target.mSubtitleTv = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_subtitle, "field 'mSubtitleTv'"), R.id.tv_subtitle, "field 'mSubtitleTv'"));
    target.mPriceTv = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_price, "field 'mPriceTv'"), R.id.tv_price, "field 'mPriceTv'"));
    target.mGoodsDescriptionTv = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_goods_description, "field 'mGoodsDescriptionTv'"), R.id.tv_goods_description, "field 'mGoodsDescriptionTv'"));
    target.mWebviewLayout = ((WebviewLayout)finder.castView((View)finder.findRequiredView(source, R.id.layout_webv, "field 'mWebviewLayout'"), R.id.layout_webv, "field 'mWebviewLayout'"));
    target.mAutoScrollPlayView = ((AutoScrollPlayView)finder.castView((View)finder.findRequiredView(source, R.id.layout_auto_play, "field 'mAutoScrollPlayView'"), R.id.layout_auto_play, "field 'mAutoScrollPlayView'"));
    ((View)finder.findRequiredView(source, R.id.layout_back, "method 'click'")).setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clickedView)
      {
        // layout_back gets a listener but no field, so unbind has nothing to clear for it.
        target.click(clickedView);
      }
    });
  }
  
  @Override
  public void unbind(T target)
  {
    // Only the fields are cleared. The listeners stay attached to the views.
    target.mTitleTv = null;
    target.mBackTv = null;
    target.mBuyerHomeRb = null;
    target.mBuyerCartRb = null;
    target.mAddToCartRl = null;
    target.mNameTv = null;
    target.mSubtitleTv = null;
    target.mPriceTv = null;
    target.mGoodsDescriptionTv = null;
    target.mWebviewLayout = null;
    target.mAutoScrollPlayView = null;
  }
}
