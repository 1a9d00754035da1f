/*
 * Creates a prompt Dialog in two phases. The constructor inflates the view tree once and caches
 * its child views. Setters then change texts and the custom view directly, while the message and
 * button visibility is only recorded in flags. build() applies those flags, attaches
 * dismiss-then-notify click handlers to the shown buttons and the close icon, and passes the
 * cancel and show settings to a new Dialog that hosts the cached tree. Because visibility is
 * resolved only in build(), the setters must be called before it.
 */
package com.valtedor.krifation.ui.customerviews.builder;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valtedor.krifation.R;
import com.valtedor.krifation.ui.customerviews.UnderlineTextView;

/**
 * Same builder as PromptDialogBuilder but inflated from layout_account_dialog.
 */
public class PromptDialogBuilderAccount {
    private Context mContext;

    /**
     * Each flag starts false and is raised only by its setter. build() hides the matching view
     * while the flag stays false.
     */
    private boolean mShowConfirmBtn;
    private boolean mShowCancelBtn;
    private boolean mShowMessageView;
    private boolean mIsCancelable = true;
    private boolean mIsCancelableOnTouchOutside = false;
    private int mDialogStyle = R.style.prompt_style;

    private View.OnClickListener mConfirmClickListener;
    private View.OnClickListener mCancelClickListener;
    private DialogInterface.OnCancelListener mOnCancelListener;
    private DialogInterface.OnShowListener mOnShowListener;

    private TextView mTitleTv;
    private TextView mMessageView;
    private ImageView mCloseIv;
    private UnderlineTextView mConfirmTv;
    private UnderlineTextView mCancelTv;

    /**
     * The single tree that build() sets as the Dialog content. All the cached views are its
     * descendants.
     */
    private View mView;
    private LinearLayout mContainerLayout;
    private LinearLayout mButtonsLayout;
    /**
     * Controls the whole button row. Either button setter raises it, so the row shows if at least
     * one button was configured.
     */
    private boolean mShowButtons;

    public PromptDialogBuilderAccount(Context context) {
        mContext = context;
        initViews();
    }

    /**
     * The returned listener calls dismiss() before the caller's listener, so the callback runs
     * after the dialog has closed. A null listener is skipped.
     */
    private View.OnClickListener createDismissListener(final Dialog dialog,
                                                       final View.OnClickListener listener) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        };
    }

    private void initViews() {
        // Inflated with a null parent because build() hands this tree to the Dialog as its
        // content.
        mView = LayoutInflater.from(mContext).inflate(R.layout.layout_account_dialog, null);
        mTitleTv = (TextView) mView.findViewById(R.id.tv_title);
        mCloseIv = (ImageView) mView.findViewById(R.id.iv_close);
        mContainerLayout = (LinearLayout) mView.findViewById(R.id.layout_container);
        mMessageView = (TextView) mView.findViewById(R.id.tv_message);
        mButtonsLayout = (LinearLayout) mView.findViewById(R.id.layout_buttons);
        mConfirmTv = (UnderlineTextView) mView.findViewById(R.id.tv_confirm);
        mCancelTv = (UnderlineTextView) mView.findViewById(R.id.tv_cancel);
    }

    public Dialog build() {
        final Dialog dialog = new Dialog(mContext, mDialogStyle);
        dialog.setContentView(mView);

        if(mShowMessageView) {
            mMessageView.setVisibility(View.VISIBLE);
        } else {
            mMessageView.setVisibility(View.GONE);
        }

        if (mShowButtons) {
            mButtonsLayout.setVisibility(View.VISIBLE);
        } else {
            mButtonsLayout.setVisibility(View.GONE);
        }

        // A hidden button gets no click handler from build().
        if (mShowConfirmBtn) {
            mConfirmTv.setVisibility(View.VISIBLE);
            mConfirmTv.setOnClickListener(createDismissListener(dialog, mConfirmClickListener));
        } else {
            mConfirmTv.setVisibility(View.GONE);
        }

        if(mShowCancelBtn) {
            mCancelTv.setVisibility(View.VISIBLE);
            mCancelTv.setOnClickListener(createDismissListener(dialog, mCancelClickListener));
        } else {
            mCancelTv.setVisibility(View.GONE);
        }

        // Closing through the icon is reported through mCancelClickListener, the same callback as
        // the cancel button, whether or not that button is shown.
        mCloseIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if(mCancelClickListener != null) {
                    mCancelClickListener.onClick(v);
                }
            }
        });

        // Neither the buttons nor the icon trigger mOnCancelListener, because they dismiss rather
        // than cancel. It runs only on a real cancel, such as the back key when cancelable.
        dialog.setCancelable(mIsCancelable);
        dialog.setCanceledOnTouchOutside(mIsCancelableOnTouchOutside);
        dialog.setOnCancelListener(mOnCancelListener);
        dialog.setOnShowListener(mOnShowListener);
        return dialog;
    }

    public PromptDialogBuilderAccount setCustomView(View customView) {
        mContainerLayout.setVisibility(View.VISIBLE);
        // Clears earlier content first, so repeated calls keep only the last view. Passing null
        // leaves an empty, visible container.
        mContainerLayout.removeAllViews();
        if (customView != null) {
            mContainerLayout.addView(customView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return this;
    }

    public PromptDialogBuilderAccount setTitle(String title) {
        mTitleTv.setText(title);
        return this;
    }

    /**
     * Raises both the confirm flag and the row flag. A null listener still yields a button that
     * just dismisses.
     */
    public PromptDialogBuilderAccount setConfirmButton(String text, View.OnClickListener listener) {
        mConfirmTv.setText(text);
        mConfirmClickListener = listener;
        mShowConfirmBtn = true;
        mShowButtons = true;
        return this;
    }

    public PromptDialogBuilderAccount setCancelable(boolean cancelable) {
        mIsCancelable = cancelable;
        return this;
    }

    public PromptDialogBuilderAccount setMessage(String message) {
        // The container is shown here, since build() leaves the container's visibility unchanged.
        mContainerLayout.setVisibility(View.VISIBLE);
        mMessageView.setText(message);
        mShowMessageView = true;
        return this;
    }

    /**
     * Raises both the cancel flag and the row flag. The same listener is also used by the close
     * icon in build().
     */
    public PromptDialogBuilderAccount setCancelButton(String text, View.OnClickListener listener) {
        mCancelTv.setText(text);
        mCancelClickListener = listener;
        mShowCancelBtn = true;
        mShowButtons = true;
        return this;
    }
}
