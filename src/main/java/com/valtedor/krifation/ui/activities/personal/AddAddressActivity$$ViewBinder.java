/*
 * Wires AddAddressActivity's layout views into the activity's fields and routes clicks to its
 * click method. bind looks up each required id in the source view, casts it to the field's type
 * and stores it on the target. The save label, the area label and the back layout each get a
 * debounced listener that calls target.click with the clicked view, so the activity tells them
 * apart by id. unbind sets the seven view fields back to null.
 */
package com.valtedor.krifation.ui.activities.personal;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valtedor.krifation.R;
import com.valtedor.krifation.ui.customerviews.UnderlineTextView;

public class AddAddressActivity$$ViewBinder<T extends AddAddressActivity> implements ButterKnife.ViewBinder<T>
{
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source)
    {
        // Each lookup passes a description naming the field, which ButterKnife puts in its error
        // if the id is absent or the view has another type, so a layout without tv_title fails
        // here at bind time.
        target.mTitleTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title,
                        "field 'mTitleTv'"),
                R.id.tv_title, "field 'mTitleTv'");
        target.mBackTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_back,
                        "field 'mBackTv'"),
                R.id.tv_back, "field 'mBackTv'");
        // This view both fills mSaveTv and receives a listener, so it is looked up once and reused
        // for the cast and for setOnClickListener.
        View view = (View) finder.findRequiredView(source, R.id.tv_save, "field 'mSaveTv' and method 'click'");
        target.mSaveTv = (UnderlineTextView) finder.castView(view, R.id.tv_save, "field 'mSaveTv'");
        // DebouncingOnClickListener drops a click that arrives right after another, so a quick
        // double tap on save does not reach click twice.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.click(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_area, "field 'mAreaTv' and method 'click'");
        target.mAreaTv = (TextView) finder.castView(view, R.id.tv_area, "field 'mAreaTv'");
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.click(v);
            }
        });
        target.mNameEt = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_name,
                        "field 'mNameEt'"),
                R.id.et_name, "field 'mNameEt'");
        target.mPhoneEt = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_phone,
                        "field 'mPhoneEt'"),
                R.id.et_phone, "field 'mPhoneEt'");
        target.mAddressEt = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_address,
                        "field 'mAddressEt'"),
                R.id.et_address, "field 'mAddressEt'");
        // layout_back has no field, only the click method, so its view is not stored anywhere.
        view = (View) finder.findRequiredView(source, R.id.layout_back, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.click(v);
            }
        });
    }

    @Override
    public void unbind(T target)
    {
        // After this the activity holds no references to these views; code that touches the fields
        // from now on gets null.
        target.mTitleTv = null;
        target.mBackTv = null;
        target.mSaveTv = null;
        target.mAreaTv = null;
        target.mNameEt = null;
        target.mPhoneEt = null;
        target.mAddressEt = null;
    }
}
