/*
 * Shows a hint until an account is set, then shows the account's type name, a masked account
 * number and an icon. `initView` inflates the content, binds the annotated fields to it and adds
 * it to this layout. Every constructor runs `initView`, so the fields are set before `setContent`
 * can use them. `setType` only stores its value; nothing in this class reads it.
 */
package com.valtedor.krifation.ui.customerviews;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.privetra.leopard.utils.ImageUtils;
import com.privetra.leopard.utils.StringUtils;
import com.valtedor.krifation.R;
import com.valtedor.krifation.model.wallet.Account;

/**
 * 账户输入布局
 */

public class AccountInputLayout extends RelativeLayout {
    @Bind(R.id.tv_hint)
    TextView mHintTv;
    @Bind(R.id.layout_content)
    LinearLayout mContentLayout;
    @Bind(R.id.sdv_content)
    SimpleDraweeView mContentSdv;
    @Bind(R.id.tv_content)
    TextView mContentTv;
    @Bind(R.id.tv_account_no)
    TextView mAccountNoTv;

    private Context mContext;
    private View mRootView;
    private Account mAccount;
    private int mType;

    public AccountInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();
    }

    public AccountInputLayout(Context context) {
        super(context);
        this.mContext = context;
        initView();
    }

    private void initView() {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The root is inflated with a null parent and then added. Layout parameters declared on
        // the XML root are therefore ignored and defaults are used.
        mRootView = inflater.inflate(R.layout.layout_account_input, null);
        // Binding searches `mRootView`, the inflated tree, rather than this layout, which is still
        // empty at this point.
        ButterKnife.bind(this, mRootView);
        addView(mRootView);
    }

    public Account getContent() {
        return mAccount;
    }

    public void setContent(Account account) {
        // A null account is ignored, so the hint or the previous content stays.
        if (account != null) {
            this.mAccount = account;
            mHintTv.setVisibility(GONE);
            mContentLayout.setVisibility(VISIBLE);
            StringUtils.getInstance().setText(account.typeName, mContentTv);
            String accountNo = account.account;
            // For numbers longer than 4 characters, the first four are replaced with "****". For
            // example, "6222021234" becomes "****021234". Numbers of 4 characters or fewer, or
            // empty ones, are shown unchanged.
            if (!TextUtils.isEmpty(accountNo) && accountNo.length() > 4) {
                int length = accountNo.length();
                accountNo = "****" + accountNo.substring(4, length);
                StringUtils.getInstance().setText(accountNo, mAccountNoTv);
            } else {
                StringUtils.getInstance().setText(account.account, mAccountNoTv);
            }

            // Picks the icon source in a fixed order: `imageUrl`, then `image`, then the local
            // resource id.
            if (!StringUtils.getInstance().isNullOrEmpty(account.imageUrl)) {
                mContentSdv.setVisibility(View.VISIBLE);
                ImageUtils.getInstance().setImageURL(account.imageUrl, mContentSdv);
            } else if (!StringUtils.getInstance().isNullOrEmpty(account.image)) {
                mContentSdv.setVisibility(View.VISIBLE);
                ImageUtils.getInstance().setImageURL(account.image, mContentSdv);
            } else {
                // The icon view is made visible in every branch, including the resource fallback.
                mContentSdv.setVisibility(View.VISIBLE);
                ImageUtils.getInstance().setImageResId(account.localImage, mContentSdv);
            }
        }
    }

    public void setType(int type) {
        mType = type;
    }
}
