/*
 * Shows a paged list of earning records of one type in a JoeyListView, fetched from the server
 * page by page. setType must be called before initViews, because the type goes into the adapter
 * there as well as into every request. Pull to refresh resets page to 1, and loadData2 clears the
 * list when the first page succeeds. Load-more reuses the current page, which loadData2 advances
 * only after a full page that is not the last. The adapter shares the earnParticulars list, so new
 * rows appear by appending to that list and calling notifyAdapterChanged.
 */
package com.valtedor.krifation.ui.fragments.wallet;

import butterknife.Bind;

import com.valtedor.krifation.R;
import com.valtedor.krifation.http.OkHttpClientManager;
import com.valtedor.krifation.http.RemoteReturnData;
import com.valtedor.krifation.http.WtNetWorkListener;
import com.valtedor.krifation.model.wallet.EarnParticular;
import com.valtedor.krifation.model.wallet.EarnParticularList;
import com.valtedor.krifation.ui.adapters.wallet.EarnParticularAdapter;
import com.valtedor.krifation.ui.customerviews.listview.JoeyListView;
import com.valtedor.krifation.ui.fragments.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class EarnParticularListFragment extends BaseFragment {
    @Bind(R.id.lv_earn_particular)
    JoeyListView mEarnParticularLv;

    private EarnParticularAdapter adapter;
    private List<EarnParticular> earnParticulars = new ArrayList<>();
    /**
     * The next page to request, starting at 1. It also decides whether a response replaces the
     * list or appends to it.
     */
    private int page = 1;
    private int pageSize = 10;
    private int type = 0;

    private void onRefresh() {
        loadData2();
    }

    private void onLoadMore() {
        loadData2();
    }

    private void loadData2() {
        OkHttpClientManager.getInstance().getEarnParticularList(page, pageSize, type,
                new WtNetWorkListener<EarnParticularList>() {
                    @Override
                    public void onError(final String errorCode, final String message) {
                        showToast(errorCode, message);
                        // A failed first page switches the list to its network-error state; a
                        // failed later page only drops the load-more footer.
                        if (page == 1) {
                            mEarnParticularLv.showNetworkError();
                        } else {
                            if (mEarnParticularLv.isHasAddFooterView()) {
                                mEarnParticularLv.removeFooterView();
                            }
                        }
                    }

                    @Override
                    public void onFinished() {
                        // onFinished resets the list's refresh or load-more state.
                        mEarnParticularLv.reset();
                    }

                    @Override
                    public void onSucess(final RemoteReturnData<EarnParticularList> earnParticularList) {
                        if (earnParticularList != null && earnParticularList.data != null) {
                            EarnParticularList earnParticular = earnParticularList.data;
                            int totalPage = earnParticular.total_page;
                            if (earnParticular.list != null && earnParticular.list.size() > 0) {
                                int size = earnParticular.list.size();
                                if (page == 1) {
                                    earnParticulars.clear();
                                }
                                // Reaching the last page removes the footer, so no further
                                // load-more is offered.
                                if (page == totalPage && mEarnParticularLv.isHasAddFooterView()) {
                                    mEarnParticularLv.removeFooterView();
                                }
                                // The page advances only when this response is full (its size
                                // equals the server's rows) and more pages remain. For example,
                                // with total_page 3 and 10 rows: page 1 adds the footer and moves
                                // to 2, page 2 moves to 3, and page 3 removes the footer and stays
                                // at 3.
                                if (size == earnParticularList.data.rows && page < totalPage) {
                                    if (page == 1 && !mEarnParticularLv.isHasAddFooterView()) {
                                        mEarnParticularLv.addFooterView();
                                    }
                                    page++;
                                }
                                mEarnParticularLv.showContent();
                                // Rows are appended to the shared list. On page 1 the list was
                                // cleared above, so a refresh replaces the rows instead of
                                // duplicating them.
                                earnParticulars.addAll(earnParticular.list);

                                mEarnParticularLv.notifyAdapterChanged();
                            } else {
                                // An empty page 1 shows the empty state; an empty later page only
                                // removes the footer.
                                if (page == 1) {
                                    mEarnParticularLv.showNoData();
                                } else {
                                    if (mEarnParticularLv.isHasAddFooterView()) {
                                        mEarnParticularLv.removeFooterView();
                                    }
                                }
                            }
                        } else {
                            if (page == 1) {
                                mEarnParticularLv.showNoData();
                            } else {
                                if (mEarnParticularLv.isHasAddFooterView()) {
                                    mEarnParticularLv.removeFooterView();
                                }
                            }
                        }
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_earn_particular_list;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    protected void initViews() {
        super.initViews();

        adapter = new EarnParticularAdapter(context, type, earnParticulars);
        mEarnParticularLv.setAdapter(adapter);

        mEarnParticularLv.setListener(new JoeyListView.JoeyListViewListener() {
            @Override
            public void onRefresh() {
                // Resetting page before fetching makes the next response take the page-1 path,
                // which clears the list.
                page = 1;
                EarnParticularListFragment.this.onRefresh();
            }

            @Override
            public void onLoadMore() {
                EarnParticularListFragment.this.onLoadMore();
            }
        });

        // Empty-state text and icon for the list.
        mEarnParticularLv.setEmptyInfo(getString(R.string.no_deal_record_temp), R.mipmap.ic_earn_list_empty);
    }

    @Override
    protected void loadData() {
        super.loadData();

        mEarnParticularLv.setInit(true);

        // page is still 1 here, so the first response clears the list and fills it.
        loadData2();
    }
}
