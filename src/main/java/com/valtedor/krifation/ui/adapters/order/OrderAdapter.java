/*
 * Renders Order rows from list_item_buyer_order and reports taps back to the caller through two
 * listener interfaces supplied to the constructor. getView binds the order id, shop image and
 * name, then reads the integer state to choose three things: the price label, the state text
 * (shown only when mode is 0), and which action button appears. States 1, 2 and 6 each show the
 * operation button with their own background and caption and report taps through onOperationClick.
 * Every other state hides the button and the price. A tap anywhere on the row reports through
 * onItemClick with the row's position.
 */
package com.valtedor.krifation.ui.adapters.order;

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
import com.valtedor.krifation.model.order.Order;

import java.util.List;

/**
 * 用途：订单列表适配器
 */
public class OrderAdapter extends BaseAdapter {
    // 上下文
    private Context context;
    // 订单列表
    private List<Order> orders;
    // 列表模式，0：带状态，其它：不带状态
    private int mode;
    /**
     * Receives taps on the per-row action button; when it is null, those taps are ignored.
     */
    private OnOperationListener operationListener;
    /**
     * Receives taps on the whole row; null is handled the same way.
     */
    private OnItemClickListener itemClickListener;

    /**
     * 构造方法
     */
    public OrderAdapter(Context context, List<Order> orders, int mode, OnOperationListener operationListener, OnItemClickListener itemClickListener) {
        this.context = context;
        this.orders = orders;
        // mode is fixed for the adapter's lifetime. Only the value 0 shows the state label.
        this.mode = mode;
        this.operationListener = operationListener;
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows.
        return orders != null ? orders.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        // Returns null for a null list or an index past the end.
        if (orders != null && orders.size() > i) {
            return orders.get(i);
        }
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder vh;
        // Child views, including the operation layout and its caption, are looked up once per
        // inflated row and then reused through the tag.
        if (view == null) {
            vh = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.list_item_buyer_order, null);
            vh.orderNoText = (TextView) view.findViewById(R.id.tv_order_no);
            vh.pictureView = (SimpleDraweeView) view.findViewById(R.id.sdv_picture);
            vh.nameText = (TextView) view.findViewById(R.id.tv_name);
            vh.stateText = (TextView) view.findViewById(R.id.tv_state);
            vh.priceText = (TextView) view.findViewById(R.id.tv_price);
            vh.operationLayout = (LinearLayout) view.findViewById(R.id.ll_btn_operation);
            vh.operationText = (TextView) view.findViewById(R.id.tv_btn_operation);
            view.setTag(vh);
        }
        else {
            vh = (ViewHolder) view.getTag();
        }

        Order o = orders.get(position);
        if (o != null) {
            StringUtils.getInstance().setText("订单编号:" + o.id, vh.orderNoText);
            ImageUtils.getInstance().setImageURL(o.shopUrl, vh.pictureView);
            StringUtils.getInstance().setText(o.shopName, vh.nameText);

            // state drives three separate choices below: the price label, the state text and the
            // action button.
            final int state = o.state;
            // 复用的列表项可能已隐藏价格
            vh.priceText.setVisibility(View.VISIBLE);
            // Only state 2 gets the paid-style prefix and all other states use the payable prefix;
            // for example, state 1 with actualMoney 99.5 passes "99.5" into rmb_unit.
            if (state == 2) {
                StringUtils.getInstance().setText("已付:" + context.getString(R.string.rmb_unit, String.valueOf(o.actualMoney)), vh.priceText);
            }
            else {
                StringUtils.getInstance().setText("应付:" + context.getString(R.string.rmb_unit, String.valueOf(o.actualMoney)), vh.priceText);
            }

            if (mode == 0) { // 带状态
                vh.stateText.setVisibility(View.VISIBLE);
                // Each state from 1 to 8 maps to its own label. Values outside that range reach
                // default and set no text.
                switch (state) {
                    case 1 :
                        vh.stateText.setText("待支付");
                        break;

                    case 2 :
                        vh.stateText.setText("已支付");
                        break;

                    case 3 :
                        vh.stateText.setText("待退款");
                        break;

                    case 4 :
                        vh.stateText.setText("已退款");
                        break;

                    case 5 :
                        vh.stateText.setText("待发货");
                        break;

                    case 6 :
                        vh.stateText.setText("待收货");
                        break;

                    case 7 :
                        vh.stateText.setText("已完成");
                        break;

                    case 8 :
                        vh.stateText.setText("已取消");
                        break;

                    default :
                        break;
                }
            }
            else {
                // GONE rather than INVISIBLE, so the hidden label takes no layout space in this
                // mode.
                vh.stateText.setVisibility(View.GONE);
            }

            // 列表项视图，供点击回调使用
            final View itemView = view;
            // 取操作按钮
            final View operationButton = vh.operationLayout;
            // The item view and operation layout are captured as final locals, and position is
            // captured the same way, so each anonymous listener reports the row it was bound for.
            if (state == 1) { // 待支付
                vh.operationLayout.setVisibility(View.VISIBLE);
                // The background is set on every bind because a recycled row may still carry the
                // gray background of a state 2 order.
                vh.operationLayout.setBackgroundDrawable(context.getResources().getDrawable(R.mipmap.ic_btn_bg_purple));
                vh.operationText.setText("付款");
                vh.operationLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (operationListener != null) {
                            // All three buttons send the same operationId, so the id alone does
                            // not say which action was shown; the order's state at that position
                            // does.
                            operationListener.onOperationClick(itemView, operationButton, position, R.id.btn_operation);
                        }
                    }
                });
            }
            else if (state == 2) { // 已支付
                vh.operationLayout.setVisibility(View.VISIBLE);
                // The gray background sets the refund-request button apart from the purple used
                // for states 1 and 6.
                vh.operationLayout.setBackgroundDrawable(context.getResources().getDrawable(R.mipmap.ic_btn_bg_gray));
                vh.operationText.setText("申请退款");
                vh.operationLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (operationListener != null) {
                            operationListener.onOperationClick(itemView, operationButton, position, R.id.btn_operation);
                        }
                    }
                });
            }
            else if(state == 6){ // 待收货
                vh.operationLayout.setVisibility(View.VISIBLE);
                vh.operationLayout.setBackgroundDrawable(context.getResources().getDrawable(R.mipmap.ic_btn_bg_purple));
                vh.operationText.setText("确认收货");
                vh.operationLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (operationListener != null) {
                            operationListener.onOperationClick(itemView, operationButton, position, R.id.btn_operation);
                        }
                    }
                });
            }
            else { // 其它
                // INVISIBLE keeps the button's space in the layout, while GONE removes the price
                // entirely.
                vh.operationLayout.setVisibility(View.INVISIBLE);
                vh.priceText.setVisibility(View.GONE);
            }
            // The row click listener is set on every bind, replacing the one left from the row's
            // previous use.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(itemView, position);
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
        TextView orderNoText;
        SimpleDraweeView pictureView;
        TextView nameText;
        TextView stateText;
        TextView priceText;
        LinearLayout operationLayout;
        TextView operationText;
    }

    /**
     * 用途：操作按钮点击监听器
     */
    public interface OnOperationListener {
        /**
         * view is the whole row and operationButton is the tapped layout. From this adapter,
         * operationId is always R.id.btn_operation.
         */
        void onOperationClick(View view, View operationButton, int position, int operationId);
    }

    /**
     * 用途：列表项点击事件
     */
    public interface OnItemClickListener{
        /**
         * position is the adapter index captured when the row was bound.
         */
        void onItemClick(View itemView, final int position);
    }
}
