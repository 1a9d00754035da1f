package com.valtedor.krifation.ui.fragments.bottommenu;

import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.valtedor.krifation.R;

/**
 * The bottom menus' common window: no title, a transparent background, the menu animation, and a
 * full-width window at the bottom of the screen.
 */
public abstract class BottomSheetFragment extends DialogFragment {

    /**
     * Call at the start of onCreateView, before the dialog's window is shown.
     */
    protected void prepareWindow() {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().setWindowAnimations(R.style.menu_animation);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Full screen width at the bottom of the screen, as a bottom sheet.
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

        getDialog().getWindow().setLayout(dm.widthPixels, getDialog().getWindow().getAttributes().height);
        WindowManager.LayoutParams mParams = getDialog().getWindow().getAttributes();
        mParams.gravity = Gravity.BOTTOM;
        getDialog().getWindow().setAttributes(mParams);
    }
}
