/*
 * Shows a list of strings in a RecyclerView, one list_item_simple row per element, with the text
 * in a single TextView. The RecyclerView callbacks hand off to createItemViewHolder and bindItem,
 * and an optional listener receives the tapped row's position.
 */
package com.valtedor.krifation.ui.adapters.goods;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.privetra.leopard.utils.StringUtils;
import com.valtedor.krifation.R;

import java.util.List;

/**
 * 简单文本列表 RecyclerView Adapter
 */
public class SimpleListRecyclerAdapter extends RecyclerView.Adapter {

    //上下文实例
    private Context context;
    //文本列表
    private List<String> items;
    //Layout渲染器
    private LayoutInflater inflater;

    /**
     * Read only during bindItem, so set it before rows are bound. Rows bound earlier get no click
     * handler until they are bound again.
     */
    private OnItemClickListener itemClickListener;

    public SimpleListRecyclerAdapter(Context context, List<String> items) {
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(this.context);
    }

    /**
     * Create ItemView ViewHolder
     *
     * @param parent   ItemView的父级 ViewGroup
     * @param viewType ItemView类型
     * @return ViewHolder
     */
    public SimpleViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.list_item_simple, parent, false);

        return new SimpleViewHolder(v);
    }

    /**
     * Item实体数据赋值
     *
     * @param holder   ViewHolder
     * @param position ItemIndex
     */
    public void bindItem(SimpleViewHolder holder, final int position) {
        // get throws if position is outside the list. A null string skips setText, so a reused row
        // keeps its previous text.
        String item = items.get(position);

        if (item != null) {
            StringUtils.getInstance().setText(item, holder.nameText);
        }

        if (itemClickListener != null) {
            // The final position is captured at bind time. A later bind of the same holder
            // replaces this listener with one for the new position.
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
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because onCreateViewHolder only creates SimpleViewHolder, whatever the
        // viewType.
        SimpleViewHolder goodsViewHolder = (SimpleViewHolder) viewHolder;
        bindItem(goodsViewHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    /**
     * 文本 ViewHolder
     */
    class SimpleViewHolder extends RecyclerView.ViewHolder {

        /**
         * 文本名称
         */
        TextView nameText;

        public SimpleViewHolder(View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.tv_name);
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
