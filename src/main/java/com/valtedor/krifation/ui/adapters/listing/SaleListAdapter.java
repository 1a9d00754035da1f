/*
 * Shows a read-only list of Sale records as rows of list_item_my_sale, each with a picture, the
 * works name and a sales count. Rows are recycled through a ViewHolder2 kept in the view tag, and
 * no tap handling is set.
 */
package com.valtedor.krifation.ui.adapters.listing;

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
import com.valtedor.krifation.model.personal.Sale;

import java.util.List;

public class SaleListAdapter extends BaseAdapter {
    private List<Sale> sales;
    private Context context;

    public SaleListAdapter(Context context, List<Sale> sales) {
        this.context = context;
        this.sales = sales;
    }
    @Override
    public int getCount() {
        // A null list is shown as empty.
        return sales != null ? sales.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Positions at or past the end give null instead of throwing.
        if (sales != null && sales.size() > position) {
            return sales.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Rows have no stable id, so the id is the position.
        return position;
    }

    class ViewHolder2 {
        TextView tvName;
        TextView tvSale;
        SimpleDraweeView picture;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder2 holder;
        // New rows are inflated and their child views looked up once; recycled rows reuse the
        // holder from their tag.
        if (convertView == null) {
            holder = new ViewHolder2();
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_my_sale, null);
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tvSale = (TextView) convertView.findViewById(R.id.tv_sale);
            holder.picture = (SimpleDraweeView) convertView.findViewById(R.id.sdv_picture);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder2) convertView.getTag();
        }
        final Sale sale = sales.get(position);
        if (sale != null) {
            ImageUtils.getInstance().setImageURL(sale.url, holder.picture);
            StringUtils.getInstance().setText(sale.works_name, holder.tvName);
            // The count follows a fixed prefix, so a saleCount of 5 is shown as 销量:5.
            StringUtils.getInstance().setText("销量:" + sale.saleCount, holder.tvSale);
        }
        return convertView;
    }
}
