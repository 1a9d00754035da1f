/*
 * Binds a list of goods to a RecyclerView, one row per item showing a cover image, the shop name
 * and a price. The framework's create and bind callbacks forward to the typed
 * `createGoodsViewHolder` and `bindViewHolder` methods. There is a single row layout. An optional
 * click listener reports the tapped row's position.
 */
package com.valtedor.krifation.ui.adapters.hotsell;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.privetra.leopard.utils.ImageUtils;
import com.privetra.leopard.utils.StringUtils;
import com.valtedor.krifation.R;
import com.valtedor.krifation.model.home.Goods;

import java.util.List;

/**
 * Hot Sell Goods Recycler Adapter
 */

public class HotSellGoodsRecyclerAdapter extends RecyclerView.Adapter {
    private Context context;
    private LayoutInflater inflater;
    private List<Goods> goods;
    private GoodsItemClickListener itemClickListener;

    public HotSellGoodsRecyclerAdapter(Context context, List<Goods> goodses) {
        this.context = context;
        this.goods = goodses;
        this.inflater = LayoutInflater.from(this.context);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        bindViewHolder((GoodsViewHolder) holder, i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createGoodsViewHolder(viewGroup, i);
    }

    /**
     * `ViewType` is ignored; every row uses the same layout. Passing the parent with attach set to
     * false gives the row the parent's layout parameters and leaves attaching to RecyclerView.
     */
    public GoodsViewHolder createGoodsViewHolder(ViewGroup parent, int ViewType) {
        View view = inflater.inflate(R.layout.list_item_hot_sell_goods, parent, false);
        GoodsViewHolder viewHolder = new GoodsViewHolder(view);
        return viewHolder;
    }

    public void bindViewHolder(GoodsViewHolder holder, final int position) {
        // A null entry skips the image and text updates, but the click handler below is still set.
        Goods item = goods.get(position);
        if (item != null) {
            // An image load is started only when the cover URL is non-empty.
            if (!StringUtils.getInstance().isNullOrEmpty(item.coverUrl)) {
                ImageUtils.getInstance().setImageURL(item.coverUrl, holder.imageView);
            }
            StringUtils.getInstance().setText(item.shopName, holder.shopNameView);
            // The yuan sign is prefixed to the string form of `money`; for example, 12.5 becomes
            // "¥12.5".
            StringUtils.getInstance().setText("\u00a5" + item.money, holder.priceView);
        }

        // The listener is attached only at bind time. A listener set after rows are bound takes
        // effect only once those rows are bound again.
        if (itemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reports the position captured when the row was bound. If items move without
                    // a rebind, the number can refer to a different item.
                    itemClickListener.onItemClick(position);
                }
            });
        }
    }

    public void setOnItemClickListener(GoodsItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // The count is read from the list on every call, so changes to the shared list show after
        // the adapter is notified.
        return goods.size();
    }

    class GoodsViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView imageView;
        TextView shopNameView;
        TextView priceView;

        public GoodsViewHolder(View view) {
            super(view);
            imageView = (SimpleDraweeView) view.findViewById(R.id.sdv_goods_image);
            shopNameView = (TextView) view.findViewById(R.id.tv_goods_name);
            priceView = (TextView) view.findViewById(R.id.tv_goods_price);
        }
    }

    /**
     * Receives the adapter position of a tapped goods row.
     */
    public interface GoodsItemClickListener {
        void onItemClick(int position);
    }
}
