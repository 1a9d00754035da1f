/*
 * Provides the buyer's bottom tab bar as a radio group and passes tab selections to one listener.
 * initView inflates layout_buyer_main_bottom, finds the radio group, registers this layout as its
 * checked-change listener and adds the root. The select…Tab methods and setChecked check a button,
 * which makes the group raise onCheckedChanged, and that call forwards the checked id to the
 * listener when one is set.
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
 * 买家端底部button
 */

public class BuyerMainBottomLayout extends RelativeLayout implements RadioGroup.OnCheckedChangeListener {
    private Context mContext;
    private View mRootView;

    private RadioGroup mRadioGroup;

    private OnOperateListener mListener;

    public BuyerMainBottomLayout(Context context) {
        super(context);
        this.mContext = context;
        initView();
    }

    public BuyerMainBottomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();
    }

    private void initView() {
        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mRootView = inflater.inflate(R.layout.layout_buyer_main_bottom, null);
        mRadioGroup = (RadioGroup) mRootView.findViewById(R.id.rg_buttons);
        mRadioGroup.setOnCheckedChangeListener(this);
        addView(mRootView);
    }

    /**
     * 选择首页
     */
    public void selectHomeTab() {
        // Checking this button makes the radio group uncheck the others and call onCheckedChanged
        // with rb_buyer_home.
        RadioButton rb = (RadioButton) mRootView.findViewById(R.id.rb_buyer_home);
        rb.setChecked(true);
    }

    /**
     * 选择钱包
     */
    public void selectWalletTab() {
        RadioButton rb = (RadioButton) mRootView.findViewById(R.id.rb_buyer_wallet);
        rb.setChecked(true);
    }

    /**
     * 选择购物车
     */
    public void selectCartTab() {
        RadioButton rb = (RadioButton) mRootView.findViewById(R.id.rb_buyer_cart);
        rb.setChecked(true);
    }

    public RadioGroup getRadioGroup() {
        return mRadioGroup;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // An event is dropped when either group is null, when no listener is set, or when it comes
        // from a radio group other than mRadioGroup.
        if (group == null || mRadioGroup == null) {
        } else {
            if (mListener != null) {
                if (mRadioGroup == group) {
                    mListener.onOperate(checkedId);
                }
            }
        }
    }

    /**
     * A button id from rg_buttons selects that button, and -1 clears the selection and reaches the
     * listener as -1.
     */
    public void setChecked(int id) {
        mRadioGroup.check(id);
    }

    /**
     * Only one listener is held, and a later call replaces it; selections made before any call are
     * not reported.
     */
    public void setListener(OnOperateListener listener) {
        this.mListener = listener;
    }

    public interface OnOperateListener {
        void onOperate(int checkedId);
    }
}
