package com.valtedor.krifation.ui.fragments.bottommenu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.privetra.leopard.utils.StringUtils;
import com.valtedor.krifation.R;
import com.valtedor.krifation.model.logistics.Logistics;

/**
 * Bottom dialog showing how a sample garment was sent back (company and tracking number), with a
 * button to confirm its receipt. The confirm button tells the listener and closes the dialog.
 */
public class ConfirmFragment extends BottomSheetFragment {

    private Logistics logistics;
    private ConfirmListener listener;

    public interface ConfirmListener {
        void onConfirm();
    }

    /**
     * Must be called before the dialog is shown; onCreateView fills the views from it.
     */
    public void setData(Logistics logistics) {
        this.logistics = logistics;
    }

    public void setListener(ConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        prepareWindow();

        View view = inflater.inflate(R.layout.layout_confirm_receive, container, false);
        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        view.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onConfirm();
                }
                dismiss();
            }
        });

        if (logistics != null) {
            StringUtils.getInstance().setText(logistics.logisticsCompany, (TextView) view.findViewById(R.id.tv_logistics_name));
            StringUtils.getInstance().setText(logistics.logisticsNumber, (TextView) view.findViewById(R.id.tv_logistics_number));
        }
        return view;
    }

    @Override
    public void onStop() {
        getView().setAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.menu_disappear));
        super.onStop();
    }
}
