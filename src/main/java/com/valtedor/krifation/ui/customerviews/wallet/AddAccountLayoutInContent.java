/*
 * Hosts an add-account entry placed inside other content. The XML constructor inflates
 * layout_add_account_in_content, binds the add row and the gradient container, and adds the
 * inflated view as its child. setGradientShow can then switch on the gradient background.
 */
package com.valtedor.krifation.ui.customerviews.wallet;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.valtedor.krifation.R;

/**
 * 【内容中的添加账户布局】
 */
public class AddAccountLayoutInContent extends LinearLayout {
    
    private Context mContext;

    private View mRootView;
    
    @Bind(R.id.layout_add)
    RelativeLayout mAddRl;
    
    @Bind(R.id.layout_gradient)
    LinearLayout mGradientLl;

    public AddAccountLayoutInContent(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    /**
     * 初始化界面
     */
    private void initView() {
        // With a null parent the layout root's layout_ attributes are not applied, and addView
        // uses this LinearLayout's default layout params.
        mRootView = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.layout_add_account_in_content, null);
        ButterKnife.bind(this, mRootView);
        
        addView(mRootView);
    }

    /**
     * 设置渐变显示
     * @param isShow
     */
    public void setGradientShow(boolean isShow) {
        // Only true changes anything: it sets the ic_gradient_account drawable. false leaves the
        // current background in place, so this method cannot remove the gradient once it is set.
        if (isShow) {
            mGradientLl.setBackgroundDrawable(
                    getResources().getDrawable(R.mipmap.ic_gradient_account));
        }
    }
}
