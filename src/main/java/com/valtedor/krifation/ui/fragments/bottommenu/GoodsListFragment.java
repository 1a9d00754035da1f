package com.valtedor.krifation.ui.fragments.bottommenu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.valtedor.krifation.R;
import com.valtedor.krifation.model.logistics.OrderLogisticsGoods;
import com.valtedor.krifation.ui.adapters.order.OrderLogisticsGoodsAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom dialog listing every goods row of one shipment, as the logistics page shows only the
 * first two inline.
 */
public class GoodsListFragment extends BottomSheetFragment {

    private List<OrderLogisticsGoods> goodsList = new ArrayList<>();

    /**
     * Copies the rows, so later changes to the caller's list do not reach an open dialog.
     */
    public void setGoodsList(List<OrderLogisticsGoods> goodsList) {
        this.goodsList.clear();
        if (goodsList != null) {
            this.goodsList.addAll(goodsList);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        prepareWindow();

        View view = inflater.inflate(R.layout.layout_goods_list, container, false);
        view.findViewById(R.id.tv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        ListView goodsLv = (ListView) view.findViewById(R.id.lv_goods);
        goodsLv.setAdapter(new OrderLogisticsGoodsAdapter(getActivity(), goodsList));
        return view;
    }

}
