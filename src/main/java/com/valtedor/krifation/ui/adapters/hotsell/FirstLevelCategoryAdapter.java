/*
 * Shows a list of first-level categories, one row per category with its name. It keeps at most one
 * row marked as selected. `selectPosition` rewrites `selectedMap`, and `getView` reads that map to
 * set each row's selected state. Nothing here asks the list to redraw, so a new selection shows
 * only once rows are bound again.
 */
package com.valtedor.krifation.ui.adapters.hotsell;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privetra.leopard.utils.StringUtils;
import com.valtedor.krifation.R;
import com.valtedor.krifation.model.hotsell.Category;

import java.util.HashMap;
import java.util.List;

/**
 * First Level Category Adapter
 */

public class FirstLevelCategoryAdapter extends BaseAdapter {
    private Context context;
    private List<Category> categories;
    /**
     * Keys are row positions. A position with no entry counts as not selected, so before the first
     * reset every row draws unselected.
     */
    private HashMap<Integer, Boolean> selectedMap = new HashMap<>();

    public FirstLevelCategoryAdapter(Context context, List<Category> categories) {
        this.context = context;
        this.categories = categories;
    }

    /**
     * Writes false for every index from 0 to size minus one. Afterwards each current position has
     * an entry.
     */
    public void resetSelection() {
        for (int i = 0; i < categories.size(); i++) {
            selectedMap.put(i, false);
        }
    }

    public void selectPosition(int position) {
        resetSelection();
        // After the reset, the map size bounds the valid positions. For example, with 3
        // categories, `selectPosition(5)` leaves every row unselected instead of adding a stray
        // key.
        if (selectedMap.size() > position) {
            selectedMap.put(position, true);
        }
    }

    @Override
    public int getCount() {
        // A null list yields zero rows rather than failing.
        return categories != null ? categories.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // A position past the end returns null instead of throwing.
        if (categories != null && categories.size() > position) {
            return categories.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int id) {
        return id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FirstLevelViewHolder viewHolder;
        // A recycled row already carries its holder in its tag, so the view lookups run only once
        // per inflated row.
        if (convertView == null) {
            viewHolder = new FirstLevelViewHolder();
            // Inflating with a null parent means layout parameters declared on the XML root are
            // not applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_hot_sell_first_level, null);
            viewHolder.lineView = convertView.findViewById(R.id.layout_item_line);
            viewHolder.layoutView = (LinearLayout) convertView.findViewById(R.id.layout_item_first_level);
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
            convertView.setTag(viewHolder);

        } else {
            viewHolder = (FirstLevelViewHolder) convertView.getTag();
        }

        // Both branches are needed because a recycled row keeps the visibility from its previous
        // position. Only the first row hides its divider line.
        if (position == 0) {
            viewHolder.lineView.setVisibility(View.GONE);
        } else {
            viewHolder.lineView.setVisibility(View.VISIBLE);
        }

        Category item = categories.get(position);
        StringUtils.getInstance().setText(item.name, viewHolder.nameView);
        // A missing entry gives null, and `Boolean.TRUE.equals(null)` is false, so such a row is
        // unselected.
        viewHolder.layoutView.setSelected(Boolean.TRUE.equals(selectedMap.get(position)));

        return convertView;
    }

    class FirstLevelViewHolder {
        View lineView;
        LinearLayout layoutView;
        TextView nameView;
    }
}
