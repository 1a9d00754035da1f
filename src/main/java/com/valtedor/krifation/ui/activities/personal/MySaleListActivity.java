/*
 * Lists the sales for one meeting. start packs the meeting id and name into the Intent and
 * readIntent reads them back. initListeners attaches a SaleListAdapter to the saleList field.
 * initEvents registers with EventBus, shows the meeting name and calls loadSaleList, whose
 * callback fills that same list and switches the JoeyListView between content, empty and error
 * states. Application events with ids 13, 14, 15 or 18 close the screen.
 */
package com.valtedor.krifation.ui.activities.personal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.valtedor.krifation.R;
import com.valtedor.krifation.event.ApplicationEvent;
import com.valtedor.krifation.http.OkHttpClientManager;
import com.valtedor.krifation.http.RemoteReturnData;
import com.valtedor.krifation.http.WtNetWorkListener;
import com.valtedor.krifation.model.personal.Sale;
import com.valtedor.krifation.model.personal.SaleList;
import com.valtedor.krifation.ui.activities.base.BaseActivity;
import com.valtedor.krifation.ui.adapters.listing.SaleListAdapter;
import com.valtedor.krifation.ui.customerviews.listview.JoeyListView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MySaleListActivity extends BaseActivity {
    /**
     * Extra keys shared by start and readIntent; both sides must use these same constants for the
     * values to come back.
     */
    private static final String INTENT_METTING_ID = "intent_metting_id";
    private static final String INTENT_METTING_NAME = "intent_metting_name";

    @Bind(R.id.tv_title)
    TextView mTitleTv;
    @Bind(R.id.tv_back)
    TextView mBackTv;
    @Bind(R.id.tv_meeting_name)
    TextView mMettingNameTv;
    @Bind(R.id.lv_sale)
    JoeyListView mSaleLv;

    /**
     * The adapter holds this list instance, so rows are added to it in place and the adapter is
     * told to refresh rather than being replaced.
     */
    private List<Sale> saleList = new ArrayList<>();
    private String mettingId;
    private String mettingName;
    private SaleListAdapter adapter;

    public static void start(Context context, String mettingId, String mettingName) {
        Intent starter = new Intent(context, MySaleListActivity.class);
        starter.putExtra(INTENT_METTING_ID, mettingId);
        starter.putExtra(INTENT_METTING_NAME, mettingName);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_sale_list;
    }

    @Override
    protected void readIntent() {
        super.readIntent();
        // The id selects which meeting's sales the request fetches; the name is only shown in the
        // header.
        mettingId = getIntent().getStringExtra(INTENT_METTING_ID);
        mettingName = getIntent().getStringExtra(INTENT_METTING_NAME);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        mTitleTv.setText(R.string.my_sale);
        mBackTv.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void initListeners(Bundle savedInstanceState) {
        super.initListeners(savedInstanceState);
        // Sets the text and icon the list shows when showNoData is called after an empty response.
        mSaleLv.setEmptyInfo("暂无销量数据", R.mipmap.ic_list_empty);
        adapter = new SaleListAdapter(this, saleList);
        mSaleLv.setAdapter(adapter);
    }

    @Override
    protected void initEvents(Bundle savedInstanceState) {
        super.initEvents(savedInstanceState);
        // Paired with the unregister in onDestroy; without that, the default bus would keep this
        // destroyed activity as a subscriber.
        EventBus.getDefault().register(this);
        // Expects readIntent to have filled mettingName and mettingId before this runs.
        mMettingNameTv.setText(mettingName);
        mSaleLv.setInit(true);
        loadSaleList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.layout_back})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.layout_back:
                this.finish();
                break;
        }
    }

    private void loadSaleList() {
        OkHttpClientManager.getInstance().getMySaleList(mettingId, new WtNetWorkListener<SaleList>() {
            @Override
            public void onError(String errCode, String errMessage) {
                // A failed request shows a toast and switches the list to its network-error state.
                showToast(errCode, errMessage);
                mSaleLv.showNetworkError();
            }

            @Override
            public void onFinished() {
                mSaleLv.reset();
            }

            @Override
            public void onSucess(RemoteReturnData<SaleList> data) {
                // A missing response body and a null or empty list are treated alike and both show
                // the empty-data view.
                if (data != null && data.data != null) {
                    SaleList list = data.data;
                    if (list.list != null && list.list.size() > 0) {
                        mSaleLv.showContent();
                        // Rows are appended, not replaced; loadSaleList is called only from
                        // initEvents, so the list is still empty here.
                        saleList.addAll(list.list);
                        mSaleLv.notifyAdapterChanged();
                    } else {
                        mSaleLv.showNoData();
                    }
                } else {
                    mSaleLv.showNoData();
                }
            }
        });
    }

    @Subscribe
    public void onEvent(ApplicationEvent event) {
        if (event == null) {
            return;
        }
        // Event ids 13, 14, 15 and 18 each close this screen; any other id, like a null event,
        // leaves it open.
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
