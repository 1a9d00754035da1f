/*
 * Binds a phone number to the login identified by the login type and open id carried in the
 * intent. The user requests a verification code, enters it, and the server links the phone to that
 * login. start packs the login details into extras that readIntent restores, and sendCode and
 * bindPhone2 each validate the phone before calling the server. A main-thread handler runs a
 * once-per-second countdown that replaces the send-code action after a code is sent. A successful
 * bind saves the user, opens the main screen for the role and posts event 6, which this activity
 * receives through EventBus and answers by finishing.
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
import com.valtedor.krifation.ui.activities.main.MainActivity;
import com.valtedor.krifation.ui.customerviews.EditTextLayout;
import com.valtedor.krifation.utils.SessionHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class BindPhoneActivity extends BaseActivity {

    // control
    @Bind(R.id.tv_title)
    TextView mTitleTv;
    @Bind(R.id.layout_phone)
    EditTextLayout mPhoneLayout;
    @Bind(R.id.layout_code)
    EditTextLayout mCodeLayout;

    // data
    private int countdownSeconds = 60;
    private int loginType;
    private String openId;
    private User user;
    private String headImg;
    private String nickName;
    private int userType;

    /**
     * Each extra key must match the one readIntent uses. readIntent reads user back with
     * getSerializableExtra and casts it, so it must travel as a Serializable.
     */
    public static void start(Context context, int loginType, String openId, User user, String headImg, String nickName, int userType) {
        Intent intent = new Intent(context, BindPhoneActivity.class);
        intent.putExtra("intent_open_id", openId);
        intent.putExtra("intent_type", loginType);
        intent.putExtra("intent_user", user);
        intent.putExtra("intent_head_img", headImg);
        intent.putExtra("intent_nick_name", nickName);
        intent.putExtra("intent_user_type", userType);
        context.startActivity(intent);
    }

    @Override protected int getLayoutId() {
        return R.layout.activity_bind_phone;
    }

    @Override protected void readIntent() {
        super.readIntent();

        if(getIntent() != null) {
            // Missing int extras default to 0, and missing strings come back null; bindPhone2
            // passes these values on as they are.
            loginType = getIntent().getIntExtra("intent_type", 0);
            openId = getIntent().getStringExtra("intent_open_id");
            user = (User) getIntent().getSerializableExtra("intent_user");
            headImg = getIntent().getStringExtra("intent_head_img");
            nickName = getIntent().getStringExtra("intent_nick_name");
            userType = getIntent().getIntExtra("intent_user_type", 0);
        }
    }

    @Override protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);

    }

    @Override protected void initListeners(Bundle savedInstanceState) {
        super.initListeners(savedInstanceState);

        mPhoneLayout.setInputType(InputType.TYPE_CLASS_PHONE);
        // The code field's right-hand text serves as the send-code button.
        mCodeLayout.setOnRightTvClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                sendCode();
            }
        });
    }

    private void sendCode() {
        String phone = mPhoneLayout.getContent();
        // Uses the same two phone checks as bindPhone2: empty first, then format via
        // isPhoneNumber. Each check has its own toast and sends no request.
        if(StringUtils.getInstance().isNullOrEmpty(phone)) {
            PromptUtils.getInstance().showShortPromptToast(this, R.string.phone_hint);
            return;
        }

        if(!ExtendUtils.getInstance().isPhoneNumber(phone)) {
            PromptUtils.getInstance().showShortPromptToast(this, R.string.phone_number_invalid);
            return;
        }

        showLoading("");
        // The countdown starts only on a success with non-null data, so a failed request leaves
        // the send action available for another try.
        OkHttpClientManager.getInstance().getCode(phone, "5", new WtNetWorkListener<User>() {

            @Override public void onSucess(RemoteReturnData<User> remoteReturnData) {
                if(remoteReturnData != null && remoteReturnData.data != null) {
                    countdownSeconds = 60;
                    countdownHandler.sendEmptyMessage(0);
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

    @OnClick({R.id.layout_back, R.id.layout_bind})
    public void click(View view) {
        switch(view.getId()) {
            case R.id.layout_back:
                finish();
                break;
            case R.id.layout_bind:
                bindPhone2();
                break;
        }
    }

    private Handler countdownHandler = new Handler() {

        @Override public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch(msg.what) {
                case 0:
                    // Each message shows the current value, decrements it and schedules the next
                    // message one second later. Starting from 60, the label reads 60 down to 1
                    // over about 60 seconds. The message that finds 0 swaps the send action back
                    // in and schedules nothing, which ends the loop.
                    if(countdownSeconds > 0) {
                        mCodeLayout.setRightTvVisibility(View.GONE);
                        mCodeLayout.setRightTv1Visibility(View.VISIBLE);
                        countdownHandler.sendEmptyMessageDelayed(0, 1000);
                        mCodeLayout.setRightTv1Text(getString(R.string.send_code_again1, countdownSeconds + ""));
                        --countdownSeconds;
                    } else {
                        mCodeLayout.setRightTvVisibility(View.VISIBLE);
                        mCodeLayout.setRightTv1Visibility(View.GONE);
                    }
                    break;
            }
        }

    };

    private void bindPhone2() {
        String phone = mPhoneLayout.getContent();
        if(StringUtils.getInstance().isNullOrEmpty(phone)) {
            PromptUtils.getInstance().showShortPromptToast(BindPhoneActivity.this, R.string.phone_hint);
            return;
        }

        if(!ExtendUtils.getInstance().isPhoneNumber(phone)) {
            PromptUtils.getInstance().showShortPromptToast(BindPhoneActivity.this, R.string.phone_number_invalid);
            return;
        }

        String code = mCodeLayout.getContent();
        if(StringUtils.getInstance().isNullOrEmpty(code)) {
            PromptUtils.getInstance().showShortPromptToast(BindPhoneActivity.this, R.string.code_hint);
            return;
        }

        showLoading("");
        // loginType is sent as a string. userType is passed as an int and also selects the main
        // screen on success.
        OkHttpClientManager.getInstance().bindPhone(phone, code, loginType + "", openId, nickName, headImg, userType, new WtNetWorkListener<User>() {

            @Override public void onSucess(RemoteReturnData<User> remoteReturnData) {
                if(remoteReturnData != null && remoteReturnData.data != null) {
                    // The session is saved before the main screen opens. Event 6 then finishes
                    // this activity through onEvent.
                    SessionHelper.saveUserInfo(BindPhoneActivity.this, remoteReturnData.data);
                    MainActivity.openByRole(BindPhoneActivity.this, userType);

                    EventBus.getDefault().post(new ApplicationEvent<>(6));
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

    @Override protected void initEvents(Bundle savedInstanceState) {
        super.initEvents(savedInstanceState);

        // Registered here and unregistered in onDestroy so that onEvent can react to event 6.
        EventBus.getDefault().register(this);
    }

    @Override protected void onDestroy() {
        // Pending countdown messages are removed first so that no tick touches mCodeLayout after
        // the activity is destroyed.
        countdownHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(ApplicationEvent event) {
        // Only event id 6 is handled; other ids and a null event are ignored.
        if(null != event) {
            switch(event.getEventId()) {
                case 6:
                    finish();
                    break;
            }
        }
    }
}
