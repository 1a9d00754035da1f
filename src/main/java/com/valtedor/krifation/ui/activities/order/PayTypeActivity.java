/*
 * Lets the user choose how to pay an amount, then starts the payment. The amount, an order id and
 * a type come from the launch intent. Tapping a method row records the choice in selectedPayType
 * and shows only that row's mark. On confirm, Alipay and WeChat go straight to startPay. The
 * wallet first asks the server whether a pay password exists, then either prompts for it or offers
 * to set one. The overridden onPaySuccess and onPayFailed each open the matching result screen,
 * post ApplicationEvent code 19 and close this screen.
 */
package com.valtedor.krifation.ui.activities.order;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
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
import com.valtedor.krifation.model.wallet.Wallet;
import com.valtedor.krifation.ui.activities.base.BasePayActivity;
import com.valtedor.krifation.ui.activities.wallet.SetPayPwdFIrstStepActivity;
import com.valtedor.krifation.ui.customerviews.PasswordInputView;
import com.valtedor.krifation.ui.customerviews.UnderlineTextView;
import com.valtedor.krifation.ui.customerviews.builder.PromptDialogBuilder;
import com.valtedor.krifation.utils.SessionHelper;

import org.greenrobot.eventbus.EventBus;

public class PayTypeActivity extends BasePayActivity {
    /**
     * The extras are "intent_id", "intent_money" and "intent_type", which readIntent reads back.
     * The money string is shown exactly as passed.
     */
    public static void start2(Context context, int type, String money, String intentId) {
        Intent starter = new Intent(context, PayTypeActivity.class);
        starter.putExtra("intent_id", intentId);
        starter.putExtra("intent_money", money);
        starter.putExtra("intent_type", type);
        context.startActivity(starter);
    }


    /**
     * Passed unchanged to startPay; readIntent falls back to 3 when the caller gave no type.
     */
    private int intentType;
    @Bind(R.id.tv_title)
    TextView mTitleTv;
    @Bind(R.id.tv_back)
    TextView mBackTv;

    @Bind(R.id.utv_confirm)
    UnderlineTextView mConfirmUtv;
    @Bind(R.id.iv_wallet_select)
    ImageView mWalletSelectIv;
    @Bind(R.id.iv_wechat_selected)
    ImageView mWechatSelectIv;
    @Bind(R.id.iv_alipay_selected)
    ImageView mAlipaySelectedIv;
    @Bind(R.id.tv_balance)
    TextView mBalanceTv;
    private String intentId;
    //根据这个选择是哪种支付方式：1 支付宝，2 微信，3 钱包
    private int selectedPayType = 3;
    /**
     * Read only as text: it is shown in the confirm label and handed to startPay, and it is never
     * parsed as a number here.
     */
    private String money;
    /**
     * discardDialog and setPwdDialog are reset to null when their buttons close them.
     * pwdInputDialog is kept, and showPasswordInputDialog tests it with isShowing.
     */
    private Dialog discardDialog;
    private Dialog pwdInputDialog;
    private Dialog setPwdDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_type;
    }

    @Override
    protected void readIntent() {
        super.readIntent();
        intentType = getIntent().getIntExtra("intent_type", 3);
        intentId = getIntent().getStringExtra("intent_id");
        money = getIntent().getStringExtra("intent_money");


    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        mTitleTv.setText("选择付款方式");
        mBackTv.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void initListeners(Bundle savedInstanceState) {
        super.initListeners(savedInstanceState);
        // The amount is not formatted. For example, money "12.50" gives the label "确认 ¥12.50".
        // applyPaintStyle is called after the text is set.
        mConfirmUtv.setText("确认 ¥" + money);
        mConfirmUtv.applyPaintStyle();
    }

    @OnClick({R.id.layout_back, R.id.layout_wallet, R.id.layout_wechat, R.id.layout_alipay, R.id.utv_confirm})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.layout_back:
                showAbandonDialog();
                break;
            case R.id.layout_wallet:
                // Each row case sets selectedPayType and makes its own mark VISIBLE and the other
                // two GONE, so after any row tap exactly one mark shows.
                selectedPayType = 3;
                mWalletSelectIv.setVisibility(View.VISIBLE);
                mWechatSelectIv.setVisibility(View.GONE);
                mAlipaySelectedIv.setVisibility(View.GONE);
                break;
            case R.id.layout_wechat:
                selectedPayType = 2;
                mWalletSelectIv.setVisibility(View.GONE);
                mWechatSelectIv.setVisibility(View.VISIBLE);
                mAlipaySelectedIv.setVisibility(View.GONE);
                break;
            case R.id.layout_alipay:
                selectedPayType = 1;
                mWalletSelectIv.setVisibility(View.GONE);
                mWechatSelectIv.setVisibility(View.GONE);
                mAlipaySelectedIv.setVisibility(View.VISIBLE);
                break;
            case R.id.utv_confirm:
                // A null or empty amount stops confirm with a toast before any network call or
                // dialog.
                if (TextUtils.isEmpty(money)) {
                    PromptUtils.getInstance().showShortPromptToast(this, "支付金额错误！");
                    return;
                }
                // Wallet (3) needs the pay-password check first, while WeChat (2) and Alipay (1)
                // call startPay directly. Only these three values are ever assigned.
                if (selectedPayType == 3) {
                    checkPayPassword();
                } else if (selectedPayType == 2) {
                    startPay(selectedPayType, money, intentId, intentType);
                } else if (selectedPayType == 1) {
                    startPay(selectedPayType, money, intentId, intentType);
                }
                break;
        }
    }

    @Override
    public void onPaySuccess() {
        // The result screen is started first, then code 19 is posted, then this screen finishes.
        // onPayFailed follows the same order with the failure screen.
        PaySuccessActivity.start(this, intentId);
        EventBus.getDefault().post(new ApplicationEvent<>(19));
        finish();
    }

    @Override
    public void onPayFailed() {
        PayFailActivity.start(this, intentId);
        EventBus.getDefault().post(new ApplicationEvent<>(19));
        finish();
    }

    @Override
    protected void initEvents(Bundle savedInstanceState) {
        super.initEvents(savedInstanceState);
        // Loads the wallet balance when the screen starts. The loader shown here is hidden in
        // onFinished, not in onSucess or onError.
        showLoading("");
        OkHttpClientManager.getInstance().getWalletInfo(new WtNetWorkListener<Wallet>() {
            @Override
            public void onError(String errorCode, String errorMessage) {
                showToast(errorCode, errorMessage);
            }

            @Override
            public void onFinished() {
                hideLoading();
            }

            @Override
            public void onSucess(RemoteReturnData<Wallet> data) {
                // The balance label changes only when both the response and its data are non-null,
                // for example "余额：¥" followed by the wallet's money value. Otherwise it keeps its
                // previous text.
                if (data != null && data.data != null) {
                    Wallet wallet = data.data;
                    mBalanceTv.setText("余额：¥" + wallet.money);
                }
            }
        });
    }

    @Override
    public void onPayCancelled() {
        // Cancelling only shows a toast and keeps this screen open so another method can be
        // chosen. Unlike success and failure, no event is posted.
        PromptUtils.getInstance().showShortPromptToast(this, "支付取消");
    }

    @Override
    protected void onDataChanged() {
        super.onDataChanged();
        // Repeats the initEvents balance request, so the label is fetched again each time
        // onDataChanged runs.
        showLoading("");
        OkHttpClientManager.getInstance().getWalletInfo(new WtNetWorkListener<Wallet>() {
            @Override
            public void onError(String errorCode, String errorMessage) {
                showToast(errorCode, errorMessage);
            }

            @Override
            public void onFinished() {
                hideLoading();
            }

            @Override
            public void onSucess(RemoteReturnData<Wallet> data) {
                if (data != null && data.data != null) {
                    Wallet wallet = data.data;
                    mBalanceTv.setText("余额：¥" + wallet.money);
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the system back press never closes the screen directly. Leaving
        // goes through the abandon dialog's leave button.
        showAbandonDialog();
    }

    /**
     * Builds a new prompt on every call. "继续支付" only closes the dialog, while "确认离开" closes it and
     * finishes the activity.
     */
    private void showAbandonDialog() {
        PromptDialogBuilder builder = new PromptDialogBuilder(this);
        builder.setTitle("确认要放弃付款？");
        builder.setConfirmButton("继续支付", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (discardDialog != null) {
                    discardDialog.dismiss();
                    discardDialog = null;
                }
            }
        });
        builder.setCancelButton("确认离开", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                discardDialog.dismiss();
                discardDialog = null;
                finish();
            }
        });
        discardDialog = builder.build();
        discardDialog.show();
    }

    private void checkPayPassword() {
        // Wallet payments enter through here, and this method simply hands off to
        // verifyPayPassword.
        verifyPayPassword();
    }

    private void verifyPayPassword() {
        showLoading("");
        OkHttpClientManager.getInstance().checkPwdExist(new WtNetWorkListener<User>() {
            @Override
            public void onError(String errorCode, String errorMessage) {
                showToast(errorCode, errorMessage);
            }

            @Override
            public void onFinished() {
                hideLoading();
            }

            @Override
            public void onSucess(RemoteReturnData<User> data) {
                if (data != null && data.data != null) {
                    // A pwdState of 0 leads to the set-password prompt, and any other value to
                    // password entry. A null response or null data only hides the loader.
                    int code = data.data.pwdState;
                    if (code == 0) {
                        showSetPasswordDialog();
                    } else {
                        showPasswordInputDialog();
                    }
                }
            }
        });
    }

    private void openSetPayPassword() {
        // Nothing here resumes the payment afterwards; the user has to tap confirm again.
        SessionHelper.openActivity(PayTypeActivity.this, SetPayPwdFIrstStepActivity.class);
    }

    //显示密码输入框
    private void showPasswordInputDialog() {
        // Stops a second password dialog from stacking when confirm is tapped while one is still
        // showing.
        if (pwdInputDialog != null && pwdInputDialog.isShowing()) {
            return;
        }
        PromptDialogBuilder builder = new PromptDialogBuilder(this);
        builder.setTitle("请输入支付密码，以验证身份");
        // Inflated with no parent because the builder receives the view through setCustomView.
        View v = LayoutInflater.from(PayTypeActivity.this).inflate(R.layout.layout_input_password, null);
        PasswordInputView passwordInputView = (PasswordInputView) v.findViewById(R.id.passwordInputView);
        passwordInputView.setListener(new PasswordInputView.OnFinishedListener() {
            @Override
            public void onFinished() {
                String input = passwordInputView.getText().toString().trim();
                // Blank input is ignored, and the dialog stays open for another try.
                if (StringUtils.getInstance().isNullOrEmpty(input)) {
                    return;
                }
                showLoading("");
                // The entered password is checked by the server. Only a response carrying data
                // closes the dialog and starts the payment with selectedPayType as it is when the
                // response arrives.
                OkHttpClientManager.getInstance().walletPayPwdAuth(input, new WtNetWorkListener<User>() {
                    @Override
                    public void onError(String errorCode, String errorMessage) {
                        showToast(errorCode, errorMessage);
                    }

                    @Override
                    public void onFinished() {
                        hideLoading();
                    }

                    @Override
                    public void onSucess(RemoteReturnData<User> data) {
                        if (data != null && data.data != null) {
                            // On an error, the dialog stays open behind the toast, so the password
                            // can be entered again.
                            pwdInputDialog.dismiss();
                            startPay(selectedPayType, money, intentId, intentType);
                        }
                    }
                });
            }
        });
        builder.setCustomView(v);
        pwdInputDialog = builder.build();
        pwdInputDialog.show();
        // Focus and the soft keyboard are requested 200 ms after show(), once the dialog is on
        // screen, on the main thread: a view's focus may only be changed there.
        passwordInputView.postDelayed(new Runnable() {
            @Override
            public void run() {
                passwordInputView.setFocusable(true);
                passwordInputView.setFocusableInTouchMode(true);
                passwordInputView.requestFocus();
                InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(passwordInputView, 0);
            }
        }, 200);
    }

    //弹出设置密码窗口
    private void showSetPasswordDialog() {
        // The same guard: a set-password prompt is not opened while one is already showing.
        if (setPwdDialog != null && setPwdDialog.isShowing()) {
            return;
        }
        PromptDialogBuilder builder = new PromptDialogBuilder(this);
        builder.setTitle("您还未设置支付密码，请前去设置");
        builder.setConfirmButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After the first tap, setPwdDialog is null, so a second tap on the same button
                // does not open the set-password flow again.
                if (setPwdDialog != null) {
                    setPwdDialog.dismiss();
                    setPwdDialog = null;
                    openSetPayPassword();
                }
            }
        });
        builder.setCancelButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only closes the prompt; the screen stays on the method choice.
                setPwdDialog.dismiss();
                setPwdDialog = null;
            }
        });
        setPwdDialog = builder.build();
        setPwdDialog.show();
    }
}
