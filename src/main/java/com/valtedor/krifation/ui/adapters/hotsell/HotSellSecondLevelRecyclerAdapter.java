/*
 * Binds second-level categories to a RecyclerView, one row per category showing a cover image and
 * a name. The framework callbacks forward to the typed create and bind methods, and all rows share
 * one layout. An optional listener, set through `setOnItemClickListener`, receives the position of
 * a tapped row.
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
import com.valtedor.krifation.model.hotsell.Category;

import java.util.List;

/**
 * Hot Sell Second Level Recycler Adapter
 */

public class HotSellSecondLevelRecyclerAdapter extends RecyclerView.Adapter {
    private Context context;
    private LayoutInflater inflater;
    private List<Category> categories;
    private CategoryItemClickListener itemClickListener;

    public HotSellSecondLevelRecyclerAdapter(Context context, List<Category> categories) {
        this.context = context;
        this.categories = categories;
        this.inflater = LayoutInflater.from(this.context);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        bindViewHolder((CategoryViewHolder) holder, i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createCategoryViewHolder(viewGroup, i);
    }

    /**
     * The view type argument is unused. The row is inflated against the parent without attaching
     * it, so it gets the parent's layout parameters.
     */
    public CategoryViewHolder createCategoryViewHolder(ViewGroup parent, int ViewType) {
        View view = inflater.inflate(R.layout.list_item_hot_sell_second_level, parent, false);
        CategoryViewHolder viewHolder = new CategoryViewHolder(view);
        return viewHolder;
    }

    public void bindViewHolder(CategoryViewHolder holder, final int position) {
        Category item = categories.get(position);
        // A null category leaves the row's image and name untouched.
        if (item != null) {
            // The image is requested only for a non-empty cover URL.
            if (!StringUtils.getInstance().isNullOrEmpty(item.coverUrl)) {
                ImageUtils.getInstance().setImageURL(item.coverUrl, holder.imageView);
            }
            StringUtils.getInstance().setText(item.name, holder.nameView);
        }

        // Clicks are wired only if a listener exists when the row is bound; setting one later
        // needs a rebind.
        if (itemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Passes the position fixed at bind time, not a position looked up when the
                    // click happens.
                    itemClickListener.onItemClick(position);
                }
            });
        }
    }

    public interface CategoryItemClickListener {
        void onItemClick(int position);
    }

    public void setOnItemClickListener(CategoryItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // The size comes straight from the list handed to the constructor, so edits to that list
        // are counted.
        return categories.size();
    }

    class CategoryViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView imageView;
        TextView nameView;

        public CategoryViewHolder(View view) {
            super(view);
            imageView = (SimpleDraweeView) view.findViewById(R.id.sdv_image);
            nameView = (TextView) view.findViewById(R.id.tv_name);
        }
    }
}
