/*
 * Shows a list of amount strings as selectable tiles and restyles the selected tile with white
 * text on a dark background. The selection flags live in a static map, so every AmountAdapter
 * instance reads and writes the same positions. Calling clearSelection and then selectFirst leaves
 * only the first tile marked. getView unboxes the flag for each position, so the map needs an
 * entry for every row before the list draws.
 */
package com.valtedor.krifation.ui.adapters.wallet;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privetra.leopard.utils.StringUtils;
import com.valtedor.krifation.R;

import java.util.HashMap;
import java.util.List;

public class AmountAdapter extends BaseAdapter {

    private Context context;
    private List<String> amounts;
    //进行选择的标识
    public static HashMap<Integer, Boolean> selectedMap = new HashMap<>();

    public AmountAdapter(Context context, List<String> amounts) {
        this.context = context;
        this.amounts = amounts;
    }

    /**
     * 默认选择第一项
     */
    public void selectFirst() {
        // Sets only entry 0 and leaves the other entries as they are, so call clearSelection first
        // to keep a single tile selected.
        if (amounts.size() > 0) {
            selectedMap.put(0, true);
        }
    }

    /**
     * 重置所有的选择
     */
    public void clearSelection() {
        for (int i = 0; i < amounts.size(); i++) {
            selectedMap.put(i, false);
        }
    }

    @Override
    public int getCount() {
        return amounts == null ? 0 : amounts.size();
    }

    @Override
    public Object getItem(int position) {
        if (amounts != null && amounts.size() > position) {
            return amounts.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AmountViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new AmountViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_amount, null);
            viewHolder.rmbText = convertView.findViewById(R.id.tv_rmb);
            viewHolder.amountText = convertView.findViewById(R.id.tv_amount);
            viewHolder.container = convertView.findViewById(R.id.ll_item_amount);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (AmountViewHolder) convertView.getTag();
        }
        String amount = amounts.get(position);
        StringUtils.getInstance().setText(String.valueOf(amount), viewHolder.amountText);

        // The unselected colours and border are applied on every bind, because a recycled view may
        // still carry the selected style of another position.
        viewHolder.rmbText.setTextColor(context.getResources().getColor(R.color.text_grey4a4a4a));
        viewHolder.amountText.setTextColor(context.getResources().getColor(R.color.text_grey4a4a4a));
        viewHolder.container.setBackgroundResource(R.drawable.bg_rect_ffffff_stroke_4a4a4a_0dp);
        if (selectedMap.get(position)) {
            viewHolder.rmbText.setTextColor(context.getResources().getColor(R.color.white));
            viewHolder.amountText.setTextColor(context.getResources().getColor(R.color.white));
            viewHolder.container.setBackgroundResource(R.drawable.bg_rect_4a4a4a_stroke_4a4a4a_0dp);
        }
        return convertView;
    }

    class AmountViewHolder {
        TextView rmbText; //额度前面的人民币符号
        TextView amountText; //额度值
        LinearLayout container;
    }

}
