/*
 * Second step of password recovery: it takes a new password twice, checks it locally and sends it
 * with the phone number received from the previous screen. launchWithPhone puts the phone in the
 * intent, readIntent stores it, and the finish button leads through click to submitNewPassword. On
 * a successful reply the screen closes itself and posts an ApplicationEvent with id 4 on the
 * default EventBus. ForgetPasswordActivity listens for that event and closes as well.
 */
package com.valtedor.krifation.ui.activities.personal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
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
import com.valtedor.krifation.ui.activities.base.BaseActivity;
import com.valtedor.krifation.ui.customerviews.EditTextLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 找回密码
 *
 */
public class FindPasswordActivity extends BaseActivity {

    @Bind(R.id.tv_title)
    TextView mTitleTv;
    @Bind(R.id.layout_new_pwd)
    EditTextLayout mNewPwdLayout;
    @Bind(R.id.layout_confirm_new_pwd)
    EditTextLayout mConfirmPwdLayout;

    /**
     * Phone number carried over from the previous step and sent unchanged with the request. It
     * stays null if the intent has no "intent_phone" extra.
     */
    private String phone;

    /**
     * The extra key must match the one readIntent reads, or phone stays null.
     */
    public static void launchWithPhone(Context context, String phone) {
        Intent intent = new Intent(context, FindPasswordActivity.class);
        intent.putExtra("intent_phone", phone);
        context.startActivity(intent);
    }

    /**
     * Checks run in order and stop at the first failure with a toast: empty new password, then
     * empty confirmation, then mismatch. For example, "abc" and "abd" pass both emptiness checks
     * and stop at the mismatch, so no request is sent.
     */
    private void submitNewPassword() {
        final String newPwd = mNewPwdLayout.getContent();
        if (StringUtils.getInstance().isNullOrEmpty(newPwd)) {
            PromptUtils.getInstance().showShortPromptToast(this, R.string.pwd_hint);
            return;
        }
        String confirmNewPwd = mConfirmPwdLayout.getContent();
        if (StringUtils.getInstance().isNullOrEmpty(confirmNewPwd)) {
            PromptUtils.getInstance().showShortPromptToast(this, R.string.pwd_confirm_hint);
            return;
        }
        // The comparison is exact and case sensitive, with no trimming of spaces.
        if (!newPwd.equals(confirmNewPwd)) {
            PromptUtils.getInstance().showShortPromptToast(this, R.string.pwd_valid);
            return;
        }
        // The loading indicator shown here is dismissed in onFinished below.
        showLoading("");
        OkHttpClientManager.getInstance().updatePwdSecond(phone, newPwd, new WtNetWorkListener<User>() {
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
                // A reply with no data is not treated as success: the screen stays open and no
                // event is posted.
                if (remoteReturnData != null && remoteReturnData.data != null) {
                    finish();
                    // Event id 4 is what ForgetPasswordActivity.onEvent finishes on, so both
                    // recovery screens close together.
                    EventBus.getDefault().post(new ApplicationEvent<>(4));
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_find_password;
    }

    @Override
    protected void readIntent() {
        super.readIntent();
        if (getIntent() != null) {
            phone = getIntent().getStringExtra("intent_phone");
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        mTitleTv.setText(R.string.find_pwd);
    }

    @Override
    protected void initListeners(Bundle savedInstanceState) {
        super.initListeners(savedInstanceState);
        // Combining the text class with the password variation masks the typed characters in both
        // fields.
        mNewPwdLayout.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        mConfirmPwdLayout.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    }

    @OnClick({R.id.layout_back, R.id.layout_finish})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.layout_back:
                finish();
                break;
            case R.id.layout_finish:
                submitNewPassword();
                break;
        }
    }

    @Override
    protected void initEvents(Bundle savedInstanceState) {
        super.initEvents(savedInstanceState);
        // Registration here is paired with unregister in onDestroy. EventBus rejects a subscriber
        // class that has no @Subscribe method, so the handler below must stay for register to
        // succeed.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    //eventbus订阅
    @Subscribe
    public void onEvent(ApplicationEvent event) {

    }
}
