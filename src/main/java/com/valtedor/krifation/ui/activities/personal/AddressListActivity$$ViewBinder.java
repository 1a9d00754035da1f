/*
 * Binds AddressListActivity's title, back label, add label, single address card and empty-state
 * layout to its fields. Clicks on the add label and the back layout go through debounced listeners
 * to the activity's click method, which tells them apart by id. unbind sets the five fields back
 * to null.
 */
package com.valtedor.krifation.ui.activities.personal;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valtedor.krifation.R;
import com.valtedor.krifation.ui.customerviews.AddressItemLayout;
import com.valtedor.krifation.ui.customerviews.UnderlineTextView;

public class AddressListActivity$$ViewBinder<T extends AddressListActivity> implements ButterKnife.ViewBinder<T>
{
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source)
    {
        target.mTitleTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title,
                        "field 'mTitleTv'"),
                R.id.tv_title, "field 'mTitleTv'");
        target.mBackTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_back,
                        "field 'mBackTv'"),
                R.id.tv_back, "field 'mBackTv'");
        // tv_add is both a field and a click target, so the found view is reused for the cast and
        // for the listener.
        View view = (View) finder.findRequiredView(source, R.id.tv_add, "field 'mAddTv' and method 'click'");
        target.mAddTv = (UnderlineTextView) finder.castView(view, R.id.tv_add, "field 'mAddTv'");
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.click(v);
            }
        });
        // If layout_address in the layout is not an AddressItemLayout, the cast fails here at bind
        // time with the field name in its message.
        target.mAddressLayout = (AddressItemLayout) finder.castView((View) finder.findRequiredView(source,
                        R.id.layout_address, "field 'mAddressLayout'"),
                R.id.layout_address, "field 'mAddressLayout'");
        target.mEmptyLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source,
                        R.id.layout_empty, "field 'mEmptyLayout'"),
                R.id.layout_empty, "field 'mEmptyLayout'");
        // layout_back is looked up only to attach its listener; no field keeps it.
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
        target.mAddTv = null;
        target.mAddressLayout = null;
        target.mEmptyLayout = null;
    }
}
