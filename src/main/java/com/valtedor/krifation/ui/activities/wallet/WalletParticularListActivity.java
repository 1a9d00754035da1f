/*
 * Shows the paged list of wallet entries (流水). initListeners builds the adapter over the
 * particulars list and sends pull-to-refresh and load-more to loadData, and initEvents starts the
 * first request. loadData asks for page number page with pageSize rows; on success it replaces or
 * appends entries, adds or removes the list footer and moves page forward. onError and the
 * empty-result branches show the network-error or no-data view on page 1, and on later pages only
 * remove the footer.
 */
package com.valtedor.krifation.ui.activities.wallet;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.valtedor.krifation.R;
import com.valtedor.krifation.http.OkHttpClientManager;
import com.valtedor.krifation.http.RemoteReturnData;
import com.valtedor.krifation.http.WtNetWorkListener;
import com.valtedor.krifation.model.wallet.WalletParticular;
import com.valtedor.krifation.model.wallet.WalletParticularList;
import com.valtedor.krifation.ui.activities.base.BaseActivity;
import com.valtedor.krifation.ui.adapters.wallet.WalletParticularAdapter;
import com.valtedor.krifation.ui.customerviews.listview.JoeyListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 流水列表页
 */
public class WalletParticularListActivity extends BaseActivity {

    @Bind(R.id.tv_title)
    TextView mTitleTv;
    @Bind(R.id.tv_back)
    TextView mBackTv;

    private WalletParticularAdapter adapter;
    /**
     * Passed to the adapter in initListeners; loadData clears and fills this same list, then
     * notifies the adapter.
     */
    private List<WalletParticular> particulars = new ArrayList<>();
    @Bind(R.id.lv_wallet_particular)
    JoeyListView mWalletParticularLv;

    //ListView刷新与加载更多
    private int page = 1;//标识当前为第几页
    /**
     * Rows asked for per call; the success path checks the server's rows field, not this value, to
     * decide if another page exists.
     */
    private int pageSize = 10;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wallet_particular;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        mTitleTv.setText(R.string.wallet_particular);
        mBackTv.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void initListeners(Bundle savedInstanceState) {
        super.initListeners(savedInstanceState);
        adapter = new WalletParticularAdapter(this, particulars);
        mWalletParticularLv.setAdapter(adapter);
        mWalletParticularLv.setListener(new JoeyListView.JoeyListViewListener() {
            @Override
            public void onRefresh() {
                // Going back to page 1 makes the next success clear particulars instead of
                // appending to them.
                page = 1;
                refresh();
            }

            @Override
            public void onLoadMore() {
                loadMore();
            }
        });
        mWalletParticularLv.setEmptyInfo(getString(R.string.no_deal_record_temp), R.mipmap.ic_earn_list_empty);
    }

    /**
     * 刷新
     */
    private void refresh() {
        loadData();
    }

    /**
     * 加载更多
     */
    private void loadMore() {
        // Uses page as already moved forward by the last full-page success, so the following page
        // is requested.
        loadData();
    }

    /**
     * 加载列表
     */
    private void loadData() {
        OkHttpClientManager.getInstance().getWalletParticularList(page, pageSize, new WtNetWorkListener<WalletParticularList>() {


            @Override
            public void onError(String code, String error) {
                showToast(code, error);
                // On page 1 there is nothing to keep, so the error view is shown; on later pages
                // the loaded rows stay and only the footer is dropped.
                if (page == 1) {
                    mWalletParticularLv.showNetworkError();
                } else
                {
                    if (mWalletParticularLv.isHasAddFooterView()) {
                        mWalletParticularLv.removeFooterView();
                    }
                }
            }

            @Override
            public void onFinished() {
                mWalletParticularLv.reset();
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onSucess(RemoteReturnData<WalletParticularList> result) {

                if (result != null && result.data != null) {
                    WalletParticularList particularList = result.data;
                    int totalPage = particularList.total_page;
                    if (particularList.list != null && particularList.list.size() > 0) {
                        int resultSize = particularList.list.size();
                        if (page == 1) {
                            particulars.clear();
                        }
                        // Reaching the last page removes the footer before the new rows are added.
                        if (page == totalPage) {
                            if (mWalletParticularLv.isHasAddFooterView()) {
                                mWalletParticularLv.removeFooterView();
                            }
                        }
                        // Move forward only when a full page came back and more pages exist.
                        // Example: total_page 3, rows 10, page 1 returns 10 items, so the footer
                        // is added and page becomes 2; when page 3 returns, page == totalPage
                        // removes the footer and page stays 3.
                        if (resultSize == result.data.rows && page < totalPage) {
                            if (page == 1 && !mWalletParticularLv.isHasAddFooterView()) {
                                mWalletParticularLv.addFooterView();
                            }
                            page++;
                        }
                        mWalletParticularLv.showContent();
                        particulars.addAll(particularList.list);
                        mWalletParticularLv.notifyAdapterChanged();

                    } else {
                        // An empty list on page 1 means there are no records; on a later page it
                        // only ends paging.
                        if (page == 1) {
                            mWalletParticularLv.showNoData();
                        } else {
                            if (mWalletParticularLv.isHasAddFooterView()) {
                                mWalletParticularLv.removeFooterView();
                            }
                        }
                    }

                } else {
                    // A null result or null data is handled the same way as an empty list.
                    if (page == 1) {
                        mWalletParticularLv.showNoData();
                    } else {
                        if (mWalletParticularLv.isHasAddFooterView()) {
                            mWalletParticularLv.removeFooterView();
                        }
                    }
                }
            }
        });
    }

    @OnClick({R.id.layout_back})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.layout_back:
                finish();
                break;
        }
    }

    @Override
    protected void initEvents(Bundle savedInstanceState) {
        super.initEvents(savedInstanceState);
        // setInit(true) runs before the first loadData, which requests page 1 because that is the
        // field's starting value.
        mWalletParticularLv.setInit(true);
        loadData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
