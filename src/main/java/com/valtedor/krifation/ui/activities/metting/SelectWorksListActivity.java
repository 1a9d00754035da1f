/*
 * Shows the user's works one page at a time, lets them pick some, and sends the chosen works as an
 * application for one meeting. start packs the meeting id and the limits into the Intent, and
 * readIntent unpacks them under the same keys. initEvents registers with EventBus and runs the
 * first loadWorks. Pull-to-refresh and load-more both go back through loadWorks, and they share
 * pageNum as the next page to fetch. A successful submission posts event 18, which this activity's
 * own subscriber answers by finishing.
 */
package com.valtedor.krifation.ui.activities.metting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.privetra.leopard.utils.PromptUtils;
import com.privetra.leopard.utils.StringUtils;
import com.valtedor.krifation.R;
import com.valtedor.krifation.event.ApplicationEvent;
import com.valtedor.krifation.http.OkHttpClientManager;
import com.valtedor.krifation.http.RemoteReturnData;
import com.valtedor.krifation.http.WtNetWorkListener;
import com.valtedor.krifation.model.metting.MettingApply;
import com.valtedor.krifation.model.metting.MettingApplyList;
import com.valtedor.krifation.model.personal.Works;
import com.valtedor.krifation.model.personal.WorksList;
import com.valtedor.krifation.ui.activities.base.BaseActivity;
import com.valtedor.krifation.ui.adapters.meeting.WorksSelectAdapter;
import com.valtedor.krifation.ui.customerviews.listview.JoeyListView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 读取所有作品的页面
 */

public class SelectWorksListActivity extends BaseActivity {
    @Bind(R.id.tv_title)
    TextView mTitleTv;
    @Bind(R.id.tv_back)
    TextView mBackTv;

    @Bind(R.id.lv_works)
    JoeyListView mWorksLv;

    /**
     * The adapter wraps this same instance and loadWorks changes it in place, so the adapter has
     * to be notified after each change.
     */
    private List<Works> worksList = new ArrayList<>();
    /**
     * pageNum is the next page that loadWorks will request; it starts at 1 and only moves on after
     * a full page arrives.
     */
    private int pageNum = 1, pageSize = 10;
    private int listType = 1;
    private WorksSelectAdapter adapter;

    private String mettingId;

    /**
     * maxNum and minNum bound the selection size in submitApply.
     */
    private int maxNum, minNum, postNum;
    /**
     * Comma-separated ids, rebuilt on each valid submission and sent with the meeting id.
     */
    private String selectedWorksIds;

    /**
     * These extra keys must match the ones readIntent reads, otherwise the values fall back to
     * null or 0 there.
     */
    public static void start(Context context, String mettingId, int maxNum, int minNum, int postNum) {
        Intent intent = new Intent(context, SelectWorksListActivity.class);
        intent.putExtra("metting_id_key", mettingId);
        intent.putExtra("max_num_key", maxNum);
        intent.putExtra("min_num_key", minNum);
        intent.putExtra("post_num_key", postNum);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_works_list;
    }

    @Override
    protected void readIntent() {
        super.readIntent();
        // Without an Intent the fields keep their defaults: a null meeting id and 0 for each
        // count.
        if (getIntent() != null) {
            mettingId = getIntent().getStringExtra("metting_id_key");
            maxNum = getIntent().getIntExtra("max_num_key", 0);
            minNum = getIntent().getIntExtra("min_num_key", 0);
            postNum = getIntent().getIntExtra("post_num_key", 0);
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        mTitleTv.setText(R.string.select_works);
        // INVISIBLE, unlike GONE, keeps the back label's space in the title bar.
        mBackTv.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void initListeners(Bundle savedInstanceState) {
        super.initListeners(savedInstanceState);
        mWorksLv.setEmptyInfo("暂无作品", R.mipmap.ic_list_empty);
        adapter = new WorksSelectAdapter(this, worksList);
        adapter.setSelectionListener(new WorksSelectAdapter.OnSelectionChangeListener() {
            @Override
            public void onSelectionChanged(boolean hasSelection) {
            }
        });
        mWorksLv.setAdapter(adapter);
        // Refresh restarts at page 1, whose success clears the list before new rows are added;
        // load-more reuses pageNum as the last success left it.
        mWorksLv.setListener(new JoeyListView.JoeyListViewListener() {
            @Override
            public void onRefresh() {
                pageNum = 1;
                refresh();
            }

            @Override
            public void onLoadMore() {
                loadMore();
            }
        });
    }

    @OnClick({R.id.layout_back, R.id.utv_submit_now})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.layout_back:
                finish();
                break;
            case R.id.utv_submit_now:
                submitApply();
                break;
        }
    }

    @Override
    protected void initEvents(Bundle savedInstanceState) {
        super.initEvents(savedInstanceState);
        // Registered here and unregistered in onDestroy, so onEvent only fires while the activity
        // exists.
        EventBus.getDefault().register(this);
        mWorksLv.setInit(true);

        loadWorks();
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
                // Event 18 is the one submitApply posts after a successful application, so a
                // success closes this page.
                case 18:
                    finish();
                    break;
            }
        }
    }

    private void refresh() {
        loadWorks();
    }

    private void loadMore() {
        loadWorks();
    }

    /**
     * Every branch checks pageNum == 1 to tell a first load, which gets the full-screen error or
     * empty state, from a later page, which only drops the footer.
     */
    private void loadWorks() {
        OkHttpClientManager.getInstance().getWorksList(pageNum, pageSize, listType, new WtNetWorkListener<WorksList>() {
            @Override
            public void onError(String code, String msg) {
                showToast(code, msg);
                if (pageNum == 1) {
                    mWorksLv.showNetworkError();
                } else {
                    if (mWorksLv.isHasAddFooterView()) {
                        mWorksLv.removeFooterView();
                    }
                }
            }

            @Override
            public void onFinished() {
                // Calls reset on the list view and redraws the adapter once the request ends.
                mWorksLv.reset();
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onSucess(RemoteReturnData<WorksList> remoteReturnData) {
                if (remoteReturnData != null && remoteReturnData.data != null) {
                    WorksList workList = remoteReturnData.data;
                    int totalpage = workList.total_page;
                    if (workList.list != null && workList.list.size() > 0) {
                        int count = workList.list.size();

                        // Old rows are cleared only now that data has arrived, so a refresh that
                        // fails or comes back empty keeps the previous list.
                        if (pageNum == 1) {
                            worksList.clear();
                        }

                        if (pageNum == totalpage) {
                            if (mWorksLv.isHasAddFooterView()) {
                                mWorksLv.removeFooterView();
                            }
                        }
                        // Only a full page with pages left moves pageNum on. For example, with
                        // total_page 3 and rows 10: page 1 with 10 items adds the footer and sets
                        // pageNum to 2, then page 2 sets it to 3. Page 3 equals totalpage, so the
                        // footer goes and pageNum stays 3. A short page leaves pageNum unchanged.
                        if (count == remoteReturnData.data.rows && pageNum < totalpage) {
                            if (pageNum == 1) {
                                if (!mWorksLv.isHasAddFooterView()) {
                                    mWorksLv.addFooterView();
                                }
                            }
                            pageNum++;
                        }

                        mWorksLv.showContent();
                        worksList.addAll(workList.list);

                        mWorksLv.notifyAdapterChanged();
                    } else {
                        // The server sent no items: page 1 shows the empty state, and a later page
                        // only drops the footer.
                        if (pageNum == 1) {
                            mWorksLv.showNoData();
                        } else {
                            if (mWorksLv.isHasAddFooterView()) {
                                mWorksLv.removeFooterView();
                            }
                        }
                    }
                } else {
                    if (pageNum == 1) {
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

    private void submitApply() {
        // Copies the adapter's selection so the checks and the id join work on one snapshot.
        List<Works> selectedList = new ArrayList<>();
        selectedList.addAll(adapter.getSelectedWorks());
        // With nothing selected, or more than the meeting's maximum (0 sets none) or fewer than its
        // minimum, only a prompt is shown and no request is sent.
        if (selectedList.size() <= 0) {
            PromptUtils.getInstance().showShortPromptToast(this, getString(R.string.select_works_hint));
        } else if (maxNum > 0 && selectedList.size() > maxNum) {
            PromptUtils.getInstance().showShortPromptToast(this, getString(R.string.select_works_max_hint, maxNum));
        } else if (selectedList.size() < minNum) {
            PromptUtils.getInstance().showShortPromptToast(this, getString(R.string.select_works_min_hint, minNum));
        } else {
            // 每次提交重新拼接选中作品的 id
            selectedWorksIds = null;
            // Puts commas between the ids but not after the last one. Ids a, b, c give "a,", then
            // "a,b,", then "a,b,c"; a single id gives just that id.
            for (int i = 0; i < selectedList.size(); i++) {
                String wId = selectedList.get(i).id;
                if (i == selectedList.size() - 1) {//最后一个
                    if (StringUtils.getInstance().isNullOrEmpty(selectedWorksIds)) {
                        selectedWorksIds = wId;
                    } else {
                        selectedWorksIds = selectedWorksIds + wId;
                    }
                } else {
                    if (StringUtils.getInstance().isNullOrEmpty(selectedWorksIds)) {
                        selectedWorksIds = wId + ",";
                    } else {
                        selectedWorksIds = selectedWorksIds + wId + ",";
                    }
                }
            }

            // onFinished hides this loading indicator again.
            showLoading("");
            OkHttpClientManager.getInstance().applyMetting(selectedWorksIds, mettingId, new WtNetWorkListener<MettingApplyList>() {
                @Override
                public void onError(String code, String msg) {
                    showToast(code, msg);
                }

                @Override
                public void onFinished() {
                    hideLoading();
                }

                @Override
                public void onSucess(RemoteReturnData<MettingApplyList> remoteReturnData) {
                    if (remoteReturnData != null && remoteReturnData.data != null) {
                        List<MettingApply> list = remoteReturnData.data.list;
                        PromptUtils.getInstance().showShortPromptToast(SelectWorksListActivity.this, getString(R.string.apply_metting_suc));

                        // Only a response with data counts as success; this event reaches onEvent,
                        // which finishes the activity.
                        EventBus.getDefault().post(new ApplicationEvent(18));
                    }
                }
            });
        }
    }
}
