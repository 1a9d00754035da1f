/*
 * A compound input row: a LinearLayout that inflates layout_edittext, binds its edit text and two
 * right-hand labels, and adds the inflated tree as its only child. The XML constructor reads an
 * optional hint and right-hand text from the Mhysa_EditText attributes before calling initView, so
 * both are known when the views are set up. Callers then read the trimmed input with getContent
 * and adjust the right-hand labels through the setters.
 */
package com.valtedor.krifation.ui.customerviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.privetra.leopard.utils.StringUtils;
import com.valtedor.krifation.R;

public class EditTextLayout extends LinearLayout {

    private View mRootView;

    @Bind(R.id.tv_right)
    TextView mRightTv;

    @Bind(R.id.tv_right1)
    TextView mRightTv1;

    @Bind(R.id.et_content)
    EditText mContentEt;

    private Context mContext;
    /**
     * Both ids are set only by the XML constructor. With the one-argument constructor they stay 0,
     * so no hint is set and the first right label starts INVISIBLE.
     */
    private int mHintId;
    private int mRightTextId;

    public EditTextLayout(Context context) {
        super(context);
        mContext = context;

        initView();
    }

    public EditTextLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        mContext = context;

        TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.Mhysa_EditText);

        // index 0: hint, index 1: right text
        mHintId = arr.getResourceId(R.styleable.Mhysa_EditText_hint, 0);
        mRightTextId = arr.getResourceId(R.styleable.Mhysa_EditText_rightText, 0);
        arr.recycle();

        initView();
    }

    private void initView() {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, so the root's own layout attributes are not applied; addView
        // below attaches it with this layout's default params.
        mRootView = inflater.inflate(R.layout.layout_edittext, null);

        // Binding must come before the hint and right text are applied, because the view fields
        // are null until then.
        ButterKnife.bind(this, mRootView);

        // Resource ids are positive, so the attribute default of 0 skips the hint.
        if(mHintId > 0)
            mContentEt.setHint(mHintId);

        if(mRightTextId > 0) {
            mRightTv.setVisibility(View.VISIBLE);
            mRightTv.setText(mRightTextId);
        } else {
            // INVISIBLE rather than GONE keeps the label's space in the row when no right text is
            // configured.
            mRightTv.setVisibility(View.INVISIBLE);
        }


        addView(mRootView);
    }

    /**
     * Trims the edit text, so input made only of spaces yields an empty string.
     */
    public String getContent() {
        String content = mContentEt.getText().toString().trim();

        return StringUtils.getInstance().isNullOrEmpty(content) ? "" : content;
    }

    public void setInputType(int inputType) {
        mContentEt.setInputType(inputType);
    }

    public void setOnRightTvClickListener(OnClickListener listener) {
        mRightTv.setOnClickListener(listener);
    }

    public void setRightTv1Text(String text) {
        StringUtils.getInstance().setText(text, mRightTv1);
    }

    public void setRightTv1Visibility(int visibility) {
        mRightTv1.setVisibility(visibility);
    }

    public void setRightTvText(String text) {
        StringUtils.getInstance().setText(text, mRightTv);
    }

    public void setRightTvVisibility(int visibility) {
        mRightTv.setVisibility(visibility);
    }
}
