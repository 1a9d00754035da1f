/*
 * Displays an account's name and image on the same inflated layout that `AccountInputLayout` uses.
 * The hint shows until `setContent` is called. The only constructor takes an `AttributeSet`, and
 * it inflates the layout and binds the fields before any content can be set. `setType` only stores
 * its value.
 */
package com.valtedor.krifation.ui.customerviews;

import android.content.Context;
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

public class AccountTextLayout extends RelativeLayout {
    @Bind(R.id.tv_hint)
    TextView mHintTv;
    @Bind(R.id.layout_content)
    LinearLayout mContentLayout;
    @Bind(R.id.sdv_content)
    SimpleDraweeView mContentSdv;
    @Bind(R.id.tv_content)
    TextView mContentTv;

    private Context mContext;
    private View mRootView;
    private Account mAccount;
    private int mType;

    public AccountTextLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();
    }

    /**
     * Inflates with a null parent and then adds the result, so attributes declared on the XML root
     * are dropped. Binding must come first because it searches the inflated tree.
     */
    private void initView() {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mRootView = inflater.inflate(R.layout.layout_account_input, null);
        ButterKnife.bind(this, mRootView);
        addView(mRootView);
    }

    public Account getContent() {
        return mAccount;
    }

    public void setContent(Account account) {
        // A null account leaves the current display unchanged.
        if (account != null) {
            this.mAccount = account;
            mHintTv.setVisibility(GONE);
            mContentLayout.setVisibility(VISIBLE);
            // Shows `account.name`, whereas `AccountInputLayout` shows `typeName`.
            StringUtils.getInstance().setText(account.name, mContentTv);
            // The image is set with no check for an empty value.
            ImageUtils.getInstance().setImageURL(account.image, mContentSdv);
        }
    }

    public void setType(int type) {
        mType = type;
    }
}
