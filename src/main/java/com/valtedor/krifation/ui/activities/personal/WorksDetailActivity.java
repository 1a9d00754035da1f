/*
 * Shows one work's details, fetched by id from the server, with two auto-scrolling image galleries
 * that the change button swaps between. start packs the id into the intent, and readIntent reads
 * it back into worksId. initEvents then uses it to request the detail, and the success callback
 * hands the result to fillWorks, which loads both galleries and fills the text views. Auto
 * scrolling runs only on whichever gallery is visible: it starts in onResume and fillWorks and
 * stops in onStop.
 */
package com.valtedor.krifation.ui.activities.personal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.privetra.leopard.config.AppConfig;
import com.privetra.leopard.utils.ExtendUtils;
import com.privetra.leopard.utils.StringUtils;
import com.privetra.leopard.utils.TimeUtils;
import com.valtedor.krifation.R;
import com.valtedor.krifation.http.OkHttpClientManager;
import com.valtedor.krifation.http.RemoteReturnData;
import com.valtedor.krifation.http.WtNetWorkListener;
import com.valtedor.krifation.model.personal.Works;
import com.valtedor.krifation.ui.activities.base.BaseActivity;
import com.valtedor.krifation.widget.scrollloop.AutoScrollClothPlayView;
import com.valtedor.krifation.widget.scrollloop.AutoScrollWorksPlayView;

public class WorksDetailActivity extends BaseActivity {

    // control
    @Bind(R.id.tv_title)
    TextView mTitleTv;
    @Bind(R.id.tv_back)
    TextView mBackTv;
    @Bind(R.id.layout_works_auto_play)
    AutoScrollWorksPlayView mWorksPlayView;
    @Bind(R.id.layout_cloth_auto_play)
    AutoScrollClothPlayView mClothPlayView;
    @Bind(R.id.tv_change)
    TextView mChangeTv;
    @Bind(R.id.tv_name)
    TextView mNameTv;
    @Bind(R.id.tv_girard)
    TextView mGirardTv;
    @Bind(R.id.tv_reject_reason)
    TextView mRejectReasonTv;
    @Bind(R.id.tv_works_description)
    TextView mWorksDescriptionTv;
    @Bind(R.id.tv_meeting_name)
    TextView mMeetingNameTv;
    @Bind(R.id.tv_deadline)
    TextView mDeadlineTv;
    @Bind(R.id.layout_reason)
    LinearLayout mReasonLayout;

    // data
    private String worksId;

    /**
     * The extra key must match the one readIntent reads.
     */
    public static void start(Context context, String worksId) {
        Intent intent = new Intent(context, WorksDetailActivity.class);
        intent.putExtra("intent_works_id", worksId);
        context.startActivity(intent);
    }

    @Override protected int getLayoutId() {
        return R.layout.activity_works_detail;
    }

    @Override protected void readIntent() {
        super.readIntent();

        if(getIntent() != null) {
            worksId = getIntent().getStringExtra("intent_works_id");
        }
    }

    @Override protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);

        mTitleTv.setText("作品详情");
        // Back is handled by the layout_back container in click, not by this text view.
        mBackTv.setVisibility(View.INVISIBLE);
    }

    @Override protected void initListeners(Bundle savedInstanceState) {
        super.initListeners(savedInstanceState);

        // Both galleries get a height of the screen width minus 16dp on each side, times 1.297376.
        // For example, with a 1080 px screen and dip2px returning 48: (1080 - 96) * 1.297376 =
        // 1276.6, which the cast truncates to 1276 px. fillWorks passes the same ratio to setData.
        mClothPlayView.getLayoutParams().height = (int) ((AppConfig.getScreenWidth() - ExtendUtils.getInstance().dip2px(this, 16.0f) * 2) * 1.297376f);
        mWorksPlayView.getLayoutParams().height = (int) ((AppConfig.getScreenWidth() - ExtendUtils.getInstance().dip2px(this, 16.0f) * 2) * 1.297376f);
    }

    @OnClick({R.id.layout_back, R.id.layout_change})
    public void click(View view) {
        // Reached through the debouncing listeners that the view binder attaches to these two ids.
        switch(view.getId()) {
            case R.id.layout_back:
                finish();
                break;
            case R.id.layout_change:
                // Whether the works gallery is visible decides the direction; in any other state
                // the else branch shows the works gallery. Each branch stops the gallery it hides
                // before starting the one it shows, so only one scrolls.
                if(mWorksPlayView != null && mWorksPlayView.getVisibility() == View.VISIBLE) {
                    mWorksPlayView.setVisibility(View.INVISIBLE);
                    mWorksPlayView.stopAutoScroll();

                    mClothPlayView.setVisibility(View.VISIBLE);
                    mClothPlayView.startAutoScroll();

                    mChangeTv.setText("样衣图");
                } else {
                    mClothPlayView.setVisibility(View.INVISIBLE);
                    mClothPlayView.stopAutoScroll();

                    mWorksPlayView.setVisibility(View.VISIBLE);
                    mWorksPlayView.startAutoScroll();

                    mChangeTv.setText("设计图");
                }
                break;
        }
    }

    @Override protected void initEvents(Bundle savedInstanceState) {
        super.initEvents(savedInstanceState);

        loadWorkDetail();
    }

    @Override protected void onResume() {
        super.onResume();
        // Resumes scrolling only on a visible gallery, so a hidden one stays still; onStop halts
        // the same one.
        if(mWorksPlayView != null && mWorksPlayView.getVisibility() == View.VISIBLE) {
            mWorksPlayView.startAutoScroll();
        }
        if(mClothPlayView != null && mClothPlayView.getVisibility() == View.VISIBLE) {
            mClothPlayView.startAutoScroll();
        }
    }

    @Override protected void onStop() {
        super.onStop();
        if(mWorksPlayView != null && mWorksPlayView.getVisibility() == View.VISIBLE) {
            mWorksPlayView.stopAutoScroll();
        }

        if(mClothPlayView != null && mClothPlayView.getVisibility() == View.VISIBLE) {
            mClothPlayView.stopAutoScroll();
        }
    }

    private void loadWorkDetail() {
        // When worksId is null or empty, neither a request nor a loading indicator is made.
        if(!StringUtils.getInstance().isNullOrEmpty(worksId)) {
            showLoading("");
            OkHttpClientManager.getInstance().getWorkDetail(worksId, new WtNetWorkListener<Works>() {

                // A response with null data is ignored and leaves the screen unfilled. Errors only
                // show a toast, and onFinished hides the indicator shown above.
                @Override public void onSucess(RemoteReturnData<Works> remoteReturnData) {
                    if(remoteReturnData != null && remoteReturnData.data != null) {
                        fillWorks(remoteReturnData.data);
                    }
                }

                @Override public void onError(String failCode, String errMsg) {
                    showToast(failCode, errMsg);
                }

                @Override public void onFinished() {
                    hideLoading();
                }
            });
        }
    }

    private void fillWorks(Works works) {
        // A gallery keeps its previous data when its list is null or empty. Both use the same
        // 1.297376 ratio as the heights set in initListeners.
        if(works.workUrlList != null && works.workUrlList.size() > 0) {
            mWorksPlayView.setData(works.workUrlList, 1.297376f);
        }
        if(works.colthUrlList != null && works.colthUrlList.size() > 0) {
            mClothPlayView.setData(works.colthUrlList, 1.297376f);
        }

        // Scrolling starts here as well as in onResume because the data can arrive after onResume
        // has run; only a visible gallery starts.
        if(mWorksPlayView != null && mWorksPlayView.getVisibility() == View.VISIBLE) {
            mWorksPlayView.startAutoScroll();
        }
        if(mClothPlayView != null && mClothPlayView.getVisibility() == View.VISIBLE) {
            mClothPlayView.startAutoScroll();
        }

        StringUtils.getInstance().setText(works.worksName, mNameTv);
        StringUtils.getInstance().setText(works.girard, mGirardTv);
        // The reason block is shown only for a non-empty reason, which gets eight leading spaces
        // as an indent. Otherwise it is hidden with GONE so it takes no space.
        if(!StringUtils.getInstance().isNullOrEmpty(works.reason)) {
            mReasonLayout.setVisibility(View.VISIBLE);
            StringUtils.getInstance().setText("        " + works.reason, mRejectReasonTv);
        } else {
            mReasonLayout.setVisibility(View.GONE);
        }
        // A null or empty description is passed through unchanged, so no bare run of spaces
        // appears. A non-empty one gets the same eight-space indent as the reason.
        StringUtils.getInstance().setText(StringUtils.getInstance().isNullOrEmpty(works.worksDescribe) ? works.worksDescribe : "        " + works.worksDescribe, mWorksDescriptionTv);
        StringUtils.getInstance().setText(works.mettingName, mMeetingNameTv);
        StringUtils.getInstance().setText(TimeUtils.format2Ymd(works.deadlineTime), mDeadlineTv);
    }
}
