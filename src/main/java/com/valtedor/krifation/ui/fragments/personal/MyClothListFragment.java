/*
 * Shows a paged list of cloth entries (Works) for one listType and handles the actions a row
 * offers: shipping, viewing and confirming or cancelling a transfer, and viewing logistics and
 * then confirming receipt. setListType runs before initViews, which builds the adapter over the
 * shared cloths list. loadData then registers on EventBus, requests the page in pageNo and, for
 * listType 2, adds a company address header. pageNo is reset to 1 by onRefresh and onEvent and is
 * advanced by each full page that is not the last. A confirmed transfer or receipt posts an event
 * with id 25, which onEvent turns into a reload from page one.
 */
package com.valtedor.krifation.ui.fragments.personal;

import android.text.TextUtils;

import butterknife.Bind;

import com.privetra.leopard.utils.PromptUtils;
import com.privetra.leopard.utils.StringUtils;
import com.valtedor.krifation.R;
import com.valtedor.krifation.event.ApplicationEvent;
import com.valtedor.krifation.http.OkHttpClientManager;
import com.valtedor.krifation.http.RemoteReturnData;
import com.valtedor.krifation.http.WtNetWorkListener;
import com.valtedor.krifation.model.address.Address;
import com.valtedor.krifation.model.logistics.Logistics;
import com.valtedor.krifation.model.personal.ClothTransmitInfo;
import com.valtedor.krifation.model.personal.Works;
import com.valtedor.krifation.model.personal.WorksList;
import com.valtedor.krifation.ui.activities.base.BaseActivity;
import com.valtedor.krifation.ui.activities.personal.SendOutActivity;
import com.valtedor.krifation.ui.adapters.listing.ClothListAdapter;
import com.valtedor.krifation.ui.customerviews.AddressLayout;
import com.valtedor.krifation.ui.customerviews.listview.JoeyListView;
import com.valtedor.krifation.ui.fragments.base.BaseFragment;
import com.valtedor.krifation.ui.fragments.bottommenu.ConfirmFragment;
import com.valtedor.krifation.ui.fragments.bottommenu.TransmitFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 功能：我的样衣列表fragment
 */
public class MyClothListFragment extends BaseFragment {

    /**
     * Set by the view binder from lv_cloths. It is null before bind and after unbind, and every
     * network callback below uses it directly.
     */
    @Bind(R.id.lv_cloths)
    JoeyListView mClothsLv;

    /**
     * Set through setListType. It is sent with each list request and handed to the adapter. A
     * value of 2 adds the address header, and the value also decides which id-25 events cause a
     * reload.
     */
    private int listType;

    /**
     * The adapter is built over this same list object. Pages are cleared or appended here and then
     * notifyAdapterChanged redraws, so the field is never reassigned.
     */
    private List<Works> cloths = new ArrayList<>();

    private ClothListAdapter clothAdapter;

    /**
     * Confirming calls confirmTransfer and, on success, posts event 25 with data 3. Cancelling
     * calls cancelTransfer and only shows a toast. Both requests use the clothId captured here.
     */
    private void showTransferDialog(final String clothId, ClothTransmitInfo transmitInfo) {
        TransmitFragment transmitFragment = new TransmitFragment();
        transmitFragment.setData(transmitInfo);
        transmitFragment.setListener(new TransmitFragment.TransmitListener() {
            @Override
            public void onConfirm() {
                // 确定转移
                OkHttpClientManager.getInstance().confirmTransfer(clothId, new WtNetWorkListener<Works>() {

                    @Override
                    public void onError(String code, String msg) {
                        showToast(code, msg);
                    }

                    @Override
                    public void onFinished() {

                    }

                    @Override
                    public void onSucess(RemoteReturnData<Works> data) {
                        PromptUtils.getInstance().showShortPromptToast(getActivity(), "转移成功");
                        // Every subscriber registered for ApplicationEvent receives this,
                        // including this fragment's onEvent. There it reloads page one for
                        // listType 3 and for types 0, 2, 4 and 6.
                        EventBus.getDefault().post(new ApplicationEvent<>(25, 3));
                    }
                });
            }

            @Override
            public void onCancel() {
                // 转移是可以取消的
                OkHttpClientManager.getInstance().cancelTransfer(clothId, new WtNetWorkListener<Works>() {

                    @Override
                    public void onError(String code, String msg) {
                        showToast(code, msg);
                    }

                    @Override
                    public void onFinished() {

                    }

                    @Override
                    public void onSucess(RemoteReturnData<Works> data) {
                        // No event is posted after a cancel, so no list reloads.
                        PromptUtils.getInstance().showShortPromptToast(getActivity(), "您已取消转移");
                    }
                });
            }
        });
        // context is cast to BaseActivity, so the hosting activity must be one. Otherwise the cast
        // throws ClassCastException.
        transmitFragment.show(((BaseActivity) context).getFragmentManager(), "TransmitFragment");
    }

    /**
     * The transfer sheet opens only when the response carries data. An id that isNullOrEmpty
     * rejects sends no request at all.
     */
    private void loadTransferInfo(final String clothId) {
        if (!StringUtils.getInstance().isNullOrEmpty(clothId)) {
            OkHttpClientManager.getInstance().getClothTransferInfo(clothId, new WtNetWorkListener<ClothTransmitInfo>() {

                @Override
                public void onError(String code, String msg) {
                    showToast(code, msg);
                }

                @Override
                public void onFinished() {

                }

                @Override
                public void onSucess(RemoteReturnData<ClothTransmitInfo> data) {
                    if (data != null && data.data != null) {
                        showTransferDialog(clothId, data.data);
                    }
                }
            });
        }
    }

    /**
     * Called only from the logistics sheet's confirm button. A success that carries data toasts
     * and posts event 25 with data 4, so lists of type 4 reload, as do lists of types 0, 2 and 6.
     */
    private void confirmReceipt(final String clothId) {
        if (!StringUtils.getInstance().isNullOrEmpty(clothId)) {
            OkHttpClientManager.getInstance().confirmReceiveCloth(clothId, new WtNetWorkListener<Works>() {

                @Override
                public void onError(String code, String msg) {
                    showToast(code, msg);
                }

                @Override
                public void onFinished() {

                }

                @Override
                public void onSucess(RemoteReturnData<Works> data) {
                    if (data != null && data.data != null) {
                        PromptUtils.getInstance().showShortPromptToast(getActivity(), "已经确认收货");
                        EventBus.getDefault().post(new ApplicationEvent<>(25, 4));
                    }
                }
            });
        }
    }

    /**
     * The id may be mworkorderId rather than cloth.id, as chosen in onReview. When logistics data
     * comes back, a ConfirmFragment shows it, and its confirm button calls confirmReceipt with
     * this same id.
     */
    private void showLogistics(final String clothId) {
        if (!StringUtils.getInstance().isNullOrEmpty(clothId)) {
            OkHttpClientManager.getInstance().getClothLogistics(clothId, new WtNetWorkListener<Logistics>() {

                @Override
                public void onError(String code, String msg) {
                    showToast(code, msg);
                }

                @Override
                public void onFinished() {

                }

                @Override
                public void onSucess(RemoteReturnData<Logistics> data) {
                    if (data != null && data.data != null) {
                        ConfirmFragment confirmFragment = new ConfirmFragment();
                        confirmFragment.setData(data.data);
                        confirmFragment.setListener(new ConfirmFragment.ConfirmListener() {
                            @Override
                            public void onConfirm() {
                                confirmReceipt(clothId);
                            }
                        });
                        confirmFragment.show(((BaseActivity) context).getFragmentManager(), "ConfirmFragment");
                    }
                }
            });
        }
    }

    /**
     * The page the next loadClothList call requests. It starts at 1, is set back to 1 by onRefresh
     * and onEvent, and is raised only after a full page that is below total_page.
     */
    private int pageNo = 1;

    /**
     * The row count asked for per page. Whether a page is full is judged against the response's
     * rows field, not against this value.
     */
    private int pageSize = 10;

    /**
     * Called only from loadData when listType is 2. Each successful call adds one more
     * AddressLayout header to the list.
     */
    private void loadCompanyAddress() {
        OkHttpClientManager.getInstance().getCompanyAddress(new WtNetWorkListener<Address>() {

            @Override
            public void onError(String code, String msg) {
                showToast(code, msg);
            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onSucess(RemoteReturnData<Address> data) {
                if (data != null && data.data != null) {
                    AddressLayout header = new AddressLayout(context);
                    header.setData(data.data);
                    mClothsLv.addHeaderView(header);
                }
            }
        });
    }

    /**
     * refresh and loadMore both just call loadClothList. The page that comes back depends only on
     * pageNo, so a refresh must set pageNo to 1 before calling this.
     */
    private void refresh() {
        loadClothList();
    }

    /**
     * Relies on pageNo having been advanced after the previous full page.
     */
    private void loadMore() {
        loadClothList();
    }

    private void loadClothList() {
        OkHttpClientManager.getInstance().getClothList(pageNo, pageSize, listType, new WtNetWorkListener<WorksList>() {

            @Override
            public void onError(String code, String msg) {
                showToast(code, msg);
                // On page one the whole list switches to the network error state. On later pages
                // only the footer is removed, and the rows already shown stay.
                if (pageNo == 1) {
                    mClothsLv.showNetworkError();
                } else {
                    if (mClothsLv.isHasAddFooterView()) {
                        mClothsLv.removeFooterView();
                    }
                }
            }

            @Override
            public void onFinished() {
                mClothsLv.reset();
            }

            @Override
            public void onSucess(RemoteReturnData<WorksList> data) {
                if (data != null && data.data != null) {
                    WorksList result = data.data;
                    int totalPage = result.total_page;
                    if (result.list != null && result.list.size() > 0) {
                        int rows = result.list.size();

                        if (pageNo == 1) {
                            // Cleared only once a first page is in hand, so a failed refresh
                            // keeps the old rows.
                            cloths.clear();
                        }

                        if ((pageNo == totalPage) && (mClothsLv.isHasAddFooterView())) {//最后一页
                            mClothsLv.removeFooterView();
                        }

                        // Example: total_page 3 and rows 10. Page 1 returns 10 items, so the
                        // footer is added and pageNo becomes 2. Page 2 makes pageNo 3. Page 3
                        // equals totalPage, so the footer is removed above and pageNo stays at 3.
                        // A short page, such as 6 of 10, also leaves pageNo unchanged.
                        if ((rows == data.data.rows) && (pageNo < totalPage)) {
                            // The footer is added only on page one, and later pages keep that same
                            // footer.
                            if ((pageNo == 1) && (!mClothsLv.isHasAddFooterView())) {
                                mClothsLv.addFooterView();
                            }
                            pageNo++;
                        }

                        // showContent runs before the rows are appended, replacing any empty or
                        // error state left by an earlier request.
                        mClothsLv.showContent();
                        cloths.addAll(result.list);
                        mClothsLv.notifyAdapterChanged();
                    } else {
                        if (pageNo == 1) {
                            // An empty first page clears the rows: listType 2 shows the list below.
                            cloths.clear();
                            mClothsLv.notifyAdapterChanged();
                            mClothsLv.showNoData();
                        } else {
                            // An empty later page removes only the footer, and the rows from
                            // earlier pages stay.
                            if (mClothsLv.isHasAddFooterView()) {
                                mClothsLv.removeFooterView();
                            }
                        }
                    }
                } else {
                    // A response without data is treated like an empty page, except that on page
                    // one the existing rows are not cleared.
                    if (pageNo == 1) {
                        mClothsLv.showNoData();
                    } else {
                        if (mClothsLv.isHasAddFooterView()) {
                            mClothsLv.removeFooterView();
                        }
                    }
                }

                // This runs after every successful response, so for listType 2 it overrides any
                // showNoData chosen above.
                if (listType == 2) {
                    mClothsLv.showContent();
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_cloth_list;
    }

    /**
     * Must be set before initViews and loadData for the adapter and the first request to use it. A
     * later change affects only later requests.
     */
    public void setListType(int listType) {
        this.listType = listType;
    }

    @Override
    protected void initViews() {
        super.initViews();
        mClothsLv.setEmptyInfo("暂无样衣", R.mipmap.ic_works_empty);

        clothAdapter = new ClothListAdapter(getActivity(), cloths, listType);
        mClothsLv.setAdapter(clothAdapter);
        mClothsLv.setListener(new JoeyListView.JoeyListViewListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh restarts from page one. The old rows are cleared only when page
                // one comes back with a list, whether full or empty.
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
        clothAdapter.setListener(new ClothListAdapter.ClothOperationListener() {
            @Override
            public void onShip(int position, Works cloth) {
                SendOutActivity.start(getActivity(), cloth.id);
            }

            @Override
            public void onView(int position, Works cloth) {
                // 查看
                loadTransferInfo(cloth.id);
            }

            @Override
            public void onReview(int position, Works cloth) {
                // 查看物流
                String mworkorderId = cloth.mworkorderId;
                // TextUtils.isEmpty is true for both null and "". So when mworkorderId is null or
                // empty, the logistics lookup falls back to cloth.id.
                String id = TextUtils.isEmpty(mworkorderId) ? cloth.id : mworkorderId;
                showLogistics(id);
            }
        });
    }

    @Override
    protected void loadData() {
        super.loadData();

        // Registered here and unregistered in onDestroy, so transfer and receipt events reach
        // onEvent only between those two calls.
        EventBus.getDefault().register(this);
        mClothsLv.setInit(true);
        loadClothList();
        if (listType == 2) {
            loadCompanyAddress();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(ApplicationEvent event) {
        if (event != null) {
            switch (event.getEventId()) {
                case 25:
                    // Reloads from page one when listType equals the event's data or is 0, 2, 4 or
                    // 6. Example: data 3 reloads lists of type 3, 0, 2, 4 and 6, while a type 1
                    // list ignores it. The data must unbox to an int for the cast.
                    if ((listType == (int) event.getData()) || (listType == 0)) {
                        pageNo = 1;
                        refresh();
                    } else if ((listType == (int) event.getData()) || (listType == 2)) {
                        pageNo = 1;
                        refresh();
                    } else if ((listType == (int) event.getData()) || (listType == 4) || (listType == 6)) {
                        pageNo = 1;
                        refresh();
                    }
                    break;
            }
        }
    }
}
