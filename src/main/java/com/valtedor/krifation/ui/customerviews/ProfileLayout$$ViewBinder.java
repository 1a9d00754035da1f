/*
 * Assigns ProfileLayout's three view fields from the views found by id under a source view, and
 * clears them again on unbind.
 */
package com.valtedor.krifation.ui.customerviews;

import android.view.View;

import butterknife.ButterKnife;

import com.valtedor.krifation.R;

public class ProfileLayout$$ViewBinder<T extends ProfileLayout> implements ButterKnife.ViewBinder<T>
{
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source)
    {
        // findRequiredView fails if the id is absent and castView fails on a type mismatch, so the
        // source layout must hold all three ids.
        target.mProfileTv = finder.castView((View) finder.findRequiredView(source, R.id.tv_profile, "field 'mProfileTv'"), R.id.tv_profile, "field 'mProfileTv'");
        target.mProfileSdv = finder.castView((View) finder.findRequiredView(source, R.id.sdv_profile, "field 'mProfileSdv'"), R.id.sdv_profile, "field 'mProfileSdv'");
        target.mDeleteIv = finder.castView((View) finder.findRequiredView(source, R.id.iv_delete, "field 'mDeleteIv'"), R.id.iv_delete, "field 'mDeleteIv'");
    }

    @Override public void unbind(T target)
    {
        target.mProfileTv = null;
        target.mProfileSdv = null;
        target.mDeleteIv = null;
    }
}
