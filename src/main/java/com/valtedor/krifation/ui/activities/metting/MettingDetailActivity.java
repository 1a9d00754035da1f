/*
 * Shows the detail screen for one metting, chosen by the id that readIntent takes from the intent.
 * initEvents registers on the EventBus and starts two independent requests, one for the detail and
 * one for the user's verification status. The detail reply goes through fillDetail, which fills
 * the texts, picks which bottom bar shows, loads the web detail and passes the image URLs to the
 * carousel via showCovers. click handles back, share, the two content tabs and the bottom bars.
 * Applying needs both a loaded mettingDetail and a true realnameVerified, which the async
 * callbacks set; otherwise a prompt leads to VerifyActivity.
 */
package com.valtedor.krifation.ui.activities.metting;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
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
import com.valtedor.krifation.ui.activities.personal.VerifyActivity;
import com.valtedor.krifation.ui.customerviews.WebviewLayout;
import com.valtedor.krifation.ui.customerviews.builder.PromptDialogBuilder;
import com.valtedor.krifation.utils.SessionHelper;
import com.valtedor.krifation.widget.scrollloop.AutoScrollPlayView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 订货会详情Activity
 */
public class MettingDetailActivity extends BaseActivity {


    @Bind(R.id.tv_title)
    TextView mTitleTv;

    @Bind(R.id.tv_back)
    TextView mBackTv;

    @Bind(R.id.layout_auto_play)
    AutoScrollPlayView mAutoScrollPlayView;

    @Bind(R.id.tv_name)
    TextView mNameTv;

    @Bind(R.id.tv_apply_end_time)
    TextView mApplyEndTimeTv;

    @Bind(R.id.tv_start_time)
    TextView mStartNameTv;

    @Bind(R.id.tv_end_time)
    TextView mEndTimeTv;

    @Bind(R.id.tv_introduction)
    TextView mIntroductionTv;

    @Bind(R.id.tv_detail)
    TextView mDetailTv;

    @Bind(R.id.layout_applyed_bottom)
    LinearLayout mApplyedLl;

    @Bind(R.id.layout_to_apply_bottom)
    LinearLayout mToApplyLl;

    @Bind(R.id.tv_introduction_content)
    TextView mIntroContentTv;

    @Bind(R.id.layout_webv_detail)
    WebviewLayout mWebviewLayoutDetail;

    /* 订货会ID */
    private String mettingId;
    /**
     * Stays null until a detail reply carries data, because only fillDetail assigns it; click
     * checks it before starting SelectWorksListActivity.
     */
    private MettingDetail mettingDetail;
    private int pageIndex = 0;
    /* 用户是否认证 */
    private boolean realnameVerified;
    /**
     * Kept so that the prompt's own buttons can dismiss it; replaced on each showVerifyPrompt call
     * and set to null once dismissed.
     */
    private Dialog promptDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_metting_detail;
    }

    @Override
    protected void readIntent() {
        super.readIntent();

        if (getIntent() != null) {
            // The key must match the one MettingListActivity puts. If the extra is absent,
            // mettingId stays null and that null is what the detail request and the share dialog
            // receive.
            mettingId = getIntent().getStringExtra("metting_id_key");
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);

        mTitleTv.setText(R.string.metting);
        mTitleTv.setVisibility(View.VISIBLE);
        // INVISIBLE hides the back text but keeps its space in the layout; leaving the screen is
        // handled by layout_back in click.
        mBackTv.setVisibility(View.INVISIBLE);

    }

    @Override
    protected void initListeners(Bundle savedInstanceState) {
        super.initListeners(savedInstanceState);

        //动态设置AutoScrollPlayView的高度
        int ph, pw;
        // The carousel height follows its width. For example, a 1080px screen with dip2px
        // returning 48 for 16dp gives pw = 1080 − 96 = 984 and ph = (int)(984 × 0.7707865) = 758.
        // showCovers passes the same ratio to setData.
        pw = AppConfig.getScreenWidth() - ExtendUtils.getInstance().dip2px(this, 16.0F) * 2;
        ph = (int) (pw * 0.7707865F);
        mAutoScrollPlayView.getLayoutParams().height = ph;
    }

    private void fillDetail(MettingDetail metting) {
        this.mettingDetail = metting;
        // state 1 shows the applied bar and hides the apply bar; any other value does the reverse.
        // Both bars lead to the same flow in click.
        if (1 == metting.state) {
            mToApplyLl.setVisibility(View.GONE);
            mApplyedLl.setVisibility(View.VISIBLE);
        } else {
            mToApplyLl.setVisibility(View.VISIBLE);
            mApplyedLl.setVisibility(View.GONE);
        }
        mNameTv.setText(metting.mettingName);
        String applyEndTime = metting.deadlineTime;
        String timestart = "";
        String timeend = "";
        // Dates of ten or more characters are rebuilt by position from chars 0–4, 5–7 and 8–10, so
        // "YYYY-MM-DD hh:mm" becomes "YYYY年MM月DD日". This assumes one separator character at index
        // 4 and at index 7. Empty or shorter values are shown unchanged.
        if (!TextUtils.isEmpty(metting.startTime) && metting.startTime.length() >= 10) {
            timestart = metting.startTime.substring(0, 4) + "年" + metting.startTime.substring(5, 7) + "月" + metting.startTime.substring(8, 10) + "日";
        } else {
            timestart = metting.startTime;
        }
        if (!TextUtils.isEmpty(metting.endTime) && metting.endTime.length() >= 10) {
            timeend = metting.endTime.substring(0, 4) + "年" + metting.endTime.substring(5, 7) + "月" + metting.endTime.substring(8, 10) + "日";
        } else {
            timeend = metting.endTime;
        }
        // deadlineTime is shown as received, without the reformatting applied to the start and end
        // times.
        applyEndTime = "报名截止：" + applyEndTime;
        mApplyEndTimeTv.setText(applyEndTime);
        //开始结束时间
        String startTime = metting.startTime;
        String endTime = metting.endTime;

        startTime = getString(R.string.start_time_, timestart);
        endTime = getString(R.string.end_time_, timeend);

        mStartNameTv.setText(startTime);
        mEndTimeTv.setText(endTime);

        //填充  introduction-> content
        mIntroContentTv.setVisibility(View.VISIBLE);
        // Each fill resets the content area to the introduction text and hides the web detail.
        // loadUrl still runs here, so the page loads while it is hidden.
        mWebviewLayoutDetail.setVisibility(View.GONE);
        mIntroContentTv.setText(metting.designerIntroduction);
        //填充 webview的内容
        mWebviewLayoutDetail.loadUrl(metting.designerDetails);

        // Each image URL is wrapped in a GoodCover, the element type setData takes. A null
        // imageUrl leaves the list empty, and showCovers then hides the carousel.
        List<GoodCover> imageUrl = new ArrayList<>();
        if (metting.imageUrl != null) {
            for (String s : metting.imageUrl) {
                GoodCover addBean = new GoodCover();
                addBean.coverUrl = s;
                imageUrl.add(addBean);
            }
        }
        mAutoScrollPlayView.setFocusable(true);
        showCovers(imageUrl);
    }

    private void showCovers(List<GoodCover> covers) {
        // Only a non-empty list makes the carousel visible; onResume and onStop check that
        // visibility before they start or stop auto scroll.
        if (covers != null && covers.size() > 0) {
            mAutoScrollPlayView.setVisibility(View.VISIBLE);
            mAutoScrollPlayView.setData(covers, 0.7707865F);
        } else {
            mAutoScrollPlayView.setVisibility(View.GONE);
        }
    }

    /**
     * 请求订货会详情
     */
    private void loadMettingDetail() {
        // showLoading is paired with hideLoading in onFinished. On error only a toast appears, and
        // a success without data calls nothing, so the views keep their layout contents.
        showLoading("");
        OkHttpClientManager.getInstance().getMettingDetail(mettingId, new WtNetWorkListener<MettingDetail>() {
            @Override
            public void onError(String errCode, String errDesc) {
                showToast(errCode, errDesc);
            }

            @Override
            public void onFinished() {
                hideLoading();
            }

            @Override
            public void onSucess(RemoteReturnData<MettingDetail> resultData) {
                if (resultData != null && resultData.data != null) {
                    MettingDetail metting = resultData.data;
                    fillDetail(metting);
                }
            }
        });
    }

    /**
     * No loading indicator is shown here. realnameVerified stays false until a reply with status 2
     * arrives, so a bottom-bar tap before then opens the verify prompt.
     */
    private void loadUserInfo() {
        OkHttpClientManager.getInstance().getPersonalInfo(new WtNetWorkListener<User>() {
            @Override
            public void onError(String errCode, String errDesc) {
                showToast(errCode, errDesc);
            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onSucess(RemoteReturnData<User> resultData) {
                if (resultData != null && resultData.data != null) {
                    User user = resultData.data;
                    // Only realnameStatus 2 counts as verified; any other value, including a later
                    // reload that returns something else, sets the flag back to false.
                    if (user.realnameStatus == 2) {
                        realnameVerified = true;
                    } else {
                        realnameVerified = false;
                    }

                }
            }
        });
    }

    @Override
    protected void initEvents(Bundle savedInstanceState) {
        super.initEvents(savedInstanceState);

        // The activity registers here and unregisters in onDestroy, so onEvent can fire for its
        // whole life. The two requests may answer in either order; click copes with that through
        // its null check and the flag.
        EventBus.getDefault().register(this);
        loadMettingDetail();
        loadUserInfo();
    }

    @OnClick({R.id.layout_back, R.id.iv_right, R.id.tv_detail, R.id.tv_introduction, R.id.layout_applyed_bottom, R.id.layout_to_apply_bottom})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.layout_back:
                finish();
                break;
            case R.id.iv_right:
                SessionHelper.showShareDialog(this, getFragmentManager(), "1", mettingId);
                break;
            case R.id.layout_to_apply_bottom:
                // Reads the limits from mettingDetail. Does nothing until it is loaded.
                if (realnameVerified) {
                    if (mettingDetail != null)
                        SelectWorksListActivity.start(this, mettingId, mettingDetail.maxiMum, mettingDetail.miniMum, mettingDetail.postCount);
                } else {
                    showVerifyPrompt();
                }
                break;
            case R.id.layout_applyed_bottom:
                // This follows the same flow as the apply bar: a verified user goes to
                // SelectWorksListActivity with the detail's maxiMum, miniMum and postCount, and
                // anyone else gets the verify prompt.
                if (realnameVerified) {
                    if (mettingDetail != null)
                        SelectWorksListActivity.start(this, mettingId, mettingDetail.maxiMum, mettingDetail.miniMum, mettingDetail.postCount);
                } else {
                    showVerifyPrompt();
                }
                break;
            case R.id.tv_introduction://简介
                // The two tabs are styled as opposites. The tapped one gets white text on the
                // black-stroked background and the other gets black text on white, and only the
                // matching content view stays visible.
                mIntroductionTv.setTextColor(getResources().getColor(R.color.white));
                mIntroductionTv.setBackgroundResource(R.drawable.bg_rect_black_stroke_black_1dp);

                mDetailTv.setTextColor(getResources().getColor(R.color.black));
                mDetailTv.setBackgroundResource(R.drawable.bg_rect_white_stroke_black_1dp);

                mIntroContentTv.setVisibility(View.VISIBLE);
                mWebviewLayoutDetail.setVisibility(View.GONE);
                break;
            case R.id.tv_detail: //详情
                mDetailTv.setTextColor(getResources().getColor(R.color.white));
                mDetailTv.setBackgroundResource(R.drawable.bg_rect_black_stroke_black_1dp);

                mIntroductionTv.setTextColor(getResources().getColor(R.color.black));
                mIntroductionTv.setBackgroundResource(R.drawable.bg_rect_white_stroke_black_1dp);
                mIntroContentTv.setVisibility(View.GONE);
                mWebviewLayoutDetail.setVisibility(View.VISIBLE);
                break;

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Builds a new dialog on each call. Confirm dismisses it and opens VerifyActivity; cancel only
     * dismisses it.
     */
    private void showVerifyPrompt() {
        PromptDialogBuilder builder = new PromptDialogBuilder(this);
        builder.setTitle("您的账号还未认证,请认证您的账号？");
        builder.setConfirmButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (promptDialog != null) {
                    promptDialog.dismiss();
                    promptDialog = null;
                }

                SessionHelper.openActivity(MettingDetailActivity.this, VerifyActivity.class);
            }
        });
        builder.setCancelButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                promptDialog.dismiss();
                promptDialog = null;
            }
        });

        promptDialog = builder.build();
        promptDialog.show();
    }

    @Subscribe
    public void onEvent(ApplicationEvent event) {
        // Events 13, 14, 15 and 18 close this screen, 26 reloads the verification status, and
        // other ids are ignored.
        if (event != null) {
            switch (event.getEventId()) {
                case 13:
                    finish();
                    break;
                case 14:
                    finish();
                    break;
                case 15:
                    finish();
                    break;
                case 18:
                    finish();
                    break;
                case 26:
                    loadUserInfo();
                    break;

            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Auto scroll restarts only when showCovers last left the carousel visible; onStop mirrors
        // this check, so scrolling pauses while the screen is not visible.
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
