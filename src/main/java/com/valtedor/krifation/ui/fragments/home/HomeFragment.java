/*
 * Runs the home page. initViews hands the list an adapter over the shared mettings list. Both
 * loadData and the list's pull refresh go through loadMettingList, which refills that same list
 * object and tells the list to redraw. The unread message count is fetched separately on each
 * onResume. The two bound click ids are routed by click, and a tapped meeting opens its detail
 * screen with the meeting's id.
 */
package com.valtedor.krifation.ui.fragments.home;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.valtedor.krifation.R;
import com.valtedor.krifation.http.OkHttpClientManager;
import com.valtedor.krifation.http.RemoteReturnData;
import com.valtedor.krifation.http.WtNetWorkListener;
import com.valtedor.krifation.model.metting.Metting;
import com.valtedor.krifation.model.metting.MettingList;
import com.valtedor.krifation.model.personal.NotReadMsg;
import com.valtedor.krifation.ui.activities.message.MessageListActivity;
import com.valtedor.krifation.ui.activities.metting.MettingDetailActivity;
import com.valtedor.krifation.ui.activities.metting.MettingListActivity;
import com.valtedor.krifation.ui.adapters.meeting.MeetingAdapter;
import com.valtedor.krifation.ui.customerviews.listview.JoeyListView;
import com.valtedor.krifation.ui.fragments.base.BaseFragment;
import com.valtedor.krifation.utils.SessionHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：设计师首页fragment
 * Shows the recommended meetings, each opening its detail, an entry to the full meeting list and
 * the unread message count, which opens the message list.
 */
public class HomeFragment extends BaseFragment {

    @Bind(R.id.tv_title)
    TextView mTitleTv;
    @Bind(R.id.tv_message_num)
    TextView mMessageNumTv;
    @Bind(R.id.lv_metting)
    JoeyListView mMettingLv;

    /**
     * The adapter keeps this list object, so loads change its contents in place and never replace
     * the field.
     */
    private List<Metting> mettings = new ArrayList<>();

    private MeetingAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initViews() {
        super.initViews();
        mTitleTv.setText("首页");

        mMettingLv.setEmptyInfo("暂无订货会", R.mipmap.ic_list_empty);
        adapter = new MeetingAdapter(getActivity(), mettings);
        mMettingLv.setAdapter(adapter);
        mMettingLv.setListener(new JoeyListView.JoeyListViewListener() {
            @Override
            public void onRefresh() {
                loadMettingList();
            }

            @Override
            public void onLoadMore() {
                // The recommended list comes in one page.
            }
        });
        mMettingLv.setOnItemClickListener(new JoeyListView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position counts the list's header rows, so the item is read through the list.
                Object item = parent.getItemAtPosition(position);
                // Anything that is not a Metting, such as a header row's data, opens nothing.
                if (item instanceof Metting) {
                    Intent intent = new Intent(context, MettingDetailActivity.class);
                    // The key is a plain string here, so a change to it must be matched where the
                    // detail screen reads the extra.
                    intent.putExtra("metting_id_key", ((Metting) item).id);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void loadData() {
        super.loadData();
        mMettingLv.setInit(true);
        loadMettingList();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Read again on every return, so messages read in the message list leave the count.
        loadNotReadMessage();
    }

    @OnClick({R.id.layout_message, R.id.tv_more})
    public void click(View view) {
        // Any other id falls through and does nothing; the binder routes only these two ids here.
        switch (view.getId()) {
            case R.id.layout_message:
                SessionHelper.openActivity(context, MessageListActivity.class);
                break;
            case R.id.tv_more:
                SessionHelper.openActivity(context, MettingListActivity.class);
                break;
        }
    }

    /**
     * The recommended meetings replace the shown rows on each successful load.
     */
    private void loadMettingList() {
        OkHttpClientManager.getInstance().getHomeMettingList(new WtNetWorkListener<MettingList>() {
            @Override
            public void onError(String code, String msg) {
                // On error, the rows already shown stay in mettings while the list switches to its
                // network-error state.
                showToast(code, msg);
                mMettingLv.showNetworkError();
            }

            @Override
            public void onFinished() {
                mMettingLv.reset();
            }

            @Override
            public void onSucess(RemoteReturnData<MettingList> data) {
                // Rows are replaced only when the response holds at least one meeting. A null body
                // or an empty list keeps the previous rows and switches the list to its no-data
                // state.
                if (data != null && data.data != null && data.data.list != null && data.data.list.size() > 0) {
                    // Clearing and refilling the same list keeps the adapter on current data
                    // without creating a new adapter.
                    mettings.clear();
                    mettings.addAll(data.data.list);
                    mMettingLv.showContent();
                    mMettingLv.notifyAdapterChanged();
                } else {
                    mMettingLv.showNoData();
                }
            }
        });
    }

    private void loadNotReadMessage() {
        OkHttpClientManager.getInstance().getNotReadMessage(new WtNetWorkListener<NotReadMsg>() {
            @Override
            public void onError(String code, String msg) {
                showToast(code, msg);
            }

            // Nothing to reset here, since this load touches no list state.
            @Override
            public void onFinished() {

            }

            @Override
            public void onSucess(RemoteReturnData<NotReadMsg> data) {
                // The binder's unbind sets this field to null and the reply may come after that,
                // so it is checked before use.
                if (data != null && data.data != null && mMessageNumTv != null) {
                    // The count shows only while there are unread messages.
                    if (data.data.sysNum > 0) {
                        mMessageNumTv.setVisibility(View.VISIBLE);
                        mMessageNumTv.setText(String.valueOf(data.data.sysNum));
                    } else {
                        // A count of zero or less hides the badge rather than showing 0; for
                        // example, a sysNum of 3 shows "3" and a sysNum of 0 hides it.
                        mMessageNumTv.setVisibility(View.GONE);
                    }
                }
            }
        });
    }
}
