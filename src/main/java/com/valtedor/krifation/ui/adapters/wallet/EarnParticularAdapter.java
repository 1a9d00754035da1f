/*
 * Displays earnings detail records with the goods name, the trade quantity and the money. When the
 * adapter is built with mode 0, each row also shows a settlement status. mode is fixed at
 * construction, and any other value keeps the status view invisible. Quantity and money are turned
 * into strings and passed as the argument of the trade_number_ and money_unit string resources.
 */
package com.valtedor.krifation.ui.adapters.wallet;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.privetra.leopard.utils.StringUtils;
import com.valtedor.krifation.R;
import com.valtedor.krifation.model.wallet.EarnParticular;

import java.util.List;

public class EarnParticularAdapter extends BaseAdapter {

    private Context context;
    private List<EarnParticular> particulars;
    private int mode;

    /**
     * 收益明细适配器
     *
     * @param mode    0:显示结算状态  其他:不显示结算状态
     */
    public EarnParticularAdapter(Context context, int mode, List<EarnParticular> particulars) {
        this.context = context;
        this.particulars = particulars;
        this.mode = mode;
    }

    @Override
    public int getCount() {
        return particulars == null ? 0 : particulars.size();
    }

    @Override
    public Object getItem(int position) {
        if (particulars != null && particulars.size() > position) {
            return particulars.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        EarnParticularViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new EarnParticularViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_earn_particular, null);
            viewHolder.goodsNameText =  convertView.findViewById(R.id.tv_good_name);
            viewHolder.statusText = convertView.findViewById(R.id.tv_status);
            viewHolder.numberText = convertView.findViewById(R.id.tv_number);
            viewHolder.priceText = convertView.findViewById(R.id.tv_price);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (EarnParticularViewHolder) convertView.getTag();
        }
        EarnParticular particular = particulars.get(position);
        if (particular != null) {
            //状态 1待结算 2已结算
            int state = particular.state;

            //仅 mode 为 0 时做状态显示
            viewHolder.statusText.setVisibility(View.INVISIBLE);
            if (mode == 0) {
                viewHolder.statusText.setVisibility(View.VISIBLE);
                // State 1 shows 待结算 (awaiting settlement) and state 2 shows 已结算 (settled). Any
                // other state leaves the view's existing text in place.
                switch (state) {
                    case 1:
                        StringUtils.getInstance().setText("待结算", viewHolder.statusText);
                        break;
                    case 2:
                        StringUtils.getInstance().setText("已结算", viewHolder.statusText);
                        break;
                }
            }

            //商品名称
            StringUtils.getInstance().setText(particular.worksName, viewHolder.goodsNameText);


            //成交数量
            StringUtils.getInstance().setText(context.getString(R.string.trade_number_, particular.tumoverNumber + ""), viewHolder.numberText);
            //金额
            StringUtils.getInstance().setText(context.getString(R.string.money_unit, particular.money + ""), viewHolder.priceText);
        }
        return convertView;
    }

    class EarnParticularViewHolder {
        TextView goodsNameText; //商品名称
        TextView statusText; //结算状态
        TextView numberText; //成交数量
        TextView priceText; //收益金额
    }

}
