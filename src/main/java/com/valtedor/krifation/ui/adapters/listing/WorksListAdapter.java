/*
 * Binds a list of Works records into rows of list_item_works with a cover image, a name, an
 * optional status label and an optional operation button. The type given at construction picks the
 * mode: 0 shows a label for the item's state, 3 shows the button without a label, and any other
 * value shows neither. Tapping a row opens WorksDetailActivity for the item's id. Tapping the
 * button passes the position and id to a WorksOperationListener set through setListener.
 */
package com.valtedor.krifation.ui.adapters.listing;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.privetra.leopard.utils.ImageUtils;
import com.privetra.leopard.utils.StringUtils;
import com.valtedor.krifation.R;
import com.valtedor.krifation.model.personal.Works;
import com.valtedor.krifation.ui.activities.personal.WorksDetailActivity;

import java.util.List;

public class WorksListAdapter extends BaseAdapter {
    private List<Works> works;
    private Context context;
    /**
     * Chooses the row mode in getView: 0 for state labels, 3 for a button on every row, anything
     * else for name and image only.
     */
    private int type;
    /**
     * Read when the button is tapped; while it is null, button taps do nothing.
     */
    private WorksOperationListener listener;

    class ViewHolder2 {
        TextView tvName;
        TextView tvState;
        SimpleDraweeView picture;
        Button button;
    }

    public interface WorksOperationListener {
        void onOperate(int position, String id);
    }

    public void setListener(WorksOperationListener listener) {
        this.listener = listener;
    }

    public WorksListAdapter(Context context, List<Works> works, int type) {
        this.context = context;
        this.works = works;
        this.type = type;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return works != null ? works.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Positions at or past the end give null.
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder2 holder;
        // A new row is inflated and its views cached in the tag only when no recycled row is
        // given.
        if (convertView == null) {
            holder = new ViewHolder2();
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_works, null);
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tvState = (TextView) convertView.findViewById(R.id.tv_state);
            holder.picture = (SimpleDraweeView) convertView.findViewById(R.id.sdv_picture);
            holder.button = (Button) convertView.findViewById(R.id.btn_operation);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder2) convertView.getTag();
        }
        final Works item = works.get(position);
        if (item != null) {
            ImageUtils.getInstance().setImageURL(item.coverUlr, holder.picture);
            StringUtils.getInstance().setText(item.worksName, holder.tvName);
            // The button is hidden on every bind so a recycled row loses any button from its
            // previous item; only type 0 with state 3, or type 3, shows it again.
            holder.button.setVisibility(View.GONE);
            if (type == 0) {
                holder.tvState.setVisibility(View.VISIBLE);
                // For example, type 0 with state 3 shows the 已通过 label together with the button.
                switch (item.state) {
                    case 1:
                        holder.tvState.setText("待报名");
                        break;
                    case 2:
                        holder.tvState.setText("待审核");
                        break;
                    case 3:
                        holder.tvState.setText("已通过");
                        holder.button.setVisibility(View.VISIBLE);
                        break;
                    case 4:
                        holder.tvState.setText("待发布");
                        break;
                    case 5:
                        holder.tvState.setText("已发布");
                        break;
                    case 6:
                        holder.tvState.setText("未成交");
                        break;
                    case 7:
                        holder.tvState.setText("已成交");
                        break;
                    case 8:
                        holder.tvState.setText("待上传");
                        break;
                }
            } else if (type == 3) {
                holder.button.setVisibility(View.VISIBLE);
                holder.tvState.setVisibility(View.GONE);
            } else {
                holder.tvState.setVisibility(View.GONE);
            }
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The detail screen opens only for a non-empty id.
                    if (!StringUtils.getInstance().isNullOrEmpty(item.id))
                        WorksDetailActivity.start(context, item.id);
                }
            });
            holder.button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // Unlike the row tap, the id is passed on without a null or empty check.
                        listener.onOperate(position, item.id);
                    }
                }
            });
        }
        return convertView;
    }
}
