/*
 * Feeds a ListView with hot-selling goods. It shows a header block above the first row, and each
 * row has a cover image, shop name and ¥ price. getView reuses convertView and keeps the looked-up
 * child views in a HotSellItemHolder stored as the view's tag, so findViewById runs only when a
 * row view is first inflated. getCount and getItem handle a null list or an out-of-range position,
 * but getView reads the list directly.
 */
package com.valtedor.krifation.ui.adapters.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.privetra.leopard.utils.ImageUtils;
import com.privetra.leopard.utils.StringUtils;
import com.valtedor.krifation.R;
import com.valtedor.krifation.model.home.Goods;

import java.util.List;

/**
 * 首页热销内容列表 ListView Adapter
 */
public class HotSellListAdapter extends BaseAdapter {

    //上下文实例
    private Context context;
    //商品列表
    private List<Goods> goods;

    //头部点击事件回调
    private OnHeaderClickListener headerClickListener;

    public HotSellListAdapter(Context context, List<Goods> goods) {
        this.context = context;
        this.goods = goods;
    }

    /**
     * OnHeaderClickListener事件监听
     *
     * @param headerClickListener 回调实例
     */
    public void setHeaderClickListener(OnHeaderClickListener headerClickListener) {
        this.headerClickListener = headerClickListener;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the ListView asks for no rows.
        if (goods != null) {
            return goods.size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        Goods goods = null;

        // Returns null instead of throwing. For example, with 3 goods, position 3 gives null.
        if (this.goods != null && this.goods.size() > position) {
            goods = this.goods.get(position);
        }

        return goods;
    }

    @Override
    public long getItemId(int position) {
        // The position is the id, so ids shift when the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        HotSellItemHolder itemHolder;
        if (convertView == null) {
            itemHolder = new HotSellItemHolder();
            // With a null root, the inflated view is unattached, and the ListView supplies its
            // layout params when it adds it.
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_hot_sell, null);
            itemHolder.headerLayout = (RelativeLayout) convertView.findViewById(R.id.layout_header_title);
            itemHolder.coverImage = (SimpleDraweeView) convertView.findViewById(R.id.sdv_goods_image);
            itemHolder.nameText = (TextView) convertView.findViewById(R.id.tv_goods_name);
            itemHolder.priceText = (TextView) convertView.findViewById(R.id.tv_goods_price);
            // The holder rides on the view, so a recycled convertView skips the lookups.
            convertView.setTag(itemHolder);
        } else {
            itemHolder = (HotSellItemHolder) convertView.getTag();
        }

        // The else branch matters because a recycled view may last have shown position 0 with its
        // header visible.
        if (goods.size() > 0 && position == 0) {
            itemHolder.headerLayout.setVisibility(View.VISIBLE);
            // The listener field is checked at click time, so the header listener may be set after
            // the row is built.
            itemHolder.headerLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (headerClickListener != null) {
                        headerClickListener.onHeaderClick(position);
                    }
                }
            });
        } else {
            itemHolder.headerLayout.setVisibility(View.GONE);
        }

        Goods item = goods.get(position);
        if (item != null) {
            // With a null or empty cover URL, setImageURL is not called, and a recycled row keeps
            // the image it showed before.
            if (!StringUtils.getInstance().isNullOrEmpty(item.coverUrl)) {
                ImageUtils.getInstance().setImageURL(item.coverUrl, itemHolder.coverImage);
            }
            StringUtils.getInstance().setText(item.shopName, itemHolder.nameText);
            // money is concatenated in its string form, so 12.5 shows as ¥12.5.
            StringUtils.getInstance().setText("¥" + item.money, itemHolder.priceText);
        }

        return convertView;
    }

    class HotSellItemHolder {
        /**
         * 头部布局
         */
        RelativeLayout headerLayout;
        /**
         * 商品图片
         */
        SimpleDraweeView coverImage;
        /**
         * 商品名称
         */
        TextView nameText;
        /**
         * 金额
         */
        TextView priceText;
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
