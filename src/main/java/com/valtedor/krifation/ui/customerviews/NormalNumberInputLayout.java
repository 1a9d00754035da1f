/*
 * A quantity stepper: minus and add buttons around a number shown either in an editable field or
 * in a read-only label, chosen by setContentEnable. While the field is visible, the buttons step
 * the number locally. While it is hidden, they only report onAdd or onMinus to the listener, and a
 * click on the label reports onContentClick. increment, decrement and setNumber write the same
 * value to both views. A watcher on the field enables minus only above 1.
 */
package com.valtedor.krifation.ui.customerviews;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.privetra.leopard.utils.StringUtils;
import com.valtedor.krifation.R;

public class NormalNumberInputLayout extends RelativeLayout {

    private View mRootView;

    @Bind(R.id.btn_minus)
    Button mMinusBtn;

    @Bind(R.id.btn_add)
    Button mAddBtn;

    @Bind(R.id.et_content)
    EditText mContentEt;

    @Bind(R.id.tv_content)
    TextView mContentTv;

    private Context mContext;

    private OnAddOrMinusListener mListener;

    public NormalNumberInputLayout(Context context) {
        super(context);

        mContext = context;

        initViews();
    }

    public NormalNumberInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        mContext = context;

        initViews();
    }

    private void initViews() {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        mRootView = inflater.inflate(R.layout.layout_normal_number_input, null);

        ButterKnife.bind(this, mRootView);

        mContentEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs for every edit, including the setText calls in increment, decrement and
                // setNumber, which is how changes made in code also update the minus button.
                String content = s.toString().trim();

                if(!StringUtils.getInstance().isNullOrEmpty(content) && StringUtils.getInstance().isNumeric(content)) {
                    int number;
                    try {
                        // Digits that overflow int make valueOf throw, and returning leaves the
                        // button state as it was; empty or non-numeric text leaves it unchanged
                        // too.
                        number = Integer.valueOf(content);
                    } catch (NumberFormatException e) {
                        return;
                    }
                    // For example, "2" enables minus while "1" or "0" disables it, so in field
                    // mode the minus button stops once the value reaches 1.
                    if(number > 1) {
                        mMinusBtn.setEnabled(true);
                    } else {
                        mMinusBtn.setEnabled(false);
                    }
                }
            }
        });

        mAddBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Field visibility selects the mode. VISIBLE counts locally; INVISIBLE or GONE
                // passes the click to the listener and leaves both views unchanged.
                if(mContentEt.getVisibility() == View.VISIBLE) {
                    increment();
                } else {
                    if(mListener != null)
                        mListener.onAdd();
                }
            }
        });

        mMinusBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mContentEt.getVisibility() == View.VISIBLE) {
                    decrement();
                } else {
                    if(mListener != null)
                        mListener.onMinus();
                }
            }
        });

        mContentTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mListener != null)
                    mListener.onContentClick();
            }
        });

        addView(mRootView);
    }


    /**
     * Reads the label first and then the field, so the field wins when both are visible; if
     * neither is visible the content stays empty.
     */
    public void increment() {
        String content = "";

        if (mContentTv.getVisibility() == VISIBLE) {
            content = mContentTv.getText().toString().trim();
        }
        if (mContentEt.getVisibility() == VISIBLE) {
            content = mContentEt.getText().toString().trim();
        }

        // Valid text steps up by one, e.g. "4" becomes "5", and empty or non-numeric text restarts
        // at "1". Both views get the result so a mode switch shows the same number, and the cursor
        // moves to the end of the field.
        if (!StringUtils.getInstance().isNullOrEmpty(content) && StringUtils.getInstance().isNumeric(content)) {
            int number = Integer.valueOf(content);

            mContentEt.setText("" + (number + 1));
            mContentTv.setText("" + (number + 1));
            mContentEt.setSelection(mContentEt.getText().toString().trim().length());
        } else {
            mContentEt.setText("1");
            mContentTv.setText("1");
            mContentEt.setSelection(mContentEt.getText().toString().trim().length());
        }
    }

    public void decrement() {
        String content = "";

        if (mContentTv.getVisibility() == VISIBLE) {
            content = mContentTv.getText().toString().trim();
        }
        if (mContentEt.getVisibility() == VISIBLE) {
            content = mContentEt.getText().toString().trim();
        }
        // Same reading rules as increment: "4" becomes "3", and empty or non-numeric text is reset
        // to "1".
        if (!StringUtils.getInstance().isNullOrEmpty(content) && StringUtils.getInstance().isNumeric(content)) {
            int number = Integer.valueOf(content);

            mContentEt.setText("" + (number - 1));
            mContentTv.setText("" + (number - 1));
            mContentEt.setSelection(mContentEt.getText().toString().trim().length());
        } else {
            mContentEt.setText("1");
            mContentTv.setText("1");
            mContentEt.setSelection(mContentEt.getText().toString().trim().length());
        }
    }

    /**
     * Afterwards exactly one of the two views is visible: true shows the editable field, false the
     * read-only label.
     */
    public void setContentEnable(boolean enable) {
        mContentEt.setVisibility(enable ? VISIBLE : GONE);
        mContentTv.setVisibility(!enable ? VISIBLE : GONE);
    }

    /**
     * The field is written even while GONE, so its watcher still refreshes the minus button in
     * label mode.
     */
    public void setNumber(int number) {
        if (mContentEt != null) {
            mContentEt.setText("" + number);
            mContentEt.setSelection(mContentEt.getText().toString().trim().length());
        }

        if (mContentTv != null) {
            mContentTv.setText("" + number);
        }
    }

    /**
     * Uses the same field-over-label preference as increment and falls back to 1; an empty field
     * returns 1 and "7" returns 7.
     */
    public int getNumber() {
        String content = "";
        if(mContentTv.getVisibility() == View.VISIBLE)
            content = mContentTv.getText().toString().trim();
        if(mContentEt.getVisibility() == View.VISIBLE)
            content = mContentEt.getText().toString().trim();

        int number = 1;

        if(!StringUtils.getInstance().isNullOrEmpty(content) && StringUtils.getInstance().isNumeric(content))
            number = Integer.valueOf(content);

        return number;
    }

    public void setListener(OnAddOrMinusListener listener) {
        this.mListener = listener;
    }

    /**
     * None of the callbacks carries the number; getNumber and setNumber give access to it.
     */
    public interface OnAddOrMinusListener {
        void onAdd();

        void onMinus();

        void onContentClick();
    }
}
