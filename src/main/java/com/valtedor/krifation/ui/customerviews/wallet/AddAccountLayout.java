/*
 * Inflates layout_add_account and adds it as this RelativeLayout's only child. The class declares
 * no bound fields or other methods. With only the Context-and-AttributeSet constructor, it can be
 * created from XML but not from a Context alone.
 */
package com.valtedor.krifation.ui.customerviews.wallet;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.valtedor.krifation.R;

/**
 * 【添加账户布局】
 */
public class AddAccountLayout extends RelativeLayout {
    
    private Context mContext;

    private View mRootView;

    public AddAccountLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    /**
     * 初始化界面
     */
    private void initView() {
        mRootView = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.layout_add_account, null);
        ButterKnife.bind(this, mRootView);
        
        addView(mRootView);
    }

}
