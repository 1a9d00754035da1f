/*
 * Lets the user withdraw wallet balance to either a third-party or a bank account. On start it
 * reads the available balance from the intent, shows it in both panels and loads the user's
 * accounts from the server, splitting them into two lists. A radio group sets accountType, which
 * decides the visible panel, the list shown in the account popup and the amount field read at
 * validation. Tapping withdraw validates the amount against the balance, asks the server whether a
 * pay password exists, then either offers to set one or collects it, verifies it and submits the
 * withdrawal. On success it opens the result screen, posts event 9 on EventBus and finishes, and
 * onEvent finishes on event 9 as well.
 */
package com.valtedor.krifation.ui.activities.wallet;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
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
import com.valtedor.krifation.model.wallet.Account;
import com.valtedor.krifation.model.wallet.AccountList;
import com.valtedor.krifation.ui.activities.base.BaseActivity;
import com.valtedor.krifation.ui.adapters.wallet.AccountAdapter;
import com.valtedor.krifation.ui.customerviews.AccountInputLayout;
import com.valtedor.krifation.ui.customerviews.EditTextLayout;
import com.valtedor.krifation.ui.customerviews.PasswordInputView;
import com.valtedor.krifation.ui.customerviews.UnderlineTextView;
import com.valtedor.krifation.ui.customerviews.builder.PromptDialogBuilder;
import com.valtedor.krifation.utils.SessionHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Several steps run in separate network callbacks, so state passes between them through fields:
 * validateWithdraw fills withdrawAmount and selectedAccount, and submitWithdraw reads them after
 * two server round trips.
 */
public class WalletWithdrawActivity extends BaseActivity {

    @Bind(R.id.tv_title)//标题
            TextView mTitleTv;
    @Bind(R.id.tv_back)//返回按钮
            TextView mBackTv;
    @Bind(R.id.layout_account)
            RelativeLayout mAccountLayout;
    @Bind(R.id.rb_buttons)
            RadioGroup mButtons;
    @Bind(R.id.layout_thirdparty_account)//第三方支付层
            LinearLayout mThirdpartyAccountLl;
    @Bind(R.id.layout_withdraw_thirdparty_account)//第三方选择支付方式
            RelativeLayout mWithdrawThirdpartyAccountLayout;
    @Bind(R.id.input_withdraw_thirdparty_account)
    AccountInputLayout mWithdrawThirdpartyAccountInputLayout;
    @Bind(R.id.layout_et_withdraw_thirdparty_amount)//第三方提款金额
            EditTextLayout mWithdrawThirdpartyAmountEt;
    @Bind(R.id.tv_thirdparty_remaining_sum)
    TextView mThirdpartyRemainingSum;
    @Bind(R.id.layout_bank_account)//银行支付层
            LinearLayout mBankAccountLl;
    @Bind(R.id.layout_withdraw_bank_account)//银行选择支付方式
            RelativeLayout mWithdrawBankAccountLayout;
    @Bind(R.id.input_withdraw_bank_account)
    AccountInputLayout mWithdrawBankAccountInputLayout;
    @Bind(R.id.layout_et_withdraw_bank_amount)//银行提款金额
            EditTextLayout mWithdrawBankAmountEt;
    @Bind(R.id.tv_bank_remaining_sum)
    TextView mBankRemainingSum;
    @Bind(R.id.tv_withdarw)//提款
            UnderlineTextView mWithdarwTv;

    /**
     * A new popup is built on every showAccountPopup call; the item listeners dismiss it through
     * this field.
     */
    private PopupWindow accountPopup;
    /**
     * Both adapters are created on first use and then reused, so the highlighted row survives
     * closing and reopening the popup.
     */
    private AccountAdapter bankAccountAdapter;
    private AccountAdapter thirdpartyAccountAdapter;
    private List<Account> bankAccounts = new ArrayList<>();
    private List<Account> thirdpartyAccounts = new ArrayList<>();
    /**
     * Starts at 0 so the third-party panel is shown first; only the radio group listener changes
     * it.
     */
    private int accountType = 0;//0-第三方 1-银行账户

    /**
     * Kept as the raw intent string and parsed with Double.parseDouble only when an amount is
     * compared against it.
     */
    private String remainingAmount;
    /**
     * Copied from the per-type selection that matches accountType at validation time, so
     * submission uses the account of the panel that was active then.
     */
    private Account selectedAccount;
    private Account selectedBankAccount;
    private Account selectedThirdpartyAccount;

    private void showAccountPopup(View v) {
        View contentView = LayoutInflater.from(this).inflate(R.layout.layout_pop_list, null);
        // The popup takes the anchor's width, and the true flag makes it focusable so it receives
        // touches.
        accountPopup = new PopupWindow(contentView, v.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        ListView listView = (ListView) contentView.findViewById(R.id.pop_list);
        if(accountType == 1) {
            if (bankAccountAdapter == null) {
                bankAccountAdapter = new AccountAdapter(this, bankAccounts);
                // Selection is cleared only when the adapter is first built, so later openings
                // still show the earlier choice.
                bankAccountAdapter.clearSelection();
            }
            listView.setAdapter(bankAccountAdapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    bankAccountAdapter.selectPosition(position);
                    // position indexes the same list the adapter was built from; tapping row 2
                    // puts bankAccounts.get(2) into the input field and into selectedBankAccount.
                    mWithdrawBankAccountInputLayout.setContent(bankAccounts.get(position));
                    selectedBankAccount = bankAccounts.get(position);
                    accountPopup.dismiss();
                }
            });
        }else {
            if (thirdpartyAccountAdapter == null) {
                thirdpartyAccountAdapter = new AccountAdapter(this, thirdpartyAccounts);
                thirdpartyAccountAdapter.clearSelection();
            }
            listView.setAdapter(thirdpartyAccountAdapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    thirdpartyAccountAdapter.selectPosition(position);
                    mWithdrawThirdpartyAccountInputLayout.setContent(thirdpartyAccounts.get(position));
                    selectedThirdpartyAccount = thirdpartyAccounts.get(position);
                    accountPopup.dismiss();
                }
            });
        }
        // An empty ColorDrawable background is what lets a tap outside close the popup on older
        // Android versions.
        accountPopup.setBackgroundDrawable(new ColorDrawable());
        // The popup is always built but shown only when the list for the current type has entries;
        // with no accounts loaded, for example while loadAccounts is still running, a toast
        // appears instead.
        if (accountType == 0 && thirdpartyAccounts.size() <= 0) {
            PromptUtils.getInstance().showShortPromptToast(this, "无账户信息");
        }else if (accountType == 1 && bankAccounts.size() <= 0) {
            PromptUtils.getInstance().showShortPromptToast(this, "无账户信息");
        }else {
            accountPopup.showAsDropDown(v);
        }
    }

    /**
     *  将所有账户根据类型分为银行账户与第三方账户
     */
    private void splitAccountsByType(List<Account> datas) {
        // Both lists are emptied first so a later load does not append duplicates to accounts from
        // an earlier one.
        bankAccounts.clear();
        thirdpartyAccounts.clear();
        for (int i = 0; i<datas.size(); i++){
            Account account = datas.get(i);
            // Types 1 and 2 both go to the third-party list and type 3 to the bank list; any other
            // type lands in neither, so [2, 3, 5] gives one third-party account, one bank account
            // and one dropped.
            if(account.type==2){
                thirdpartyAccounts.add(account);
            }else if (account.type==1){
                thirdpartyAccounts.add(account);
            }else if (account.type==3){
                bankAccounts.add(account);
            }
        }
    }

    /**
     * 验证支付密码
     */
    private void verifyPayPassword(String password) {
        // An empty password only shows a hint and sends no request; otherwise the server checks
        // it, and submitWithdraw runs only from the success callback.
        if (StringUtils.getInstance().isNullOrEmpty(password)) {
            PromptUtils.getInstance().showShortPromptToast(this, R.string.pwd_hint);
        } else {
            showLoading("");
            OkHttpClientManager.getInstance().walletPayPwdAuth(password, new WtNetWorkListener<User>() {
                @Override
                public void onError(String code, String msg) {
                    showToast(code, msg);
                }

                @Override
                public void onSucess(RemoteReturnData<User> response) {
                    submitWithdraw();
                }

                @Override
                public void onFinished() {
                    // onFinished hides the spinner opened above.
                    hideLoading();
                }
            });
        }
    }

    /**
     * INVISIBLE hides a panel while keeping its space in the layout, unlike GONE.
     */
    private void updateAccountVisibility(){
        if(accountType == 0){
            mThirdpartyAccountLl.setVisibility(View.VISIBLE);
            mBankAccountLl.setVisibility(View.INVISIBLE);
        }else {
            mThirdpartyAccountLl.setVisibility(View.INVISIBLE);
            mBankAccountLl.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Kept as a field because submitWithdraw runs later in a callback and needs the same text,
     * both for the request and for the result screen.
     */
    private String withdrawAmount = "";
    /**
     * Checks run in order: empty amount, no account chosen, not numeric, larger than the balance;
     * the first failure shows a toast and stops. For amount "50.5" with balance "40", 50.5 > 40
     * gives the too-large message.
     */
    private void validateWithdraw() {
        if(accountType == 0) {
            withdrawAmount = mWithdrawThirdpartyAmountEt.getContent();
            selectedAccount = selectedThirdpartyAccount;
        }else {
            withdrawAmount = mWithdrawBankAmountEt.getContent();
            selectedAccount = selectedBankAccount;
        }
        if (StringUtils.getInstance().isNullOrEmpty(withdrawAmount)) {
            PromptUtils.getInstance().showShortPromptToast(this, getString(R.string.hint_input_withdraw_amount));
        } else if (selectedAccount == null) {
            PromptUtils.getInstance().showShortPromptToast(this, getString(R.string.select_withdarw_account_hint));
        } else if(!StringUtils.getInstance().isInteger(withdrawAmount)&&!StringUtils.getInstance().isDouble(withdrawAmount)){
            PromptUtils.getInstance().showShortPromptToast(this, getString(R.string.amount_must_int_or_double_hint));
        } else if (Double.parseDouble(withdrawAmount) > Double.parseDouble(remainingAmount)) {
            PromptUtils.getInstance().showShortPromptToast(this,getString(R.string.withdarw_must_less_than_hint));
        } else {
            // While the password dialog is open, a second tap on withdraw does not start another
            // password check.
            if (passwordDialog == null || !passwordDialog.isShowing()) {
                checkPayPasswordSet();
            }
        }
    }

    /**
     * On success with a non-null list the accounts are split by type; on an error or an empty
     * response both lists keep their previous contents, which are empty on first load.
     */
    private void loadAccounts() {
        showLoading("");
        OkHttpClientManager.getInstance().getUserPayAccountAll(new WtNetWorkListener<AccountList>() {
            @Override
            public void onError(String code, String msg) {
                showToast(code, msg);
            }

            @Override
            public void onSucess(RemoteReturnData<AccountList> response) {
                if (response != null && response.data != null && response.data.list != null) {
                    splitAccountsByType(response.data.list);
                }
            }

            @Override
            public void onFinished() {
                hideLoading();
            }
        });
    }

    private void submitWithdraw(){
        showLoading("");
        // The account id, number and type and the parsed amount all come from the most recent
        // validateWithdraw.
        OkHttpClientManager.getInstance().withdrawApply(selectedAccount.id, selectedAccount.account, selectedAccount.type, Double.parseDouble(withdrawAmount), new WtNetWorkListener<Account>() {
            @Override
            public void onError(String code, String msg) {
                showToast(code, msg);
            }

            @Override
            public void onSucess(RemoteReturnData<Account> response) {
                WalletWithdrawResultActivity.start(WalletWithdrawActivity.this, withdrawAmount, selectedAccount.account, selectedAccount.typeName);
                // Event 9 reaches onEvent below, so every registered instance of this screen
                // finishes as well.
                EventBus.getDefault().post(new ApplicationEvent<>(9));
                finish();
            }

            @Override
            public void onFinished() {
                hideLoading();
            }
        });
    }

    /**支付Dialog*/
    private Dialog passwordDialog;
    private Dialog setPasswordDialog;
    /**
     * 检查是否设置支付密码
     */
    private void checkPayPasswordSet() {
        // Any non-zero pwdState opens the password input dialog and 0 opens the prompt to set one;
        // a null response or null data does nothing beyond hiding the spinner.
        showLoading("");
        OkHttpClientManager.getInstance().checkPwdExist(new WtNetWorkListener<User>() {
            @Override
            public void onError(String code, String msg) {
                showToast(code, msg);
            }

            @Override
            public void onSucess(RemoteReturnData<User> response) {
                if (response != null) {
                    if (response.data != null) {
                        if (response.data.pwdState == 0) {
                            showSetPasswordDialog();
                        } else {
                            showPasswordInputDialog();
                        }
                    }
                }
            }

            @Override
            public void onFinished() {
                hideLoading();
            }
        });
    }

    private void jumpToSetPayPassword() {
        SessionHelper.openActivity(this, SetPayPwdFIrstStepActivity.class);
    }

    /**
     * 输入支付密码的Dialog
     */
    private void showPasswordInputDialog() {
        // A fresh dialog is built on each call and stored in passwordDialog, which
        // validateWithdraw checks before starting another password check.
        PromptDialogBuilder dialogBuilder = new PromptDialogBuilder(this);
        dialogBuilder.setTitle("请输入支付密码，以验证身份");
        View mInputPasswordText = LayoutInflater.from(this).inflate(R.layout.layout_input_password, null);
        final PasswordInputView passwordInputView = (PasswordInputView) mInputPasswordText.findViewById(R.id.passwordInputView);
        // When the input view reports it is complete, the trimmed text goes to verification and
        // the dialog is dismissed and cleared at once, before the server answers.
        passwordInputView.setListener(new PasswordInputView.OnFinishedListener() {
            @Override
            public void onFinished() {
                String password = passwordInputView.getText().toString().trim();
                verifyPayPassword(password);
                passwordDialog.dismiss();
                passwordDialog = null;
            }
        });
        dialogBuilder.setCustomView(mInputPasswordText);
        passwordDialog = dialogBuilder.build();
        passwordDialog.show();
        // The 200 ms delay lets the dialog's window finish appearing before the input view asks
        // for focus and the soft keyboard.
        passwordInputView.postDelayed(new Runnable() {
            public void run() {
                passwordInputView.setFocusable(true);
                passwordInputView.setFocusableInTouchMode(true);
                passwordInputView.requestFocus();
                InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(passwordInputView, 0);
            }
        }, 200);
    }

    /**
     * 设置支付密码的Dialog
     */
    private void showSetPasswordDialog() {
        // Prevents a second set-password dialog from stacking on one that is already showing.
        if (setPasswordDialog == null || !setPasswordDialog.isShowing()) {
            PromptDialogBuilder dialogBuilder = new PromptDialogBuilder(this);
            dialogBuilder.setMessage("您还未设置支付密码，请前去设置");
            dialogBuilder.setConfirmButton("确定", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Confirm clears the dialog before opening the set-password screen, so a later
                    // check can show a new one.
                    if (setPasswordDialog != null) {
                        setPasswordDialog.dismiss();
                        setPasswordDialog = null;
                        jumpToSetPayPassword();
                    }
                }
            });
            dialogBuilder.setCancelButton("取消", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    setPasswordDialog.dismiss();
                    setPasswordDialog = null;
                }
            });
            setPasswordDialog = dialogBuilder.build();
            setPasswordDialog.show();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wallet_withdraw;
    }

    @Override
    protected void readIntent() {
        super.readIntent();
        // remainingAmount stays null when the intent carries no "pay_amount_key" extra.
        if(getIntent()!=null){
            remainingAmount = getIntent().getStringExtra("pay_amount_key");
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        mTitleTv.setText(R.string.wallet_withdraw);
        // Only the text back button is hidden; taps on the layout_back container still finish the
        // screen through click.
        mBackTv.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void initListeners(Bundle savedInstanceState) {
        super.initListeners(savedInstanceState);
        // Called once before the listener is set so the panels match the initial accountType of 0.
        updateAccountVisibility();
        mButtons.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any checked id other than rb_thirdparty selects bank, including -1, which
                // RadioGroup reports when the group is cleared.
                if(checkedId == R.id.rb_thirdparty){
                    accountType = 0;
                }else {
                    accountType = 1;
                }
                updateAccountVisibility();
            }
        });
    }

    @OnClick({R.id.layout_back, R.id.layout_withdraw_thirdparty_account, R.id.input_withdraw_thirdparty_account, R.id.tv_withdarw,
            R.id.layout_withdraw_bank_account, R.id.input_withdraw_bank_account})
    public void click(View view) {
        // The account rows open the popup, but the list it shows is chosen by accountType inside
        // showAccountPopup, not by which row was tapped.
        switch (view.getId()) {
            case R.id.layout_back:
                finish();
                break;
            case R.id.layout_withdraw_thirdparty_account:
            case R.id.input_withdraw_thirdparty_account:
                showAccountPopup(mWithdrawBankAccountLayout);
                break;
            case R.id.layout_withdraw_bank_account:
            case R.id.input_withdraw_bank_account:
                showAccountPopup(mWithdrawThirdpartyAccountLayout);
                break;
            case R.id.tv_withdarw:
                validateWithdraw();
                break;
            default:
                break;
        }
    }

    @Override
    protected void initEvents(Bundle savedInstanceState) {
        super.initEvents(savedInstanceState);
        // Registered here and unregistered in onDestroy, so onEvent receives events for the whole
        // life of the screen.
        EventBus.getDefault().register(this);
        // The same formatted balance goes to both panels, so switching type shows the same figure.
        String remainingSum = getString(R.string.current_wallet_remaining_sum, remainingAmount);
        mThirdpartyRemainingSum.setText(remainingSum);
        mBankRemainingSum.setText(remainingSum);
        loadAccounts();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(ApplicationEvent event){
        // Only event id 9 acts; null events and any other id are ignored.
        if(event != null){
            switch (event.getEventId()){
                case 9:
                    finish();
                    break;
                default:
                    break;
            }
        }
    }
}
