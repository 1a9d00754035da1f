/*
 * Displays one address as a row showing the name, the phone and a single joined address line. It
 * also offers delete and edit icons that hand the displayed address to a listener. `initView`
 * inflates the layout, binds the text fields and attaches both click handlers before the row is
 * added. The handlers read `mListener` and `mAddress` when clicked, so `setData` and `setListener`
 * may be called in either order.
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
 * 地址Item布局
 */

public class AddressItemLayout extends LinearLayout {
    private Context mContext;
    /**
     * Holds the last non-null address passed to `setData`. It stays null until then, which
     * disables both icons.
     */
    private Address mAddress;
    private View mRootView;

    @Bind(R.id.tv_name)
    TextView mNameTv;
    @Bind(R.id.tv_phone)
    TextView mPhoneTv;
    @Bind(R.id.tv_address)
    TextView mAddressTv;

    private AddressItemListener mListener;

    /**
     * Receives the bound address when the delete or edit icon is tapped.
     */
    public interface AddressItemListener {
        void onDeleteClick(Address address);
        void onEditClick(Address address);
    }

    public AddressItemLayout(Context context) {
        super(context);
        this.mContext = context;
        initView();
    }

    public AddressItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();
    }

    private void initView() {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mRootView = inflater.inflate(R.layout.layout_address_item, null);
        ButterKnife.bind(this, mRootView);
        // The icons are looked up directly rather than bound, so the layout must contain
        // `iv_delete` and `iv_edit`.
        mRootView.findViewById(R.id.iv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap is ignored unless both a listener and an address are present.
                if (mListener != null && mAddress != null) {
                    mListener.onDeleteClick(mAddress);
                }
            }
        });
        mRootView.findViewById(R.id.iv_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null && mAddress != null) {
                    mListener.onEditClick(mAddress);
                }
            }
        });
        addView(mRootView);
    }

    public void setData(Address address) {
        // A null address is ignored, so the row keeps its previous contents.
        if (address != null) {
            this.mAddress = address;
            StringUtils.getInstance().setText(address.name, mNameTv);
            StringUtils.getInstance().setText(address.phone, mPhoneTv);
            // Joins the parts without separators and skips null or empty ones. For example,
            // province "A", city null, area "C" and address "D" produce "ACD".
            StringBuilder builder = new StringBuilder();
            if (!StringUtils.getInstance().isNullOrEmpty(address.province)) {
                builder.append(address.province);
            }
            if (!StringUtils.getInstance().isNullOrEmpty(address.city)) {
                builder.append(address.city);
            }
            if (!StringUtils.getInstance().isNullOrEmpty(address.area)) {
                builder.append(address.area);
            }
            if (!StringUtils.getInstance().isNullOrEmpty(address.address)) {
                builder.append(address.address);
            }
            StringUtils.getInstance().setText(builder.toString(), mAddressTv);
        }
    }

    /**
     * The listener can be replaced at any time; the next tap uses whichever one is current.
     */
    public void setListener(AddressItemListener listener) {
        mListener = listener;
    }
}
