/*
 * Inflates a label-and-image block, fills the label from an optional string resource attribute and
 * adds the block as this layout's child. The constructor reads the attribute before initView runs,
 * because initView inflates, binds the fields and then applies it.
 */
package com.valtedor.krifation.ui.customerviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.privetra.leopard.utils.ExtendUtils;
import com.valtedor.krifation.R;

/**
 * 类通用说明:  个人信息认证input布局
 */
public class ProfileLayout extends LinearLayout
{

    @Bind(R.id.tv_profile) TextView          mProfileTv;
    @Bind(R.id.sdv_profile) SimpleDraweeView mProfileSdv;
    @Bind(R.id.iv_delete) ImageView          mDeleteIv;
    private Context mContext;
    private View    mRootView;
    /**
     * String resource id from the text attribute, 0 when absent, which the > 0 check in initView
     * treats as no text.
     */
    private int     mText;

    public ProfileLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.mContext = context;

        //初始化自定义属性
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ProfileLayout);
        mText = typedArray.getResourceId(R.styleable.ProfileLayout_text, 0);
        typedArray.recycle();
        initView();
    }

    private void initView()
    {
        LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so the root's XML layout params are dropped; addView below
        // gives it full width and a fixed height of 210 dp converted by dip2px.
        mRootView = layoutInflater.inflate(R.layout.layout_profile, null);
        ButterKnife.bind(this, mRootView);

        //设置文字
        if (mText > 0)
            mProfileTv.setText(mText);

        //添加布局
        addView(mRootView, new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ExtendUtils.getInstance().dip2px(mContext, 210)));
    }
}
