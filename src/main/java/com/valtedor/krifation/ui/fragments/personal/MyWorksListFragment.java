/*
 * Shows the user's works for one listType, one page at a time, through WorksListAdapter. pageNo
 * starts at 1 and onRefresh sets it back to 1. Each full page below total_page advances it, so the
 * next loadMore fetches the following page. Tapping a row's operation opens MyClothListActivity.
 */
package com.valtedor.krifation.ui.fragments.personal;

import butterknife.Bind;

import com.valtedor.krifation.R;
import com.valtedor.krifation.http.OkHttpClientManager;
import com.valtedor.krifation.http.RemoteReturnData;
import com.valtedor.krifation.http.WtNetWorkListener;
import com.valtedor.krifation.model.personal.Works;
import com.valtedor.krifation.model.personal.WorksList;
import com.valtedor.krifation.ui.activities.personal.MyClothListActivity;
import com.valtedor.krifation.ui.adapters.listing.WorksListAdapter;
import com.valtedor.krifation.ui.customerviews.listview.JoeyListView;
import com.valtedor.krifation.ui.fragments.base.BaseFragment;
import com.valtedor.krifation.utils.SessionHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：我的作品列表fragment
 */
public class MyWorksListFragment extends BaseFragment {

    @Bind(R.id.lv_works)
    JoeyListView mWorksLv;

    private List<Works> works = new ArrayList<>();

    private WorksListAdapter adapter;

    private int listType;

    /**
     * The page the next loadWorks call requests. It is set back to 1 only in onRefresh and is
     * raised after a full page below total_page.
     */
    private int pageNo = 1;

    private int pageSize = 10;

    private void refresh() {
        loadWorks();
    }

    private void loadMore() {
        loadWorks();
    }

    /**
     * Example: total_page 2 and rows 10. Page 1 returns 10 items, so works is cleared, the footer
     * is added and pageNo becomes 2. Page 2 equals totalPage, so the footer is removed and pageNo
     * stays at 2.
     */
    private void loadWorks() {
        OkHttpClientManager.getInstance().getWorksList(pageNo, pageSize, listType, new WtNetWorkListener<WorksList>() {

            @Override
            public void onError(String code, String msg) {
                showToast(code, msg);
                // A failed first page shows the network error. A failed later page only drops the
                // footer and keeps the earlier rows.
                if (pageNo == 1) {
                    mWorksLv.showNetworkError();
                } else {
                    if (mWorksLv.isHasAddFooterView()) {
                        mWorksLv.removeFooterView();
                    }
                }
            }

            @Override
            public void onFinished() {
                mWorksLv.reset();
            }

            @Override
            public void onSucess(RemoteReturnData<WorksList> data) {
                if (data != null && data.data != null) {
                    WorksList result = data.data;
                    int totalPage = result.total_page;
                    if (result.list != null && result.list.size() > 0) {
                        int rows = result.list.size();

                        // The old rows are dropped only when page one arrives with items, so a
                        // failed refresh keeps them on screen.
                        if (pageNo == 1) {
                            works.clear();
                        }

                        if ((pageNo == totalPage) && (mWorksLv.isHasAddFooterView())) {//最后一页
                            mWorksLv.removeFooterView();
                        }

                        if ((rows == data.data.rows) && (pageNo < totalPage)) {
                            if ((pageNo == 1) && (!mWorksLv.isHasAddFooterView())) {
                                mWorksLv.addFooterView();
                            }
                            pageNo++;
                        }

                        mWorksLv.showContent();
                        works.addAll(result.list);
                        mWorksLv.notifyAdapterChanged();
                    } else {
                        // An empty first page shows the empty state without clearing works, so
                        // rows from an earlier load stay in the list.
                        if (pageNo == 1) {
                            mWorksLv.showNoData();
                        } else {
                            if (mWorksLv.isHasAddFooterView()) {
                                mWorksLv.removeFooterView();
                            }
                        }
                    }
                } else {
                    // A response without data follows the same rules as an empty page.
                    if (pageNo == 1) {
                        mWorksLv.showNoData();
                    } else {
                        if (mWorksLv.isHasAddFooterView()) {
                            mWorksLv.removeFooterView();
                        }
                    }
                }

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_works_list;
    }

    /**
     * Must be set before initViews and loadData for both the adapter and the first request to use
     * it.
     */
    public void setListType(int listType) {
        this.listType = listType;
    }

    @Override
    protected void initViews() {
        super.initViews();

        mWorksLv.setEmptyInfo("暂无作品", R.mipmap.ic_works_empty);

        adapter = new WorksListAdapter(getActivity(), works, listType);
        adapter.setListener(new WorksListAdapter.WorksOperationListener() {
            @Override
            public void onOperate(int position, String worksId) {
                // Both position and worksId are ignored. Every row opens MyClothListActivity the
                // same way.
                SessionHelper.openActivity(context, MyClothListActivity.class);
            }
        });
        mWorksLv.setAdapter(adapter);
        mWorksLv.setListener(new JoeyListView.JoeyListViewListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts at page one. The old rows stay until page one returns items.
                pageNo = 1;
                refresh();
            }

            @Override
            public void onLoadMore() {
                // pageNo is not touched here, because it was already advanced after the last full
                // page.
                loadMore();
            }
        });


    }

    @Override
    protected void loadData() {
        super.loadData();
        mWorksLv.setInit(true);

        loadWorks();
    }
}
