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

import com.valtedor.krifation.R;

/**
 * Bottom menu offering to take a photo or to pick one from the gallery. The dialog closes before
 * the listener hears the choice.
 */
public class BottomMenuFragment extends DialogFragment {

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
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().setWindowAnimations(R.style.menu_animation);

        View view = inflater.inflate(R.layout.layout_bottom_menu, container, false);
        view.findViewById(R.id.tv_take_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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

    @Override
    public void onStart() {
        super.onStart();
        // Full screen width at the bottom of the screen.
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

        getDialog().getWindow().setLayout(dm.widthPixels, getDialog().getWindow().getAttributes().height);
        WindowManager.LayoutParams mParams = getDialog().getWindow().getAttributes();
        mParams.gravity = Gravity.BOTTOM;
        getDialog().getWindow().setAttributes(mParams);
    }
}
