/*
 * A single input wrapper. The RelativeLayout inflates layout_normal_input into itself and binds
 * one edit text, which getContent, setHint and setInputType then read or configure.
 */
package com.valtedor.krifation.ui.customerviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.privetra.leopard.utils.StringUtils;
import com.valtedor.krifation.R;

public class NormalInputLayout extends RelativeLayout {

    private View mRootView;

    @Bind(R.id.et_content)
    EditText mContentEt;

    private Context mContext;

    public NormalInputLayout(Context context) {
        super(context);

        mContext = context;

        initView();
    }

    public NormalInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        mContext = context;

        initView();
    }

    private void initView() {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflated without a parent, then attached as the only child by addView below.
        mRootView = inflater.inflate(R.layout.layout_normal_input, null);

        ButterKnife.bind(this, mRootView);

        addView(mRootView);
    }

    public String getContent() {
        String content = mContentEt.getText().toString().trim();

        // Returns the trimmed text, so input made only of spaces comes back as an empty string.
        return (StringUtils.getInstance().isNullOrEmpty(content)) ? "" : content;
    }

    public void setHint(String hint) {
        // If the field is null after unbind, or the hint is blank, the current hint stays in
        // place.
        if(mContentEt != null)
            if(!StringUtils.getInstance().isNullOrEmpty(hint))
                mContentEt.setHint(hint);
    }

    public void setInputType(int inputType) {
        mContentEt.setInputType(inputType);
    }
}
