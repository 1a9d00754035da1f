package com.valtedor.krifation.widget.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Scroller;
import android.widget.TextView;

import com.valtedor.krifation.R;

/**
 * ListView with a pull-down header that asks the XListViewListener for a refresh; stopRefresh puts
 * it back. There is no pull-up footer: the lists page with JoeyListView's own load-more footer.
 */
public class XListView extends ListView {

    private static final int SCROLL_DURATION = 400;
    /** Finger travel is divided by this, so the header moves slower than the finger. */
    private static final float OFFSET_RATIO = 1.8f;

    private float mLastY = -1;
    private Scroller mScroller;
    private XListViewListener mListener;

    private LinearLayout mHeaderView;
    private View mHeaderContainer;
    private TextView mHeaderHintTv;
    private ProgressBar mHeaderProgress;
    /** Visible header height past which a release refreshes. */
    private int mHeaderReadyHeight;
    private boolean mEnablePullRefresh = true;
    private boolean mPullRefreshing = false;

    /** Moves the header one frame further back, until the scroller is done. */
    private final Runnable mScrollBackStep = new Runnable() {
        @Override
        public void run() {
            if (mScroller.computeScrollOffset()) {
                setHeaderVisibleHeight(mScroller.getCurrY());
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

        // The container sits in a wrapping LinearLayout; its height is the visible part of the
        // header, 0 while idle.
        mHeaderView = new LinearLayout(context);
        mHeaderContainer = LayoutInflater.from(context).inflate(R.layout.layout_xlistview_header, null);
        mHeaderHintTv = (TextView) mHeaderContainer.findViewById(R.id.xlistview_header_hint);
        mHeaderProgress = (ProgressBar) mHeaderContainer.findViewById(R.id.xlistview_header_progress);
        mHeaderView.addView(mHeaderContainer, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0));
        addHeaderView(mHeaderView);
    }

    public void setPullRefreshEnable(boolean enable) {
        mEnablePullRefresh = enable;
        mHeaderContainer.setVisibility(enable ? View.VISIBLE : View.INVISIBLE);
    }

    /** Pull-up loading stays off: JoeyListView pages with its own footer. */
    public void setPullLoadEnable(boolean enable) {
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
        mScroller.startScroll(0, height, 0, finalHeight - height, SCROLL_DURATION);
        postOnAnimation(mScrollBackStep);
    }

    private void startRefresh() {
        mPullRefreshing = true;
        mHeaderProgress.setVisibility(View.VISIBLE);
        mHeaderHintTv.setText(R.string.xlistview_header_hint_loading);
        if (mListener != null) {
            mListener.onRefresh();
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
                }
                break;
            default:
                mLastY = -1;
                // Released: a header pulled far enough asks for a refresh, and it goes back.
                if (mEnablePullRefresh && !mPullRefreshing && getHeaderVisibleHeight() > mHeaderReadyHeight) {
                    startRefresh();
                }
                resetHeaderHeight();
                break;
        }
        return super.onTouchEvent(ev);
    }

    public interface XListViewListener {
        void onRefresh();

        void onLoadMore();
    }
}
