/*
 * Shows a bottom menu with male, female and cancel options. onCreateView calls prepareWindow
 * before inflating the layout, then wires each option: male and female each close the dialog and
 * call the matching SexChoiceListener method, and cancel only closes. The listener is optional; if
 * none is set, the choice is dropped.
 */
package com.valtedor.krifation.ui.fragments.bottommenu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valtedor.krifation.R;

/**
 * Bottom menu for choosing male or female. The dialog closes before the listener hears the choice.
 */
public class BottomChooseSexFragment extends BottomSheetFragment {

    /**
     * Set before the menu is tapped, since each click reads this field at that moment.
     */
    private SexChoiceListener sexChoiceListener;

    /**
     * 性别选择接口
     */
    public interface SexChoiceListener {
        void onMaleSelected();

        void onFemaleSelected();
    }

    public void setSexChoiceListener(SexChoiceListener sexChoiceListener) {
        this.sexChoiceListener = sexChoiceListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        prepareWindow();

        View view = inflater.inflate(R.layout.layout_bottom_choose_sex, container, false);
        view.findViewById(R.id.tv_male).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing is requested before the listener runs, so a listener that opens another
                // screen does so with this menu already on its way out.
                dismiss();
                if (sexChoiceListener != null) {
                    sexChoiceListener.onMaleSelected();
                }
            }
        });
        view.findViewById(R.id.tv_female).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (sexChoiceListener != null) {
                    sexChoiceListener.onFemaleSelected();
                }
            }
        });
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;
    }

}
