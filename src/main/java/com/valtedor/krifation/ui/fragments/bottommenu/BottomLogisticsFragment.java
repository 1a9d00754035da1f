/*
 * Lists logistics companies in a bottom dialog and hands the tapped entry back. setLogistics
 * copies the caller's entries into this fragment's own list. onCreateView builds one name per
 * entry from that list, so a row's position is also the index of its entry. A tap calls the
 * listener with that entry and then closes the dialog. Before the stop is passed on to the
 * superclass, onStop attaches a disappear animation to the root view.
 */
package com.valtedor.krifation.ui.fragments.bottommenu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.valtedor.krifation.R;
import com.valtedor.krifation.model.logistics.Logistics;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom dialog listing logistics companies by name. Tapping one hands it to the listener and
 * closes the dialog.
 */
public class BottomLogisticsFragment extends BottomSheetFragment {

    /**
     * Owned by the fragment and never replaced, only cleared and refilled by setLogistics.
     */
    private List<Logistics> logisticsList = new ArrayList<>();
    private LogisticsSelectListener selectListener;

    public interface LogisticsSelectListener {
        void onLogisticsSelected(Logistics logistics);
    }

    public void setLogisticsSelectListener(LogisticsSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    /**
     * Must be called before the dialog is shown; onCreateView builds the rows from this list.
     */
    public void setLogistics(List<Logistics> logisticsList) {
        // Clearing first means a null argument leaves an empty list rather than the entries of an
        // earlier call.
        this.logisticsList.clear();
        if (logisticsList != null) {
            this.logisticsList.addAll(logisticsList);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        prepareWindow();

        View view = inflater.inflate(R.layout.layout_bottom_logistics, container, false);
        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        List<String> names = new ArrayList<>();
        for (Logistics logistics : logisticsList) {
            // A null entry still gets a row, a blank one, so row positions stay aligned with list
            // indexes; tapping it passes null to the listener.
            names.add(logistics != null ? logistics.logisticsCompany : "");
        }
        ListView listView = (ListView) view.findViewById(R.id.lv_logistics);
        // Rows are built once here, so later calls to setLogistics do not change what an open
        // dialog shows.
        listView.setAdapter(new ArrayAdapter<>(getActivity(), R.layout.list_item_logistics, names));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                if (selectListener != null) {
                    // Unlike the other bottom menus, the listener runs before dismiss is called.
                    selectListener.onLogisticsSelected(logisticsList.get(position));
                }
                dismiss();
            }
        });
        return view;
    }

    @Override
    public void onStop() {
        // Attached to the root view before the superclass stops the dialog.
        getView().setAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.menu_disappear));
        super.onStop();
    }
}
