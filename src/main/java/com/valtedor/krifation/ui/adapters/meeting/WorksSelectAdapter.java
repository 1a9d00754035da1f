/*
 * Lists Works items with one checkbox per row and keeps the user's picks in selectedWorks, a list
 * owned by the adapter and exposed through getSelectedWorks. On each bind getView sets the cover
 * image and name, checks the box when selectedWorks contains the item, and attaches a click
 * handler that toggles the item in or out of the selection. After every toggle the optional
 * OnSelectionChangeListener is told whether all items are now selected, which lets a caller keep a
 * select-all control in step. Membership tests use contains and remove, so they rely on how Works
 * defines equality.
 */
package com.valtedor.krifation.ui.adapters.meeting;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.privetra.leopard.utils.ImageUtils;
import com.privetra.leopard.utils.StringUtils;
import com.valtedor.krifation.R;
import com.valtedor.krifation.model.personal.Works;

import java.util.ArrayList;
import java.util.List;

/**
 * 用途：作品选择列表项适配器
 */
public class WorksSelectAdapter extends BaseAdapter {
    // 上下文
    private Context context;
    // 列表
    private List<Works> works;
    // 已选择
    private List<Works> selectedWorks = new ArrayList<>();
    // 选择改变监听器
    private OnSelectionChangeListener selectionListener;

    /**
     * 构造方法
     */
    public WorksSelectAdapter(Context context, List<Works> works) {
        this.context = context;
        this.works = works;
    }

    /**
     * 功能：获取已选择列表
     */
    public List<Works> getSelectedWorks(){
        // Returns the internal list itself, so a caller that changes it also changes which rows
        // show as checked; items appear in the order they were clicked.
        return selectedWorks;
    }

    /**
     * 功能：设置选择变化监听器
     */
    public void setSelectionListener(OnSelectionChangeListener listener){
        // Passing null turns notifications off, because the click handler checks for null on every
        // toggle.
        selectionListener = listener;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows.
        return works != null ? works.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns null for a null list or an index past the end.
        if (works != null && works.size() > position) {
            return works.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder vh;
        // A fresh row is inflated and its children cached in the tag; a recycled row reuses that
        // holder.
        if(view == null){
            vh = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.list_item_works_select, null);
            vh.nameText = (TextView) view.findViewById(R.id.tv_name);
            vh.stateText = (TextView) view.findViewById(R.id.tv_state);
            vh.pictureView = (SimpleDraweeView) view.findViewById(R.id.sdv_picture);
            vh.checkBox = (CheckBox) view.findViewById(R.id.cb_choose);
            view.setTag(vh);
        }
        else{
            vh = (ViewHolder) view.getTag();
        }

        final Works w = works.get(position);
        if (w != null) {
            ImageUtils.getInstance().setImageURL(w.coverUlr, vh.pictureView);
            StringUtils.getInstance().setText(w.worksName, vh.nameText);
            // The checked state is recomputed on every bind because a recycled CheckBox still
            // shows the state of the row it last displayed.
            vh.checkBox.setChecked(selectedWorks.contains(w));
            // A new listener replaces the old one on each bind, so the closure always captures
            // this row's item w.
            vh.checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(selectedWorks.contains(w)){
                        // Removing reports false, since at least one item is then unselected.
                        selectedWorks.remove(w);
                        if(selectionListener != null) {
                            selectionListener.onSelectionChanged(false);
                        }
                    }
                    else{
                        selectedWorks.add(w);
                        if(selectionListener != null) {
                            // All-selected is judged by size alone: with 5 works, the fifth pick
                            // gives 5 == 5 and reports true, while 4 of 5 reports false.
                            if(selectedWorks.size() == works.size()){
                                selectionListener.onSelectionChanged(true);
                            }else{
                                selectionListener.onSelectionChanged(false);
                            }
                        }
                    }
                }
            });
        }
        return view;
    }

    /**
     * 功能：封装视图
     */
    class ViewHolder {
        SimpleDraweeView pictureView;
        TextView nameText;
        TextView stateText;
        CheckBox checkBox;
    }

    /**
     * 用途：选择项改变监听器
     */
    public interface OnSelectionChangeListener{
        /**
         * isAllSelected is true only after an add that makes the selection as large as the full
         * list.
         */
        void onSelectionChanged(final boolean isAllSelected);
    }
}
