/*
 * Builds a title with a colored line beneath it, styled from XML attributes: the constructor reads
 * text, text color, underline color and size into fields, then initView inflates the layout, binds
 * the views and applies those values. Later calls touch only the title: bold styling, reading its
 * trimmed text, or replacing it.
 */
package com.valtedor.krifation.ui.customerviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.privetra.leopard.utils.ExtendUtils;
import com.privetra.leopard.utils.StringUtils;
import com.valtedor.krifation.R;

/**
 * 类通用说明:  带下划线textview
 */
public class UnderlineTextView extends RelativeLayout
{
    @Bind(R.id.tv_title) TextView mTitleTv;
    @Bind(R.id.view_underline) View mUnderLineView;

    private Context mContext;
    private View    mRootView;
    private int     mTextColor, mUnderlineColor;
    private float   mTextSize;
    private int mText;

    public UnderlineTextView(Context context)
    {
        // Only the attribute constructor reads the styleable values; this one leaves color, size
        // and text at their field defaults.
        super(context);
        this.mContext = context;
        initView();
    }

    /**
     * 构造函数
     *
     * @param context
     * @param attrs   可选属性
     */
    public UnderlineTextView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.mContext = context;

        //初始化自定义属性
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.UnderlineTextView);
        mTextColor = typedArray.getColor(R.styleable.UnderlineTextView_textColor, mContext.getResources().getColor(R.color.black));
        mUnderlineColor = typedArray.getColor(R.styleable.UnderlineTextView_underlineColor, getResources().getColor(R.color.black));
        // getDimension returns pixels, so the 13 dp default is converted to pixels too; initView
        // then sets the size in px units so it is not scaled a second time.
        mTextSize = typedArray.getDimension(R.styleable.UnderlineTextView_textSize, ExtendUtils.getInstance().dip2px(mContext, 13));
        mText = typedArray.getResourceId(R.styleable.UnderlineTextView_text, 0);
        typedArray.recycle();
        initView();
    }

    /**
     * 初始化视图信息
     */
    private void initView()
    {
        LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mRootView = layoutInflater.inflate(R.layout.layout_underline_textview, null);
        ButterKnife.bind(this, mRootView);

        mTitleTv.setTextColor(mTextColor);
        //设置文字
        if (mText > 0)
            mTitleTv.setText(mText);
        mTitleTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
        mUnderLineView.setBackgroundColor(mUnderlineColor);
        addView(mRootView);
    }

    /**
     * 设置textview中文字加粗
     */
    public void applyPaintStyle()
    {
        if (mTitleTv != null)
        {
            // setFlags replaces the whole flag set, so anti-aliasing has to be turned back on
            // afterwards.
            mTitleTv.getPaint().setFlags(Paint.FAKE_BOLD_TEXT_FLAG);
            mTitleTv.getPaint().setAntiAlias(true);
        }
    }

    /**
     * 获取TextView中数据
     *
     * @return
     */
    public String getText()
    {
        // Returns an empty string when binding has not happened or the trimmed text is empty;
        // otherwise the text trimmed at both ends.
        if (mTitleTv == null || StringUtils.getInstance().isNullOrEmpty(mTitleTv.getText().toString().trim()))
            return "";
         return mTitleTv.getText().toString().trim();
    }

    /**
     * 设置文字
     *
     * @param text
     */
    public void setText(String text)
    {
        // Null or empty input is ignored, so this cannot clear the title; the existing text stays.
        if (mTitleTv == null || StringUtils.getInstance().isNullOrEmpty(text))
            return;
        mTitleTv.setText(text);
    }
}
