/*
 * Binds a list of Works records into rows of list_item_cloths, each with a cover image, a name, a
 * status label, a hint line and one action button. getView reuses recycled rows through a
 * ViewHolder2 kept in the view tag. It picks the label and button from the item's state and
 * retreatingState, and the type given at construction decides whether the full state label is
 * shown. Button taps go to a ClothOperationListener set through setListener, and tapping the row
 * opens ClothDetailActivity for the item's id.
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
import com.valtedor.krifation.ui.activities.personal.ClothDetailActivity;

import java.util.List;

public class ClothListAdapter extends BaseAdapter {
    private List<Works> works;
    private Context context;
    /**
     * Zero makes getView show a status label for states 0 to 10; any other value hides the label
     * unless the state-specific branches further down show it again.
     */
    private int type;
    /**
     * Read when the button is tapped, not when the row is bound, so a listener set after the list
     * is shown still gets taps; while it is null, taps do nothing.
     */
    private ClothOperationListener listener;

    /**
     * Holds the row's child views, found once when the row is inflated and stored as the row's
     * tag, so recycled rows skip the lookups.
     */
    class ViewHolder2 {
        SimpleDraweeView picture;
        TextView tvName;
        TextView tvState;
        Button button;
        TextView tip;
    }

    /**
     * Each callback gets the row position and the bound item; onReview serves both state 4 and
     * state 6 with retreatingState 2.
     */
    public interface ClothOperationListener {
        void onShip(int position, Works id);

        void onView(int position, Works id);

        void onReview(int position, Works id);
    }

    public void setListener(ClothOperationListener listener) {
        this.listener = listener;
    }

    public ClothListAdapter(Context context, List<Works> works, int type) {
        this.context = context;
        this.works = works;
        this.type = type;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no rows are requested.
        return works != null ? works.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Positions at or past the end give null instead of throwing.
        if (works != null && works.size() > position) {
            return works.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Rows have no stable id, so the id is the position.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder2 holder;
        // A null convertView means there is no row to recycle, so a new row and holder are made;
        // otherwise the holder saved in the tag is reused.
        if (convertView == null) {
            holder = new ViewHolder2();
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_cloths, null);
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tvState = (TextView) convertView.findViewById(R.id.tv_state);
            holder.picture = (SimpleDraweeView) convertView.findViewById(R.id.sdv_picture);
            holder.button = (Button) convertView.findViewById(R.id.btn_operation);
            holder.tip = (TextView) convertView.findViewById(R.id.tv_tip);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder2) convertView.getTag();
        }
        final Works item = works.get(position);
        if (item != null) {
            ImageUtils.getInstance().setImageURL(item.coverUrl, holder.picture);
            StringUtils.getInstance().setText(item.worksName, holder.tvName);
            if (type == 0) {
                holder.tvState.setVisibility(View.VISIBLE);
                switch (item.state) {
                    case 0:
                        holder.tvState.setText("全部");
                        break;
                    case 1:
                        holder.tvState.setText("待补传");
                        break;
                    case 2:
                        holder.tvState.setText("待发货");
                        break;
                    case 3:
                        holder.tvState.setText("待转移");
                        break;
                    case 4:
                        holder.tvState.setText("待审核");
                        break;
                    case 5:
                        holder.tvState.setText("已通过");
                        break;
                    case 6:
                        holder.tvState.setText("已驳回");
                        break;
                    case 7:
                        holder.tvState.setText("待收货");
                        break;
                    case 8:
                        holder.tvState.setText("已收货");
                        break;
                    case 9:
                        holder.tvState.setText("待打样");
                        break;
                    case 10:
                        holder.tvState.setText("已完成");
                        break;
                }
            } else {
                holder.tvState.setVisibility(View.GONE);
            }
            // The states are copied into final locals so the tap handler uses the values of the
            // item bound now; each bind replaces the handler, so a recycled row acts on its
            // current item and not an older one.
            final int state = item.state;
            final int retreatingState = item.retreatingState;

            // Only state 1 shows the hint line.
            if (state == 1) {
                holder.tip.setVisibility(View.VISIBLE);
            } else {
                holder.tip.setVisibility(View.GONE);
            }
            // The button is hidden on every bind so a recycled row does not keep its previous
            // item's button; only state 2, state 3, and state 6 with retreatingState 2 show it
            // again.
            holder.button.setVisibility(View.GONE);
            // These branches run whatever the type: state 6 with retreatingState 2 and type 1
            // first hides the label above, then shows it as 待确认 with a 确认收货 button whose tap
            // reaches onReview.
            if (state == 2){//待发货
                holder.button.setVisibility(View.VISIBLE);
                holder.button.setText("发货");
            } else if (state == 3){//待转移
                holder.button.setVisibility(View.VISIBLE);
                holder.button.setText("查看");
            } else if(state == 4){
                holder.tvState.setVisibility(View.VISIBLE);
                holder.tvState.setText("待审核");
            }
            else if(state == 6 && retreatingState == 0){
                holder.tvState.setVisibility(View.VISIBLE);
                holder.tvState.setText("已驳回");
            } else if (state == 6 && retreatingState == 1) {//待退货
                holder.tvState.setVisibility(View.VISIBLE);
                holder.tvState.setText("待退货");
                holder.button.setVisibility(View.GONE);
            } else if (state == 6 && retreatingState == 2) {//待确认
                holder.tvState.setVisibility(View.VISIBLE);
                holder.tvState.setText("待确认");
                holder.button.setVisibility(View.VISIBLE);
                holder.button.setText("确认收货");
            }
            else if (state == 7) {//待收货
                holder.tvState.setVisibility(View.VISIBLE);
                holder.tvState.setText("平台待收货");
                holder.button.setVisibility(View.GONE);
            }
            else {
                holder.button.setVisibility(View.GONE);
            }
            // The handler repeats the visible-button branches to pick the callback, passing the
            // captured position and item.
            holder.button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        if (state == 2) {
                            listener.onShip(position, item);
                        } else if (state == 3) {
                            listener.onView(position, item);
                        } else if (state == 4) {
                            listener.onReview(position, item);
                        } else if (state == 6 && retreatingState == 2) {
                            //待确认
                            listener.onReview(position, item);
                        }
                    }
                }
            });
            // Tapping the row outside the button opens the detail screen, but only when the item
            // has a non-empty id.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!StringUtils.getInstance().isNullOrEmpty(item.id))
                        ClothDetailActivity.launch(context, item.id);
                }
            });
        }

        return convertView;
    }
}
