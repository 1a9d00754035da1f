/*
 * First step of setting a pay password: confirms the user with a code sent to the stored phone.
 * initEvents registers for events, reads the saved phone and shows it masked. Tapping send
 * requests a code, stores the code the server returns, and starts a once-per-second countdown that
 * swaps the send text for a resend text. Next compares the typed code with the stored one and
 * opens the second step only on a match. The countdown handler and the event subscription are
 * released in onDestroy.
 */
package com.valtedor.krifation.ui.activities.wallet;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.privetra.leopard.utils.ExtendUtils;
import com.privetra.leopard.utils.PromptUtils;
import com.privetra.leopard.utils.StringUtils;
import com.valtedor.krifation.R;
import com.valtedor.krifation.event.ApplicationEvent;
import com.valtedor.krifation.http.OkHttpClientManager;
import com.valtedor.krifation.http.RemoteReturnData;
import com.valtedor.krifation.http.WtNetWorkListener;
import com.valtedor.krifation.model.user.User;
import com.valtedor.krifation.ui.activities.base.BaseActivity;
import com.valtedor.krifation.utils.SessionHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Description:  设置支付密码 第one步骤
 */
public class SetPayPwdFIrstStepActivity extends BaseActivity {
    @Bind(R.id.tv_back)
    TextView mBackTv;
    @Bind(R.id.tv_title)
    TextView mTitleTv;
    @Bind(R.id.tv_phone)
    TextView mPhoneTv;
    @Bind(R.id.tv_send_code)
    TextView mSendCodeTv;
    @Bind(R.id.tv_send_code_again)
    TextView mSendCodeAgainTv;
    @Bind(R.id.et_code)
    EditText mCodeEt;

    private int countdownSeconds = 60;
    /**
     * Each message 0 that finds seconds left shows the resend text with the current count, queues
     * the next tick one second later and decrements. Starting from 60, this shows 60 down to 1,
     * and the tick that finds 0 brings the send text back.
     */
    private Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    if (countdownSeconds > 0) {
                        mSendCodeTv.setVisibility(View.GONE);
                        mSendCodeAgainTv.setVisibility(View.VISIBLE);

                        // Queuing the next tick keeps a message 0 pending for the whole countdown,
                        // and requestVerifyCode checks for it to refuse another request.
                        countdownHandler.sendEmptyMessageDelayed(0, 1000);
                        mSendCodeAgainTv.setText(getString(R.string.send_code_again1, countdownSeconds + ""));

                        countdownSeconds--;
                    } else {
                        mSendCodeTv.setVisibility(View.VISIBLE);
                        mSendCodeAgainTv.setVisibility(View.GONE);
                    }
                    break;
            }
        }
    };

    private String verifyCode;
    private String phoneNumber;
    private String sceneType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_pay_pwd_first_step;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        mTitleTv.setText("设置支付密码");
        mBackTv.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void initListeners(Bundle savedInstanceState) {
        super.initListeners(savedInstanceState);

        // Both this listener and the bound click handler call requestVerifyCode for this view.
        mSendCodeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestVerifyCode();
            }
        });
    }

    private void requestVerifyCode() {
        // Reads the field, which stays null unless initEvents found a stored number that passes
        // isPhoneNumber, so an invalid stored number produces the missing-phone prompt.
        String phoneNumber = this.phoneNumber;
        if (StringUtils.getInstance().isNullOrEmpty(phoneNumber)) {
            PromptUtils.getInstance().showShortPromptToast(this, R.string.phone_hint);
            return;
        }
        if (!ExtendUtils.getInstance().isPhoneNumber(phoneNumber)) {
            PromptUtils.getInstance().showShortPromptToast(this, R.string.phone_number_invalid);
            return;
        }
        if (countdownHandler.hasMessages(0)) {
            return;
        }
        showLoading("");
        OkHttpClientManager.getInstance().getCode(phoneNumber, sceneType, new WtNetWorkListener<User>() {
            @Override
            public void onError(String errorCode, String errorMsg) {
                showToast(errorCode, errorMsg);
            }

            @Override
            public void onSucess(RemoteReturnData<User> resultData) {
                if (resultData != null && resultData.data != null) {

                    // Resetting the count and dropping any pending tick before sending a new one
                    // keeps a single countdown running from 60.
                    countdownSeconds = 60;
                    countdownHandler.removeMessages(0);
                    countdownHandler.sendEmptyMessage(0);

                    // The code from the response is kept locally, and the next button compares the
                    // user's input against it.
                    verifyCode = resultData.data.code;
                }
            }

            @Override
            public void onFinished() {
                hideLoading();
            }
        });
    }

    @OnClick({R.id.layout_back, R.id.tv_send_code, R.id.tv_send_code_again, R.id.layout_next})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.layout_back:
                finish();
                break;
            case R.id.tv_send_code:
            case R.id.tv_send_code_again:
                requestVerifyCode();
                break;
            case R.id.layout_next:
                // Checks run in this order: a code must have been received, the input must be
                // non-empty after trimming, and it must equal the received code exactly.
                if (StringUtils.getInstance().isNullOrEmpty(verifyCode)) {
                    PromptUtils.getInstance().showShortPromptToast(this, R.string.get_code_hint);
                    return;
                }
                if (StringUtils.getInstance().isNullOrEmpty(mCodeEt.getText().toString().trim())) {
                    PromptUtils.getInstance().showShortPromptToast(this, R.string.code_hint);
                    return;
                }
                if (!verifyCode.equals(mCodeEt.getText().toString().trim())) {
                    PromptUtils.getInstance().showShortPromptToast(this, R.string.code_invalid);
                    return;
                }

                SessionHelper.openActivity(this, SetPayPwdSecondStepActivity.class);
                break;
        }
    }

    @Override
    protected void initEvents(Bundle savedInstanceState) {
        super.initEvents(savedInstanceState);

        EventBus.getDefault().register(this);

        // Scene value sent with every code request from this screen.
        sceneType = "2";

        // This local variable shadows the field: the number is stored in the field only if it is
        // valid, but the masking below runs on the local value even when it is not.
        String phoneNumber = SessionHelper.getPhone(this);
        if (ExtendUtils.getInstance().isPhoneNumber(phoneNumber)) {
            this.phoneNumber = phoneNumber;
        }

        if (!TextUtils.isEmpty(phoneNumber) && phoneNumber.length() > 9) {
            // Masks the middle four digits of the first run of eleven digits, so 12345678901
            // becomes 123****8901; text without such a run is shown unchanged.
            String realPhoneNumber = phoneNumber.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
            mPhoneTv.setText(getString(R.string.send_code_to_phone, realPhoneNumber));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending countdown ticks so none run against the destroyed screen's views.
        countdownHandler.removeCallbacksAndMessages(null);
        // Matches the register call in initEvents.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(ApplicationEvent event) {
        // Null events and ids other than 7 are ignored.
        if (event != null) {
            switch (event.getEventId()) {
                case 7://关闭页面
                    finish();
                    break;
                default:
                    break;
            }
        }
    }
}
