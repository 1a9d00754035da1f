/*
 * Shows one goods item. The goods id comes from the intent extra "goods_id_key", and the detail
 * request is sent from initEvents. The response fills the name, subtitle, price, cover carousel
 * and web description. Add-to-cart opens a size and colour bottom sheet with the goods id and shop
 * name. The home and cart radio buttons post ApplicationEvent 15 and 14, and this screen finishes
 * on 13, 14 or 15. The carousel auto-scrolls only while visible, starting in onResume and stopping
 * in onStop.
 */
package com.valtedor.krifation.ui.activities.goods;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.privetra.leopard.config.AppConfig;
import com.privetra.leopard.utils.ExtendUtils;
import com.valtedor.krifation.R;
import com.valtedor.krifation.event.ApplicationEvent;
import com.valtedor.krifation.http.OkHttpClientManager;
import com.valtedor.krifation.http.RemoteReturnData;
import com.valtedor.krifation.http.WtNetWorkListener;
import com.valtedor.krifation.model.home.GoodCover;
import com.valtedor.krifation.model.metting.BuyerMettingGoodsDetail;
import com.valtedor.krifation.ui.activities.base.BaseActivity;
import com.valtedor.krifation.ui.customerviews.WebviewLayout;
import com.valtedor.krifation.ui.fragments.bottommenu.BottomChangeSizeAndColorFragment;
import com.valtedor.krifation.widget.scrollloop.AutoScrollPlayView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The type Buyer goods detail activity.
 *
 */
public class BuyerGoodsDetailActivity extends BaseActivity {
    /**
     * Replaced in readIntent. getStringExtra returns null when the extra is absent, so this can be
     * null when the request is sent.
     */
    private String goodsId = "";

    /**
     * Stays "" until the detail loads, so an early add-to-cart tap passes an empty name.
     */
    private String shopName = "";

    /**
     * The generated binder fills these package-private fields during ButterKnife.bind in
     * BaseActivity.onCreate, before any hook runs.
     */
    @Bind(R.id.tv_title)
    TextView mTitleTv;

    @Bind(R.id.tv_back)
    TextView mBackTv;

    @Bind(R.id.rb_buyer_home)
    RadioButton mBuyerHomeRb;

    @Bind(R.id.rb_buyer_cart)
    RadioButton mBuyerCartRb;

    @Bind(R.id.rl_add_to_cart)
    RelativeLayout mAddToCartRl;

    @Bind(R.id.tv_name)
    TextView mNameTv;

    @Bind(R.id.tv_subtitle)
    TextView mSubtitleTv;

    @Bind(R.id.tv_price)
    TextView mPriceTv;

    @Bind(R.id.tv_goods_description)
    TextView mGoodsDescriptionTv;

    @Bind(R.id.layout_webv)
    WebviewLayout mWebviewLayout;

    @Bind(R.id.layout_auto_play)
    AutoScrollPlayView mAutoScrollPlayView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_buyer_goods_detail;
    }

    @Override
    protected void readIntent() {
        super.readIntent();
        goodsId = this.getIntent().getStringExtra("goods_id_key");
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        mTitleTv.setText(R.string.goods);
        // INVISIBLE keeps the label's space. Back clicks are still handled by layout_back.
        mBackTv.setVisibility(View.INVISIBLE);
    }


    @Override
    protected void initListeners(Bundle savedInstanceState) {
        super.initListeners(savedInstanceState);
        // Height = (screen width − 2 × 16dp) × 0.7707865. At 1080 px wide and density 3, that is
        // (1080 − 96) × 0.7707865 ≈ 758 px. setData receives the same ratio.
        mAutoScrollPlayView.getLayoutParams().height = (int) ((AppConfig.getScreenWidth() - ExtendUtils.getInstance().dip2px(this, 16) * 2) * 0.7707865f);
        mBuyerHomeRb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only a change to checked posts an event. Unchecking posts nothing.
                if (isChecked) {
                    // This screen also subscribes to event 15, so tapping home finishes it as
                    // well.
                    EventBus.getDefault().post(new ApplicationEvent(15));
                }
            }
        });
        mBuyerCartRb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    EventBus.getDefault().post(new ApplicationEvent(14));

                }
            }
        });
    }

    @OnClick({R.id.layout_back, R.id.rl_add_to_cart, R.id.rb_buyer_home, R.id.rb_buyer_cart})
    public void click(View view) {
        // The two radio ids reach click but match no case. Their effect comes from the
        // checked-change listeners.
        switch (view.getId()) {
            case R.id.layout_back:
                finish();
                break;
            case R.id.rl_add_to_cart:
                showSizeColorDialog();
                break;
        }
    }

    @Override
    protected void initEvents(Bundle savedInstanceState) {
        super.initEvents(savedInstanceState);
        EventBus.getDefault().register(this);
        // Registration happens before the request, so events are received while the detail loads.
        loadGoodsDetail();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @Subscribe
    public void onEvent(ApplicationEvent event) {
        if (event != null) {
            switch (event.getEventId()) {
                // Event 13, cart (14) and home (15) all close this screen.
                case 13:
                case 14:
                case 15:
                    finish();
                    break;
            }
        }
    }

    private void showSizeColorDialog() {
        BottomChangeSizeAndColorFragment fragment = new BottomChangeSizeAndColorFragment();
        fragment.setGoodsId(goodsId);
        fragment.setName(shopName);
        fragment.show(getFragmentManager(), "BottomChangeSizeAndColorFragment");
    }

    private void loadGoodsDetail() {
        showLoading("");
        // The request is sent even when goodsId is null or empty.
        OkHttpClientManager.getInstance().getGoodsInfo(goodsId, new WtNetWorkListener<BuyerMettingGoodsDetail>() {
            @Override
            public void onError(String title, String message) {
                showToast(title, message);
            }

            @Override
            public void onFinished() {
                hideLoading();
            }

            @Override
            public void onSucess(RemoteReturnData<BuyerMettingGoodsDetail> buyerMettingGoodsDetailRemoteReturnData) {
                // A missing response or missing data leaves the views unchanged, and errors only
                // show a toast.
                if (buyerMettingGoodsDetailRemoteReturnData != null && buyerMettingGoodsDetailRemoteReturnData.data != null) {
                    BuyerMettingGoodsDetail detail = buyerMettingGoodsDetailRemoteReturnData.data;
                    showGoodsDetail(detail);
                }
            }
        });
    }

    private void showGoodsDetail(BuyerMettingGoodsDetail detail) {
        shopName = detail.shopName;
        mNameTv.setText(detail.shopName);
        mSubtitleTv.setText(detail.shopSubtitleTitle);
        // Money is formatted through the rmb_unit string resource.
        mPriceTv.setText("价格：" + getString(R.string.rmb_unit, detail.money));
        mGoodsDescriptionTv.setText("");
        // A null cover list skips showCoverImages, so the carousel keeps its layout visibility. An
        // empty list hides it.
        if (detail.coverUlr != null) {
            List<GoodCover> covers = new ArrayList<>();
            for (String cover : detail.coverUlr) {
                GoodCover tempC = new GoodCover();
                tempC.coverUrl = cover;
                covers.add(tempC);
            }
            mAutoScrollPlayView.setFocusable(true);
            showCoverImages(covers);

        }

        // The detail URL is loaded whether or not covers exist.
        mWebviewLayout.loadUrl(detail.detail);
    }

    private void showCoverImages(List<GoodCover> coverList) {
        // GONE also turns off auto-scroll control in onResume and onStop, since both check for
        // VISIBLE.
        if (coverList != null && coverList.size() > 0) {
            mAutoScrollPlayView.setVisibility(View.VISIBLE);
            mAutoScrollPlayView.setData(coverList, 0.7707865f);
        } else {
            mAutoScrollPlayView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Auto-scroll restarts on every resume. It is stopped in onStop, not onPause, so it keeps
        // running while the screen is paused but still visible.
        if (mAutoScrollPlayView != null && mAutoScrollPlayView.getVisibility() == View.VISIBLE) {
            mAutoScrollPlayView.startAutoScroll();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mAutoScrollPlayView != null && mAutoScrollPlayView.getVisibility() == View.VISIBLE) {
            mAutoScrollPlayView.stopAutoScroll();
        }
    }
}
