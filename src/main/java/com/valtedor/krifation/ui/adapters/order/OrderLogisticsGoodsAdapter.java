/*
 * Lists the goods lines of an order's shipment from list_item_logistics_goods, each row showing
 * one combined name and a quantity. getCount and getItem treat a null list as empty, and getView
 * reuses a ViewHolder stored as the row's tag so child views are looked up only when a row is
 * first inflated.
 */
package com.valtedor.krifation.ui.adapters.order;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.privetra.leopard.utils.StringUtils;
import com.valtedor.krifation.R;
import com.valtedor.krifation.model.logistics.OrderLogisticsGoods;

import java.util.List;

/**
 * 用途：订单物流商品列表适配器
 */
public class OrderLogisticsGoodsAdapter extends BaseAdapter {
    // 上下文
    private Context context;
    // 数据列表
    private List<OrderLogisticsGoods> goodsList;

    /**
     * 构造方法
     */
    public OrderLogisticsGoodsAdapter(Context context, List<OrderLogisticsGoods> goods) {
        this.context = context;
        this.goodsList = goods;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows.
        return goodsList != null ? goodsList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Out-of-range positions and a null list both give null.
        if (goodsList != null && goodsList.size() > position) {
           return goodsList.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id.
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder vh;
        if (view == null) {
            vh = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.list_item_logistics_goods, null);
            vh.nameText = (TextView) view.findViewById(R.id.tv_name);
            vh.numberText = (TextView) view.findViewById(R.id.tv_number);
            view.setTag(vh);
        }
        else {
            vh = (ViewHolder) view.getTag();
        }

        OrderLogisticsGoods g = goodsList.get(position);
        if (g != null) {
            // shopName, colorName and sizeName are joined with no separator, so the parts A, Red
            // and M give ARedM; under Java concatenation, a null part appears as the text null.
            StringUtils.getInstance().setText(g.shopName + g.colorName + g.sizeName, vh.nameText);
            // A fixed unit label is appended to num, so 2 becomes 2 followed by the label.
            StringUtils.getInstance().setText((g.num + "件"), vh.numberText);
        }
        return view;
    }

    /**
     * 功能：封装视图
     */
    class ViewHolder {
        TextView nameText;
        TextView numberText;
    }
}
