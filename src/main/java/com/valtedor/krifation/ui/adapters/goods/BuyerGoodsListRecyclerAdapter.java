/*
 * Shows a list of BuyerMettingGoods in a RecyclerView, one row per element with a cover image,
 * shop name and a price prefixed with ¥. onCreateViewHolder and onBindViewHolder hand off to
 * createGoodsViewHolder and bindGoodsItem, which inflate list_item_goods and fill a
 * BuyerGoodsViewHolder. The constructor keeps the caller's list itself, so the caller changes that
 * list and notifies the adapter.
 */
package com.valtedor.krifation.ui.adapters.goods;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.privetra.leopard.utils.ImageUtils;
import com.privetra.leopard.utils.StringUtils;
import com.valtedor.krifation.R;
import com.valtedor.krifation.model.metting.BuyerMettingGoods;

import java.util.List;

/**
 * 会议货物列表 RecyclerView Adapter
 */
public class BuyerGoodsListRecyclerAdapter extends RecyclerView.Adapter {

    //上下文实例
    private Context context;
    //商品列表
    private List<BuyerMettingGoods> goods;
    //Layout渲染器
    private LayoutInflater inflater;

    /**
     * Optional. bindGoodsItem attaches a row click handler only while this is non-null, so set it
     * before rows are bound; rows bound earlier get no handler until they are bound again.
     */
    private OnItemClickListener itemClickListener;

    public BuyerGoodsListRecyclerAdapter(Context context, List<BuyerMettingGoods> goods) {
        this.context = context;
        this.goods = goods;
        this.inflater = LayoutInflater.from(this.context);
    }

    /**
     * Create ItemView ViewHolder
     *
     * @param parent   ItemView的父级 ViewGroup
     * @param viewType ItemView类型
     * @return ViewHolder
     */
    public BuyerGoodsViewHolder createGoodsViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row layout params from the
        // RecyclerView and leaves attaching to RecyclerView.
        View v = inflater.inflate(R.layout.list_item_goods, parent, false);

        return new BuyerGoodsViewHolder(v);
    }

    /**
     * Item实体数据赋值
     *
     * @param holder   ViewHolder
     * @param position Item Index
     */
    public void bindGoodsItem(BuyerGoodsViewHolder holder, final int position) {
        // get throws if position is outside the list. A null element skips the fill step, so the
        // row's views keep what they showed before.
        BuyerMettingGoods item = goods.get(position);

        if (item != null) {
            // A null or empty cover URL still calls setImageURL, with an empty string, so the
            // image view is given a URL on every non-null bind.
            if (!TextUtils.isEmpty(item.coverUrl)) {
                ImageUtils.getInstance().setImageURL(item.coverUrl, holder.coverImage);
            } else {
                ImageUtils.getInstance().setImageURL("", holder.coverImage);
            }
            StringUtils.getInstance().setText(item.shopName, holder.shopNameText);
            // The price is concatenated in its string form, so a money value of 25.5 shows as
            // ¥25.5.
            StringUtils.getInstance().setText("¥" + item.money, holder.priceText);
        }

        if (itemClickListener != null) {
            // The position is captured at bind time, and a later bind replaces this listener, so
            // the callback gets the row's current index.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    itemClickListener.onItemClick(position);
                }
            });
        }
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        return goods.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because onCreateViewHolder only creates BuyerGoodsViewHolder, whatever
        // the viewType.
        BuyerGoodsViewHolder goodsViewHolder = (BuyerGoodsViewHolder) viewHolder;
        bindGoodsItem(goodsViewHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createGoodsViewHolder(parent, viewType);
    }

    /**
     * 商品信息 ViewHolder
     */
    class BuyerGoodsViewHolder extends RecyclerView.ViewHolder {

        /**
         * 商品图片
         */
        SimpleDraweeView coverImage;
        /**
         * 商店名称
         */
        TextView shopNameText;
        /**
         * 金额
         */
        TextView priceText;


        public BuyerGoodsViewHolder(View itemView) {
            super(itemView);
            coverImage = (SimpleDraweeView) itemView.findViewById(R.id.sdv_goods_image);
            shopNameText = (TextView) itemView.findViewById(R.id.tv_goods_name);
            priceText = (TextView) itemView.findViewById(R.id.tv_goods_price);
        }
    }

    /**
     * Item 点击事件
     */
    public interface OnItemClickListener {

        /**
         * 点击事件
         *
         * @param position Item Index
         */
        void onItemClick(int position);
    }
}
