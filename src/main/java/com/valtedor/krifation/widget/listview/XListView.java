package com.valtedor.krifation.widget.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Scroller;
import android.widget.TextView;

import com.valtedor.krifation.R;

/**
 * ListView with a pull-down header that asks for a refresh and a pull-up footer that asks for the
 * next page. Both report to the XListViewListener; stopRefresh and stopLoadMore put them back.
 */
public class XListView extends ListView {

    private static final int SCROLL_BACK_HEADER = 0;
    private static final int SCROLL_BACK_FOOTER = 1;
    private static final int SCROLL_DURATION = 400;
    /** Finger travel is divided by this, so the header and footer move slower than the finger. */
    private static final float OFFSET_RATIO = 1.8f;

    private float mLastY = -1;
    private Scroller mScroller;
    private int mScrollBack;
    private XListViewListener mListener;

    private LinearLayout mHeaderView;
    private View mHeaderContainer;
    private TextView mHeaderHintTv;
    private ProgressBar mHeaderProgress;
    /** Visible header height past which a release refreshes. */
    private int mHeaderReadyHeight;
    private boolean mEnablePullRefresh = true;
    private boolean mPullRefreshing = false;

    private LinearLayout mFooterView;
    private View mFooterContainer;
    private TextView mFooterHintTv;
    /** Pull-up distance past which a release loads more. */
    private int mFooterReadyDelta;
    private boolean mEnablePullLoad = true;
    private boolean mPullLoading = false;
    private boolean mIsFooterAdded = false;

    /** Moves the header or footer one frame further back, until the scroller is done. */
    private final Runnable mScrollBackStep = new Runnable() {
        @Override
        public void run() {
            if (mScroller.computeScrollOffset()) {
                if (mScrollBack == SCROLL_BACK_HEADER) {
                    setHeaderVisibleHeight(mScroller.getCurrY());
                } else {
                    setFooterBottomMargin(mScroller.getCurrY());
                }
                postOnAnimation(this);
            }
        }
    };

    public XListView(Context context) {
        super(context);
        init(context);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        mScroller = new Scroller(context);
        float density = context.getResources().getDisplayMetrics().density;
        mHeaderReadyHeight = (int) (60 * density);
        mFooterReadyDelta = (int) (50 * density);

        // The container sits in a wrapping LinearLayout; its height is the visible part of the
        // header, 0 while idle.
        mHeaderView = new LinearLayout(context);
        mHeaderContainer = LayoutInflater.from(context).inflate(R.layout.layout_xlistview_header, null);
        mHeaderHintTv = (TextView) mHeaderContainer.findViewById(R.id.xlistview_header_hint);
        mHeaderProgress = (ProgressBar) mHeaderContainer.findViewById(R.id.xlistview_header_progress);
        mHeaderView.addView(mHeaderContainer, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0));
        addHeaderView(mHeaderView);

        // The footer's bottom margin is the pull-up distance.
        mFooterView = new LinearLayout(context);
        mFooterContainer = LayoutInflater.from(context).inflate(R.layout.layout_xlistview_footer, null);
        mFooterHintTv = (TextView) mFooterContainer.findViewById(R.id.xlistview_footer_hint);
        mFooterView.addView(mFooterContainer, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Added once, before the adapter, so it is the first footer and stays under the rows.
        if (!mIsFooterAdded) {
            mIsFooterAdded = true;
            addFooterView(mFooterView);
        }
        super.setAdapter(adapter);
    }

    public void setPullRefreshEnable(boolean enable) {
        mEnablePullRefresh = enable;
        mHeaderContainer.setVisibility(enable ? View.VISIBLE : View.INVISIBLE);
    }

    public void setPullLoadEnable(boolean enable) {
        mEnablePullLoad = enable;
        if (!enable) {
            mFooterContainer.setVisibility(View.GONE);
        } else {
            mPullLoading = false;
            mFooterContainer.setVisibility(View.VISIBLE);
            mFooterHintTv.setText(R.string.xlistview_footer_hint_normal);
        }
    }

    /**
     * Ends a refresh: the header closes and shows its pull text again.
     */
    public void stopRefresh() {
        if (mPullRefreshing) {
            mPullRefreshing = false;
            resetHeaderHeight();
        }
        mHeaderProgress.setVisibility(View.GONE);
        mHeaderHintTv.setText(R.string.xlistview_header_hint_normal);
    }

    public void stopLoadMore() {
        mPullLoading = false;
        mFooterHintTv.setText(R.string.xlistview_footer_hint_normal);
    }

    public void setXListViewListener(XListViewListener listener) {
        mListener = listener;
    }

    private int getHeaderVisibleHeight() {
        return mHeaderContainer.getLayoutParams().height;
    }

    private void setHeaderVisibleHeight(int height) {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mHeaderContainer.getLayoutParams();
        lp.height = Math.max(0, height);
        mHeaderContainer.setLayoutParams(lp);
    }

    private int getFooterBottomMargin() {
        return ((LinearLayout.LayoutParams) mFooterContainer.getLayoutParams()).bottomMargin;
    }

    private void setFooterBottomMargin(int margin) {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mFooterContainer.getLayoutParams();
        lp.bottomMargin = Math.max(0, margin);
        mFooterContainer.setLayoutParams(lp);
    }

    private void updateHeaderHeight(float delta) {
        setHeaderVisibleHeight((int) delta + getHeaderVisibleHeight());
        if (mEnablePullRefresh && !mPullRefreshing) {
            mHeaderHintTv.setText(getHeaderVisibleHeight() > mHeaderReadyHeight
                    ? R.string.xlistview_header_hint_ready : R.string.xlistview_header_hint_normal);
        }
        setSelection(0);
    }

    private void resetHeaderHeight() {
        int height = getHeaderVisibleHeight();
        // While refreshing, the header stays open at its ready height.
        if (height == 0 || (mPullRefreshing && height <= mHeaderReadyHeight)) {
            return;
        }
        int finalHeight = mPullRefreshing ? mHeaderReadyHeight : 0;
        mScrollBack = SCROLL_BACK_HEADER;
        mScroller.startScroll(0, height, 0, finalHeight - height, SCROLL_DURATION);
        postOnAnimation(mScrollBackStep);
    }

    private void updateFooterHeight(float delta) {
        int height = getFooterBottomMargin() + (int) delta;
        if (mEnablePullLoad && !mPullLoading) {
            mFooterHintTv.setText(height > mFooterReadyDelta
                    ? R.string.xlistview_footer_hint_ready : R.string.xlistview_footer_hint_normal);
        }
        setFooterBottomMargin(height);
    }

    private void resetFooterHeight() {
        int bottomMargin = getFooterBottomMargin();
        if (bottomMargin > 0) {
            mScrollBack = SCROLL_BACK_FOOTER;
            mScroller.startScroll(0, bottomMargin, 0, -bottomMargin, SCROLL_DURATION);
            postOnAnimation(mScrollBackStep);
        }
    }

    private void startRefresh() {
        mPullRefreshing = true;
        mHeaderProgress.setVisibility(View.VISIBLE);
        mHeaderHintTv.setText(R.string.xlistview_header_hint_loading);
        if (mListener != null) {
            mListener.onRefresh();
        }
    }

    private void startLoadMore() {
        mPullLoading = true;
        mFooterHintTv.setText(R.string.xlistview_header_hint_loading);
        if (mListener != null) {
            mListener.onLoadMore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mLastY == -1) {
            mLastY = ev.getRawY();
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = ev.getRawY() - mLastY;
                mLastY = ev.getRawY();
                if (mEnablePullRefresh && getFirstVisiblePosition() == 0
                        && (getHeaderVisibleHeight() > 0 || deltaY > 0)) {
                    updateHeaderHeight(deltaY / OFFSET_RATIO);
                } else if (mEnablePullLoad && !mPullLoading && getLastVisiblePosition() == getCount() - 1
                        && (getFooterBottomMargin() > 0 || deltaY < 0)) {
                    updateFooterHeight(-deltaY / OFFSET_RATIO);
                }
                break;
            default:
                mLastY = -1;
                // Released: whichever of header and footer was pulled far enough asks for data,
                // and both go back.
                if (mEnablePullRefresh && !mPullRefreshing && getHeaderVisibleHeight() > mHeaderReadyHeight) {
                    startRefresh();
                }
                resetHeaderHeight();
                if (mEnablePullLoad && !mPullLoading && getFooterBottomMargin() > mFooterReadyDelta) {
                    startLoadMore();
                }
                resetFooterHeight();
                break;
        }
        return super.onTouchEvent(ev);
    }

    public interface XListViewListener {
        void onRefresh();

        void onLoadMore();
    }
}
