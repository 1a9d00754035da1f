/*
 * Binds a list of Metting records into rows of list_item_my_metting, each showing a name, the
 * deadline time, the total sales and a picture. getView reuses rows through a ViewHolder2 kept in
 * the view tag. Taps on the row's ll_btn_operation container go to a MettingClickListener set
 * through setListener, with the meeting's position, id and name.
 */
package com.valtedor.krifation.ui.adapters.listing;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.privetra.leopard.utils.ImageUtils;
import com.privetra.leopard.utils.StringUtils;
import com.valtedor.krifation.R;
import com.valtedor.krifation.model.metting.Metting;

import java.util.List;

public class MettingListAdapter extends BaseAdapter {
    private List<Metting> meetings;
    private Context context;
    private int type;
    /**
     * Read at tap time, so it may be set after the rows are shown; while it is null, taps on the
     * operation container do nothing.
     */
    private MettingClickListener listener;

    public void setListener(MettingClickListener listener) {
        this.listener = listener;
    }

    public MettingListAdapter(Context context, List<Metting> meetings, int type) {
        this.context = context;
        this.meetings = meetings;
        this.type = type;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return meetings != null ? meetings.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Positions at or past the end give null rather than throwing.
        if (meetings != null && meetings.size() > position) {
            return meetings.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    class ViewHolder2 {
        TextView tvName;
        TextView tvTime;
        TextView tvSaleNum;
        SimpleDraweeView picture;
        LinearLayout container;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder2 holder;
        // The row is inflated and its child views looked up only for a new row; a recycled row
        // brings its holder in its tag.
        if (convertView == null) {
            holder = new ViewHolder2();
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_my_metting, null);
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tvTime = (TextView) convertView.findViewById(R.id.tv_time);
            holder.tvSaleNum = (TextView) convertView.findViewById(R.id.tv_sale_num);
            holder.container = (LinearLayout) convertView.findViewById(R.id.ll_btn_operation);
            holder.picture = (SimpleDraweeView) convertView.findViewById(R.id.sdv_picture);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder2) convertView.getTag();
        }
        final Metting metting = meetings.get(position);
        if (metting != null) {
            StringUtils.getInstance().setText(metting.mettingName, holder.tvName);
            // The deadline and sales count follow fixed prefixes, so a saleCount of 12 is shown as
            // 总销量:12.
            StringUtils.getInstance().setText("结束时间:" + metting.deadlineTime, holder.tvTime);
            StringUtils.getInstance().setText("总销量:" + metting.saleCount, holder.tvSaleNum);
            ImageUtils.getInstance().setImageURL(metting.url, holder.picture);
            // Only the container takes taps here, and its handler is replaced on each bind, so it
            // reports the meeting bound last to the row.
            holder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onOperate(position, metting.id, metting.mettingName);
                    }
                }
            });
        }
        return convertView;
    }

    public interface MettingClickListener {
        void onOperate(int position, String mettingId, String mettingName);
    }
}
