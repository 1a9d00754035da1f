/*
 * First step of password recovery: it takes a phone number, requests a verification code, and
 * submits phone and code before moving on to FindPasswordActivity. Tapping the right text of
 * mCodeLayout calls sendCode, and a successful send starts countdownHandler, which swaps that text
 * for a per-second countdown and then restores it. The next button runs submitPhoneAndCode, which
 * on success opens the second step with the same phone. This screen stays open until the second
 * step posts event id 4, which onEvent handles.
 */
package com.valtedor.krifation.ui.activities.personal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.view.View;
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
import com.valtedor.krifation.ui.customerviews.EditTextLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 忘记密码
 *
 */
public class ForgetPasswordActivity extends BaseActivity {

    @Bind(R.id.tv_title)
    TextView mTitleTv;
    @Bind(R.id.layout_phone)
    EditTextLayout mPhoneLayout;
    @Bind(R.id.layout_code)
    EditTextLayout mCodeLayout;

    /**
     * 验证码类型
     */
    private String codeType;

    /**
     * Seconds left in the resend countdown. It is reset to 60 on each successful send and counted
     * down by countdownHandler.
     */
    private int countdownSeconds = 60;

    /**
     * codeType is passed through unchanged; the extra key must match the one readIntent reads.
     */
    public static void launch(Context context, String codeType) {
        Intent intent = new Intent(context, ForgetPasswordActivity.class);
        intent.putExtra("intent_code_type", codeType);
        context.startActivity(intent);
    }

    /**
     * Uses the same phone checks as submitPhoneAndCode: first for an empty value, then for format
     * through isPhoneNumber, each with its own toast and no request.
     */
    private void sendCode() {
        final String phone = mPhoneLayout.getContent();
        if (StringUtils.getInstance().isNullOrEmpty(phone)) {
            PromptUtils.getInstance().showShortPromptToast(this, R.string.phone_hint);
            return;
        }
        if (!ExtendUtils.getInstance().isPhoneNumber(phone)) {
            PromptUtils.getInstance().showShortPromptToast(this, R.string.phone_number_invalid);
            return;
        }
        showLoading("");
        OkHttpClientManager.getInstance().getCode(phone, codeType, new WtNetWorkListener<User>() {
            @Override
            public void onError(String code, String message) {
                showToast(code, message);
            }

            @Override
            public void onFinished() {
                hideLoading();
            }

            @Override
            public void onSucess(RemoteReturnData<User> remoteReturnData) {
                if (remoteReturnData != null && remoteReturnData.data != null) {
                    // Resetting before the first tick means every successful send counts down from
                    // 60.
                    countdownSeconds = 60;
                    countdownHandler.sendEmptyMessage(0);
                }
            }
        });
    }

    /**
     * The handler is created during construction on the main thread and uses that thread's Looper,
     * so handleMessage may update views directly.
     */
    private Handler countdownHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // Each tick shows the current value, schedules the next tick in 1000 ms, then
                    // decrements. Starting from 60, the text shows 60, 59 and so on down to 1 over
                    // about 60 seconds. The tick that finds 0 restores the send text and schedules
                    // nothing more.
                    if (countdownSeconds > 0) {
                        // While the countdown runs, the send text is hidden and the second text
                        // shows the seconds left, so sendCode cannot be triggered again until the
                        // countdown ends.
                        mCodeLayout.setRightTvVisibility(View.GONE);
                        mCodeLayout.setRightTv1Visibility(View.VISIBLE);
                        countdownHandler.sendEmptyMessageDelayed(0, 1000);
                        mCodeLayout.setRightTv1Text(getString(R.string.send_code_again1, countdownSeconds + ""));
                        countdownSeconds--;
                    } else {
                        mCodeLayout.setRightTvVisibility(View.VISIBLE);
                        mCodeLayout.setRightTv1Visibility(View.GONE);
                    }
                    break;
            }
        }
    };

    /**
     * Validation order is empty phone, then phone format, then empty code. The code is only
     * checked for emptiness; the server judges whether it is correct.
     */
    private void submitPhoneAndCode() {
        final String phone = mPhoneLayout.getContent();
        if (StringUtils.getInstance().isNullOrEmpty(phone)) {
            PromptUtils.getInstance().showShortPromptToast(this, R.string.phone_hint);
            return;
        }
        if (!ExtendUtils.getInstance().isPhoneNumber(phone)) {
            PromptUtils.getInstance().showShortPromptToast(this, R.string.phone_number_invalid);
            return;
        }
        String code = mCodeLayout.getContent();
        if (StringUtils.getInstance().isNullOrEmpty(code)) {
            PromptUtils.getInstance().showShortPromptToast(this, R.string.code_hint);
            return;
        }
        showLoading("");
        OkHttpClientManager.getInstance().updatePwdFirst(phone, code, new WtNetWorkListener<User>() {
            @Override
            public void onError(String code, String message) {
                showToast(code, message);
            }

            @Override
            public void onFinished() {
                hideLoading();
            }

            @Override
            public void onSucess(RemoteReturnData<User> remoteReturnData) {
                if (remoteReturnData != null && remoteReturnData.data != null) {
                    // This activity is not finished here. It closes only when FindPasswordActivity
                    // posts event id 4 after the password change succeeds, so pressing back in
                    // step two returns here.
                    FindPasswordActivity.launchWithPhone(ForgetPasswordActivity.this, phone);
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_password;
    }

    @Override
    protected void readIntent() {
        super.readIntent();
        if (getIntent() != null) {
            codeType = getIntent().getStringExtra("intent_code_type");
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        mTitleTv.setText(R.string.forget_pwd);
    }

    @Override
    protected void initListeners(Bundle savedInstanceState) {
        super.initListeners(savedInstanceState);
        // Opens the phone keypad for the number field.
        mPhoneLayout.setInputType(InputType.TYPE_CLASS_PHONE);
        // The right text of the code field acts as the send button; the countdown hides it between
        // sends.
        mCodeLayout.setOnRightTvClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendCode();
            }
        });
    }

    @OnClick({R.id.layout_back, R.id.layout_next})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.layout_back:
                finish();
                break;
            case R.id.layout_next:
                submitPhoneAndCode();
                break;
        }
    }

    @Override
    protected void initEvents(Bundle savedInstanceState) {
        super.initEvents(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        // Pending ticks are removed before teardown so the handler does not update views of a
        // destroyed activity or keep a reference to it.
        countdownHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    //eventbus订阅
    @Subscribe
    public void onEvent(ApplicationEvent event) {
        // Only event id 4 is acted on; null events and other ids are ignored.
        if (event != null) {
            switch (event.getEventId()) {
                case 4:
                    finish();
                    break;
            }
        }
    }
}
