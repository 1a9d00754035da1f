package com.valtedor.krifation.ui.fragments.bottommenu;

import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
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
public class GoodsListFragment extends DialogFragment {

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
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().setWindowAnimations(R.style.menu_animation);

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

    @Override
    public void onStart() {
        super.onStart();
        // Full screen width at the bottom, like the other bottom menus.
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        getDialog().getWindow().setLayout(dm.widthPixels, getDialog().getWindow().getAttributes().height);
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;
        getDialog().getWindow().setAttributes(params);
    }
}
