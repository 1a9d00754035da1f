/*
 * Shows a buyer's single receiving address and single sending address, each as a filled
 * AddressItemLayout or an empty placeholder. The code 1 stands for the receiving slot and 2 for
 * the sending slot throughout: it is passed to AddAddressActivity and showDeleteDialog and
 * compared against Address.type. initEvents registers with EventBus and requests the list. The
 * server result, and later ApplicationEvents with id 16 or 17, switch a slot to its filled layout.
 * A confirmed delete switches the slot back to its placeholder. Registration in initEvents is
 * paired with unregistration in onDestroy.
 */
package com.valtedor.krifation.ui.activities.personal;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.JsonElement;
import com.privetra.leopard.utils.PromptUtils;
import com.privetra.leopard.utils.StringUtils;
import com.valtedor.krifation.R;
import com.valtedor.krifation.event.ApplicationEvent;
import com.valtedor.krifation.http.OkHttpClientManager;
import com.valtedor.krifation.http.RemoteReturnData;
import com.valtedor.krifation.http.WtNetWorkListener;
import com.valtedor.krifation.model.address.Address;
import com.valtedor.krifation.model.address.AddressList;
import com.valtedor.krifation.ui.activities.base.BaseActivity;
import com.valtedor.krifation.ui.customerviews.AddressItemLayout;
import com.valtedor.krifation.ui.customerviews.builder.PromptDialogBuilder;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 买方管理地址
 */
public class BuyerAddressListActivity extends BaseActivity {
    /**
     * The binder fills these fields and nulls them on unbind. Each slot is a placeholder and
     * address-layout pair whose visibilities the code always flips together.
     */
    @Bind(R.id.tv_title)
    TextView mTitleTv;
    @Bind(R.id.tv_back)
    TextView mBackTv;
    @Bind(R.id.layout_receive_empty)
    LinearLayout mReceiveEmptyLayout;
    @Bind(R.id.layout_receive_address)
    AddressItemLayout mReceiveAddressLayout;
    @Bind(R.id.layout_send_empty)
    LinearLayout mSendEmptyLayout;
    @Bind(R.id.layout_send_address)
    AddressItemLayout mSendAddressLayout;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_buyer_address_list;
    }


    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        mTitleTv.setText("地址管理");
        // Only the back text is hidden; layout_back still finishes the activity through click.
        mBackTv.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void initListeners(Bundle savedInstanceState) {
        super.initListeners(savedInstanceState);
        // Edit from the sending slot opens AddAddressActivity with the existing address and code
        // 2, and delete asks for confirmation first.
        mSendAddressLayout.setListener(new AddressItemLayout.AddressItemListener() {
            @Override
            public void onEditClick(Address address) {
                AddAddressActivity.start(BuyerAddressListActivity.this, address,2,"修改发货地址");
            }

            @Override
            public void onDeleteClick(Address address) {
                showDeleteDialog(address,2);
            }
        });
        mReceiveAddressLayout.setListener(new AddressItemLayout.AddressItemListener() {
            @Override
            public void onEditClick(Address address) {
                AddAddressActivity.start(BuyerAddressListActivity.this, address,1,"修改收货地址");
            }

            @Override
            public void onDeleteClick(Address address) {
                showDeleteDialog(address,1);
            }
        });

        // A null address tells AddAddressActivity to create a new sending address rather than edit
        // one.
        mSendEmptyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddAddressActivity.start(BuyerAddressListActivity.this,null,2,"新增发货地址");
            }
        });
        mReceiveEmptyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddAddressActivity.start(BuyerAddressListActivity.this,null,1,"新增收货地址");
            }
        });
    }

    /**
     * The switch only handles layout_back, the single id the binder routes here.
     */
    @OnClick({R.id.layout_back})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.layout_back:
                finish();
                break;
        }
    }

    @Override
    protected void initEvents(Bundle savedInstanceState) {
        super.initEvents(savedInstanceState);
        // Registering lets onEvent refresh a slot after an add or edit. Without the matching
        // unregister, the bus would keep referencing the destroyed activity.
        EventBus.getDefault().register(this);
        showLoading("");
        OkHttpClientManager.getInstance().getAddressList(1, new WtNetWorkListener<AddressList>() {
            @Override
            public void onError(String code, String error) {
                showToast(code,error);
            }

            @Override
            public void onSucess(RemoteReturnData<AddressList> data) {
                // A null response or an empty list leaves both slots as the layout first showed
                // them.
                if(data!=null && data.data!=null){
                    if(data.data.list!=null && data.data.list.size()>0){
                        List<Address> addressList = data.data.list;
                        Address receiveAddress = null;
                        Address sendAddress = null;
                        // A later entry of the same type overwrites an earlier one. For [receive
                        // A, send B, receive C] the screen shows C and B. Null entries and types
                        // other than 1 and 2 are ignored.
                        for(int i=0,n=addressList.size();i<n;i++){
                            if(addressList.get(i)!=null){
                                if(addressList.get(i).type == 1){//收货地址
                                    receiveAddress = addressList.get(i);
                                }else if(addressList.get(i).type == 2){//发货地址
                                    sendAddress = addressList.get(i);
                                }
                            }
                        }
                        // A slot with no match is not touched, so it stays in its current state
                        // instead of being forced to the placeholder.
                        if(sendAddress!=null){
                            mSendAddressLayout.setVisibility(View.VISIBLE);
                            mSendEmptyLayout.setVisibility(View.GONE);
                            mSendAddressLayout.setData(sendAddress);
                        }
                        if(receiveAddress!=null){
                            mReceiveAddressLayout.setVisibility(View.VISIBLE);
                            mReceiveEmptyLayout.setVisibility(View.GONE);
                            mReceiveAddressLayout.setData(receiveAddress);
                        }
                    }
                }
            }

            @Override
            public void onFinished() {
                // This hides the spinner that showLoading opened before the request.
                hideLoading();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Cancel only closes the dialog. Confirm passes the same address and slot code on to
     * deleteAddress3.
     */
    private void showDeleteDialog(final Address address, final int type) {
        PromptDialogBuilder builder = new PromptDialogBuilder(this);
        builder.setTitle("确定要删除该地址吗？");
        builder.setCancelable(true);
        builder.setCancelButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        builder.setConfirmButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteAddress3(address,type);
            }
        });
        builder.build().show();
    }
    /**
     * Does nothing when the address is null or has no id. No spinner is shown during the request.
     */
    private void deleteAddress3(Address address,final int type){
        if(address!=null && !StringUtils.getInstance().isNullOrEmpty(address.id)){
            OkHttpClientManager.getInstance().deleteAddress(address.id, new WtNetWorkListener<JsonElement>() {
                @Override
                public void onError(String code, String error) {
                    showToast(code,error);
                }

                @Override
                public void onSucess(RemoteReturnData<JsonElement> data) {
                    // The reply body is not inspected. The slot named by type flips to its
                    // placeholder, and a type other than 1 or 2 only shows the toast.
                    PromptUtils.getInstance().showShortPromptToast(BuyerAddressListActivity.this,"删除成功");
                    if(type == 2){
                        mSendAddressLayout.setVisibility(View.GONE);
                        mSendEmptyLayout.setVisibility(View.VISIBLE);
                    }else if(type == 1){
                        mReceiveAddressLayout.setVisibility(View.GONE);
                        mReceiveEmptyLayout.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onFinished() {

                }
            });
        }
    }
    /**
     * Ids 16 and 17 must carry an Address as data, since the cast fails on any other payload. The
     * address's own type picks the slot, and every other id is ignored.
     */
    @Subscribe
    public void onEvent(ApplicationEvent applicationEvent) {
        if (applicationEvent != null) {
            switch (applicationEvent.getEventId()) {
                case 16:
                case 17:
                    Address address = (Address) applicationEvent.getData();
                    if(address!=null){
                        if(address.type == 2){
                            mSendAddressLayout.setVisibility(View.VISIBLE);
                            mSendEmptyLayout.setVisibility(View.GONE);
                            mSendAddressLayout.setData(address);
                        }else if(address.type == 1){
                            mReceiveAddressLayout.setVisibility(View.VISIBLE);
                            mReceiveEmptyLayout.setVisibility(View.GONE);
                            mReceiveAddressLayout.setData(address);
                        }
                    }
                    break;
                default:
                    break;
            }

        }
    }
}
