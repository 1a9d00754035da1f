/*
 * Shows one wallet account as a row. The constructors inflate layout_account_item, bind its views
 * and add it as the child, and the public setters then fill in the row's text and logo. The logo
 * is either a remote image or a local resource. setBankSdv and setThirdpartyIv each show one of
 * the two image views and hide the other, so whichever is called last decides what appears.
 * setUserName and setOpenAccountBank also set their text views to VISIBLE each time they are
 * called.
 */
package com.valtedor.krifation.ui.customerviews.wallet;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.privetra.leopard.utils.ImageUtils;
import com.privetra.leopard.utils.StringUtils;
import com.valtedor.krifation.R;

/**
 * 【账户条目】
 */
public class AccountItemLayout extends LinearLayout {

    private Context mContext;

    private View mRootView;
    
    @Bind(R.id.sdv_bank)
    SimpleDraweeView mBankSdv;
    
    @Bind(R.id.iv_thirdparty)
    ImageView mThirdpartyIv;
    
    @Bind(R.id.tv_type_name)
    TextView mTypeNameTv;
    
    @Bind(R.id.tv_user_name)
    TextView mUserNameTv;
    
    @Bind(R.id.tv_open_account_bank)
    TextView mOpenAccountBankTv;
    
    @Bind(R.id.tv_account)
    TextView mAccountTv;
    
    private OnItemClickListener mOnItemClickListener;

    public AccountItemLayout(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public AccountItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    /**
     * 初始化界面
     */
    private void initView() {
        // With a null parent the layout root's layout_ attributes are not applied, and addView
        // gives it this LinearLayout's default layout params.
        mRootView = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.layout_account_item, null);
        ButterKnife.bind(this, mRootView);
        
        addView(mRootView);
    }

    /**
     * 设置账户
     * @param account
     */
    public void setAccount(String account) {
        // 账号处理
        if (!TextUtils.isEmpty(account) && account.length() > 4) {
            // Replaces the first four characters with four asterisks and keeps the rest. For
            // example, "6222021234" becomes "****021234" and is shown as "账号：****021234".
            String accountHandle =
                    "****" + account.substring(4, account.length());
            StringUtils.getInstance().setText("账号：" + accountHandle,
                    mAccountTv);
        } else {
            // This branch runs for null, empty, or values of at most four characters, which are
            // appended unmasked. A null account is appended as the text "null".
            StringUtils.getInstance().setText("账号：" + account, mAccountTv);
        }
    }

    /**
     * 设置图片URL地址
     * @param url
     */
    public void setBankSdv(String url) {
        // Showing the remote logo hides the resource image view; setThirdpartyIv does the reverse.
        mBankSdv.setVisibility(VISIBLE);
        mThirdpartyIv.setVisibility(GONE);
        ImageUtils.getInstance().setImageURL(url, mBankSdv);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /**
     * 设置开户行
     * @param bankName
     */
    public void setOpenAccountBank(String bankName) {
        mOpenAccountBankTv.setVisibility(VISIBLE);
        StringUtils.getInstance().setText(bankName, mOpenAccountBankTv);
    }

    /**
     * 设置 第三方 图片
     * @param resourceId
     */
    public void setThirdpartyIv(int resourceId) {
        mBankSdv.setVisibility(GONE);
        mThirdpartyIv.setVisibility(VISIBLE);
        mThirdpartyIv.setImageResource(resourceId);
    }

    /**
     * 设置类型名称
     * @param name
     */
    public void setTypeName(String name) {
        StringUtils.getInstance().setText(name, mTypeNameTv);
    }

    /**
     * 设置用户名称
     * @param userName
     */
    public void setUserName(String userName) {
        mUserNameTv.setVisibility(VISIBLE);
        StringUtils.getInstance().setText("姓名：" + userName, mUserNameTv);
    }


    public interface OnItemClickListener {};
}
