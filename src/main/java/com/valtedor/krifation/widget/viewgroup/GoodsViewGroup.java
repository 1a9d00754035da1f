/*
 * Arranges text items, built from a list of GoodParams, in wrapping rows and styles them as
 * normal, selected or unavailable. setItems rebuilds the children from the list and keeps that
 * list, so selectItem and the click handlers can look up each child's GoodParams by the same
 * index. onMeasure measures the children and computes the height with the same row-wrapping rule
 * that onLayout then uses to place them. setGroupClickListener only wires children that already
 * exist, so it must be called after setItems.
 */
package com.valtedor.krifation.widget.viewgroup;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.privetra.leopard.utils.ExtendUtils;
import com.privetra.leopard.utils.StringUtils;
import com.valtedor.krifation.R;
import com.valtedor.krifation.model.good.GoodParams;

import java.util.ArrayList;
import java.util.List;

/**
 * 流式布局
 */
public class GoodsViewGroup<X extends TextView> extends ViewGroup {

    /**
     * Held to convert dp spacing and padding to pixels, and to create the Button or TextView
     * items.
     */
    private Context context;
    // 横向间隔
    private int horizontalSpacing;
    // 竖向间隔
    private int verticalSpacing;
    //样式
    private List<GoodParams> goodParams = new ArrayList<>();
    // 字体大小
    private float itemTextSize = 13.0f;
    // 背景 ---》normal
    private @DrawableRes
    int itemBgResNor = R.drawable.btn_param_normal;
    // 字体颜色 ---》normal
    private @ColorInt
    int itemTextColorNor = Color.parseColor("#4a4a4a");
    // 背景  ---》press
    private @DrawableRes
    int itemBgResPre = R.drawable.btn_param_selected;
    // 字体颜色 ---》press
    private @ColorInt
    int itemTextColorPre = Color.parseColor("#ffffff");
    //背景 ---》no
    private @DrawableRes
    int itemBgResNo = R.drawable.btn_param_no;
    /**
     * 测量尺寸
     */
    private int viewWidth, viewHeight;
    //事件
    private GroupClickListener groupClickListener;

    public GoodsViewGroup(Context context) {
        this(context, null);
    }

    public GoodsViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Spacing is given in dp here, so one layout looks alike at any screen density.
        this.horizontalSpacing = ExtendUtils.getInstance().dip2px(this.context, 23);
        this.verticalSpacing = ExtendUtils.getInstance().dip2px(this.context, 13);
    }

    /**
     * Places children left to right starting one horizontalSpacing in from the left and one
     * verticalSpacing down from the top. A child wraps when its width plus spacing would pass
     * viewWidth. Example with 1px per dp (spacing 23) and viewWidth 300: children 100 wide sit at
     * x 23, then 146, and the offset reaches 269; the third needs 123+269=392>300, so it moves to
     * x 23 on a new row.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        //横向偏移量
        int horizontalOffset = horizontalSpacing;
        //竖向偏移量
        int verticalOffset = verticalSpacing;
        //子控件布局
        for (int j = 0; j < getChildCount(); j++) {
            View childView = getChildAt(j);
            //子控件高度
            int childHeight = childView.getMeasuredHeight();
            //子控件宽度
            int childWidth = childView.getMeasuredWidth();
            //超出整个布局宽度，则另起一行
            if (getChildWidthWithSpacing(j) + horizontalOffset > viewWidth) {
                //另起一行，横向偏移量恢复到起点
                horizontalOffset = horizontalSpacing;
                //竖向偏移量递增
                verticalOffset += verticalSpacing + childHeight;
            }

            childView.layout(horizontalOffset, verticalOffset,
                    horizontalOffset + childWidth, verticalOffset + childHeight);
            //递增横向偏移量
            horizontalOffset += getChildWidthWithSpacing(j);
        }
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure runs first only so a measured size is set; setMeasuredDimension below
        // replaces it.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = resolveWidthSpec(widthMeasureSpec);
        viewHeight = resolveHeightSpec(heightMeasureSpec);
        // Children must be measured before getViewHeight, which reads their measured sizes.
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(viewWidth, getViewHeight());
    }

    /**
     * 根据指定的MeasureSpec返回当前控件应该占用的宽度
     *
     * @param measureSpec
     * @return
     */
    private int resolveWidthSpec(int measureSpec) {
        // UNSPECIFIED is not handled, so width stays 0; with 0 every child fails the fit test and
        // gets its own row.
        int finalWidth = 0;
        //获取测量模式
        int specModeWidth = MeasureSpec.getMode(measureSpec);
        switch (specModeWidth) {
            //精确模式则直接使用sizeSpec作为宽度值
            case MeasureSpec.EXACTLY:
                //至多模式
            case MeasureSpec.AT_MOST:
                finalWidth = MeasureSpec.getSize(measureSpec);
                break;
        }
        return finalWidth;
    }

    /**
     * 根据指定的MeasureSpec返回当前控件应该占用的高度
     *
     * @param measureSpec
     * @return
     */
    private int resolveHeightSpec(int measureSpec) {
        int finalHeight = 0;
        //获取测量模式
        int specModeHeight = MeasureSpec.getMode(measureSpec);
        switch (specModeHeight) {
            //精确模式则直接使用sizeSpec作为高度值
            case MeasureSpec.EXACTLY:
                //至多模式
            case MeasureSpec.AT_MOST:
                // In AT_MOST mode the full available height is taken here, but onMeasure reports
                // getViewHeight() instead, so this value does not set the view's size.
                finalHeight = MeasureSpec.getSize(measureSpec);
                break;
            case MeasureSpec.UNSPECIFIED:
                //建议的最小值
                finalHeight = getSuggestedMinimumHeight();
                break;
        }
        return finalHeight;
    }

    /**
     * 返回index对应的item宽度
     *
     * @param childIndex
     * @return
     */
    private int getChildWidthWithSpacing(int childIndex) {
        return getChildAt(childIndex).getMeasuredWidth() + horizontalSpacing;
    }

    /**
     * 获得控件自身的高度
     *
     * @return
     */
    private int getViewHeight() {
        //计算布局大小需要
        //横向偏移量
        int horizontalOffset = horizontalSpacing;
        //竖向偏移量
        int verticalOffset = verticalSpacing;
        // The starting value covers the top spacing plus the first row, taken from the first
        // child's height; with no children the result is just verticalSpacing.
        if (getChildCount() > 0) {
            //第一个child的高度加上verticalSpacing就是每一行的高度
            verticalOffset = getChildAt(0).getMeasuredHeight() + verticalSpacing;
        }

        for (int i = 0; i < getChildCount(); i++) {
            View childView = getChildAt(i);
            int childHeight = childView.getMeasuredHeight();
            int childWidth = childView.getMeasuredWidth();
            if (getChildWidthWithSpacing(i) + horizontalOffset > this.viewWidth
                    ) {
                // Matches the offset onLayout reaches after placing a wrapped child: the left
                // spacing, the child's width and its trailing spacing.
                horizontalOffset = horizontalSpacing * 2 + childWidth;
                verticalOffset += verticalSpacing + childHeight;
            } else {
                horizontalOffset += childWidth + horizontalSpacing;
            }
        }
        return verticalOffset;
    }


    /**
     * 设置好item的样式
     *
     * @param textView
     */
    private void setItemPadding(X textView) {
        int paddingHor = ExtendUtils.getInstance().dip2px(context, 9);
        int paddingVer = ExtendUtils.getInstance().dip2px(context, 9);
        // Both branches apply the same 9dp padding on all sides, so Button and TextView items look
        // alike.
        if (textView instanceof android.widget.Button)
            textView.setPadding(paddingHor, paddingVer, paddingHor, paddingVer);
        else
            textView.setPadding(paddingHor, paddingVer, paddingHor, paddingVer);
    }

    /**
     * 重置item
     */
    private void resetChildStyles() {
        // The casts assume every child is an X, as addItem creates them.
        for (int i = 0; i < getChildCount(); i++) {
            X tv = (X) getChildAt(i);
            tv.setBackgroundResource(itemBgResNor);
            tv.setTextColor(itemTextColorNor);
            setItemPadding(tv);
        }
    }

    /**
     * 设置选中
     *
     * @param position
     * @param param
     */
    public void selectItem(int position, GoodParams param) {
        // A null or unusable param leaves all styles as they are.
        if (param != null && param.isCanUse) {
            // Resetting wipes every background, including the unavailable one, so the loop below
            // reapplies that background afterwards.
            resetChildStyles();
            if (param.isHasSelect && position < getChildCount()) {
                X tv = (X) getChildAt(position);
                tv.setBackgroundResource(itemBgResPre);
                tv.setTextColor(itemTextColorPre);
                setItemPadding(tv);
            }
            for (int i = 0; i < goodParams.size(); i++) {
                GoodParams parameter = goodParams.get(i);
                // Unavailable items get back only their background; their text keeps the normal
                // color set by the reset.
                if (parameter != null && !parameter.isCanUse) {
                    X tv = (X) getChildAt(i);
                    tv.setBackgroundResource(itemBgResNo);
                }
            }
        }
    }

    /**
     * 添加item
     *
     * @param param
     */
    private void addItem(GoodParams param, String viewMode) {
        X tv = null;
        // Only these two mode strings create a view.
        switch (viewMode) {
            case "BTNMODE":
                tv = (X) new Button(context);
                tv.setTextColor(getResources().getColor(R.color.btn_param_text_color));
                break;
            case "TEVMODE":
                tv = (X) new TextView(context);
                break;
        }
        // WRAP_CONTENT lets measureChildren size each item to its text plus padding.
        tv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, itemTextSize);
        tv.setBackgroundResource(itemBgResNor);
        // Background precedence: normal, replaced by unavailable if !isCanUse, replaced by
        // selected if isHasSelect.
        if (null != param && !param.isCanUse) {
            tv.setBackgroundResource(itemBgResNo);
        }
        setItemPadding(tv);
        // This overrides the Button text color set in the switch, so every item starts in
        // itemTextColorNor.
        tv.setTextColor(itemTextColorNor);
        // A null param or an empty name gives an item with no text.
        String text = (null != param && !StringUtils.getInstance().isNullOrEmpty(param.name))
                ? param.name : "";
        tv.setText(text);
        if (null != param && param.isHasSelect) {
            tv.setBackgroundResource(itemBgResPre);
            tv.setTextColor(itemTextColorPre);
        }
        addView(tv);
    }

    public void setItems(List<GoodParams> items, String viewMode) {
        // The list itself is kept, not a copy, so later changes to it affect the index lookups in
        // selectItem and in the click handlers.
        this.goodParams = items;
        removeAllViews();
        for (GoodParams item : items) {
            addItem(item, viewMode);
        }
    }

    /**
     * 添加事件
     */
    public void setGroupClickListener(GroupClickListener groupClickListener) {
        this.groupClickListener = groupClickListener;
        for (int i = 0; i < getChildCount(); i++) {
            // Assumes goodParams has at least as many entries as there are children.
            GoodParams parameter = goodParams.get(i);
            TextView tv = (TextView) getChildAt(i);
            final int position = i;
            tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener is told about the click before the restyle, and it is read from
                    // the field when the click happens.
                    GoodsViewGroup.this.groupClickListener.onItemClick(position);
                    selectItem(position, parameter);
                }
            });
        }
    }

    // 点击事件
    public interface GroupClickListener {
        void onItemClick(int position);
    }

    /**
     * The style setters do not restyle items that already exist. Their values apply to items built
     * by a later setItems, and the normal and selected values also apply on the next selectItem.
     */
    public void setItemBGResNor(@DrawableRes int itemBgResNor) {
        this.itemBgResNor = itemBgResNor;
    }

    public void setItemBGResPre(@DrawableRes int itemBgResPre) {
        this.itemBgResPre = itemBgResPre;
    }

    public void setItemTextColorNor(@ColorInt int itemTextColorNor) {
        this.itemTextColorNor = itemTextColorNor;
    }

    public void setItemTextColorPre(@ColorInt int itemTextColorPre) {
        this.itemTextColorPre = itemTextColorPre;
    }

    public void setItemTextSize(float itemTextSize) {
        this.itemTextSize = itemTextSize;
    }


}
