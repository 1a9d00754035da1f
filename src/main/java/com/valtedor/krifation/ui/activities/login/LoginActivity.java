/*
 * Runs the login screen, which offers phone-and-password login and login through Wechat, QQ or
 * SinaWeibo. Every click goes to click(View), which branches on the view id. Phone login validates
 * the input in submitLogin, then sends it to the server. Third-party login first authorizes in
 * authWithThirdParty, then sends the platform profile to the server in loginWithThirdParty. A
 * bound account ends in onLoginSuccess; an unbound one goes to pre-registration. The activity also
 * subscribes to EventBus and closes when an ApplicationEvent with id 6 arrives.
 */
package com.valtedor.krifation.ui.activities.login;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.privetra.leopard.utils.ExtendUtils;
import com.privetra.leopard.utils.PromptUtils;
import com.privetra.leopard.utils.StringUtils;
import com.valtedor.krifation.R;
import com.valtedor.krifation.login.LoginHelper;
import com.valtedor.krifation.login.LoginListener;
import com.valtedor.krifation.event.ApplicationEvent;
import com.valtedor.krifation.http.OkHttpClientManager;
import com.valtedor.krifation.http.RemoteReturnData;
import com.valtedor.krifation.http.WtNetWorkListener;
import com.valtedor.krifation.model.user.User;
import com.valtedor.krifation.ui.activities.base.BaseActivity;
import com.valtedor.krifation.ui.activities.main.MainActivity;
import com.valtedor.krifation.ui.activities.personal.ForgetPasswordActivity;
import com.valtedor.krifation.ui.activities.register.PreRegisterActivity;
import com.valtedor.krifation.utils.SessionHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class LoginActivity extends BaseActivity {

    /**
     * These four fields are assigned by the view binder and nulled on unbind, so they must stay
     * non-private and keep these types.
     */
    @Bind(R.id.et_name)
    EditText mNameEt;
    @Bind(R.id.iv_close)
    ImageView mClearNameIv;
    @Bind(R.id.et_pwd)
    EditText mPwdEt;
    @Bind(R.id.iv_pwd_close)
    ImageView mPwdCloseIv;
    /**
     * Starts false to match the masked password input type set in initListeners; only the
     * iv_pwd_close branch of click flips it.
     */
    private boolean passwordVisible = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initListeners(Bundle savedInstanceState) {
        super.initListeners(savedInstanceState);
        mNameEt.setInputType(InputType.TYPE_CLASS_PHONE);
        // IME_ACTION_NEXT makes the keyboard's action key move focus onward rather than submit.
        mNameEt.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        mNameEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String phone = s.toString();
                // The clear icon is visible only while the name has text. For example, typing "1"
                // shows it, and tapping it clears the field, which fires this watcher again and
                // hides it.
                if (StringUtils.getInstance().isNullOrEmpty(phone)) {
                    mClearNameIv.setVisibility(View.INVISIBLE);
                } else {
                    mClearNameIv.setVisibility(View.VISIBLE);
                }
            }
        });
        mPwdEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    }

    @Override
    protected void initEvents(Bundle savedInstanceState) {
        super.initEvents(savedInstanceState);
        // Registered here and unregistered in onDestroy; EventBus holds a reference to this
        // activity until unregister runs.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * With no thread mode given, EventBus calls this on the posting thread. A null event and any
     * id other than 6 are ignored.
     */
    @Subscribe
    public void onEvent(ApplicationEvent event) {
        if (event != null) {
            switch (event.getEventId()) {
                case 6:
                    finish();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Saves the user before opening the main screen for user.userType, then finishes so Back does
     * not return to login.
     */
    private void onLoginSuccess(User user) {
        SessionHelper.saveUserInfo(this, user);
        MainActivity.openByRole(this, user.userType);
        finish();
    }

    private void loginWithThirdParty(final User user, String name) {
        // The loading dialog shown here is hidden in the request listener's onFinished.
        showLoading("登录中，请稍候");
        // Maps the platform to the server's type: Wechat gives 1, QQ gives 2, SinaWeibo gives 3.
        // Any other name leaves 0, which is still sent.
        int loginType = 0;
        if (name.equals(Wechat.NAME)) {
            loginType = 1;
        } else if (name.equals(SinaWeibo.NAME)) {
            loginType = 3;
        } else if (name.equals(QQ.NAME)) {
            loginType = 2;
        }
        // A final copy is needed because the anonymous listener below captures it.
        final int type = loginType;
        // Sends the platform user id, the type as a string such as "1", the nickname and the head
        // image from the authorization result.
        OkHttpClientManager.getInstance().loginByThirdParty(user.id, type + "", user.nickName,
                user.headImg, new WtNetWorkListener<User>() {
                    @Override
                    public void onError(String wsCode, String wsMsg) {
                        showToast(wsCode, wsMsg);
                    }

                    @Override
                    public void onFinished() {
                        hideLoading();
                    }

                    @Override
                    public void onSucess(RemoteReturnData<User> wsContent) {
                        // A null response or null data does nothing beyond the loading dialog
                        // being hidden in onFinished.
                        if (wsContent != null && wsContent.data != null) {
                            PromptUtils.getInstance().showLongPromptToast(LoginActivity.this, "登录成功");
                            // Only a bind value of exactly "1" logs in directly. A null, empty or
                            // other value takes the pre-registration path, and the success toast
                            // shows in both cases.
                            if (!StringUtils.getInstance().isNullOrEmpty(wsContent.data.bind) &&
                                    wsContent.data.bind.equals("1")) {
                                onLoginSuccess(wsContent.data);
                            } else {
                                // 未绑定时进入预注册页
                                try {
                                    // The save is wrapped so that an exception still lets
                                    // pre-registration start. That screen receives the type, the
                                    // platform id, the server's user, and the platform's head
                                    // image and nickname.
                                    SessionHelper.saveUserInfo(LoginActivity.this, wsContent.data);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                PreRegisterActivity.startWithUserInfo(LoginActivity.this, type, user.id,
                                        wsContent.data, user.headImg, user.nickName);
                                finish();
                            }
                        }
                    }
                });
    }


    /**
     * onError and onCancel are empty, so a failed or cancelled authorization leaves the screen as
     * it is. A null user is ignored as well.
     */
    private void authWithThirdParty(final String name) {
        LoginHelper helper = new LoginHelper();
        helper.setPlatformName(name);
        helper.setListener(new LoginListener() {
            @Override
            public void onError() {

            }

            @Override
            public void onSuccess(User user) {
                if (user != null) {
                    loginWithThirdParty(user, name);
                }
            }

            @Override
            public void onCancel() {

            }
        });
        helper.login(this);
    }

    /**
     * These ids must match the ones the binder wires to click.
     */
    @OnClick({R.id.tv_forget_pwd, R.id.iv_qq, R.id.iv_wechat, R.id.tv_register, R.id.iv_sina,
            R.id.layout_login, R.id.iv_pwd_close, R.id.iv_close})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                // Clearing the text triggers the name watcher, which hides this icon.
                mNameEt.setText("");
                break;
            case R.id.tv_forget_pwd:
                ForgetPasswordActivity.launch(this, "3");
                break;
            case R.id.iv_pwd_close:
                // Toggles between the masked and plain-text transformation and swaps the icon to
                // match passwordVisible.
                if (passwordVisible) {
                    mPwdEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    passwordVisible = false;
                    mPwdCloseIv.setImageResource(R.mipmap.ic_pwd_close);
                } else {
                    mPwdEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    passwordVisible = true;
                    mPwdCloseIv.setImageResource(R.mipmap.ic_pwd_open);
                }
                // Changing the transformation resets the cursor, so it is moved to the end. The
                // trimmed length is used, so for "ab " the cursor lands at 2.
                String pwd = mPwdEt.getText().toString().trim();
                if (!StringUtils.getInstance().isNullOrEmpty(pwd)) {
                    mPwdEt.setSelection(pwd.length());
                }
                break;
            case R.id.iv_sina:
                authWithThirdParty(SinaWeibo.NAME);
                break;
            case R.id.iv_qq:
                authWithThirdParty(QQ.NAME);
                break;
            case R.id.iv_wechat:
                authWithThirdParty(Wechat.NAME);
                break;
            case R.id.tv_register:
                PreRegisterActivity.start(this, 0);
                break;
            case R.id.layout_login:
                submitLogin();
                break;
            default:
                break;
        }
    }

    private void submitLogin() {
        String phone = this.mNameEt.getText().toString().trim();
        // Checks run in order: empty phone, then phone format via ExtendUtils, then empty
        // password. Only when all pass is a request sent, with both values trimmed.
        if (StringUtils.getInstance().isNullOrEmpty(phone)) {
            PromptUtils.getInstance().showShortPromptToast(this, R.string.phone_hint);
        } else if (!ExtendUtils.getInstance().isPhoneNumber(phone)) {
            PromptUtils.getInstance().showShortPromptToast(this, R.string.phone_number_invalid);
        } else {
            String pwd = this.mPwdEt.getText().toString().trim();
            if (StringUtils.getInstance().isNullOrEmpty(pwd)) {
                PromptUtils.getInstance().showShortPromptToast(this, R.string.pwd_hint);
            } else {
                this.showLoading("");

                OkHttpClientManager.getInstance().login(phone, pwd, new WtNetWorkListener<User>() {
                    @Override
                    public void onError(String wsCode, String wsMsg) {
                        showToast(wsCode, wsMsg);
                    }

                    @Override
                    public void onFinished() {
                        hideLoading();
                    }

                    @Override
                    public void onSucess(RemoteReturnData<User> wsContent) {
                        // Unlike third-party login, there is no bind check here; any non-null user
                        // goes straight to onLoginSuccess.
                        if (wsContent != null && wsContent.data != null) {
                            onLoginSuccess(wsContent.data);
                        }
                    }
                });
            }
        }
    }
}
