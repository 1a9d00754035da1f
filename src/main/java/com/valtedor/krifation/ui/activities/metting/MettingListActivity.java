/*
 * Shows a paged, pull-to-refresh list of metting entries and opens MettingDetailActivity for a
 * tapped item, passing its id under "metting_id_key". The adapter is built over the shared
 * mettingList. Refresh and load-more both call loadMettingList, which reads pageIndex to choose
 * the page and advances it after a full page. Its success callback clears the list on page 1,
 * appends the rows, and manages the footer and the empty or error states. EventBus ids 13, 14, 15
 * and 18 close the screen.
 */
package com.valtedor.krifation.ui.activities.metting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.valtedor.krifation.R;
import com.valtedor.krifation.event.ApplicationEvent;
import com.valtedor.krifation.http.OkHttpClientManager;
import com.valtedor.krifation.http.RemoteReturnData;
import com.valtedor.krifation.http.WtNetWorkListener;
import com.valtedor.krifation.model.metting.Metting;
import com.valtedor.krifation.model.metting.MettingList;
import com.valtedor.krifation.ui.activities.base.BaseActivity;
import com.valtedor.krifation.ui.adapters.meeting.MeetingAdapter;
import com.valtedor.krifation.ui.customerviews.listview.JoeyListView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 订货会列表Activity
 */
public class MettingListActivity extends BaseActivity {

    @Bind(R.id.tv_title)
    TextView mTitleTv;

    @Bind(R.id.tv_back)
    TextView mBackTv;

    @Bind(R.id.lv_metting)
    JoeyListView mMettingLv;

    private MeetingAdapter adapter;
    /**
     * The adapter holds this same list object, so it is cleared and appended in place and never
     * reassigned; notifyAdapterChanged then redraws it.
     */
    private List<Metting> mettingList = new ArrayList<>();
    /* 页码 */
    private int pageIndex = 1;
    /* 页大小 */
    private int pageSize = 10;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_metting_list;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);

        mTitleTv.setText(R.string.metting);
        mBackTv.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void initListeners(Bundle savedInstanceState) {
        super.initListeners(savedInstanceState);

        mMettingLv.setEmptyInfo("暂无订货会", R.mipmap.ic_list_empty);
        adapter = new MeetingAdapter(this, mettingList);
        mMettingLv.setAdapter(adapter);
        mMettingLv.setListener(new JoeyListView.JoeyListViewListener() {
            @Override
            public void onRefresh() {
                // Setting page 1 makes the next reply clear the list before appending, rather than
                // adding to the old rows.
                pageIndex = 1;
                reloadFirstPage();
            }

            @Override
            public void onLoadMore() {
                loadNextPage();
            }
        });

        mMettingLv.setOnItemClickListener(new JoeyListView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Every position except 0 is shifted down by one before indexing mettingList, so
                // position 3 reads item 2, while position 0 reads item 0.
                int index = position;
                if (position != 0) {
                    index -= 1;
                }
                Intent intent = new Intent(MettingListActivity.this, MettingDetailActivity.class);
                intent.putExtra("metting_id_key", mettingList.get(index).id);
                startActivity(intent);
            }
        });
    }

    /**
     * Both wrappers call the same loader; which page it requests depends only on pageIndex at the
     * time of the call.
     */
    private void reloadFirstPage() {
        loadMettingList();
    }

    private void loadNextPage() {
        loadMettingList();
    }


    private void loadMettingList() {
        OkHttpClientManager.getInstance().getMettingList(pageIndex, pageSize, new WtNetWorkListener<MettingList>() {
            @Override
            public void onError(String errCode, String errDesc) {
                showToast(errCode, errDesc);
                // A failed first page replaces the list with the network error view. A failed
                // later page only removes the load-more footer and keeps the rows already shown.
                if (pageIndex == 1) {
                    mMettingLv.showNetworkError();
                } else {
                    if (mMettingLv.isHasAddFooterView()) {
                        mMettingLv.removeFooterView();
                    }
                }
            }

            @Override
            public void onFinished() {
                mMettingLv.reset();
            }

            @Override
            public void onSucess(RemoteReturnData<MettingList> resultData) {
                if (resultData != null && resultData.data != null) {
                    // This local shadows the field of the same name, so the code below reaches the
                    // field as MettingListActivity.this.mettingList.
                    MettingList mettingList = resultData.data;
                    int totalPage = mettingList.total_page;
                    if (mettingList.list != null && mettingList.list.size() > 0) {
                        int listSize = mettingList.list.size();

                        if (pageIndex == 1) {
                            MettingListActivity.this.mettingList.clear();
                        }

                        if (pageIndex == totalPage) {
                            if (mMettingLv.isHasAddFooterView()) {
                                mMettingLv.removeFooterView();
                            }
                        }

                        // pageIndex advances only after a full page below totalPage. With rows 10
                        // and total_page 3, page 1 returns 10 items, adds the footer and moves to
                        // 2; page 3 returns 4 items, loses the footer, and pageIndex stays 3.
                        if (listSize == resultData.data.rows && pageIndex < totalPage) {
                            if (pageIndex == 1) {
                                if (!mMettingLv.isHasAddFooterView()) {
                                    mMettingLv.addFooterView();
                                }
                            }

                            pageIndex = pageIndex + 1;
                        }


                        // Rows are appended after the paging decisions, so on page 1 they go into
                        // the list that was just cleared.
                        mMettingLv.showContent();
                        MettingListActivity.this.mettingList.addAll(mettingList.list);
                        mMettingLv.notifyAdapterChanged();
                    } else {
                        // An empty page 1 shows the empty info set in initListeners; an empty
                        // later page only removes the footer.
                        if (pageIndex == 1) {
                            mMettingLv.showNoData();
                        } else {
                            if (mMettingLv.isHasAddFooterView()) {
                                mMettingLv.removeFooterView();
                            }
                        }
                    }
                } else {
                    if (pageIndex == 1) {
                        mMettingLv.showNoData();
                    } else {
                        if (mMettingLv.isHasAddFooterView()) {
                            mMettingLv.removeFooterView();
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void initEvents(Bundle savedInstanceState) {
        super.initEvents(savedInstanceState);

        EventBus.getDefault().register(this);
        // The first load runs with pageIndex 1, so its reply clears the list and decides whether
        // the footer is added.
        mMettingLv.setInit(true);
        loadMettingList();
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
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(ApplicationEvent event) {
        if (event != null) {
            switch (event.getEventId()) {
                case 13:
                    finish();
                    break;
                case 14:
                    finish();
                    break;
                case 15:
                    finish();
                    break;
                case 18:
                    finish();
                    break;

            }
        }
    }
}
