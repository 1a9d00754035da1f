/*
 * Shows a paged list of buyer order meetings filtered by type, with pull-to-refresh, load-more
 * through a footer, and empty or network-error states in JoeyListView. The first load, refresh and
 * load-more all call requestMettings, which reads the shared page counter, and only refresh resets
 * it to 1. The response handler decides for each page whether to clear the list, add or remove the
 * footer, and advance the page. Tapping a row opens the meeting detail with that row's id and this
 * fragment's type.
 */
package com.valtedor.krifation.ui.fragments.metting;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import butterknife.Bind;

import com.valtedor.krifation.R;
import com.valtedor.krifation.http.OkHttpClientManager;
import com.valtedor.krifation.http.RemoteReturnData;
import com.valtedor.krifation.http.WtNetWorkListener;
import com.valtedor.krifation.model.metting.Metting;
import com.valtedor.krifation.model.metting.MettingList;
import com.valtedor.krifation.ui.activities.metting.BuyerMettingDetailActivity;
import com.valtedor.krifation.ui.adapters.meeting.BuyerMeetingAdapter;
import com.valtedor.krifation.ui.customerviews.listview.JoeyListView;
import com.valtedor.krifation.ui.fragments.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 采购商订货会列表 Fragment
 *
 */
public class BuyerMettingListFragment extends BaseFragment
{

    @Bind(R.id.lv_buyer_metting) JoeyListView mMettingLv;

    private BuyerMeetingAdapter mettingAdapter;
    private List<Metting> mettings = new ArrayList<>();

    private int page = 1;
    private int pageSize = 10;
    /**
     * Filter sent with every list request and to the detail screen; setType must be called before
     * loadData for the first request to use it.
     */
    private int type = 0;

    @Override protected int getLayoutId()
    {
        return R.layout.fragment_buyer_metting_list;
    }

    public void setType(int type)
    {
        this.type = type;
    }

    @Override protected void initViews()
    {
        super.initViews();
        mMettingLv.setEmptyInfo("暂无订货会",R.mipmap.ic_list_empty);
        mettingAdapter = new BuyerMeetingAdapter(context,mettings);
        mMettingLv.setAdapter(mettingAdapter);
        mMettingLv.setListener(new JoeyListView.JoeyListViewListener()
        {
            @Override public void onRefresh()
            {
                // Resetting page before the request makes onSucess clear the old rows instead of
                // appending to them.
                page = 1;
                refresh();
            }

            @Override public void onLoadMore()
            {
                loadMore();
            }
        });
        mMettingLv.setOnItemClickListener(new JoeyListView.OnItemClickListener()
        {
            @Override public void onItemClick(AdapterView<?> parent,View view,int position,long id)
            {
                Intent intent = new Intent(context,BuyerMettingDetailActivity.class);
                // position - 1 assumes one leading row ahead of the data, so list position 1 maps
                // to meeting index 0.
                intent.putExtra("buyer_metting_id_key",mettings.get(position - 1).id);
                intent.putExtra("buyer_metting_type_key",type);
                startActivity(intent);
            }
        });
    }

    @Override protected void loadData()
    {
        super.loadData();
        mMettingLv.setInit(true);
        requestMettings();
    }

    private void refresh()
    {
        requestMettings();
    }

    private void loadMore()
    {
        requestMettings();
    }

    private void requestMettings()
    {
        OkHttpClientManager.getInstance()
            .getBuyerMettingList(page,pageSize,type,new WtNetWorkListener<MettingList>()
            {
                @Override public void onError(String s,String s1)
                {
                    showToast(s,s1);
                    // On page 1 there are no kept rows, so the error state replaces the list. On
                    // later pages the loaded rows stay, and only the footer is dropped.
                    if(page == 1)
                    {
                        mMettingLv.showNetworkError();
                    } else
                    {
                        if(mMettingLv.isHasAddFooterView()) mMettingLv.removeFooterView();
                    }
                }

                @Override public void onFinished()
                {
                    // Ends the list's refresh or load state, whichever branch of the response ran.
                    mMettingLv.reset();
                }

                @Override public void onSucess(RemoteReturnData<MettingList> data)
                {
                    if(data != null && data.data != null)
                    {
                        MettingList mettingList = data.data;
                        // 请求成功处理
                        int total_page = mettingList.total_page;
                        if(mettingList.list != null && mettingList.list.size() > 0)
                        {
                            int size = mettingList.list.size();
                            // The clear happens only when the first page has rows; an empty or
                            // missing first page keeps old rows and shows the no-data state.
                            if(page == 1)
                            {
                                mettings.clear();
                            }
                            // For example, with total_page 3 a response for page 3 drops the
                            // footer before the rows are added.
                            if(page == total_page && mMettingLv.isHasAddFooterView())
                            {
                                mMettingLv.removeFooterView();
                            }
                            // Example: rows 10 with 10 items on page 1 of 3 adds the footer and
                            // moves page to 2. A short page, or page equal to total_page, leaves
                            // page unchanged.
                            if(size == data.data.rows && page < total_page)
                            {
                                // 刷新完数据后,比较是否还有可加载的数据
                                if(page == 1)
                                {
                                    // The footer is added only on page 1; later pages rely on it
                                    // already being there.
                                    if(!mMettingLv.isHasAddFooterView()) mMettingLv.addFooterView();
                                }
                                page++;
                            }
                            mMettingLv.showContent();
                            // Rows are appended after page has moved on, so the counter already
                            // points past them.
                            mettings.addAll(mettingList.list);
                            mMettingLv.notifyAdapterChanged();
                        } else
                        {
                            if(page == 1)
                            {
                                mMettingLv.showNoData();
                            } else
                            {
                                if(mMettingLv.isHasAddFooterView()) mMettingLv.removeFooterView();
                            }
                        }
                    } else
                    {
                        // A null body is handled like an empty page: no-data on page 1, otherwise
                        // only the footer goes.
                        if(page == 1)
                        {
                            mMettingLv.showNoData();
                        } else
                        {
                            if(mMettingLv.isHasAddFooterView()) mMettingLv.removeFooterView();
                        }
                    }
                }
            });
    }
}
