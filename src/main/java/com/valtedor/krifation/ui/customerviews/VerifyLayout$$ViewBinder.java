/*
 * Assigns VerifyLayout's four view fields, the clickable image container, camera icon, image view
 * and delete icon, from views found by id under a source view, and nulls them all on unbind.
 */
package com.valtedor.krifation.ui.customerviews;

import android.view.View;

import butterknife.ButterKnife;

import com.valtedor.krifation.R;

public class VerifyLayout$$ViewBinder<T extends VerifyLayout> implements ButterKnife.ViewBinder<T>
{
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source)
    {
        // Each lookup fails if its id is missing or the view is not of the field's type, so the
        // layout must provide all four with matching types.
        target.mProfileLayout = finder.castView((View) finder.findRequiredView(source, R.id.layout_profile, "field 'mProfileLayout'"), R.id.layout_profile,
                "field 'mProfileLayout'");
        target.mCameraIv = finder.castView((View) finder.findRequiredView(source, R.id.iv_camera, "field 'mCameraIv'"), R.id.iv_camera, "field 'mCameraIv'");
        target.mProfileSdv = finder.castView((View) finder.findRequiredView(source, R.id.sdv_profile, "field 'mProfileSdv'"), R.id.sdv_profile,
                "field 'mProfileSdv'");
        target.mDeleteIv = finder.castView((View) finder.findRequiredView(source, R.id.iv_delete, "field 'mDeleteIv'"), R.id.iv_delete, "field 'mDeleteIv'");
    }

    @Override public void unbind(T target)
    {
        target.mProfileLayout = null;
        target.mCameraIv = null;
        target.mProfileSdv = null;
        target.mDeleteIv = null;
    }
}
