/*
 * First step of unbinding a payment account: the account arrives in the launching intent, and the
 * user enters the wallet payment password, which the server must accept before the unbind request
 * can be sent. PasswordInputView's completion callback triggers verifyPayPwd, whose result is kept
 * in authPassed, and the next button calls submitUnbind, which reads that flag. After a successful
 * unbind, the same account is handed on to UnBindAccountSecondStepActivity. This activity stays
 * open until an ApplicationEvent with id 8 arrives over EventBus, which the second step posts from
 * its finish button.
 */
package com.valtedor.krifation.ui.activities.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.privetra.leopard.utils.PromptUtils;
import com.privetra.leopard.utils.StringUtils;
import com.valtedor.krifation.R;
import com.valtedor.krifation.event.ApplicationEvent;
import com.valtedor.krifation.http.OkHttpClientManager;
import com.valtedor.krifation.http.RemoteReturnData;
import com.valtedor.krifation.http.WtNetWorkListener;
import com.valtedor.krifation.model.user.User;
import com.valtedor.krifation.model.wallet.Account;
import com.valtedor.krifation.ui.activities.base.BaseActivity;
import com.valtedor.krifation.ui.customerviews.PasswordInputView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class UnBindAccountFirstStepActivity extends BaseActivity{

    @Bind(R.id.tv_title)
    TextView mTitleTv;

    @Bind(R.id.tv_back)
    TextView mBackTv;

    @Bind(R.id.passwordInputView)
    PasswordInputView mPasswordInputView;

    private String payPwd;

    /**
     * Account to unbind, read from the intent; its id is what the unbind request sends.
     */
    private Account account;

    /**
     * True only after the server has accepted the entered payment password; a later verification
     * error sets it back to false.
     */
    private boolean authPassed = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_unbind_account_first_step;
    }

    @Override
    protected void readIntent() {
        super.readIntent();
        if(getIntent() != null) {
            // The Account is stored inside a nested Bundle, and both the extra and the entry
            // inside it use the key pay_account_key; the second step reads it the same way.
            account = (Account) getIntent().getBundleExtra("pay_account_key").get("pay_account_key");
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        mTitleTv.setText(R.string.unbind_account);
        mBackTv.setVisibility(View.INVISIBLE);
    }

    @OnClick({R.id.layout_back, R.id.layout_next})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.layout_back:
                finish();
                break;
            case R.id.layout_next:
                submitUnbind(account);
                break;
            default:
                break;
        }
    }

    @Override
    protected void initEvents(Bundle savedInstanceState) {
        super.initEvents(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initListeners(Bundle savedInstanceState) {
        super.initListeners(savedInstanceState);

        // Verification runs whenever the input view reports that entry is finished, not when next
        // is pressed.
        mPasswordInputView.setListener(new PasswordInputView.OnFinishedListener() {
            @Override
            public void onFinished() {
                payPwd = mPasswordInputView.getText().toString().trim();
                verifyPayPwd(payPwd);
            }
        });
    }

    /**
     * Without a passed verification, the input is cleared and the user is prompted. With one, the
     * request is sent only if account.id is non-empty; an empty id sends nothing and shows no
     * prompt.
     */
    private void submitUnbind(Account account) {
        if(!authPassed) {
            mPasswordInputView.setText("");
            PromptUtils.getInstance().showShortPromptToast(this, R.string.pay_pwd_hint);
        } else if(!StringUtils.getInstance().isNullOrEmpty(account.id)) {
            showLoading("");
            OkHttpClientManager.getInstance().unBindPayAccount(account.id, new WtNetWorkListener<Object>() {
                @Override
                public void onError(String code, String msg) {
                    showToast(code, msg);
                }

                @Override
                public void onFinished() {
                    hideLoading();
                }

                @Override
                public void onSucess(RemoteReturnData<Object> data) {
                    Intent intent = new Intent(UnBindAccountFirstStepActivity.this, UnBindAccountSecondStepActivity.class);
                    Bundle bundle = new Bundle();
                    // The account is wrapped in a Bundle under the same key that readIntent uses,
                    // which UnBindAccountSecondStepActivity mirrors when it reads it.
                    bundle.putSerializable("pay_account_key", UnBindAccountFirstStepActivity.this.account);
                    intent.putExtra("pay_account_key", bundle);
                    startActivity(intent);
                }
            });
        }
    }

    private void verifyPayPwd(final String payPwd) {
        if(StringUtils.getInstance().isNullOrEmpty(payPwd)) {
            PromptUtils.getInstance().showShortPromptToast(this, R.string.pwd_hint);
        } else {
            showLoading("");
            OkHttpClientManager.getInstance().walletPayPwdAuth(payPwd, new WtNetWorkListener<User>() {
                @Override
                public void onError(String code, String msg) {
                    // Clearing both the flag and the input forces a fresh password entry before
                    // next can unbind.
                    authPassed = false;
                    mPasswordInputView.setText("");
                    showToast(code, msg);
                }

                @Override
                public void onFinished() {
                    hideLoading();
                }

                @Override
                public void onSucess(RemoteReturnData<User> data) {
                    authPassed = true;
                    PromptUtils.getInstance().showShortPromptToast(UnBindAccountFirstStepActivity.this, getString(R.string.auth_suc_hint));
                }
            });
        }
    }

    @Subscribe
    public void onEvent(ApplicationEvent event) {
        if(event != null) {
            switch (event.getEventId()) {
                // Id 8 comes from the second step's finish button, so finishing there closes this
                // step as well.
                case 8:
                    finish();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
