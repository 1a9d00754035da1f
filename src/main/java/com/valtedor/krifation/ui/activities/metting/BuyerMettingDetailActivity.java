/*
 * Shows one order meeting for a buyer. The meeting id comes from the intent, and initEvents
 * registers with EventBus and starts two requests, one for the meeting detail and one for the
 * user's info. The detail response fills the name, a formatted time range, the introduction text,
 * the detail page in WebviewLayout and the image banner. The user response sets realNameVerified,
 * which decides whether tapping select goods opens the goods list or a prompt that leads to
 * verification. The introduction and detail tabs switch between the text and the web layout,
 * EventBus events can close the screen or reload the user info, and the banner's auto scroll
 * follows onResume and onStop.
 */
package com.valtedor.krifation.ui.activities.metting;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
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
import com.valtedor.krifation.model.metting.MettingDetail;
import com.valtedor.krifation.model.user.User;
import com.valtedor.krifation.ui.activities.base.BaseActivity;
import com.valtedor.krifation.ui.activities.goods.BuyerGoodsListActivity;
import com.valtedor.krifation.ui.activities.personal.BuyerVerifyActivity;
import com.valtedor.krifation.ui.customerviews.UnderlineTextView;
import com.valtedor.krifation.ui.customerviews.WebviewLayout;
import com.valtedor.krifation.ui.customerviews.builder.PromptDialogBuilder;
import com.valtedor.krifation.utils.SessionHelper;
import com.valtedor.krifation.widget.scrollloop.AutoScrollPlayView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 *作用:订货会详情
 */
public class BuyerMettingDetailActivity extends BaseActivity {

    @Bind(R.id.tv_title)
    TextView mTitleTv;
    @Bind(R.id.tv_back)
    TextView mBackTv;
    @Bind(R.id.layout_auto_play)
    AutoScrollPlayView mAutoScrollPlayView;
    @Bind(R.id.tv_name)
    TextView mNameTv;
    @Bind(R.id.tv_time)
    TextView mTimeTv;
    @Bind(R.id.utv_select_goods)
    UnderlineTextView mSelectGoodsUtv;
    @Bind(R.id.tv_introduction)
    TextView mIntroductionTv;
    @Bind(R.id.tv_detail)
    TextView mDetailTv;
    @Bind(R.id.tv_introduction_content)
    TextView mIntroContentTv;
    @Bind(R.id.layout_webv_detail)
    WebviewLayout mWebviewLayoutDetail;

    /**
     * Read from the intent and passed unchanged to the detail request, the goods list and the
     * share dialog. If the extra is missing, it stays null and is sent as null.
     */
    private String mettingId;
    private int mettingType = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_buyer_metting_detail;
    }

    @Override
    protected void readIntent() {
        super.readIntent();
        // The id key is the same one click uses when starting BuyerGoodsListActivity. If the type
        // extra is missing, it defaults to 0.
        mettingId = getIntent().getStringExtra("buyer_metting_id_key");
        mettingType = getIntent().getIntExtra("buyer_metting_type_key", 0);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        mTitleTv.setText(R.string.metting);
        mTitleTv.setVisibility(View.VISIBLE);
        mBackTv.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void initListeners(Bundle savedInstanceState) {
        super.initListeners(savedInstanceState);
        mSelectGoodsUtv.setText(getString(R.string.select_goods));
        // The banner width is the screen width minus dip2px(16) on each side, and the height is
        // that width times 0.7707865, the same ratio showBanner passes to setData. For example, a
        // width of 1080 with dip2px giving 48 yields 1080 - 96 = 984, and (int)(984 * 0.7707865) =
        // 758.
        int bannerWidth = AppConfig.getScreenWidth() - ExtendUtils.getInstance().dip2px(this, 16)*2;
        ViewGroup.LayoutParams lp=mAutoScrollPlayView.getLayoutParams();
        lp.height=(int) (bannerWidth*0.7707865F);
    }

    @OnClick({R.id.layout_back, R.id.rl_select_goods, R.id.iv_right, R.id.tv_introduction, R.id.tv_detail})
    public void click(View view) {
        // All five click targets wired by the binder arrive here, and the view id picks the
        // action.
        switch (view.getId()) {
            case R.id.layout_back:
                finish();
                break;
            case R.id.rl_select_goods://选择商品
                // realNameVerified stays false until loadPersonalInfo succeeds with status 2. A
                // tap before that response therefore shows the verify dialog even for a verified
                // account.
                if (realNameVerified) {
                    Intent intent = new Intent(this, BuyerGoodsListActivity.class);
                    intent.putExtra("buyer_metting_id_key", mettingId);
                    startActivity(intent);
                } else {
                    showVerifyDialog();
                }
                break;
            case R.id.iv_right:
                //分享
                SessionHelper.showShareDialog(this,getFragmentManager(),"1",mettingId);
                break;
            // The two tab handlers mirror each other. The chosen tab gets white text on the black
            // drawable and the other gets black on white, and exactly one of the introduction text
            // and the web layout is visible.
            case R.id.tv_introduction://订货会介绍
                mIntroductionTv.setTextColor(getResources().getColor(R.color.white));
                mIntroductionTv.setBackgroundResource(R.drawable.bg_rect_black_stroke_black_1dp);
                mDetailTv.setTextColor(getResources().getColor(R.color.black));
                mDetailTv.setBackgroundResource(R.drawable.bg_rect_white_stroke_black_1dp);
                mIntroContentTv.setVisibility(View.VISIBLE);
                mWebviewLayoutDetail.setVisibility(View.GONE);
                break;
            case R.id.tv_detail://订货会详情
                mDetailTv.setTextColor(getResources().getColor(R.color.white));
                mDetailTv.setBackgroundResource(R.drawable.bg_rect_black_stroke_black_1dp);
                mIntroductionTv.setTextColor(getResources().getColor(R.color.black));
                mIntroductionTv.setBackgroundResource(R.drawable.bg_rect_white_stroke_black_1dp);
                mIntroContentTv.setVisibility(View.GONE);
                mWebviewLayoutDetail.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }

    }

    /**
     * Registration here is paired with unregister in onDestroy. Both loads are started here, and
     * each reports through its own listener.
     */
    @Override
    protected void initEvents(Bundle savedInstanceState) {
        super.initEvents(savedInstanceState);
        EventBus.getDefault().register(this);
        loadMettingDetail();
        loadPersonalInfo();
    }

    /**
     * 加载订货会详情
     */
    private void loadMettingDetail() {
        // The indicator is hidden only in onFinished. A null response or null data in onSucess
        // leaves the views as laid out.
        showLoading("");
        OkHttpClientManager.getInstance().getBuyerMettingDetail(mettingId, new WtNetWorkListener<MettingDetail>() {
            @Override
            public void onSucess(RemoteReturnData<MettingDetail> remoteReturnData) {
                if (remoteReturnData != null && remoteReturnData.data != null) {
                    showDetail(remoteReturnData.data);
                }
            }

            @Override
            public void onError(String code, String message) {
                // The error is only shown as a toast with the server's code and message; nothing
                // retries the request.
                showToast(code, message);
            }

            @Override
            public void onFinished() {
                hideLoading();
            }
        });
    }
    /**
     * 显示订货会详情
     */
    private void showDetail(MettingDetail mettingDetail) {
        mNameTv.setText(mettingDetail.mettingName);
        String startTime = mettingDetail.startTime;
        // The length check guards the substrings. For a value of at least 10 characters laid out
        // as year-month-day with one separator between parts, characters 0–3, 5–6 and 8–9 become
        // year年month月day日. Shorter or empty values are shown unchanged, and a null value appears
        // as "null" when concatenated.
        if (!TextUtils.isEmpty(mettingDetail.startTime) && mettingDetail.startTime.length() >= 10) {
            startTime = mettingDetail.startTime.substring(0, 4) + "年" + mettingDetail.startTime.substring(5, 7) + "月" + mettingDetail.startTime.substring(8, 10) + "日";
        }
        String endTime = mettingDetail.endTime;
        // The end time uses the same positions but drops the year, so the range reads as a full
        // start date followed by only the month and day.
        if (!TextUtils.isEmpty(mettingDetail.endTime) && mettingDetail.endTime.length() >= 10) {
            mettingDetail.endTime.substring(0, 4);
            endTime = mettingDetail.endTime.substring(5, 7) + "月" + mettingDetail.endTime.substring(8, 10) + "日";
        }
        mTimeTv.setText("订货会时间:"+startTime+"-"+endTime);
        // Each image URL is wrapped in a GoodCover with only coverUrl set. A null list produces an
        // empty list, which makes showBanner hide the banner.
        List<GoodCover> coverList=new ArrayList<>();
        if(mettingDetail.imageUrl!=null){
            for(String item:mettingDetail.imageUrl){
                GoodCover goodCover=new GoodCover();
                goodCover.coverUrl=item;
                coverList.add(goodCover);
            }
        }
        // The content starts on the introduction text with the web layout hidden, while the detail
        // URL is already handed to the hidden layout.
        mIntroContentTv.setVisibility(View.VISIBLE);
        mWebviewLayoutDetail.setVisibility(View.GONE);
        mIntroContentTv.setText(mettingDetail.shopIntroduction);
        mWebviewLayoutDetail.loadUrl(mettingDetail.shopDetails);
        mAutoScrollPlayView.setFocusable(true);
        showBanner(coverList);
    }
    /**
     * 显示轮播图
     */
    private void showBanner(List<GoodCover> goodCovers) {
        // The banner is shown only when there is at least one cover, using the same 0.7707865
        // ratio as initListeners.
        if (goodCovers != null && goodCovers.size() > 0) {
            mAutoScrollPlayView.setVisibility(View.VISIBLE);
            mAutoScrollPlayView.setData(goodCovers, 0.7707865F);//生成轮播图
        } else {
            mAutoScrollPlayView.setVisibility(View.GONE);
        }
    }

    /**
     * Holds the prompt currently on screen so its buttons can dismiss it. Both buttons set it back
     * to null after dismissing.
     */
    private Dialog verifyDialog;
    /**
     * Written only by loadPersonalInfo and false by default.
     */
    private boolean realNameVerified;

    /**
     * 获取用户信息
     */
    private void loadPersonalInfo() {
        OkHttpClientManager.getInstance().getPersonalInfo(new WtNetWorkListener<User>() {
            @Override
            public void onSucess(RemoteReturnData<User> remoteReturnData) {
                if (remoteReturnData != null && remoteReturnData.data != null) {
                    // Only realnameStatus 2 counts as verified, and any other value clears the
                    // flag. A reload triggered by event 26 can therefore also revoke it, while a
                    // null response keeps the previous value.
                    if (remoteReturnData.data.realnameStatus == 2) {
                        realNameVerified = true;
                    } else {
                        realNameVerified = false;
                    }
                }
            }

            @Override
            public void onError(String code, String message) {
                showToast(code, message);
            }

            // No loading indicator was shown for this request, so there is nothing to hide.
            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * 显示账号实名认证提示
     */
    private void showVerifyDialog() {
        PromptDialogBuilder builder = new PromptDialogBuilder(this);
        builder.setTitle("您的账号还未认证,请认证您的账号？");

        builder.setConfirmButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The reference is cleared before BuyerVerifyActivity opens so a later showVerifyDialog
                // builds a fresh dialog.
                if (null != verifyDialog) {
                    verifyDialog.dismiss();
                    verifyDialog = null;
                }

                SessionHelper.openActivity(BuyerMettingDetailActivity.this, BuyerVerifyActivity.class);
            }
        });

        builder.setCancelButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismisses and clears the reference so the next tap on select goods builds a new
                // dialog.
                verifyDialog.dismiss();
                verifyDialog = null;
            }
        });

        // Built only after both buttons are set. Each call creates a new dialog and overwrites
        // verifyDialog.
        verifyDialog = builder.build();
        verifyDialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Events 13, 14 and 15 close the screen. Event 26 reloads the user info so realNameVerified
     * can change while this screen is open. Null events and other ids are ignored.
     */
    @Subscribe
    public void onEvent(ApplicationEvent event) {
        if (null != event) {
            switch (event.getEventId()) {
                case 13:
                    finish();
                    break;
                case 14:
                    finish();
                    break;
                case 26:
                    loadPersonalInfo();
                    break;
                case 15:
                    finish();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Auto scroll runs only while the banner is visible, which showBanner sets when covers
        // exist. onStop stops it under the same condition.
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
