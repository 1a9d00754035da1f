/*
 * Shows the recharge agreement text fetched from the server. initViews sets the title and hides
 * the back text. initEvents then starts the request, which shows a loading indicator, writes the
 * returned content into the text view on success and reports errors as a toast. The back layout
 * closes the screen.
 */
package com.valtedor.krifation.ui.activities.wallet;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.valtedor.krifation.R;
import com.valtedor.krifation.http.OkHttpClientManager;
import com.valtedor.krifation.http.RemoteReturnData;
import com.valtedor.krifation.http.WtNetWorkListener;
import com.valtedor.krifation.model.wallet.RechargeAgreement;
import com.valtedor.krifation.ui.activities.base.BaseActivity;

/**
 * Description: 充值协议页面。
 */
public class RechargeAgreementActivity extends BaseActivity {
    @Bind(R.id.tv_back)
    TextView mBackTv;
    @Bind(R.id.tv_title)
    TextView mTitleTv;
    @Bind(R.id.tv_recharge_agreement)
    TextView mContentTv;

    private void showAgreement(RechargeAgreement orgAgreement) {
        mContentTv.setText(orgAgreement.content);
    }

    private void loadAgreement() {
        showLoading("");
        OkHttpClientManager.getInstance().getWalletRechargeAgreement(new WtNetWorkListener<RechargeAgreement>() {
            @Override
            public void onError(String errorCode, String errorMsg) {
                showToast(errorCode, errorMsg);
            }

            @Override
            public void onSucess(RemoteReturnData<RechargeAgreement> resultData) {
                // A response with no data leaves the text view as laid out and shows no message to
                // the user.
                if (resultData != null && resultData.data != null) {
                    showAgreement(resultData.data);
                }
            }

            @Override
            public void onFinished() {
                // The loading indicator is hidden only here, not in onError or onSucess.
                hideLoading();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recharge_agreement;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        mTitleTv.setText(R.string.recharge_agreement);
        mBackTv.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void initListeners(Bundle savedInstanceState) {
        super.initListeners(savedInstanceState);
    }

    @OnClick({R.id.layout_back})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.layout_back:
                finish();
                break;
        }
    }

    @Override
    protected void initEvents(Bundle savedInstanceState) {
        super.initEvents(savedInstanceState);
        // Each time this method runs, a new request is sent and the loading indicator is shown
        // again.
        loadAgreement();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
