/*
 * Shows the buyer agreement screen. The title and back-label visibility are set up once the views
 * exist. The agreement text is then requested from the server while a loading indicator is shown.
 * On success the returned text fills the agreement view. Errors only show a toast, so the view
 * keeps its layout text.
 */
package com.valtedor.krifation.ui.activities.order;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.privetra.leopard.utils.StringUtils;
import com.valtedor.krifation.R;
import com.valtedor.krifation.http.OkHttpClientManager;
import com.valtedor.krifation.http.RemoteReturnData;
import com.valtedor.krifation.http.WtNetWorkListener;
import com.valtedor.krifation.model.agreement.Agreement;
import com.valtedor.krifation.ui.activities.base.BaseActivity;

/**
 * 协议
 */
public class BuyerProtocolActivity extends BaseActivity {

    @Bind(R.id.tv_title)
    TextView mTitleTv;
    @Bind(R.id.tv_back)
    TextView mBackTv;
    @Bind(R.id.tv_agreement)
    TextView mAgreementTv;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_buyer_protocol;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        mTitleTv.setText("星禾买手协议");
        // INVISIBLE hides the text label but keeps its space, so the header layout does not shift.
        mBackTv.setVisibility(View.INVISIBLE);
    }

    /**
     * click is reached only through the back layout's listener, so the switch has a single case.
     */
    @OnClick(R.id.layout_back)
    public void click(View view){
        switch (view.getId()){
            case R.id.layout_back:
                finish();
                break;
        }
    }

    @Override
    protected void initEvents(Bundle savedInstanceState) {
        super.initEvents(savedInstanceState);

        // hideLoading runs in onFinished, so the indicator is meant to close whether the request
        // succeeded or failed.
        showLoading("");
        OkHttpClientManager.getInstance().getBuyerAgreement(new WtNetWorkListener<Agreement>() {
            @Override
            public void onError(String errCode, String errMsg) {
                showToast(errCode,errMsg);
            }

            @Override
            public void onFinished() {
                hideLoading();
            }

            @Override
            public void onSucess(RemoteReturnData<Agreement> result) {
                // A reply without data is ignored, leaving the agreement view as the layout
                // defined it.
                if(result != null && result.data != null){
                    StringUtils.getInstance().setText(result.data.agreement,mAgreementTv);
                }
            }
        });
    }

}
