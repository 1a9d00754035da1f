/*
 * Lists withdrawal records, each titled 提现 (withdrawal) with its amount formatted through the
 * money_unit string. While mode is 0, each row also shows a review status. mode starts at 0 and
 * can be changed with setMode, and the new value applies to rows bound afterwards.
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
import com.valtedor.krifation.model.wallet.WithdrawParticular;

import java.util.List;

public class WithdrawParticularAdapter extends BaseAdapter {
    private Context context;
    private List<WithdrawParticular> withdrawParticulars;
    /**
     * Defaults to 0, so the status is shown unless setMode sets another value.
     */
    private int mode = 0;

    /**
     * 提现明细适配器
     */
    public WithdrawParticularAdapter(Context context, List<WithdrawParticular> withdrawParticulars) {
        this.context = context;
        this.withdrawParticulars = withdrawParticulars;
    }

    /**
     * 设置状态显示
     * @param mode == 0 显示， != 0 不显示
     */
    public void setMode(int mode) {
        // Rows already on screen keep their old status display until they are bound again.
        this.mode = mode;
    }

    @Override
    public int getCount() {
        return withdrawParticulars == null ? 0 : withdrawParticulars.size();
    }

    @Override
    public Object getItem(int position) {
        if (withdrawParticulars != null && withdrawParticulars.size() > position) {
            return withdrawParticulars.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        WithdrawParticularViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new WithdrawParticularViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_withdraw_particular, null);
            viewHolder.titleText = convertView.findViewById(R.id.tv_name);
            viewHolder.statusText = convertView.findViewById(R.id.tv_status);
            viewHolder.priceText = convertView.findViewById(R.id.tv_price);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (WithdrawParticularViewHolder) convertView.getTag();
        }
        WithdrawParticular particular = withdrawParticulars.get(position);
        //状态 1待审核 2已提现
        if (particular != null) {
            StringUtils.getInstance().setText("提现", viewHolder.titleText);//标题
            // When mode is not 0, the status view is not written to, so it keeps its layout text
            // or the text of a recycled row.
            if (mode == 0) {
                String status = "";
                // State 1 gives 待审核 (pending review) and state 2 gives 已提现 (withdrawn). Any other
                // value sets the status to an empty string.
                if (1 == particular.state) {
                    status = "待审核";
                } else if (2 == particular.state) {
                    status = "已提现";
                }
                StringUtils.getInstance().setText(status, viewHolder.statusText);//状态
            }


            // The money value is passed through String.valueOf as the money_unit format argument.
            StringUtils.getInstance().setText(context.getString(R.string.money_unit, String.valueOf(particular.money)), viewHolder.priceText);//金额
        }
        return convertView;
    }

    class WithdrawParticularViewHolder {
        TextView titleText; //明细标题
        TextView statusText; //交易状态
        TextView priceText; //金额
    }
}
