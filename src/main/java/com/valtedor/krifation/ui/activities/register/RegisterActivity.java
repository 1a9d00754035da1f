/*
 * First registration step. It takes a phone number, asks the server for a verification code, and
 * once the server accepts the number and code it opens RegisterSetPwdActivity with the user type
 * and phone. The user type comes from the intent, with 2 as the default, and it chooses both the
 * agreement label and the agreement page that opens. After a code is sent, a Handler runs a
 * 60-second resend countdown on the code field. The screen listens on EventBus from initEvents
 * until onDestroy and closes on application event 5.
 */
package com.valtedor.krifation.ui.activities.register;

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
import com.valtedor.krifation.ui.activities.setting.ProtocolH5Activity;
import com.valtedor.krifation.ui.customerviews.EditTextLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * registration, type :  buyer, designer..
 */
public class RegisterActivity extends BaseActivity {

    @Bind(R.id.tv_title)
    TextView mTitleTv;
    @Bind(R.id.layout_phone)
    EditTextLayout mPhoneLayout;
    @Bind(R.id.layout_code)
    EditTextLayout mCodeLayout;
    @Bind(R.id.tv_servce_agreement)
    TextView mServceAgreement;

    /**
     * Seconds left before a code can be resent. It is reset to 60 each time the server confirms
     * that a code was sent.
     */
    private int countdownSeconds = 60;
    /**
     * Each message 0 shows the current count, schedules the next tick one second later and then
     * decrements the count. Starting at 60, the text shows 60, 59 and so on down to 1. The tick
     * after 1 finds 0 and brings the send button back, about 60 seconds after the first tick.
     */
    private Handler countdownHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 0:
                    if(countdownSeconds > 0){
                        mCodeLayout.setRightTvVisibility(View.GONE);
                        mCodeLayout.setRightTv1Visibility(View.VISIBLE);
                        countdownHandler.sendEmptyMessageDelayed(0, 1000L);
                        mCodeLayout.setRightTv1Text(getString(R.string.send_code_again1, countdownSeconds + ""));
                        countdownSeconds--;
                    }else{
                        mCodeLayout.setRightTvVisibility(View.VISIBLE);
                        mCodeLayout.setRightTv1Visibility(View.GONE);
                    }
                    break;
            }
        }
    };

    /**
     * Comes from "intent_user_type" with 2 as the default, where 3 selects the buyer agreement. It
     * is passed unchanged to RegisterSetPwdActivity.
     */
    private int userType;

    public static void start(Context context, int type){
        Intent intent = new Intent(context, RegisterActivity.class);
        intent.putExtra("intent_user_type", type);
        context.startActivity(intent);
    }

    /**
     * The phone is checked locally first, so empty or malformed input never reaches the server.
     */
    private void sendVerificationCode(){
        String phone = mPhoneLayout.getContent();
        if(StringUtils.getInstance().isNullOrEmpty(phone)){
            PromptUtils.getInstance().showShortPromptToast(this, R.string.phone_hint);
            return;
        }

        if(!ExtendUtils.getInstance().isPhoneNumber(phone)){
            PromptUtils.getInstance().showShortPromptToast(this, R.string.phone_number_invalid);
            return;
        }
        showLoading("");
        OkHttpClientManager.getInstance().getCode(phone, "1", new WtNetWorkListener<User>() {
            @Override
            public void onError(String returnCode, String msg) {
                showToast(returnCode, msg);
            }

            @Override
            public void onFinished() {
                hideLoading();
            }

            @Override
            public void onSucess(RemoteReturnData<User> returnData) {
                // The countdown starts only when the reply carries data, so an error or an empty
                // reply leaves the send button visible.
                if (null != returnData && returnData.data != null) {
                    countdownSeconds = 60;
                    countdownHandler.sendEmptyMessage(0);
                }
            }
        });
    }

    /**
     * Checks the phone and then the code, and shows only the first problem it finds. The code is
     * only checked for being non-empty; the server decides whether it matches.
     */
    private void verifyAndProceed(){
        String phone = mPhoneLayout.getContent();
        if(StringUtils.getInstance().isNullOrEmpty(phone)){
            PromptUtils.getInstance().showShortPromptToast(this, R.string.phone_hint);
            return;
        }

        if(!ExtendUtils.getInstance().isPhoneNumber(phone)){
            PromptUtils.getInstance().showShortPromptToast(this, R.string.phone_number_invalid);
            return;
        }

        String code = mCodeLayout.getContent();
        if(StringUtils.getInstance().isNullOrEmpty(code)){
            PromptUtils.getInstance().showShortPromptToast(this, R.string.code_hint);
            return;
        }
        showLoading("");
        OkHttpClientManager.getInstance().registerFirst(phone, code, new WtNetWorkListener<User>() {
            @Override
            public void onError(String returnCode, String msg) {
                showToast(returnCode, msg);
            }

            @Override
            public void onFinished() {
                hideLoading();
            }

            @Override
            public void onSucess(RemoteReturnData<User> returnData) {
                if (null != returnData && returnData.data != null) {
                    // This activity is not finished here, so it stays underneath the password
                    // step.
                    RegisterSetPwdActivity.start(RegisterActivity.this, userType, phone);
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void readIntent() {
        super.readIntent();
        // readIntent sets the agreement text, so the views must already be bound when it runs. A
        // user type other than 2 or 3 keeps the layout's text and makes the agreement tap do
        // nothing.
        if(getIntent() != null){
            userType = getIntent().getIntExtra("intent_user_type", 2);
            if(userType == 3){
                mServceAgreement.setText("《服务条款(买手协议)》");
            }else if(userType == 2){
                mServceAgreement.setText("《示例APP服务条款》");
            }
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        mTitleTv.setText(R.string.register);
    }

    @Override
    protected void initListeners(Bundle savedInstanceState) {
        super.initListeners(savedInstanceState);
        mPhoneLayout.setInputType(InputType.TYPE_CLASS_PHONE);
        // The code field's right-side text acts as the send-code button, and while the countdown
        // runs it is replaced by the countdown text.
        mCodeLayout.setOnRightTvClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendVerificationCode();
            }
        });
    }

    @OnClick({R.id.layout_back, R.id.layout_next, R.id.tv_servce_agreement})
    public void click(View v){
        switch (v.getId()){
            case R.id.layout_back:
                finish();
                break;
            case R.id.layout_next:
                verifyAndProceed();
                break;
            // The agreement page key is chosen by user type, matching the label set in readIntent.
            case R.id.tv_servce_agreement:
                if(userType == 3){
                    ProtocolH5Activity.start(this, "params_agreement_1");
                }else if(userType == 2){
                    ProtocolH5Activity.start(this, "params_article_1");
                }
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
        // Pending ticks are removed first so that the handler cannot update views of a destroyed
        // activity.
        countdownHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(ApplicationEvent event) {
        if(event != null){
            switch (event.getEventId()) {
                case 5:
                    finish();
                    break;
            }
        }
    }
}
