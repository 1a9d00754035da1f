/*
 * Final registration step. The user enters a password twice, and registerSecond sends it together
 * with the phone and user type carried over from RegisterActivity. Input is checked locally before
 * any request: the new password must be non-empty and pass isPwdValid, and the confirmation must
 * be non-empty and equal to it. When the reply carries data, SessionHelper opens
 * RegisterSuccessActivity. Like the earlier steps, the screen listens on EventBus while alive and
 * closes on event 5.
 */
package com.valtedor.krifation.ui.activities.register;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.valtedor.krifation.utils.SessionHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * registration, set password
 */
public class RegisterSetPwdActivity extends BaseActivity {

    @Bind(R.id.tv_title)
    TextView mTitleTv;
    @Bind(R.id.layout_new_pwd)
    EditTextLayout mNewPwdLayout;
    @Bind(R.id.layout_confirm_new_pwd)
    EditTextLayout mConfirmPwdLayout;

    /**
     * Defaults to 2 when the extra is absent, and a missing phone stays null and is sent as is.
     */
    private int userType;
    private String phone;

    public static void start(Context context, int type, String phone){
        Intent intent = new Intent(context, RegisterSetPwdActivity.class);
        intent.putExtra("intent_user_type", type);
        intent.putExtra("intent_phone", phone);
        context.startActivity(intent);
    }

    /**
     * Checks run in order and stop at the first failure, so only one message shows at a time. For
     * example, a valid new password with an empty confirmation shows the confirm hint, not the
     * mismatch message.
     */
    private void submitNewPassword(){
        String newPwd = mNewPwdLayout.getContent();
        if(StringUtils.getInstance().isNullOrEmpty(newPwd)){
            PromptUtils.getInstance().showShortPromptToast(this, R.string.pwd_hint);
            return;
        }

        // The rule itself is in isPwdValid; the toast describes it as 6 to 16 letters, digits and
        // characters.
        if(!ExtendUtils.getInstance().isPwdValid(newPwd)){
            PromptUtils.getInstance().showShortPromptToast(this, "请输入6-16位字母数字字符组合密码");
            return;
        }

        String confirmPwd = mConfirmPwdLayout.getContent();
        if(StringUtils.getInstance().isNullOrEmpty(confirmPwd)){
            PromptUtils.getInstance().showShortPromptToast(this, R.string.pwd_confirm_hint);
            return;
        }

        // The strings are compared with equals, so case and every character must match exactly.
        if(!newPwd.equals(confirmPwd)){
            PromptUtils.getInstance().showShortPromptToast(this, R.string.pwd_valid);
            return;
        }

        showLoading("");
        OkHttpClientManager.getInstance().registerSecond(phone, newPwd, userType, new WtNetWorkListener<User>() {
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
                    // Success is judged only by non-null data, and this screen is not finished
                    // here.
                    SessionHelper.openActivity(RegisterSetPwdActivity.this, RegisterSuccessActivity.class);
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register_set_pwd;
    }

    @Override
    protected void readIntent() {
        super.readIntent();
        if(getIntent() != null){
            userType = getIntent().getIntExtra("intent_user_type", 2);
            phone = getIntent().getStringExtra("intent_phone");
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
        // Both fields use masked password input, so the two entries cannot be compared by eye.
        mNewPwdLayout.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        mConfirmPwdLayout.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    }

    @OnClick({R.id.layout_back, R.id.layout_register})
    public void click(View v){
        switch (v.getId()){
            case R.id.layout_back:
                finish();
                break;
            case R.id.layout_register:
                submitNewPassword();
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
