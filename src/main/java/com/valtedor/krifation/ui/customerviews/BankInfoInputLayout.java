/*
 * Collects bank card details (holder name, ID card number, city, branch and account number) and
 * validates them into an Account. Both constructors create a fresh Account before initView
 * inflates layout_bank_info_input, binds the six views and adds the root. setContent shows an
 * existing Account and adopts it as the object getContent later fills, so that instance is
 * overwritten in place. The city has two views: the plain text view when a city is set, and the
 * underlined prompt otherwise; setCity and setContent switch between them.
 */
package com.valtedor.krifation.ui.customerviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.privetra.leopard.utils.ExtendUtils;
import com.privetra.leopard.utils.PromptUtils;
import com.privetra.leopard.utils.StringUtils;
import com.valtedor.krifation.R;
import com.valtedor.krifation.model.wallet.Account;

/**
 * 银行卡信息输入Layout
 */

public class BankInfoInputLayout extends RelativeLayout {
    private Context mContext;
    private View mRootView;

    @Bind(R.id.et_bank_info_account_name)
    EditText mUserNameEt;
    @Bind(R.id.et_bank_info_id_card_no)
    EditText mIdCardNoEt;
    @Bind(R.id.tv_bank_info_account_city_content)
    TextView mCityTv;
    @Bind(R.id.utv_bank_info_account_city)
    UnderlineTextView mCityUtv;
    @Bind(R.id.et_bank_info_open_account_bank)
    EditText mOpenAccountBankEt;
    @Bind(R.id.et_bank_info_account_no)
    EditText mAccountNoEt;

    /**
     * Created in the constructor, replaced by setContent, and returned by every successful
     * getContent as the same instance.
     */
    private Account mBankAccount;

    public BankInfoInputLayout(Context context) {
        super(context);
        this.mBankAccount = new Account();
        this.mContext = context;
        initView();
    }

    public BankInfoInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mBankAccount = new Account();
        this.mContext = context;
        initView();
    }

    private void initView() {
        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mRootView = inflater.inflate(R.layout.layout_bank_info_input, null);
        ButterKnife.bind(this, mRootView);
        addView(mRootView);
    }

    /**
     * Checks the fields in a fixed order (name, ID number, city, branch, account number) and stops
     * at the first failure, showing that field's hint toast and returning null. The ID number must
     * also pass ExtendUtils.isIDCard and the account number isBankCard.
     */
    public Account getContent() {
        if (StringUtils.getInstance().isNullOrEmpty(mUserNameEt.getText().toString().trim())) {
            PromptUtils.getInstance().showShortPromptToast(mContext, mContext.getString(R.string.name_input_hint));
            return null;
        } else if (StringUtils.getInstance().isNullOrEmpty(mIdCardNoEt.getText().toString().trim())
                || !ExtendUtils.isIDCard(mIdCardNoEt.getText().toString().trim())) {
            PromptUtils.getInstance().showShortPromptToast(mContext, mContext.getString(R.string.id_card_no_input_hint));
            return null;
        } else if (StringUtils.getInstance().isNullOrEmpty(mCityTv.getText().toString().trim())) {
            PromptUtils.getInstance().showShortPromptToast(mContext, mContext.getString(R.string.please_select_city_hint));
            return null;
        } else if (StringUtils.getInstance().isNullOrEmpty(mOpenAccountBankEt.getText().toString().trim())) {
            PromptUtils.getInstance().showShortPromptToast(mContext, mContext.getString(R.string.open_account_bank_input_hint));
            return null;
        } else if (StringUtils.getInstance().isNullOrEmpty(mAccountNoEt.getText().toString().trim())
                || !ExtendUtils.getInstance().isBankCard(mAccountNoEt.getText().toString().trim())) {
            PromptUtils.getInstance().showShortPromptToast(mContext, mContext.getString(R.string.bank_account_input_hint));
            return null;
        } else {
            // All five values are stored trimmed, and any other fields of mBankAccount keep
            // whatever they held before.
            mBankAccount.name = mUserNameEt.getText().toString().trim();
            mBankAccount.idCard = mIdCardNoEt.getText().toString().trim();
            mBankAccount.city = mCityTv.getText().toString().trim();
            mBankAccount.accountBranch = mOpenAccountBankEt.getText().toString().trim();
            mBankAccount.account = mAccountNoEt.getText().toString().trim();

            return mBankAccount;
        }
    }

    /**
     * 设置所在城市
     */
    public void setCity(String city) {
        // A non-empty city hides the prompt and shows the text view, while a null or empty city
        // shows the prompt without changing the text view's text.
        if (!StringUtils.getInstance().isNullOrEmpty(city)) {
            mCityUtv.setVisibility(View.GONE);
            mCityTv.setVisibility(View.VISIBLE);
            StringUtils.getInstance().setText(city, mCityTv);
        } else {
            mCityTv.setVisibility(View.GONE);
            mCityUtv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A null account changes nothing. Otherwise each field is filled through StringUtils.setText,
     * and the city uses the same visibility switch as setCity.
     */
    public void setContent(Account account) {
        if (account != null) {
            mBankAccount = account;
            StringUtils.getInstance().setText(account.name, mUserNameEt);
            StringUtils.getInstance().setText(account.idCard, mIdCardNoEt);
            if (!StringUtils.getInstance().isNullOrEmpty(account.city)) {
                mCityUtv.setVisibility(View.GONE);
                mCityTv.setVisibility(View.VISIBLE);
                StringUtils.getInstance().setText(account.city, mCityTv);
            } else {
                mCityTv.setVisibility(View.GONE);
                mCityUtv.setVisibility(View.VISIBLE);
            }
            StringUtils.getInstance().setText(account.accountBranch, mOpenAccountBankEt);
            StringUtils.getInstance().setText(account.account, mAccountNoEt);
        }
    }
}
