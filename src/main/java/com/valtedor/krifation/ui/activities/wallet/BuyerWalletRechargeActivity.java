/*
 * Lets a buyer top up the wallet. The buyer picks a preset amount or types one, chooses WeChat
 * (payType 2) or Alipay (payType 1), accepts the agreement, then passes a payment-password check
 * before payment starts. The recharge button runs submitRecharge, which validates the amount. Then
 * checkPayPwdExist asks the server whether a password exists, and either offers to go and set one
 * or opens a password dialog. verifyPayPwd checks the entered password with the server, and on
 * success doRecharge calls the inherited startPay. The base class reports the outcome through
 * onPaySuccess, onPayFailed and onPayCancelled, and the fields amount, payType and agreed carry
 * state between these steps.
 */
package com.valtedor.krifation.ui.activities.wallet;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.privetra.leopard.utils.PromptUtils;
import com.privetra.leopard.utils.StringUtils;
import com.privetra.leopard.widget.gridview.CustomerGridView;
import com.valtedor.krifation.R;
import com.valtedor.krifation.event.ApplicationEvent;
import com.valtedor.krifation.http.OkHttpClientManager;
import com.valtedor.krifation.http.RemoteReturnData;
import com.valtedor.krifation.http.WtNetWorkListener;
import com.valtedor.krifation.model.user.User;
import com.valtedor.krifation.ui.activities.base.BasePayActivity;
import com.valtedor.krifation.ui.activities.setting.ProtocolH5Activity;
import com.valtedor.krifation.ui.adapters.wallet.AmountAdapter;
import com.valtedor.krifation.ui.customerviews.AmountInputLayout;
import com.valtedor.krifation.ui.customerviews.PasswordInputView;
import com.valtedor.krifation.ui.customerviews.UnderlineTextView;
import com.valtedor.krifation.ui.customerviews.builder.PromptDialogBuilder;
import com.valtedor.krifation.utils.SessionHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 买家钱包充值界面
 */

public class BuyerWalletRechargeActivity extends BasePayActivity {


    @Bind(R.id.tv_title)
    TextView mTitleTv;
    @Bind(R.id.tv_back)
    TextView mBackTv;

    @Bind(R.id.input_ammount)
    AmountInputLayout mAmmountInput;

    @Bind(R.id.layout_recharge_agreement)
    UnderlineTextView mRechargeAgreementLayout;
    @Bind(R.id.layout_to_recharge)
    UnderlineTextView mToRechargeLayout;

    @Bind(R.id.cb_agreement)
    CheckBox mAgreementCb;
    @Bind(R.id.iv_wechat_selected)
    ImageView mWechatSelectIv;
    @Bind(R.id.iv_alipay_selected)
    ImageView mAlipaySelectedIv;

    @Bind(R.id.gv_recharge_amount)
    CustomerGridView mRechargeAmountGv;


    /**
     * Kept so that a second request does not stack a second dialog on top of one that is showing;
     * the same holds for setPwdDialog.
     */
    private Dialog pwdDialog;
    private Dialog setPwdDialog;
    /**
     * Preset amounts shown in the grid as text, filled in initListeners.
     */
    private List<String> amounts = new ArrayList<String>();
    /**
     * Amount to charge. submitRecharge resets it and parses it again from the input, and
     * onPaySuccess reads it for the result screen.
     */
    private double amount;
    private AmountAdapter adapter;
    /**
     * Starts true, so the recharge button works until the checkbox is unchecked. Only the checkbox
     * listener changes it.
     */
    private boolean agreed= true;
    private int payType = 2;//1支付宝，2微信

    @Override
    protected int getLayoutId() {
        return R.layout.activity_buyer_wallet_recharge;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        mTitleTv.setText(R.string.wallet_recharge);
        // INVISIBLE keeps the text's space in the title bar; the layout_back row is what closes
        // the screen.
        mBackTv.setVisibility(View.INVISIBLE);

    }

    @Override
    protected void initListeners(Bundle savedInstanceState) {
        super.initListeners(savedInstanceState);
        // WeChat is the default method, so its tick shows and Alipay's is removed from the layout.
        payType = 2;
        mWechatSelectIv.setVisibility(View.VISIBLE);
        mAlipaySelectedIv.setVisibility(View.GONE);

        adapter = new AmountAdapter(this, amounts);
        mRechargeAmountGv.setAdapter(adapter);
        mRechargeAmountGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap copies the preset into the input and moves the highlight to that cell
                // only. For example, tapping the third cell puts "1500" in the input and
                // highlights position 2 alone.
                mAmmountInput.setContent(""+amounts.get(position));
                adapter.clearSelection();
                adapter.selectedMap.put(position, true);
                adapter.notifyDataSetChanged();
                amount = Double.parseDouble(amounts.get(position));
            }
        });
        amounts.add("500");
        amounts.add("1000");
        amounts.add("1500");
        amounts.add("2000");

        // Input and highlight both start on the first preset, 500, so the screen opens with a
        // valid amount.
        mAmmountInput.setContent(amounts.get(0));

        //默认第一个选中
        adapter.clearSelection();
        adapter.selectFirst();
        adapter.notifyDataSetChanged();

        mAgreementCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    agreed = true;
                }else{
                    agreed = false;
                }
            }
        });


        // Focusing the input clears the grid highlight, so a typed amount is not shown next to a
        // highlighted preset it no longer matches.
        mAmmountInput.setOnFocusChage(new AmountInputLayout.OnFocusChange() {
            @Override
            public void onFocusChanged(boolean isFocused) {
                if(isFocused && adapter != null){
                    adapter.clearSelection();
                    adapter.notifyDataSetChanged();

                }
            }
        });

    }

    /**
     * One handler for all five clickable views, dispatched by id. The generated binder wires the
     * same ids to it.
     */
    @OnClick({R.id.layout_back,R.id.layout_wechat,R.id.layout_alipay,
            R.id.layout_recharge_agreement,R.id.layout_to_recharge})
    public void click(View view){
        switch (view.getId()){
            case R.id.layout_back:
                finish();
                break;
            case R.id.layout_wechat:
                payType = 2;
                mWechatSelectIv.setVisibility(View.VISIBLE);
                mAlipaySelectedIv.setVisibility(View.GONE);
                break;
            case R.id.layout_alipay:
                payType = 1;
                mWechatSelectIv.setVisibility(View.GONE);
                mAlipaySelectedIv.setVisibility(View.VISIBLE);
                break;
            case R.id.layout_recharge_agreement:
                // Opens the agreement page with a fixed key string, as it stands.
                ProtocolH5Activity.start(this,"params_moneypro_1");
                break;
            case R.id.layout_to_recharge:
                // Without agreement the flow stops at a prompt, and nothing is sent to the server.
                if(agreed) {
                    submitRecharge();
                }else{
                    PromptUtils.getInstance().showShortPromptToast(this,getString(R.string.please_recharge_agreement));
                }
                break;
        }
    }

    private void submitRecharge(){

        // The amount always comes from the input text. Empty or non-numeric text gives 0, and
        // a non-positive amount stops here with a toast.
        amount = 0;
        if(!StringUtils.getInstance().isNullOrEmpty(mAmmountInput.getContent())){
            try {
                amount = Double.parseDouble(mAmmountInput.getContent());
            } catch (NumberFormatException e) {
                amount = 0;
            }
        }
        // Written as !(amount > 0) so that NaN, which parseDouble accepts from the text "NaN", is
        // also stopped here along with 0 and negative values.
        if(!(amount > 0)){
            PromptUtils.getInstance().showShortPromptToast(this,"请输入充值金额");
            return;
        }
        startPwdCheck();
    }

    private void startPwdCheck(){
        // Payment only starts after this server check and then the password check succeed.
        checkPayPwdExist();
    }

    private void doRecharge(){
        // Both methods make the same startPay call; the method travels in payType. The amount goes
        // as text, so 1500 becomes "1500.0". Any other payType value starts nothing.
        if(payType == 2) {
            this.startPay(payType, String.valueOf(amount), "", 2);
        }else if(payType == 1){
            this.startPay(payType, String.valueOf(amount), "", 2);
        }

    }

    private void checkPayPwdExist(){

        // onFinished hides the loading view shown here.
        showLoading("");
        OkHttpClientManager.getInstance().checkPwdExist(new WtNetWorkListener<User>() {
            @Override
            public void onError(String errorCode, String errorMsg) {
                showToast(errorCode,errorMsg);
            }

            @Override
            public void onFinished() {
                hideLoading();
            }

            @Override
            public void onSucess(RemoteReturnData<User> data) {
                // A response without data leaves the user on this screen with no dialog.
                if(data != null && data.data != null){
                    // Any other pwdState value opens the password entry dialog.
                    if(data.data.pwdState == 0){//支付密码不存在
                        showSetPwdDialog();
                    }else{
                        showInputPwdDialog();
                    }
                }
            }
        });
    }

    private void verifyPayPwd(String pwd){
        // An empty entry is rejected on the device with a hint and never reaches the server.
        if(StringUtils.getInstance().isNullOrEmpty(pwd)){
            PromptUtils.getInstance().showShortPromptToast(this,R.string.pwd_hint);
        }else{
            showLoading("");
            OkHttpClientManager.getInstance().walletPayPwdAuth(pwd,new WtNetWorkListener<User>() {
                @Override
                public void onError(String errorCode, String errorMsg) {
                    showToast(errorCode,errorMsg);
                }

                @Override
                public void onFinished() {
                    hideLoading();
                }

                @Override
                public void onSucess(RemoteReturnData<User> data) {
                    // The success payload is not inspected; reaching onSucess is enough to start
                    // the payment.
                    doRecharge();
                }
            });
        }

    }

    private void gotoSetPayPwd(){
        // Opens the set-password screen. The recharge flow is not resumed from here, so the user
        // must press recharge again afterwards.
        SessionHelper.openActivity(this, SetPayPwdFIrstStepActivity.class);

    }

    private void showInputPwdDialog() {
        // A dialog that is showing is left alone; a dismissed or cleared one is rebuilt from
        // scratch.
        if (pwdDialog == null || !pwdDialog.isShowing()) {

            PromptDialogBuilder builder = new PromptDialogBuilder(this);
            builder.setTitle("请输入支付密码，以验证身份");
            View dialogView = LayoutInflater.from(this).inflate(R.layout.layout_input_password, null);
            final PasswordInputView passwordInput = (PasswordInputView) dialogView.findViewById(R.id.passwordInputView);
            // Runs when the password view reports a complete entry. Verification starts first,
            // then the dialog closes and its reference is cleared, so the next attempt builds a
            // new dialog.
            passwordInput.setListener(new PasswordInputView.OnFinishedListener() {
                @Override
                public void onFinished() {
                    String pwd = passwordInput.getText().toString().trim();
                    verifyPayPwd(pwd);
                    pwdDialog.dismiss();
                    pwdDialog = null;
                }
            });
            builder.setCustomView(dialogView);
            pwdDialog = builder.build();
            pwdDialog.show();

            // The 200 ms delay lets the dialog's window appear before the view takes focus and the
            // soft keyboard is requested for it.
            passwordInput.postDelayed(new Runnable() {
                @Override
                public void run() {
                    passwordInput.setFocusable(true);
                    passwordInput.setFocusableInTouchMode(true);
                    passwordInput.requestFocus();
                    InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.showSoftInput(passwordInput, 0);
                }
            }, 200);
        }
    }

    private void showSetPwdDialog() {
        if (setPwdDialog == null || !setPwdDialog.isShowing()) {

            PromptDialogBuilder builder = new PromptDialogBuilder(this);
            builder.setTitle("您还未设置支付密码，请前去设置");

            builder.setConfirmButton("确定", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The null check makes confirm do nothing once the dialog has already been
                    // cleared. Otherwise it closes the dialog and then opens the set-password
                    // screen.
                    if(setPwdDialog != null){
                        setPwdDialog.dismiss();
                        setPwdDialog = null;
                        gotoSetPayPwd();
                    }

                }
            });

            builder.setCancelButton("取消", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    setPwdDialog.dismiss();
                    setPwdDialog = null;
                }
            });

            setPwdDialog = builder.build();
            setPwdDialog.show();

        }
    }

    @Override
    protected void initEvents(Bundle savedInstanceState) {
        super.initEvents(savedInstanceState);
    }

    @Override
    public void onPaySuccess() {
        // The label shown as the method on the result screen; it stays empty if payType is neither
        // value.
        String typeName="";
        if(payType == 2) {
            typeName = "微信";
        }else if(payType == 1){
            typeName = "支付宝";
        }
        // The result screen gets the amount as text, for example "500.0", and an empty account.
        BuyerWalletRechargeResultActivity.start(this,String.valueOf(this.amount),"",typeName);
        // Event 19 goes out to other EventBus subscribers before this screen closes.
        EventBus.getDefault().post(new ApplicationEvent(19));
        finish();
    }

    @Override
    public void onPayFailed() {

    }

    @Override
    public void onPayCancelled() {
        PromptUtils.getInstance().showShortPromptToast(this,"支付取消");
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
