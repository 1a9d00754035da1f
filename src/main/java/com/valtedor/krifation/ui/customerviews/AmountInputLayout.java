/*
 * Wraps an amount text field that keeps only numeric text of at most eight characters and forwards
 * focus and edit events to one optional listener. initView inflates layout_amount_input, binds the
 * icon and field, attaches a text watcher and a focus listener to the field, then adds the
 * inflated root. The watcher clears text that is neither a double nor an integer, trims over-long
 * text and reports every edit as focus gained. The focus listener reports real focus changes,
 * while getContent and setContent read and write the field text.
 */
package com.valtedor.krifation.ui.customerviews;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.privetra.leopard.utils.PromptUtils;
import com.privetra.leopard.utils.StringUtils;
import com.valtedor.krifation.R;

/**
 * 金额输入layout
 */

public class AmountInputLayout extends RelativeLayout {
    private Context mContext;
    private View mRootView;

    @Bind(R.id.iv_rmb)
    ImageView mRmbIv;
    @Bind(R.id.et_amount)
    EditText mAmountEt;

    /**
     * Upper bound on characters kept in the field; afterTextChanged deletes everything past this
     * index.
     */
    private int maxLenght = 8;
    private OnFocusChange mOnFocusChange;

    public AmountInputLayout(Context context) {
        super(context);
        this.mContext = context;
        initView();
    }

    public AmountInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();
    }

    private void initView() {
        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mRootView = inflater.inflate(R.layout.layout_amount_input, null);
        ButterKnife.bind(this, mRootView);

        mAmountEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Non-empty text that passes neither isDouble nor isInteger is cleared with a
                // toast; setText("") re-enters this watcher with empty text, which this check
                // accepts.
                if (!StringUtils.getInstance().isNullOrEmpty(s.toString())
                        && !StringUtils.getInstance().isDouble(s.toString())
                        && !StringUtils.getInstance().isInteger(s.toString())) {
                    PromptUtils.getInstance().showShortPromptToast(mContext, "输入必须是数字");
                    mAmountEt.setText("");
                }
                // e.g. with maxLenght 8, typing a ninth digit after "12345678" deletes it and
                // leaves "12345678"; editing s here also re-triggers this watcher, which then
                // finds the length within bounds.
                if (s.length() > maxLenght) {
                    s.delete(maxLenght, s.length());
                }
                // Every edit is reported as hasFocus true, whatever the field's actual focus
                // state.
                if (mOnFocusChange != null) {
                    mOnFocusChange.onFocusChanged(true);
                }
            }
        });

        mAmountEt.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (mOnFocusChange != null) {
                    mOnFocusChange.onFocusChanged(hasFocus);
                }
            }
        });

        addView(mRootView);
    }

    /**
     * 获取输入的金额
     */
    public String getContent() {
        // Leading and trailing spaces are stripped, and an empty field gives an empty string.
        return mAmountEt.getText().toString().trim();
    }

    /**
     * 设置输入的金额
     */
    public void setContent(String money) {
        mAmountEt.setText(money);
    }

    /**
     * 设置焦点事件
     */
    public void setOnFocusChage(OnFocusChange onFocusChage) {
        mOnFocusChange = onFocusChage;
    }

    /**
     * 焦点变化接口
     */
    public interface OnFocusChange {
        void onFocusChanged(boolean hasFocus);
    }
}
