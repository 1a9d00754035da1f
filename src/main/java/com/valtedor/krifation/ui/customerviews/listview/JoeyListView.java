/*
 * Wraps a pull-to-refresh XListView with a loading view, a no-data panel and a network-error
 * panel, and lets only one refresh or load-more request reach the JoeyListViewListener at a time.
 * Pull-down and the panels' retry taps go through refresh(). Stopping the scroll at the list end
 * and tapping the footer go through loadMore(). The pending flags are cleared by reset(), so the
 * host calls reset() once data arrives, then one of the show methods.
 */
package com.valtedor.krifation.ui.customerviews.listview;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.privetra.leopard.utils.NetworkUtils;
import com.privetra.leopard.widget.circular.CircleImageView;
import com.valtedor.krifation.R;
import com.valtedor.krifation.ui.customerviews.errorview.ErrorLayout;
import com.valtedor.krifation.ui.customerviews.loadingview.LoadingView;
import com.valtedor.krifation.widget.listview.XListView;

public class JoeyListView extends RelativeLayout {
    private Context mContext;
    private View mRootView;

    @Bind(R.id.listview)
    XListView mListView;
    @Bind(R.id.layout_no_data)
    ErrorLayout mNoDataLayout;
    @Bind(R.id.layout_network_error)
    ErrorLayout mNetworkErrorLayout;
    @Bind(R.id.layout_loading)
    LoadingView mLoadingView;

    private CircleImageView mLoadMoreProgress;
    private TextView mLoadMoreTv;
    private View mFooterView;

    /**
     * Recomputed on every scroll callback and compared with the adapter's last index when
     * scrolling stops.
     */
    private int mLastVisibleIndex;
    private BaseAdapter mAdapter;
    private JoeyListViewListener mListener;
    private OnItemClickListener mOnItemClickListener;

    private boolean mIsLoadMore = false;
    /**
     * Only reset() clears this flag, and loadMore() declines while it is true.
     */
    private boolean mIsRefresh = false;
    /**
     * The host sets this during the first load through setInit. It blocks both refresh and
     * load-more until reset().
     */
    private boolean mIsInit = false;

    /**
     * loadMore() only sends a request while the footer is attached, so removing the footer stops
     * paging.
     */
    private boolean mHasAddFooterView = false;

    public JoeyListView(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public JoeyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    private void init() {
        LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mRootView = layoutInflater.inflate(R.layout.layout_joey_listview, null);
        ButterKnife.bind(this, mRootView);
        //设置空数据加载布局
        mNoDataLayout.setLayoutType(ErrorLayout.LAYOUT_TYPE_NO_DATA, new ErrorLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        //设置加载失败布局
        mNetworkErrorLayout.setLayoutType(ErrorLayout.LAYOUT_TYPE_NETWORK_ERROR, new ErrorLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        // The footer is inflated once; addFooterView and removeFooterView attach and detach this
        // same instance.
        mFooterView = LayoutInflater.from(mContext).inflate(R.layout.layout_load_more, null, false);
        mLoadMoreTv = (TextView) mFooterView.findViewById(R.id.tv_footer_text);
        mLoadMoreProgress = (CircleImageView) mFooterView.findViewById(R.id.progress);
        mFooterView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                loadMore();
            }
        });

        // The list's own pull-up loading is off, because paging comes from the scroll listener and
        // footer taps; that is why onLoadMore below is empty.
        mListView.setPullLoadEnable(false);
        mListView.setPullRefreshEnable(true);
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Example: with 20 adapter rows, going idle at last visible index 19 calls
                // loadMore, but at 18 it does not. mAdapter is read here, so setAdapter must come
                // first.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                        && mLastVisibleIndex >= mAdapter.getCount() - 1) {
                    loadMore();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Example: first visible 10 with 6 visible rows gives 15.
                mLastVisibleIndex = firstVisibleItem + visibleItemCount - 1;
            }
        });

        mListView.setXListViewListener(new XListView.XListViewListener() {
            @Override
            public void onRefresh() {
                refresh();
            }

            @Override
            public void onLoadMore() {

            }
        });

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(parent, view, position, id);
                }
            }
        });

        // The spinner runs from construction until reset() or showNoData() stops it.
        mLoadingView.startLoading();
        addView(mRootView);
    }

    public void notifyAdapterChanged() {
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    public void addHeaderView(View view) {
        if (view != null && mListView != null) {
            mListView.addHeaderView(view);
        }
    }

    public void setEmptyInfo(String emptyText, int iconResId) {
        if (mNoDataLayout != null) {
            mNoDataLayout.setEmptyInfo(emptyText, iconResId);
        }
    }

    /**
     * 下拉刷新调用
     */
    public void refresh() {
        // A second refresh while one is pending is dropped without touching the header.
        if (mIsRefresh) {
            return;
        }
        // During a load-more or the first load, the pull-down header collapses and the listener is
        // not called.
        if (mIsLoadMore || mIsInit) {
            mListView.stopRefresh();
        } else {
            mIsRefresh = true;
            if (mListener != null) {
                mListener.onRefresh();
            }
        }
    }

    /**
     * 上滑加载更多数据
     */
    public void loadMore() {
        // Repeat triggers, e.g. a footer tap during a scroll-triggered load, are dropped while a
        // request is pending.
        if (mIsLoadMore) {
            return;
        }
        // During a refresh or the first load, the footer goes back to idle instead of sending a
        // request.
        if (mIsRefresh || mIsInit) {
            mLoadMoreProgress.stop();
            mLoadMoreProgress.setVisibility(View.GONE);
            mLoadMoreTv.setText(R.string.xlistview_footer_hint_normal);
        } else {
            // When offline, the footer shows its loading state for 100 ms, then returns to idle,
            // and no request is sent.
            if (!NetworkUtils.isNetworkAvailable(mContext)) {
                mLoadMoreProgress.setVisibility(View.VISIBLE);
                mLoadMoreProgress.start();
                mLoadMoreTv.setText(R.string.xlistview_header_hint_loading);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mLoadMoreProgress.stop();
                        mLoadMoreProgress.setVisibility(View.GONE);
                        mLoadMoreTv.setText(R.string.xlistview_footer_hint_normal);
                        mIsLoadMore = false;
                    }
                }, 100);
            } else {
                // With network available, a request goes out only when the footer is attached, and
                // the footer stays in its loading state until reset().
                if (mHasAddFooterView) {
                    mIsLoadMore = true;
                    mLoadMoreProgress.setVisibility(View.VISIBLE);
                    mLoadMoreProgress.start();
                    mLoadMoreTv.setText(R.string.xlistview_header_hint_loading);
                    if (mListener != null) {
                        mListener.onLoadMore();
                    }
                }
            }
        }
    }

    public void removeFooterView() {
        mListView.removeFooterView(mFooterView);
        mHasAddFooterView = false;
    }

    public void addFooterView() {
        mListView.addFooterView(mFooterView);
        mHasAddFooterView = true;
    }

    /**
     * Clears all three request flags, collapses both list indicators, hides the initial loading
     * view and returns the footer to idle.
     */
    public void reset() {
        mIsInit = false;
        mIsLoadMore = false;
        mIsRefresh = false;

        mListView.stopLoadMore();
        mListView.stopRefresh();
        if (mLoadingView != null) {
            mLoadingView.stopLoading();
            mLoadingView.setVisibility(View.GONE);
        }
        mLoadMoreProgress.stop();
        mLoadMoreProgress.setVisibility(View.GONE);
        mLoadMoreTv.setText(R.string.xlistview_footer_hint_normal);
    }

    /**
     * Each show method makes one of the list and the two panels visible and hides the others along
     * with the loading view.
     */
    public void showNoData() {
        mListView.setVisibility(View.GONE);
        mNetworkErrorLayout.setVisibility(View.GONE);
        mNoDataLayout.setVisibility(View.VISIBLE);
        mLoadingView.stopLoading();
        mLoadingView.setVisibility(View.GONE);
    }

    public void showNetworkError() {
        mListView.setVisibility(View.GONE);
        mNetworkErrorLayout.setVisibility(View.VISIBLE);
        mNoDataLayout.setVisibility(View.GONE);
        mLoadingView.setVisibility(View.GONE);
    }

    public void showContent() {
        mListView.setVisibility(View.VISIBLE);
        mNetworkErrorLayout.setVisibility(View.GONE);
        mNoDataLayout.setVisibility(View.GONE);
        mLoadingView.setVisibility(View.GONE);
    }

    public boolean isHasAddFooterView() {
        return mHasAddFooterView;
    }

    /**
     * The adapter is kept for notifyAdapterChanged and the scroll listener's end-of-list check.
     */
    public void setAdapter(BaseAdapter adapter) {
        mAdapter = adapter;
        mListView.setAdapter(adapter);
    }

    public void setInit(boolean isInit) {
        mIsInit = isInit;
    }

    public void setListener(JoeyListViewListener listener) {
        this.mListener = listener;
    }

    public OnItemClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public void setPullLoadEnable(boolean enable) {
        mListView.setPullLoadEnable(enable);
    }

    public void setPullRefreshEnable(boolean enable) {
        mListView.setPullRefreshEnable(enable);
    }

    /**
     * Each callback must be followed by reset(), or later refresh and load-more requests stay
     * blocked.
     */
    public interface JoeyListViewListener {
        public void onRefresh();

        public void onLoadMore();
    }

    public interface OnItemClickListener {
        public void onItemClick(AdapterView<?> parent, View view, int position, long id);
    }
}
