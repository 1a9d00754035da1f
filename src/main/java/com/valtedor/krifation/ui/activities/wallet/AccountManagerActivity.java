/*
 * Shows the user's saved payment accounts in a third-party list and a bank list, and drives adding
 * or unbinding an account. loadAccounts requests the account list, and showAccountList turns the
 * result into AccountItemLayout rows appended to the two containers; tapping a row opens an unbind
 * confirmation. Adding and unbinding both first ask the server whether a pay password exists.
 * Without one, the user is sent to set it; otherwise adding goes through a password check and
 * unbinding opens the first unbind step. EventBus events 8 and 10 clear and reload the list, and
 * the checked radio tab decides the account type passed on when adding.
 */
package com.valtedor.krifation.ui.activities.wallet;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.privetra.leopard.utils.ExtendUtils;
import com.privetra.leopard.utils.ImageUtils;
import com.privetra.leopard.utils.PromptUtils;
import com.privetra.leopard.utils.StringUtils;
import com.valtedor.krifation.R;
import com.valtedor.krifation.event.ApplicationEvent;
import com.valtedor.krifation.http.OkHttpClientManager;
import com.valtedor.krifation.http.RemoteReturnData;
import com.valtedor.krifation.http.WtNetWorkListener;
import com.valtedor.krifation.model.user.User;
import com.valtedor.krifation.model.wallet.Account;
import com.valtedor.krifation.model.wallet.AccountList;
import com.valtedor.krifation.ui.activities.base.BaseActivity;
import com.valtedor.krifation.ui.customerviews.PasswordInputView;
import com.valtedor.krifation.ui.customerviews.builder.PromptDialogBuilder;
import com.valtedor.krifation.ui.customerviews.builder.PromptDialogBuilderAccount;
import com.valtedor.krifation.ui.customerviews.wallet.AccountItemLayout;
import com.valtedor.krifation.utils.SessionHelper;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 类: 我的账户管理
 */
public class AccountManagerActivity extends BaseActivity {
    @Bind(R.id.tv_title)
    TextView mTitleTv;
    @Bind(R.id.tv_back)
    TextView mBackTv;

    @Bind(R.id.layout_account)
    RelativeLayout mAccountLayout;
    @Bind(R.id.rb_buttons)
    RadioGroup mButtons;

    @Bind(R.id.layout_thirdparty)
    LinearLayout mThirdpartyLayout;
    @Bind(R.id.sv_bank)
    ScrollView mBankSv;
    @Bind(R.id.layout_bank)
    LinearLayout mBankLayout;

    @Bind(R.id.rl_empty)
    RelativeLayout mEmptyLayout;

    /**
     * Account type handed to AddAccountActivity after a successful password check: 0 when the
     * third-party tab is checked, 1 for any other checked id, and 0 until the radio group first
     * changes.
     */
    private int accountType = 0;
    /**
     * Each dialog is kept so its show method can refuse to open a second copy while one is
     * showing. The pay-password and set-password dialogs are also reset to null when their own
     * buttons dismiss them.
     */
    private Dialog unbindDialog;
    private Dialog payPwdDialog;
    private Dialog setPayPwdDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_manager;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        mTitleTv.setText("账号管理");
        // The back text is hidden; leaving the screen goes through the layout_back click instead.
        mBackTv.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void initListeners(Bundle savedState) {
        super.initListeners(savedState);
        // Switching tabs shows one container, hides the other and records the type for a new
        // account. Visibility is changed only here, so before the first change the layout decides
        // which container shows.
        mButtons.setOnCheckedChangeListener (new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkId)
            {
                if(checkId == R.id.rb_thirdparty)
                {
                    mThirdpartyLayout.setVisibility(View.VISIBLE);
                    mBankSv.setVisibility(View.GONE);
                    accountType = 0;
                }
                else
                {
                    mThirdpartyLayout.setVisibility(View.GONE);
                    mBankSv.setVisibility(View.VISIBLE);
                    accountType = 1;
                }
            }
        });
    }

    @OnClick({R.id.layout_back, R.id.layout_add_account, R.id.ll_empty_add_account})
    public void click(View v) {
        switch (v.getId())
        {
            case R.id.layout_back:
                finish();
                break;
            case R.id.layout_add_account:
            case R.id.ll_empty_add_account:
                startAddAccount();
                break;
        }
    }

    @Override
    protected void initEvents(Bundle savedInstanceState) {
        super.initEvents(savedInstanceState);

        // Registered here and unregistered in onDestroy, so onEvent is delivered only between
        // these two points.
        EventBus.getDefault().register(this);
        // 获取支付账号列表
        loadAccounts();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(ApplicationEvent event) {
        if (event != null) {
            switch (event.getEventId()) {
                case 8:
                    mThirdpartyLayout.removeAllViews();
                    mBankLayout.removeAllViews();
                    loadAccounts();
                    break;
                case 10:
                    mThirdpartyLayout.removeAllViews();
                    mBankLayout.removeAllViews();
                    loadAccounts();
                    break;
            }
        }
    }

    /**
     * 验证支付密码状态并展示下一步流程（如果已设置密码就显示支付密码弹框 如果没有设置就显示设置密码按钮）
     *
     * @param type    0：添加账户 1:解绑账户
     * @param account 解绑的账户（当且仅当type=1时不能为空）
     */
    private void checkPwdStateAndProceed(final int type, final Account account) {
        showLoading("");
        // The server's pwdState picks the branch. 0 shows the set-password prompt whatever the
        // type; any other value shows the password input for type 0 or opens the first unbind step
        // with account for type 1. A null response or null data does nothing, and onFinished hides
        // the loading indicator shown above.
        OkHttpClientManager.getInstance().checkPwdExist(new WtNetWorkListener<User>() {
            @Override
            public void onError(String errorCode, String msg) {
                showToast(errorCode, msg);
            }

            @Override
            public void onFinished() {
                hideLoading();
            }

            @Override
            public void onSucess(RemoteReturnData<User> data) {
                if (data != null && data.data != null) {
                    if (data.data.pwdState == 0) {
                        // 没设置密码,去设置密码
                        showSetPayPwdDialog();
                    } else {
                        if (type == 0) {
                            // 已经设置,显示密码验证
                            showPayPwdInputDialog();
                        } else {
                            // 跳至解绑第一步
                            openUnbindFirstStep(account);
                        }
                    }
                }
            }
        });
    }

    /**
     * 展示解绑提示
     */
    private void showUnbindDialog(final Account account) {
        // Returns early while an earlier unbind dialog is still showing, so quick repeated taps on
        // rows do not stack dialogs.
        if (unbindDialog != null && unbindDialog.isShowing()) {
            return;
        }
        PromptDialogBuilderAccount dialogBuilder = new PromptDialogBuilderAccount(this);
        dialogBuilder.setMessage("确定要解绑此账户吗？");

        View customerView = LayoutInflater.from(this).inflate(R.layout.layout_unbind_pay_account_dialog, null);
        SimpleDraweeView sdvIcon = (SimpleDraweeView) customerView.findViewById(R.id.sdv_icon);
        TextView nameTv = (TextView) customerView.findViewById(R.id.tv_name);
        TextView noTv = (TextView) customerView.findViewById(R.id.tv_no);

        // With a null account the dialog still opens, but the icon, name and number keep their
        // inflated defaults.
        if (account != null) {
            if (!StringUtils.getInstance().isNullOrEmpty(account.image)) {
                ImageUtils.getInstance().setImageURL(account.image, sdvIcon);
            }
            // When both image and imageUrl are set, imageUrl is applied second and is the one left
            // on the icon.
            if (!StringUtils.getInstance().isNullOrEmpty(account.imageUrl)) {
                ImageUtils.getInstance().setImageURL(account.imageUrl, sdvIcon);
            }
            StringUtils.getInstance().setText(account.typeName, nameTv);

            String accountNo = account.account;
            // Numbers of four characters or fewer are shown as they are. Longer ones have their
            // first four characters replaced by four asterisks, so 6222123456 becomes ****123456.
            if (TextUtils.isEmpty(accountNo) || accountNo.length() <= 4) {
                StringUtils.getInstance().setText(account.account, noTv);
            } else {
                accountNo = "****" + accountNo.substring(4, accountNo.length());
                StringUtils.getInstance().setText(accountNo, noTv);
            }
        }

        dialogBuilder.setCustomView(customerView);
        dialogBuilder.setCancelable(true);

        dialogBuilder.setCancelButton("否", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // Confirming does not unbind directly. It first checks the pay-password state with type 1,
        // which opens the first unbind step only when a password already exists.
        dialogBuilder.setConfirmButton("是", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkPwdStateAndProceed(1, account);
            }
        });

        unbindDialog = dialogBuilder.build();
        unbindDialog.show();
    }

    /**
     * 显示支付账户列表
     */
    private void showAccountList(List<Account> list) {
        // An empty list shows the empty-state layout and adds no rows; a non-empty list hides it.
        // The list must not be null, which loadAccounts checks before calling.
        if (list.size() > 0) {
            mEmptyLayout.setVisibility(View.GONE);

            // 动态添加账号
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            // One layout params object is shared by every row, giving each a top margin of 10 dp
            // converted to pixels for this screen.
            lp.topMargin = ExtendUtils.getInstance().dip2px(this, 10.0F);
            for (int i = 0; i < list.size(); i++) {
                final Account account = list.get(i);
                // The row id set next is the decimal text of the type followed by the index,
                // parsed back to an int; type 3 at index 12 gives "312", so the id is 312.
                AccountItemLayout itemLayout = new AccountItemLayout(this);

                // setting data
                itemLayout.setId(Integer.parseInt(String.valueOf(account.type) + String.valueOf(i)));
                itemLayout.setTypeName(account.typeName);
                itemLayout.setBankSdv(account.imageUrl);

                // Uses the same masking as the unbind dialog: numbers longer than four characters
                // show **** in place of their first four.
                String accountNo = account.account;
                if (TextUtils.isEmpty(accountNo) || accountNo.length() <= 4) {
                    itemLayout.setAccount(account.account);
                } else {
                    accountNo = "****" + accountNo.substring(4, accountNo.length());
                    itemLayout.setAccount(accountNo);
                }

                // Each listener captures its own final account, so a tap opens the unbind prompt
                // for that row's account, not the last one in the loop.
                itemLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showUnbindDialog(account);
                    }
                });

                // Types 1 and 2 go to the third-party container. Type 3 gets the holder name and
                // branch and goes to the bank container. A row of any other type is built but
                // never added, so it does not appear.
                if (2 == account.type || 1 == account.type) {
                    // 第三方
                    mThirdpartyLayout.addView(itemLayout, lp);
                } else if (3 == account.type) {
                    itemLayout.setUserName(account.name);
                    itemLayout.setOpenAccountBank(account.accountBranch);
                    // 银行
                    mBankLayout.addView(itemLayout, lp);
                }
            }

        } else {
            mEmptyLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 去解绑第1步
     */
    private void openUnbindFirstStep(Account account) {
        // The account is put into a Bundle under pay_account_key, and that Bundle is added as an
        // extra under the same key. The receiving activity must read the Bundle extra first and
        // then the serializable inside it.
        Intent intent = new Intent(AccountManagerActivity.this, UnBindAccountFirstStepActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("pay_account_key", account);
        intent.putExtra("pay_account_key", bundle);
        startActivity(intent);
    }

    /**
     * 验证支付密码
     */
    private void verifyPayPwd(String pwd) {
        // A null or empty password shows the pwd_hint prompt and sends no request.
        if (StringUtils.getInstance().isNullOrEmpty(pwd)) {
            PromptUtils.getInstance().showShortPromptToast(this, R.string.pwd_hint);
            return;
        }

        showLoading("");
        OkHttpClientManager.getInstance().walletPayPwdAuth(pwd, new WtNetWorkListener<User>() {
            @Override
            public void onError(String errorCode, String msg) {
                showToast(errorCode, msg);
            }

            @Override
            public void onFinished() {
                hideLoading();
            }

            @Override
            public void onSucess(RemoteReturnData<User> data) {
                // Success opens AddAccountActivity with the type of the tab checked at this
                // moment; the returned user data is not read.
                AddAccountActivity.start(AccountManagerActivity.this, accountType);
            }
        });
    }

    /**
     * 添加账号
     */
    private void startAddAccount() {
        // Type 0 with no account: after the state check this leads to either the set-password
        // prompt or the password input dialog.
        checkPwdStateAndProceed(0, null);
    }

    /**
     * 加载账号列表
     */
    private void loadAccounts() {
        showLoading("");
        OkHttpClientManager.getInstance().getUserPayAccountAll(new WtNetWorkListener<AccountList>() {
            @Override
            public void onError(String errorCode, String msg) {
                showToast(errorCode, msg);
            }

            @Override
            public void onFinished() {
                hideLoading();
            }

            @Override
            public void onSucess(RemoteReturnData<AccountList> data) {
                // If the response, its data or the list is null, the containers and the
                // empty-state layout are left unchanged.
                if (data != null && data.data != null) {
                    if (data.data.list != null) {
                        showAccountList(data.data.list);
                    }
                }
            }
        });
    }

    /**
     * 打开支付密码设置
     */
    private void openSetPayPwd() {
        SessionHelper.openActivity(this, SetPayPwdFIrstStepActivity.class);
    }

    /**
     * 展示支付密码输入提示
     */
    private void showPayPwdInputDialog() {
        // Refuses to stack a second password dialog while one is showing.
        if (payPwdDialog != null && payPwdDialog.isShowing()) {
            return;
        }

        final PromptDialogBuilder dialogBuilder = new PromptDialogBuilder(AccountManagerActivity.this);
        dialogBuilder.setTitle("请输入支付密码，以验证身份");

        View customerView = LayoutInflater.from(AccountManagerActivity.this).inflate(R.layout.layout_input_password, null);
        final PasswordInputView piv = (PasswordInputView) customerView.findViewById(R.id.passwordInputView);
        // When the input view reports completion, the trimmed text is sent for verification and
        // the dialog is dismissed and cleared, so the next add attempt builds a new one.
        piv.setListener(new PasswordInputView.OnFinishedListener() {
            @Override
            public void onFinished() {
                String pwd = piv.getText().toString().trim();
                verifyPayPwd(pwd);
                payPwdDialog.dismiss();
                payPwdDialog = null;
            }
        });
        dialogBuilder.setCustomView(customerView);

        payPwdDialog = dialogBuilder.build();
        payPwdDialog.show();

        // 延迟弹出软键盘
        piv.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs 200 ms after the dialog is shown. It makes the input focusable and focused,
                // then asks the input method service to show the keyboard for it, so the request
                // follows the dialog's appearance.
                piv.setFocusable(true);
                piv.setFocusableInTouchMode(true);
                piv.requestFocus();

                InputMethodManager inputManager = (InputMethodManager) AccountManagerActivity.this
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(piv, 0);
            }
        }, 200);
    }

    /**
     * 展示设置支付密码
     */
    private void showSetPayPwdDialog() {
        // Reached when the server reports no pay password; returns early if this prompt is already
        // showing.
        if (setPayPwdDialog != null && setPayPwdDialog.isShowing())
            return;

        PromptDialogBuilder dialogBuilder = new PromptDialogBuilder(this);
        dialogBuilder.setMessage("您还未设置支付密码，请前去设置");
        dialogBuilder.setConfirmButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm dismisses and clears the dialog before opening the set-password screen;
                // if the field is already null, nothing is opened.
                if (setPayPwdDialog != null) {
                    setPayPwdDialog.dismiss();
                    setPayPwdDialog = null;

                    openSetPayPwd();
                }
            }
        });
        dialogBuilder.setCancelButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only dismisses and clears the dialog, so a later add or unbind attempt
                // checks the password state again and can show the prompt anew.
                setPayPwdDialog.dismiss();
                setPayPwdDialog = null;
            }
        });
        setPayPwdDialog = dialogBuilder.build();
        setPayPwdDialog.show();
    }
}
