/*
 * Loads every Metting of one listType in a single request and shows them through
 * MettingListAdapter. Tapping a row's operation opens MySaleListActivity for that entry.
 * loadMettingList is called only from loadData, and no refresh or load-more listener is set.
 * setListType runs before initViews so that the adapter and the request both receive the type.
 */
package com.valtedor.krifation.ui.fragments.personal;

import butterknife.Bind;

import com.valtedor.krifation.R;
import com.valtedor.krifation.http.OkHttpClientManager;
import com.valtedor.krifation.http.RemoteReturnData;
import com.valtedor.krifation.http.WtNetWorkListener;
import com.valtedor.krifation.model.metting.Metting;
import com.valtedor.krifation.model.metting.MettingList;
import com.valtedor.krifation.ui.activities.personal.MySaleListActivity;
import com.valtedor.krifation.ui.adapters.listing.MettingListAdapter;
import com.valtedor.krifation.ui.customerviews.listview.JoeyListView;
import com.valtedor.krifation.ui.fragments.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：我的订货会列表Fragment
 */
public class MyMettingListFragment extends BaseFragment {

    @Bind(R.id.lv_metting)
    JoeyListView mMettingLv;

    private int listType;

    private List<Metting> mettings = new ArrayList<>();

    private MettingListAdapter adapter;

    /**
     * On success the rows are appended to mettings, which is the list the adapter was built over.
     * An empty list or a missing body shows the empty state set in initViews instead.
     */
    private void loadMettingList() {
        OkHttpClientManager.getInstance().getMyMettingList(listType, new WtNetWorkListener<MettingList>() {

            @Override
            public void onError(String code, String msg) {
                showToast(code, msg);
                // Any error switches the whole list to the network error view, because there is no
                // paging state to fall back on.
                mMettingLv.showNetworkError();
            }

            @Override
            public void onFinished() {
                mMettingLv.reset();
            }

            @Override
            public void onSucess(RemoteReturnData<MettingList> data) {
                if (data != null && data.data != null) {
                    MettingList mettingList = data.data;
                    if (mettingList.list != null && mettingList.list.size() > 0) {
                        mMettingLv.showContent();
                        mettings.addAll(mettingList.list);
                        mMettingLv.notifyAdapterChanged();
                    } else {
                        mMettingLv.showNoData();
                    }
                } else {
                    mMettingLv.showNoData();
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_metting_list;
    }

    public void setListType(int listType) {
        this.listType = listType;
    }

    @Override
    protected void initViews() {
        super.initViews();

        mMettingLv.setEmptyInfo("无订货会数据",R.mipmap.ic_list_empty);
        adapter = new MettingListAdapter(getActivity(), mettings,listType);
        mMettingLv.setAdapter(adapter);
        adapter.setListener(new MettingListAdapter.MettingClickListener() {
            @Override
            public void onOperate(int position, String mettingId, String mettingName) {
                // The id and name the adapter reports are passed straight to MySaleListActivity.
                MySaleListActivity.start(getContext(), mettingId, mettingName);
            }
        });
    }

    @Override
    protected void loadData() {
        super.loadData();

        mMettingLv.setInit(true);
        loadMettingList();
    }
}
