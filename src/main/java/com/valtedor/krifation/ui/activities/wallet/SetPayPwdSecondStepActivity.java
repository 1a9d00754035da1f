/*
 * Second step of setting the wallet payment password: the user types the password twice, and
 * submitPayPwd checks both inputs and sends the trimmed value to the server. A success posts an
 * ApplicationEvent with id 7 on the default EventBus. The activity registers itself on that bus in
 * initEvents and unregisters in onDestroy, and its onEvent finishes the screen on id 7. So the
 * success callback closes this screen by way of the bus rather than by calling finish directly.
 */
package com.valtedor.krifation.ui.activities.wallet;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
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
import com.valtedor.krifation.ui.activities.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SetPayPwdSecondStepActivity extends BaseActivity{

    @Bind(R.id.tv_title)
    TextView mTitleTv;

    @Bind(R.id.tv_back)
    TextView mBackTv;

    @Bind(R.id.et_pwd)
    EditText mPwdEt;

    @Bind(R.id.et_confirm_pwd)
    EditText mConfirmPwdEt;

    /**
     * Holds the last submitted value; it is set only just before the network call.
     */
    private String payPwd;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_pay_pwd_second_step;
    }

    @OnClick({R.id.layout_back, R.id.layout_finish})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.layout_back:
                finish();
                break;
            case R.id.layout_finish:
                submitPayPwd();
                break;
            default:
                break;
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        mTitleTv.setText("设置支付密码");
        mBackTv.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void initEvents(Bundle savedInstanceState) {
        super.initEvents(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    /**
     * The checks run in order and stop at the first failure, each with its own toast: empty
     * password, then empty confirmation, then a mismatch. Inputs are trimmed before every
     * comparison, so " 1234 " and "1234" count as equal, and the trimmed confirmation is what gets
     * sent.
     */
    private void submitPayPwd() {

        if(StringUtils.getInstance().isNullOrEmpty(mPwdEt.getText().toString().trim())) {
            PromptUtils.getInstance().showShortPromptToast(this, R.string.pwd_hint);
        } else if(StringUtils.getInstance().isNullOrEmpty(mConfirmPwdEt.getText().toString().trim())) {
            PromptUtils.getInstance().showShortPromptToast(this, R.string.pwd_confirm_hint);
        } else if(!mConfirmPwdEt.getText().toString().trim().equals(mPwdEt.getText().toString().trim())) {
            PromptUtils.getInstance().showShortPromptToast(this, R.string.pwd_valid);
        } else {
            payPwd = mConfirmPwdEt.getText().toString().trim();
            // The loading indicator is hidden in the listener's onFinished callback, not in
            // onError or onSucess.
            showLoading("");
            OkHttpClientManager.getInstance().setWalletPayPwd(payPwd, new WtNetWorkListener<Object>() {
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
                    PromptUtils.getInstance().showShortPromptToast(SetPayPwdSecondStepActivity.this, R.string.set_pay_pwd_suc);
                    // Every subscriber to ApplicationEvent receives this post; this activity's own
                    // onEvent reacts to id 7 by finishing, while the unbind screens react only to
                    // id 8.
                    EventBus.getDefault().post(new ApplicationEvent<String>(7));
                }
            });
        }
    }

    @Subscribe
    public void onEvent(ApplicationEvent event) {
        if(event != null) {
            switch (event.getEventId()) {
                case 7:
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
