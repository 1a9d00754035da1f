// Stand-in for XRecyclerView (com.jcodecraeer.xrecyclerview), which no registry serves: a
// RecyclerView that asks its listener to refresh when pulled down at the top and to load more when
// its last item scrolls into view. Written from this app's callers.
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class XRecyclerView extends RecyclerView {

    /** How far, in dp, a drag that ends at the top must pull down to refresh. */
    private static final int PULL_DISTANCE_DP = 60;

    private LoadingListener loadingListener;
    private boolean pullRefreshEnabled = true;
    private boolean loadingMoreEnabled = true;
    private boolean refreshing;
    private boolean loadingMore;
    private float pullStartY;

    public XRecyclerView(Context context) {
        super(context);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setLoadingListener(LoadingListener listener) {
        loadingListener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        loadingMoreEnabled = enabled;
    }

    /** This stand-in shows no refresh header, so the arrow image is not used. */
    public void setArrowImageView(int resId) {
    }

    /** This stand-in shows no refresh header, so the progress style is not used. */
    public void setRefreshProgressStyle(int style) {
    }

    /** This stand-in shows no load-more footer, so the progress style is not used. */
    public void setLoadingMoreProgressStyle(int style) {
    }

    /** Ends a refresh, so that the next pull may start another. */
    public void refreshComplete() {
        refreshing = false;
    }

    /** Ends a load, so that the next time the last item scrolls into view loads more. */
    public void loadMoreComplete() {
        loadingMore = false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            pullStartY = e.getY();
        } else if (e.getActionMasked() == MotionEvent.ACTION_UP && pullRefreshEnabled && !refreshing
                && loadingListener != null && !canScrollVertically(-1)
                && e.getY() - pullStartY
                        > PULL_DISTANCE_DP * getResources().getDisplayMetrics().density) {
            refreshing = true;
            loadingListener.onRefresh();
        }
        return super.dispatchTouchEvent(e);
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        if (dy <= 0 || loadingListener == null || !loadingMoreEnabled || loadingMore || refreshing
                || getAdapter() == null) {
            return;
        }
        int last = -1;
        for (int i = 0; i < getChildCount(); i++) {
            last = Math.max(last, getChildAdapterPosition(getChildAt(i)));
        }
        if (last >= 0 && last == getAdapter().getItemCount() - 1) {
            loadingMore = true;
            loadingListener.onLoadMore();
        }
    }

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }
}
