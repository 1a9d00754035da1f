/*
 * Shows a bottom menu with take-photo, gallery and cancel options. onCreateView calls
 * prepareWindow before inflating, then wires each option. The photo and gallery options each close
 * the dialog and then call the matching BottomMenuListener method. Cancel only closes. The
 * listener is optional; with none set, a choice just closes the menu.
 */
package com.valtedor.krifation.ui.fragments.bottommenu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valtedor.krifation.R;

/**
 * Bottom menu offering to take a photo or to pick one from the gallery. The dialog closes before
 * the listener hears the choice.
 */
public class BottomMenuFragment extends BottomSheetFragment {

    /**
     * Read when an option is tapped, so it may be set at any time before that.
     */
    private BottomMenuListener bottomMenuListener;

    /**
     * 菜单点击接口
     */
    public interface BottomMenuListener {
        void onTakePhotoClick();

        void onGalleryClick();
    }

    public void setBottomMenuListener(BottomMenuListener bottomMenuListener) {
        this.bottomMenuListener = bottomMenuListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        prepareWindow();

        View view = inflater.inflate(R.layout.layout_bottom_menu, container, false);
        view.findViewById(R.id.tv_take_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismiss is requested before the listener is called, the same order as the other
                // option.
                dismiss();
                if (bottomMenuListener != null) {
                    bottomMenuListener.onTakePhotoClick();
                }
            }
        });
        view.findViewById(R.id.tv_gallery).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (bottomMenuListener != null) {
                    bottomMenuListener.onGalleryClick();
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
