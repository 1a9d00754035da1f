/*
 * Feeds a list of Metting items to an AdapterView, one row per item built from
 * list_item_buyer_metting. The framework sizes the list with getCount and asks getView for each
 * visible row, which either inflates a new row and caches its child views in a ViewHolder stored
 * as the view's tag, or reads that holder back from a recycled row. Each row shows the cover
 * image, the name, a labelled mettingNum count and a labelled deadline.
 */
package com.valtedor.krifation.ui.adapters.meeting;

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
import com.valtedor.krifation.model.metting.Metting;

import java.util.List;

/**
 * 用途：买家端会议列表适配器
 */
public class BuyerMeetingAdapter extends BaseAdapter {
    // 上下文
    private Context context;
    // 列表
    private List<Metting> mettings;
    /**
     * 构造方法
     */
    public BuyerMeetingAdapter(Context context, List<Metting> mettings) {
        this.context = context;
        // The list is kept by reference, not copied.
        this.mettings = mettings;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows.
        return mettings != null ? mettings.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        // Returns null for a null list or an index past the end; with 3 items, getItem(3) gives
        // null.
        if (mettings != null && mettings.size() > i) {
            return mettings.get(i);
        }
        return null;
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so an item's id changes if the list is reordered.
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder vh;
        // A null view means no recycled row is available, so the child views are looked up once
        // here and later reuse reads them from the tag.
        if (view == null) {
            vh = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.list_item_buyer_metting, null);
            vh.numberText = (TextView) view.findViewById(R.id.tv_number);
            vh.nameText = (TextView) view.findViewById(R.id.tv_name);
            vh.deadlineText = (TextView) view.findViewById(R.id.tv_deadline);
            vh.pictureView = (SimpleDraweeView) view.findViewById(R.id.sdv_picture);

            view.setTag(vh);
        }
        else {
            vh = (ViewHolder) view.getTag();
        }

        Metting m = mettings.get(position);
        if (m != null) {
            ImageUtils.getInstance().setImageURL(m.coverUrl, vh.pictureView);
            StringUtils.getInstance().setText(m.mettingName, vh.nameText);
            // Concatenation turns mettingNum into text after the fixed label; a count of 12 gives
            // the label followed by 12.
            vh.numberText.setText("已订货" + m.mettingNum);
            // The ternary leaves the label alone when deadlineTime is null or empty, instead of
            // appending the text null.
            vh.deadlineText.setText("结束时间：" + (StringUtils.getInstance().isNullOrEmpty(m.deadlineTime) ? "" : m.deadlineTime));
        }
        return view;
    }

    /**
     * 功能：封装视图
     */
    class ViewHolder {
        SimpleDraweeView pictureView;
        TextView nameText;
        TextView deadlineText;
        TextView numberText;
    }
}
