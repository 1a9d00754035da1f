/*
 * Puts an inflated radio-button bar inside this RelativeLayout and reports every checked change to
 * one OnOperateListener as the id of the checked button. Both constructors run initView, which
 * inflates the layout, attaches this view as the group's listener and adds the inflated root as
 * the only child. selectHomeTab, and callers that check buttons through getRadioGroup, take the
 * same callback path as a tap, so a change made while no listener is set is dropped.
 */
package com.valtedor.krifation.ui.customerviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.valtedor.krifation.R;

/**
 * 设计师端底部button: home, wallet, personal
 */

public class MainBottomLayout extends RelativeLayout implements RadioGroup.OnCheckedChangeListener {
    private Context mContext;
    private View mRootView;

    private RadioGroup mRadioGroup;

    private OnOperateListener mListener;

    public MainBottomLayout(Context context) {
        super(context);
        this.mContext = context;
        initView();
    }

    public MainBottomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();
    }

    private void initView() {
        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With a null parent, the root's layout_* attributes are ignored, and addView gives it the
        // RelativeLayout's default params instead.
        mRootView = inflater.inflate(R.layout.layout_main_bottom, null);
        mRadioGroup = (RadioGroup) mRootView.findViewById(R.id.rg_buttons);
        mRadioGroup.setOnCheckedChangeListener(this);
        addView(mRootView);
    }

    /**
     * 选择首页
     */
    public void selectHomeTab() {
        // Checking the button fires onCheckedChanged, so the listener switches the page.
        RadioButton rb = (RadioButton) mRootView.findViewById(R.id.rb_home);
        rb.setChecked(true);
    }

    public RadioGroup getRadioGroup() {
        return mRadioGroup;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Only changes from this view's own group are forwarded.
        if (mListener != null && group == mRadioGroup) {
            mListener.onOperate(checkedId);
        }
    }

    public void setListener(OnOperateListener listener) {
        this.mListener = listener;
    }

    public interface OnOperateListener {
        void onOperate(int checkedId);
    }
}
