/*
 * Shows a garment transfer in a bottom sheet. The caller stores the transfer record with setData
 * and the callback with setListener, then shows the dialog, and onCreateView reads both fields
 * once when it builds the view. Confirm and cancel each report to the listener before dismissing.
 * onStop attaches the closing animation to the root view before the fragment stops.
 */
package com.valtedor.krifation.ui.fragments.bottommenu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.privetra.leopard.utils.ImageUtils;
import com.privetra.leopard.utils.StringUtils;
import com.valtedor.krifation.R;
import com.valtedor.krifation.model.personal.ClothTransmitInfo;

/**
 * Bottom dialog showing a sample garment's transfer to another meeting (work, meetings, reason,
 * deadlines), with buttons to confirm or cancel the transfer. Each button tells the listener and
 * closes the dialog; the close button only closes it.
 */
public class TransmitFragment extends BottomSheetFragment {

    /**
     * Read only in onCreateView, so setting it after the view is built changes nothing on screen.
     */
    private ClothTransmitInfo transmitInfo;
    /**
     * May stay null; confirm and cancel then only close the dialog.
     */
    private TransmitListener listener;

    public interface TransmitListener {
        void onConfirm();

        void onCancel();
    }

    /**
     * Must be called before the dialog is shown; onCreateView fills the views from it.
     */
    public void setData(ClothTransmitInfo transmitInfo) {
        this.transmitInfo = transmitInfo;
    }

    public void setListener(TransmitListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Runs before inflation because requestWindowFeature must be called before the dialog's
        // window gets its content.
        prepareWindow();

        View view = inflater.inflate(R.layout.layout_transmit, container, false);
        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        view.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is told first, and the dialog closes whether or not a listener is
                // set.
                if (listener != null) {
                    listener.onConfirm();
                }
                dismiss();
            }
        });
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCancel();
                }
                dismiss();
            }
        });

        // With no data set, the layout's own texts stay, including the confirm button's default
        // label.
        if (transmitInfo != null) {
            ImageUtils.getInstance().setImageURL(transmitInfo.coverUrl, (SimpleDraweeView) view.findViewById(R.id.sdv_picture));
            StringUtils.getInstance().setText(transmitInfo.worksName, (TextView) view.findViewById(R.id.tv_name));
            ((TextView) view.findViewById(R.id.tv_meeting_name)).setText("原订货会：" + nonNull(transmitInfo.mettingName));
            ((TextView) view.findViewById(R.id.tv_transmit_meeting)).setText("转移至：" + nonNull(transmitInfo.transferMetName));
            ((TextView) view.findViewById(R.id.tv_transmit_reason)).setText("转移原因：" + nonNull(transmitInfo.transferReson));
            ((TextView) view.findViewById(R.id.tv_deadline)).setText("领取截止：" + nonNull(transmitInfo.deadlineTime));
            // The operation deadline goes on the confirm button itself.
            if (!StringUtils.getInstance().isNullOrEmpty(transmitInfo.transferDeadTime)) {
                ((TextView) view.findViewById(R.id.tv_confirm)).setText("确认转移（" + transmitInfo.transferDeadTime + "前）");
            }
        }
        return view;
    }

    /**
     * Turns a missing field into an empty string, so a label shows its prefix alone instead of the
     * word null that string concatenation would add.
     */
    private static String nonNull(String text) {
        return text != null ? text : "";
    }

    @Override
    public void onStop() {
        getView().setAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.menu_disappear));
        super.onStop();
    }
}
