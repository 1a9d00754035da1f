/*
 * Shows a paged list of withdrawal records. initViews builds the adapter over the particulars list
 * and hooks pull-to-refresh and load-more on the JoeyListView. loadData and both hooks end in
 * loadList, which requests the current page with the filter type. The success callback clears the
 * list on page 1, appends rows, advances page when more pages remain, and manages the footer and
 * the empty state. The adapter mode comes from filterType only in initViews, while every request
 * reads its current value.
 */
package com.valtedor.krifation.ui.fragments.wallet;

import butterknife.Bind;

import com.valtedor.krifation.R;
import com.valtedor.krifation.http.OkHttpClientManager;
import com.valtedor.krifation.http.RemoteReturnData;
import com.valtedor.krifation.http.WtNetWorkListener;
import com.valtedor.krifation.model.wallet.WithdrawParticular;
import com.valtedor.krifation.model.wallet.WithdrawParticularList;
import com.valtedor.krifation.ui.adapters.wallet.WithdrawParticularAdapter;
import com.valtedor.krifation.ui.customerviews.listview.JoeyListView;
import com.valtedor.krifation.ui.fragments.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class WithdrawParticularListFragment extends BaseFragment {

    @Bind(R.id.lv_withdraw_particular)
    JoeyListView mWithdrawParticularLv;
    private WithdrawParticularAdapter adapter;
    /**
     * Shared with the adapter and changed in place (cleared or appended), so the adapter sees new
     * rows without being rebuilt.
     */
    private List<WithdrawParticular> particulars = new ArrayList<>();
    /**
     * page is the next page to request and starts at 1; pageSize is the row count asked for on
     * each call.
     */
    private int page = 1, pageSize = 10;
    private int filterType = 0;

    /**
     * Relies on onRefresh having set page back to 1 first, so the request fetches the first page.
     */
    private void refresh() {

        loadList();
    }

    /**
     * Requests whatever page the last full successful load advanced page to.
     */
    private void loadMore() {

        loadList();
    }

    private void loadList() {

        OkHttpClientManager.getInstance().getWithdrawParticularList(page, pageSize, filterType,
                new WtNetWorkListener<WithdrawParticularList>() {
                    @Override
                    public void onError(String code, String message) {
                        showToast(code, message);
                        // On page 1 there are no rows to keep, so the whole list shows a network
                        // error; on later pages the loaded rows stay and only the footer is
                        // removed.
                        if (page == 1) {
                            mWithdrawParticularLv.showNetworkError();
                        } else {
                            if (mWithdrawParticularLv.isHasAddFooterView()) {
                                mWithdrawParticularLv.removeFooterView();
                            }
                        }
                    }

                    @Override
                    public void onFinished() {

                        mWithdrawParticularLv.reset();
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onSucess(RemoteReturnData<WithdrawParticularList> response) {
                        if (response != null && response.data != null) {
                            WithdrawParticularList result = response.data;
                            int totalPage = result.total_page;
                            if (result.list != null && result.list.size() > 0) {
                                final int num = result.list.size();

                                if (page == 1) {
                                    // Rows are cleared only after new data has arrived, so old
                                    // rows stay visible while a refresh is running and after a
                                    // refresh fails.
                                    particulars.clear();
                                }

                                // Reaching the last page removes the footer, if one is shown.
                                if (page == totalPage && mWithdrawParticularLv.isHasAddFooterView()) {
                                    mWithdrawParticularLv.removeFooterView();
                                }

                                // page advances only when the reply is full (size equals rows) and
                                // is not the last page. Example with totalPage 3 and rows 10: page
                                // 1 returns 10 items, so the footer is added and page becomes 2;
                                // page 3 returns 4 items, so the footer goes and page stays 3.
                                if (num == response.data.rows && page < totalPage) {
                                    // The footer is added only after the first page; later pages
                                    // reuse the one already there.
                                    if (page == 1) {
                                        if (!mWithdrawParticularLv.isHasAddFooterView()) {
                                            mWithdrawParticularLv.addFooterView();
                                        }
                                    }
                                    page++;
                                }

                                mWithdrawParticularLv.showContent();
                                // Appended after page may have moved on, so page already names the
                                // next page to fetch.
                                particulars.addAll(result.list);
                                mWithdrawParticularLv.notifyAdapterChanged();
                            } else {
                                // An empty first page shows the no-data state; an empty later page
                                // only removes the footer.
                                if (page == 1) {
                                    mWithdrawParticularLv.showNoData();
                                } else {
                                    if (mWithdrawParticularLv.isHasAddFooterView()) {
                                        mWithdrawParticularLv.removeFooterView();
                                    }
                                }
                            }
                        } else {
                            // A null response or null data is handled the same way as an empty
                            // list.
                            if (page == 1) {
                                mWithdrawParticularLv.showNoData();
                            } else {
                                if (mWithdrawParticularLv.isHasAddFooterView()) {
                                    mWithdrawParticularLv.removeFooterView();
                                }
                            }
                        }
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_withdraw_particular_list;
    }

    /**
     * Must be set before initViews for the adapter mode to match; a later call only changes what
     * later requests send.
     */
    public void setFilterType(int filterType){

        this.filterType = filterType;
    }

    @Override
    protected void initViews() {
        super.initViews();

        adapter = new WithdrawParticularAdapter(context, particulars);
        // The adapter mode is fixed from the value of filterType at this point.
        adapter.setMode(filterType);
        mWithdrawParticularLv.setAdapter(adapter);

        mWithdrawParticularLv.setListener(new JoeyListView.JoeyListViewListener() {
            @Override
            public void onRefresh() {

                // Resetting page first makes loadList fetch page 1, and the success path then
                // clears the old rows.
                page = 1;
                refresh();
            }

            @Override
            public void onLoadMore() {

                loadMore();
            }
        });

        // Sets the text and image for the list's empty state.
        mWithdrawParticularLv.setEmptyInfo(getString(R.string.no_deal_record_temp), R.mipmap.ic_earn_list_empty);
    }

    @Override
    protected void loadData() {
        super.loadData();

        mWithdrawParticularLv.setInit(true);
        loadList();
    }
}
