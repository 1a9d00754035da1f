/*
 * Shows the home page's hot goods in a RecyclerView whose first row also carries a header block.
 * bindGoodsItem sets each row's layout height, shows the header only at position 0, then fills the
 * cover image, shop name and ¥ price from the Goods at that position. onCreateViewHolder and
 * onBindViewHolder hand off to createGoodsViewHolder and bindGoodsItem. Row taps go to the item
 * listener and header taps go to the header listener, each with the bound position.
 */
package com.valtedor.krifation.ui.adapters.home;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.privetra.leopard.utils.ExtendUtils;
import com.privetra.leopard.utils.ImageUtils;
import com.privetra.leopard.utils.StringUtils;
import com.valtedor.krifation.R;
import com.valtedor.krifation.model.home.Goods;

import java.util.List;

/**
 * 首页热点内容列表 RecyclerView Adapter
 */
public class HotSellRecyclerAdapter extends RecyclerView.Adapter {

    //上下文实例
    private Context context;
    //商品列表
    private List<Goods> goods;
    //Layout渲染器
    private LayoutInflater inflater;
    //点击事件回调
    private OnItemClickListener itemClickListener;
    //头部点击事件回调
    private OnHeaderClickListener headerClickListener;
    //延伸标题
    private String headerTitle;

    public HotSellRecyclerAdapter(Context context, List<Goods> goods) {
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
    public HotSellViewHolder createGoodsViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row layout params from the
        // RecyclerView and leaves attaching to RecyclerView.
        View v = inflater.inflate(R.layout.list_item_home_hot_sell, parent, false);

        return new HotSellViewHolder(v);
    }

    /**
     * Item实体数据赋值
     *
     * @param holder   ViewHolder
     * @param position ItemIndex
     */
    public void bindGoodsItem(HotSellViewHolder holder, final int position) {
        // get throws if position is outside the list. A null element is allowed and is checked
        // before its fields are read.
        Goods item = goods.get(position);

        //首项显示头部，其高度取决于是否有商品
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        // Only the first row shows the header. Its height is 43dp when the first item or its id is
        // null, or the id is empty, and 360dp otherwise.
        if (goods.size() > 0 && position == 0) {
            if (item == null || StringUtils.getInstance().isNullOrEmpty(item.id)) {
                lp.height = ExtendUtils.getInstance().dip2px(context, 43.0F);
            } else {
                // For example, a first element with a non-empty id gets a 360 row holding both
                // header and card, while other rows get 320.
                lp.height = ExtendUtils.getInstance().dip2px(context, 360.0F);
            }
            holder.headerLayout.setVisibility(View.VISIBLE);

            if (!StringUtils.getInstance().isNullOrEmpty(headerTitle)) {
                holder.headerText.setText(headerTitle);
            }

            // This is attached on every bind of position 0, and the listener field is checked at
            // click time, so the header listener can be set after binding.
            holder.headerLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (headerClickListener != null) {
                        headerClickListener.onHeaderClick(position);
                    }
                }
            });
        } else {
            // Reset on every non-header bind, because a reused holder may last have been position
            // 0 with a taller height and a visible header.
            lp.height = ExtendUtils.getInstance().dip2px(context, 320.0F);
            holder.headerLayout.setVisibility(View.GONE);
        }
        // The params object is set back so the changed height takes effect.
        holder.itemView.setLayoutParams(lp);

        if (item != null) {
            // With a null or empty cover URL, setImageURL is not called, so a reused row keeps the
            // image it showed before.
            if (!StringUtils.getInstance().isNullOrEmpty(item.coverUrl)) {
                ImageUtils.getInstance().setImageURL(item.coverUrl, holder.coverImage);
            }
            StringUtils.getInstance().setText(item.shopName, holder.nameText);
            // money is concatenated in its string form, so 30 shows as ¥30.
            StringUtils.getInstance().setText("¥" + item.money, holder.priceText);
        }

        // The item handler is attached only if the listener was set before this bind. The captured
        // position is replaced whenever the holder is bound again.
        if (itemClickListener != null) {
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

    public void setHeaderClickListener(OnHeaderClickListener headerClickListener) {
        this.headerClickListener = headerClickListener;
    }

    @Override
    public int getItemCount() {
        return goods.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because onCreateViewHolder only creates HotSellViewHolder.
        HotSellViewHolder goodsViewHolder = (HotSellViewHolder) viewHolder;
        bindGoodsItem(goodsViewHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createGoodsViewHolder(parent, viewType);
    }

    /**
     * 商品信息 ViewHolder
     */
    class HotSellViewHolder extends RecyclerView.ViewHolder {
        /**
         * 头部布局
         */
        RelativeLayout headerLayout;
        /**
         * 商品图片
         */
        SimpleDraweeView coverImage;
        /**
         * 延伸标题
         */
        TextView headerText;
        /**
         * 商品名称
         */
        TextView nameText;
        /**
         * 金额
         */
        TextView priceText;

        public HotSellViewHolder(View itemView) {
            super(itemView);

            headerLayout = (RelativeLayout) itemView.findViewById(R.id.layout_header_title);
            coverImage = (SimpleDraweeView) itemView.findViewById(R.id.sdv_goods_image);
            headerText = (TextView) itemView.findViewById(R.id.tv_head);
            nameText = (TextView) itemView.findViewById(R.id.tv_goods_name);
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

    /**
     * Header点击事件
     */
    public interface OnHeaderClickListener {

        /**
         * 头部点击事件
         *
         * @param position Item Index
         */
        void onHeaderClick(int position);
    }
}
