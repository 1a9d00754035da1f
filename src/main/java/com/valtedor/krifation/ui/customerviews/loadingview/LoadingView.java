/*
 * Wraps a loading animation in a RelativeLayout. Either constructor inflates layout_loading_view,
 * binds mLoadingIv from it and adds it as a child. After that, startLoading and stopLoading pass
 * straight through to that image view's start and stop.
 */
package com.valtedor.krifation.ui.customerviews.loadingview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.valtedor.krifation.R;
import com.valtedor.krifation.widget.circle.LoadingImageView;

/**
 * 【加载界面组件】
 */
public class LoadingView extends RelativeLayout {
    
    private Context mContext;
    
    private View mRootView;
    
    @Bind(R.id.liv_loading)
    LoadingImageView mLoadingIv;

    public LoadingView(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    /**
     * 初始化界面
     */
    private void initView() {
        // With a null parent the layout root's layout_ attributes are not applied, and addView
        // then gives it this RelativeLayout's default layout params.
        mRootView = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.layout_loading_view, null);
        ButterKnife.bind(this, mRootView);

        addView(mRootView);
    }

    /**
     * 开启加载
     */
    public void startLoading() {
        // mLoadingIv is null once the binder's unbind has run, and then this call does nothing
        // instead of throwing.
        if (mLoadingIv != null) {
            mLoadingIv.start();
        }
    }

    /**
     * 停止加载
     */
    public void stopLoading() {
        if (mLoadingIv != null) {
            mLoadingIv.stop();
        }
    }
}
