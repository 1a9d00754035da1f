/*
 * Shows Goods entries as rows of list_item_buyer_order_goods, each with the skuUrl image,
 * shopName, color, size, quantity and price. The framework calls getCount to size the list and
 * getView per visible row, which inflates a row and caches its children in a ViewHolder tag, or
 * reuses that holder on a recycled row. All text goes through StringUtils.setText, and the price
 * text comes from the rmb_unit string resource.
 */
package com.valtedor.krifation.ui.adapters.order;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.privetra.leopard.utils.ImageUtils;
import com.privetra.leopard.utils.StringUtils;
import com.valtedor.krifation.R;
import com.valtedor.krifation.model.home.Goods;

import java.util.List;

/**
 * 用途：商品列表适配器
 */
public class GoodsAdapter extends BaseAdapter {
    // 上下文
    private Context context;
    // 商品列表
    private List<Goods> goods;

    /**
     * 构造方法
     */
    public GoodsAdapter(Context context, List<Goods> orders) {
        this.context = context;
        // The constructor's orders argument is the goods list, kept by reference rather than
        // copied.
        this.goods = orders;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows.
        return goods != null ? goods.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        // Returns null for a null list or an index past the end; with 2 goods, getItem(2) gives
        // null.
        if (goods != null && goods.size() > i) {
            return goods.get(i);
        }
        return null;
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id.
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder vh;
        // Child views are looked up only when a row is first inflated; later binds read them from
        // the tag.
        if (view == null) {
            vh = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.list_item_buyer_order_goods, null);
            vh.pictureView = (SimpleDraweeView) view.findViewById(R.id.sdv_picture);
            vh.nameText = (TextView) view.findViewById(R.id.tv_name);
            vh.colorText = (TextView) view.findViewById(R.id.tv_color);
            vh.sizeText = (TextView) view.findViewById(R.id.tv_size);
            vh.numberText = (TextView) view.findViewById(R.id.tv_number);
            vh.priceText = (TextView) view.findViewById(R.id.tv_price);
            view.setTag(vh);
        }
        else {
            vh = (ViewHolder) view.getTag();
        }

        Goods g = goods.get(position);
        if (g != null) {
            ImageUtils.getInstance().setImageURL(g.skuUrl, vh.pictureView);
            StringUtils.getInstance().setText(g.shopName, vh.nameText);
            StringUtils.getInstance().setText(g.color, vh.colorText);
            StringUtils.getInstance().setText(g.size, vh.sizeText);
            // String.valueOf turns num into text before it is handed to the helper; a quantity of
            // 3 becomes "3".
            StringUtils.getInstance().setText(String.valueOf(g.num), vh.numberText);
            // getString fills the rmb_unit format with money as its argument, so the surrounding
            // price text is defined in resources.
            StringUtils.getInstance().setText(context.getString(R.string.rmb_unit, g.money), vh.priceText);
        }
        return view;
    }

    /**
     * 功能：封装视图
     */
    class ViewHolder {
        SimpleDraweeView pictureView;
        TextView nameText;
        TextView colorText;
        TextView sizeText;
        TextView numberText;
        TextView priceText;
    }
}
