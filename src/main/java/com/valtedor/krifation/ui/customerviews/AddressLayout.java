/*
 * Shows one Address as a name, a phone number and a single combined address line inside a
 * LinearLayout. Either constructor stores the context and calls initView, which inflates
 * layout_address, binds the three text views through ButterKnife to the inflated root and then
 * attaches that root. setData fills the views, and it works only after construction because the
 * views exist once initView has bound them.
 */
package com.valtedor.krifation.ui.customerviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.privetra.leopard.utils.StringUtils;
import com.valtedor.krifation.R;
import com.valtedor.krifation.model.address.Address;

/**
 * 地址实体Layout
 */

public class AddressLayout extends LinearLayout {
    private Context mContext;
    private View mRootView;

    @Bind(R.id.tv_name)
    TextView mNameTv;
    @Bind(R.id.tv_phone)
    TextView mPhoneTv;
    @Bind(R.id.tv_address)
    TextView mAddressTv;

    private Address mAddress;

    public AddressLayout(Context context) {
        super(context);
        this.mContext = context;
        initView();
    }

    public AddressLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();
    }

    private void initView() {
        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null parent, so the root's own layout_ parameters from XML are not
        // resolved against this layout; addView then attaches it with default parameters.
        mRootView = inflater.inflate(R.layout.layout_address, null);
        // Binding targets mRootView, which is not yet a child, so the ids are looked up in the
        // inflated tree directly.
        ButterKnife.bind(this, mRootView);
        addView(mRootView);
    }

    /**
     * A null address is ignored, so the previous text and mAddress stay as they were.
     */
    public void setData(Address address) {
        if (address != null) {
            mAddress = address;
            StringUtils.getInstance().setText(address.name, mNameTv);
            StringUtils.getInstance().setText(address.phone, mPhoneTv);

            // Province, city, area and street are joined with no separator, and null or empty
            // parts are skipped; e.g. province "A", empty city, area "B", street "C" gives "ABC".
            StringBuilder sb = new StringBuilder();
            if (!StringUtils.getInstance().isNullOrEmpty(mAddress.province)) {
                sb.append(mAddress.province);
            }
            if (!StringUtils.getInstance().isNullOrEmpty(mAddress.city)) {
                sb.append(mAddress.city);
            }
            if (!StringUtils.getInstance().isNullOrEmpty(mAddress.area)) {
                sb.append(mAddress.area);
            }
            if (!StringUtils.getInstance().isNullOrEmpty(mAddress.address)) {
                sb.append(mAddress.address);
            }
            StringUtils.getInstance().setText(sb.toString(), mAddressTv);
        }
    }
}
