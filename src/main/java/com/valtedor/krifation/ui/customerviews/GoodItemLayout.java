/*
 * Shows one cart entry as a row. The RelativeLayout inflates layout_good_item into itself and
 * binds an image and four text views, and setData then fills them from a Cart. setData depends on
 * initView having run, which both constructors guarantee.
 */
package com.valtedor.krifation.ui.customerviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.privetra.leopard.utils.ImageUtils;
import com.privetra.leopard.utils.StringUtils;
import com.valtedor.krifation.R;
import com.valtedor.krifation.model.cart.Cart;

public class GoodItemLayout extends RelativeLayout {

    private View mRootView;

    @Bind(R.id.sdv_picture)
    SimpleDraweeView mPictureSdv;

    @Bind(R.id.tv_name)
    TextView mNameTv;

    @Bind(R.id.tv_size)
    TextView mSizeTv;

    @Bind(R.id.tv_number)
    TextView mNumberTv;

    @Bind(R.id.tv_price)
    TextView mPriceTv;

    private Context mContext;

    public GoodItemLayout(Context context) {
        super(context);
        mContext = context;

        initView();
    }

    public GoodItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        mContext = context;

        initView();
    }

    private void initView() {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // No parent is given, so addView attaches the inflated root with this RelativeLayout's
        // default layout params.
        mRootView = inflater.inflate(R.layout.layout_good_item, null);

        ButterKnife.bind(this, mRootView);

        addView(mRootView);
    }

    public void setData(Cart data) {
        // A null Cart leaves whatever the views already show.
        if(data != null) {
            ImageUtils.getInstance().setImageURL(data.coverUlr, mPictureSdv);
            StringUtils.getInstance().setText(data.shopName, mNameTv);
            // A blank size or color falls back to a fixed default label, so the line always has
            // both parts; for example, color "Red" with no size gives "Red , 默认尺寸".
            String size = StringUtils.getInstance().isNullOrEmpty(data.size) ? "默认尺寸" : data.size;
            String color = StringUtils.getInstance().isNullOrEmpty(data.color) ? "默认颜色" : data.color;
            StringUtils.getInstance().setText(color + " , " + size, mSizeTv);

            // Quantity and price are built by concatenation; for example, num 3 and money 99 give
            // "数量 ： 3件" and "¥99".
            StringUtils.getInstance().setText("数量 ： " + data.num + "件", mNumberTv);
            StringUtils.getInstance().setText("¥"+data.money, mPriceTv);
        }
    }
}
