/*
 * Shows one of two centred panels inside a RelativeLayout: a network-error panel with a reload
 * button, or a no-data panel with an icon and text. Construction inflates the panel layout and
 * binds its child views into fields. setLayoutType then picks the visible panel and wires its tap
 * to the caller's OnRefreshListener. setEmptyInfo fills in the no-data icon and text.
 */
package com.valtedor.krifation.ui.customerviews.errorview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.privetra.leopard.utils.StringUtils;
import com.valtedor.krifation.R;

/**
 * Description : 错误界面
 */
public class ErrorLayout extends RelativeLayout {

    /**
     * These are the values setLayoutType accepts; any other value leaves visibility and click
     * listeners unchanged.
     */
    public static final int LAYOUT_TYPE_NETWORK_ERROR = 0;
    public static final int LAYOUT_TYPE_NO_DATA = 1;

    private Context mContext;
    private View mRootView;

    @Bind(R.id.layout_error)
    LinearLayout mErrorLayout;
    @Bind(R.id.btn_reload)
    Button mReloadBtn;
    @Bind(R.id.layout_no_data)
    LinearLayout mNoDataLayout;
    @Bind(R.id.iv_empty)
    ImageView mEmptyIv;
    @Bind(R.id.tv_empty)
    TextView mEmptyTv;

    public ErrorLayout(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public ErrorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    private void init() {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout is inflated with no parent, so the root's XML layout params are dropped and
        // the ones built below apply.
        mRootView = inflater.inflate(R.layout.layout_error, null);
        // This fills the bound fields from the inflated tree, so it must run before setLayoutType
        // or setEmptyInfo touch them.
        ButterKnife.bind(this, mRootView);
        // Wrap-content size plus CENTER_IN_PARENT keeps the panel centred in this view.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        addView(mRootView, params);
    }

    /**
     * Shows exactly one panel and sets its tap target: the reload button for network errors, or
     * the whole no-data panel. The listener is checked for null at tap time, so a null listener
     * makes taps do nothing.
     */
    public void setLayoutType(int type, final OnRefreshListener listener) {
        switch (type) {
            case LAYOUT_TYPE_NETWORK_ERROR:
                mErrorLayout.setVisibility(View.VISIBLE);
                mNoDataLayout.setVisibility(View.GONE);
                mReloadBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onRefresh();
                        }
                    }
                });
                break;
            case LAYOUT_TYPE_NO_DATA:
                mErrorLayout.setVisibility(View.GONE);
                mNoDataLayout.setVisibility(View.VISIBLE);
                mNoDataLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onRefresh();
                        }
                    }
                });
                break;
        }
    }

    /**
     * 设置空数据展示信息
     *
     * @param emptyText 提示文字
     * @param iconResId 图标资源id
     */
    public void setEmptyInfo(String emptyText, int iconResId) {
        // The text goes through the shared StringUtils helper, and the icon comes from a drawable
        // resource id.
        StringUtils.getInstance().setText(emptyText, mEmptyTv);
        mEmptyIv.setImageResource(iconResId);
    }

    public interface OnRefreshListener {
        void onRefresh();
    }
}
