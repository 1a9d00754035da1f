/*
 * Lists wallet transactions, turning each numeric type code into a Chinese label and a sign placed
 * before the formatted amount. Types 1 (withdrawal) and 3 (order) are debits marked "-". Types 2
 * (recharge), 4 (refund) and 5 (earnings) are credits marked "+". Credits are coloured purple and
 * all other entries black. An unknown type gets an empty label and no sign.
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
import com.valtedor.krifation.model.wallet.WalletParticular;

import java.util.List;

public class WalletParticularAdapter extends BaseAdapter {

    private Context context;
    private List<WalletParticular> walletParticulars;

    public WalletParticularAdapter(Context context, List<WalletParticular> walletParticulars) {
        this.context = context;
        this.walletParticulars = walletParticulars;
    }

    @Override
    public int getCount() {
        return walletParticulars == null ? 0 : walletParticulars.size();
    }

    @Override
    public Object getItem(int position) {
        if (walletParticulars != null && walletParticulars.size() > position) {
            return walletParticulars.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        WalletParticularViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new WalletParticularViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_wallet_particular, null);
            viewHolder.typeText = convertView.findViewById(R.id.tv_type);
            viewHolder.timeText = convertView.findViewById(R.id.tv_time);
            viewHolder.amountText = convertView.findViewById(R.id.tv_amount);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (WalletParticularViewHolder) convertView.getTag();
        }
        // Read without a bounds check, relying on the list view asking only for positions below
        // getCount.
        WalletParticular particular = walletParticulars.get(position);
        if (particular != null) {
            //类型名称
            String type = "";
            //正负标识符
            String signText = "";
            //1提现 2充值 3订货 4退款 5收益
            //哪些是"+"哪些是"-"
            if (1 == particular.type) {
                type = "提现";
                signText = "-";
            } else if (2 == particular.type) {
                type = "充值";
                signText = "+";
            } else if (3 == particular.type) {
                type = "订货";
                signText = "-";
            } else if (4 == particular.type) {
                type = "退款";
                signText = "+";
            } else if (5 == particular.type) {
                type = "收益";
                signText = "+";
            }
            // Label and sign start as empty strings, so an unrecognised type still replaces text
            // left over from a recycled row.
            StringUtils.getInstance().setText(type, viewHolder.typeText);

            // createTime is shown as supplied, with no formatting here.
            StringUtils.getInstance().setText(particular.createTime, viewHolder.timeText);

            // The sign is added outside the rmb_unit format. For example, type 4 with money 30
            // shows "+" followed by rmb_unit filled with String.valueOf(30).
            StringUtils.getInstance().setText(signText + context.getString(R.string.rmb_unit, String.valueOf(particular.money)), viewHolder.amountText);//交易金额

            // Black is reset before the credit check because a recycled row may still be purple
            // from an earlier credit entry.
            viewHolder.amountText.setTextColor(context.getResources().getColor(R.color.black));
            if (!StringUtils.getInstance().isNullOrEmpty(signText) && "+".equals(signText)) {
                viewHolder.amountText.setTextColor(context.getResources().getColor(R.color.text_purple));
            }

        }
        return convertView;
    }

    class WalletParticularViewHolder {
        TextView typeText; //类型
        TextView timeText; //交易时间
        TextView amountText; //交易金额
    }

}
