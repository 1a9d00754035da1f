/*
 * Wallet hub screen: it sets a fixed title and hides the back text view. Through click it opens
 * the first step of setting the payment password or the account manager via
 * SessionHelper.openActivity, or finishes on back.
 */
package com.valtedor.krifation.ui.activities.wallet;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.valtedor.krifation.R;
import com.valtedor.krifation.ui.activities.base.BaseActivity;
import com.valtedor.krifation.utils.SessionHelper;

public class WalletCenterActivity extends BaseActivity{

    @Bind(R.id.tv_title)
    TextView mTitleTv;

    @Bind(R.id.tv_back)
    TextView mBackTv;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wallet_center;
    }

    @OnClick({R.id.layout_back, R.id.layout_set_pay_pwd, R.id.layout_account})
    public void click(View view) {
        // Dispatch is by view id only; the default branch ignores any other view passed in.
        switch (view.getId()) {
            case R.id.layout_back:
                finish();
                break;
            case R.id.layout_set_pay_pwd:
                SessionHelper.openActivity(this, SetPayPwdFIrstStepActivity.class);
                break;
            case R.id.layout_account:
                SessionHelper.openActivity(this, AccountManagerActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // The title is a literal string here, whereas the unbind screens use a string resource.
        mTitleTv.setText("钱包中心");
        mBackTv.setVisibility(View.INVISIBLE);
    }
}
