/*
 * Shows the details of one sample garment. launch puts an id into the intent, readIntent stores it
 * in clothId, and initEvents calls requestClothInfo, whose success callback hands the returned
 * record to fillClothInfo to fill the bound views. clothId must be set before requestClothInfo
 * runs, or no request is sent. The image carousel's height is sized from the screen width in
 * initListeners. Its auto-scroll starts after data arrives and on resume, and stops in onStop.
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
import com.valtedor.krifation.model.personal.ClothInfo;
import com.valtedor.krifation.ui.activities.base.BaseActivity;
import com.valtedor.krifation.widget.scrollloop.AutoScrollClothPlayView;

import java.util.ArrayList;
import java.util.List;

public class ClothDetailActivity extends BaseActivity{
    @Bind(R.id.tv_title)
    TextView mTitleTv;
    @Bind(R.id.tv_back)
    TextView mBackTv;
    @Bind(R.id.layout_cloth_auto_play)
    AutoScrollClothPlayView mClothPlayView;
    @Bind(R.id.tv_state)
    TextView mStateTv;
    @Bind(R.id.tv_name)
    TextView mNameTv;
    @Bind(R.id.tv_girard)
    TextView mGirardTv;
    @Bind(R.id.layout_reason)
    LinearLayout mReasonLayout;
    @Bind(R.id.tv_reject_reason)
    TextView mRejectReasonTv;
    @Bind(R.id.layout_trasmit_reason)
    LinearLayout mTransmitReasonLayout;
    @Bind(R.id.tv_transmit_reason)
    TextView mTransmitReasonTv;
    @Bind(R.id.layout_cloth_description)
    LinearLayout mClothDesLayout;
    @Bind(R.id.tv_cloth_description)
    TextView mClothDesTv;
    @Bind(R.id.tv_deadline)
    TextView mDeadLineTv;
    @Bind(R.id.tv_meeting_name)
    TextView mMeetingNameTv;
    @Bind(R.id.layout_logistics)
    LinearLayout mLogisticsLayout;
    @Bind(R.id.tv_logistics_name)
    TextView mLogisticsNameTv;
    @Bind(R.id.tv_logistics_number)
    TextView mLogisticsNumTv;
    @Bind(R.id.layout_reject_logistics)
    LinearLayout mRejectLogisticsLayout;
    @Bind(R.id.tv_reject_logistics_name)
    TextView mRejectLogisticsNameTv;
    @Bind(R.id.tv_reject_logistics_number)
    TextView mRejectLogisticsNumTv;


    /**
     * Id taken from the launching intent. When it is null or empty, requestClothInfo sends nothing
     * and the views keep their layout defaults.
     */
    private String clothId;

    /**
     * Starts this screen for the given id. The extra key must match the one readIntent reads back.
     */
    public static void launch(Context context, String clothId){
        Intent intent = new Intent(context, ClothDetailActivity.class);
        intent.putExtra("intent_cloth_id", clothId);
        context.startActivity(intent);
    }

    /**
     * Does nothing for a null record. Otherwise it loads the carousel, maps state to a status
     * label, and toggles each optional section. Every section sets GONE explicitly in its else
     * branch, so the result does not depend on the layout's default visibility.
     */
    private void fillClothInfo(ClothInfo info){
        if (info != null){
            if (info.imageUrl != null && info.imageUrl.size() > 0){
                // 1.297376 is the same ratio initListeners uses to size the view's height, so the
                // images and the view share one proportion.
                mClothPlayView.setData(info.imageUrl, 1.297376F);
            }
            else {
                List<String> urls = new ArrayList<>();
                urls.add("");
                mClothPlayView.setData(urls, 1.297376F);
            }
            // Scrolling starts only while the view is visible. onStop stops it under the same
            // check and onResume restarts it.
            if (mClothPlayView != null && mClothPlayView.getVisibility() == View.VISIBLE){
                mClothPlayView.startAutoScroll();
            }

            int state = info.state;
            int retreatingState = info.retreatingState; //（1-待退货，2-待确认，3-已确认）

            // A state value outside 0 to 10 leaves mStateTv with whatever text it already had. For
            // case 6, the case-6 label is set first and then replaced when retreatingState is 1, 2
            // or 3. For example, state 6 with retreatingState 2 ends on the second replacement
            // label, while retreatingState 0 keeps the case-6 label.
            switch (state){
                case 0:
                    mStateTv.setText("全部");
                    break;
                case 1:
                    mStateTv.setText("待补传");
                    break;
                case 2:
                    mStateTv.setText("待发货");
                    break;
                case 3:
                    mStateTv.setText("待转移");
                    break;
                case 4:
                    mStateTv.setText("待审核");
                    break;
                case 5:
                    mStateTv.setText("已通过");
                    break;
                case 6:
                    mStateTv.setText("已驳回");
                    if (retreatingState == 1){
                        mStateTv.setText("待退货");
                    }
                    else if (retreatingState == 2){
                        mStateTv.setText("待确认");
                    }
                    else if (retreatingState == 3){
                        mStateTv.setText("已确认");
                    }
                    break;
                case 7:
                    mStateTv.setText("平台待收货");
                    break;
                case 8:
                    mStateTv.setText("已收货");
                    break;
                case 9:
                    mStateTv.setText("待打样");
                    break;
                case 10:
                    mStateTv.setText("已完成");
                    break;
            }

            StringUtils.getInstance().setText(info.worksName, mNameTv);
            StringUtils.getInstance().setText(info.girard, mGirardTv);

            // Each of the three text sections (reason, transfer reason, description) is hidden
            // when its value is null or empty. Otherwise it is shown with eight spaces prepended,
            // which indents its first line.
            if (!StringUtils.getInstance().isNullOrEmpty(info.reason)){
                mReasonLayout.setVisibility(View.VISIBLE);
                mRejectReasonTv.setText("        "+info.reason);
            }
            else {
                mReasonLayout.setVisibility(View.GONE);
            }

            if (!StringUtils.getInstance().isNullOrEmpty(info.transfertReason)){
                mTransmitReasonLayout.setVisibility(View.VISIBLE);
                mTransmitReasonTv.setText("        "+info.transfertReason);
            }
            else {
                mTransmitReasonLayout.setVisibility(View.GONE);
            }

            if (!StringUtils.getInstance().isNullOrEmpty(info.worksDescribe)){
                mClothDesLayout.setVisibility(View.VISIBLE);
                mClothDesTv.setText("        "+info.worksDescribe);
            }
            else {
                mClothDesLayout.setVisibility(View.GONE);
            }


            // The deadline goes through TimeUtils.format2Ymd before display rather than being
            // shown raw.
            StringUtils.getInstance().setText(TimeUtils.format2Ymd(info.deadlineTime), mDeadLineTv);
            StringUtils.getInstance().setText(info.mettingName, mMeetingNameTv);

            // The shipping row appears only when both company and number are non-empty. A company
            // with an empty number hides the whole row.
            if (StringUtils.getInstance().isNullOrEmpty(info.logisticsCompany) || StringUtils.getInstance().isNullOrEmpty(info.logisticsNumber)){
                mLogisticsLayout.setVisibility(View.GONE);
            }
            else {
                mLogisticsLayout.setVisibility(View.VISIBLE);
                StringUtils.getInstance().setText(info.logisticsCompany, mLogisticsNameTv);
                StringUtils.getInstance().setText(info.logisticsNumber, mLogisticsNumTv);
            }

            // The return-shipping row follows the same both-or-nothing rule, using
            // ReturnlogCompany and ReturnlogNumber.
            if (StringUtils.getInstance().isNullOrEmpty(info.ReturnlogCompany) || StringUtils.getInstance().isNullOrEmpty(info.ReturnlogNumber)){
                mRejectLogisticsLayout.setVisibility(View.GONE);
            }
            else {
                mRejectLogisticsLayout.setVisibility(View.VISIBLE);
                StringUtils.getInstance().setText(info.ReturnlogCompany, mRejectLogisticsNameTv);
                StringUtils.getInstance().setText(info.ReturnlogNumber, mRejectLogisticsNumTv);
            }

        }
    }

    /**
     * Shows the loading indicator before the call, and onFinished hides it. onError shows a toast
     * built from the server's code and message. A success whose wrapper or data is null changes
     * nothing on screen.
     */
    private void requestClothInfo(){
        if (!StringUtils.getInstance().isNullOrEmpty(clothId)){
            showLoading("");
            OkHttpClientManager.getInstance().getClothInfo(clothId, new WtNetWorkListener<ClothInfo>() {
                @Override
                public void onError(String errorCode, String errorMessage) {
                    showToast(errorCode, errorMessage);
                }

                @Override
                public void onFinished() {
                    hideLoading();
                }

                @Override
                public void onSucess(RemoteReturnData<ClothInfo> data) {
                    if (data != null && data.data != null){
                        fillClothInfo(data.data);
                    }
                }
            });
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cloth_detail;
    }

    /**
     * Reads the id under the same key launch writes. A missing intent or missing extra leaves
     * clothId null.
     */
    @Override
    protected void readIntent() {
        super.readIntent();
        if (getIntent() != null){
            clothId = getIntent().getStringExtra("intent_cloth_id");
        }
    }

    /**
     * The back text view is made INVISIBLE, not GONE, so it keeps its space. Taps are handled on
     * layout_back instead.
     */
    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        mTitleTv.setText("样衣详情");
        mBackTv.setVisibility(View.INVISIBLE);
    }

    /**
     * Sets the carousel height to the screen width minus a 16dp margin on each side, times
     * 1.297376. For example, a 1080px-wide screen where 16dp is 48px gives (1080 - 96) * 1.297376
     * = 1276.6, which the int cast makes 1276. The existing LayoutParams object is changed in
     * place.
     */
    @Override
    protected void initListeners(Bundle savedInstanceState) {
        super.initListeners(savedInstanceState);
        mClothPlayView.getLayoutParams().height = (int) ((AppConfig.getScreenWidth() - (ExtendUtils.getInstance().dip2px(this, 16.0F) * 2)) * 1.297376F);
        mClothPlayView.setEmptyImageShow(true);
    }

    /**
     * Closes the screen when the back area is tapped. Any other id reaching here is ignored.
     */
    @OnClick({R.id.layout_back})
    public void click(View view){
        switch (view.getId()){
            case R.id.layout_back:
                finish();
                break;
        }
    }

    /**
     * Only this hook requests data. onResume restarts scrolling but does not fetch the record
     * again.
     */
    @Override
    protected void initEvents(Bundle savedInstanceState) {
        super.initEvents(savedInstanceState);
        requestClothInfo();
    }

    /**
     * Restarts scrolling when the screen returns, under the same visibility check used in
     * fillClothInfo.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (mClothPlayView != null && mClothPlayView.getVisibility() == View.VISIBLE){
            mClothPlayView.startAutoScroll();
        }
    }

    /**
     * Stops scrolling while the screen is hidden. Pairing this with onResume keeps the carousel
     * from moving in the background.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (mClothPlayView != null && mClothPlayView.getVisibility() == View.VISIBLE){
            mClothPlayView.stopAutoScroll();
        }
    }
}
