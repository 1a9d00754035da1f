/*
 * Assigns UnderlineTextView's title text view and underline view from views found by id under a
 * source view, and nulls them on unbind.
 */
package com.valtedor.krifation.ui.customerviews;

import android.view.View;

import butterknife.ButterKnife;

import com.valtedor.krifation.R;

public class UnderlineTextView$$ViewBinder<T extends UnderlineTextView> implements ButterKnife.ViewBinder<T>
{
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source)
    {
        target.mTitleTv = finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'mTitleTv'"), R.id.tv_title, "field 'mTitleTv'");
        // The underline field is a plain View, so no cast step is needed.
        target.mUnderLineView = (View) finder.findRequiredView(source, R.id.view_underline, "field 'mUnderLineView'");
    }

    @Override public void unbind(T target)
    {
        target.mTitleTv = null;
        target.mUnderLineView = null;
    }
}
