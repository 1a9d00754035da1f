/*
 * Shows the user's address as one card, or an empty layout when there is none, and lets the user
 * add, edit or delete it. initEvents registers on EventBus and asks the server for the address
 * list, then shows only its first entry. Add and edit open AddAddressActivity with type 2, and
 * that screen's success event comes back through onEvent to refresh the card. Delete asks for
 * confirmation, calls the server and on success swaps the card for the empty layout.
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
import com.valtedor.krifation.ui.customerviews.UnderlineTextView;
import com.valtedor.krifation.ui.customerviews.builder.PromptDialogBuilder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AddressListActivity extends BaseActivity
{
    @Bind(R.id.tv_title)
    TextView mTitleTv;
    @Bind(R.id.tv_back)
    TextView mBackTv;
    /**
     * Displays one address; its edit and delete callbacks reach the listener set in initListeners.
     */
    @Bind(R.id.layout_address)
    AddressItemLayout mAddressLayout;
    /**
     * Shown when there is no address; its visibility is always set opposite to mAddressLayout's.
     */
    @Bind(R.id.layout_empty)
    LinearLayout mEmptyLayout;

    @Bind(R.id.tv_add)
    UnderlineTextView mAddTv;

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_address_list;
    }

    @Override
    protected void initViews(Bundle savedInstanceState)
    {
        super.initViews(savedInstanceState);

        mTitleTv.setText("发货地址");
        mBackTv.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void initListeners(Bundle savedInstanceState)
    {
        super.initListeners(savedInstanceState);

        mAddTv.applyPaintStyle();

        mAddressLayout.setListener(new AddressItemLayout.AddressItemListener()
        {
            @Override
            public void onEditClick(Address address)
            {
                // Passing the shown address lets AddAddressActivity fill the form and send its id,
                // so the server edits rather than adds.
                AddAddressActivity.start(AddressListActivity.this, address, 2, "修改发货地址");
            }

            @Override
            public void onDeleteClick(Address address)
            {
                showDeleteDialog(address);
            }
        });
    }

    private void showDeleteDialog(final Address address)
    {
        PromptDialogBuilder builder = new PromptDialogBuilder(this);
        builder.setTitle("确定要删除该地址吗？");
        builder.setCancelable(true);

        builder.setCancelButton("取消", new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
            }
        });
        builder.setConfirmButton("确定", new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Only the confirm button starts the delete request.
                deleteAddress2(address);
            }
        });

        builder.build().show();
    }

    private void deleteAddress2(final Address address)
    {
        // An address that is null or has no id is skipped: no request is sent and no message is
        // shown.
        if ((address != null) && (!StringUtils.getInstance().isNullOrEmpty(address.id)))
        {
            OkHttpClientManager.getInstance().deleteAddress(address.id, new WtNetWorkListener<JsonElement>()
            {
                @Override
                public void onError(String errorCode, String errorMsg)
                {
                    showToast(errorCode, errorMsg);
                }

                // No loading indicator is shown for delete, so there is nothing to hide here.
                @Override
                public void onFinished()
                {
                }

                @Override
                public void onSucess(RemoteReturnData<JsonElement> jsonElementRemoteReturnData)
                {
                    PromptUtils.getInstance().showShortPromptToast(AddressListActivity.this, "删除成功");
                    // The card is hidden without fetching the list again, since the screen only
                    // ever shows one address.
                    mAddressLayout.setVisibility(View.GONE);
                    mEmptyLayout.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    @OnClick({R.id.tv_add, R.id.layout_back})
    public void click(View view)
    {
        switch (view.getId())
        {
            case R.id.layout_back:
                finish();
                break;
            case R.id.tv_add:
                // With no address, AddAddressActivity sends an empty id, and its success path
                // posts an add event.
                AddAddressActivity.start(this, null, 2, "新增发货地址");
                break;
        }
    }

    @Override
    protected void initEvents(Bundle savedInstanceState)
    {
        super.initEvents(savedInstanceState);

        EventBus.getDefault().register(this);

        OkHttpClientManager.getInstance().getAddressList(1, new WtNetWorkListener<AddressList>()
        {
            @Override
            public void onError(String errorCode, String errorMsg)
            {
                showToast(errorCode, errorMsg);
            }

            @Override
            public void onSucess(RemoteReturnData<AddressList> addressListRemoteReturnData)
            {
                // If the response, its data or its list is null, or the list is empty, visibility
                // is left as the layout file set it. Otherwise the first item fills the card and
                // any others are not shown.
                if ((addressListRemoteReturnData != null) && (addressListRemoteReturnData.data != null)
                        && (addressListRemoteReturnData.data.list != null)
                        && (addressListRemoteReturnData.data.list.size() > 0))
                {
                    mAddressLayout.setVisibility(View.VISIBLE);
                    mEmptyLayout.setVisibility(View.GONE);
                    mAddressLayout.setData(addressListRemoteReturnData.data.list.get(0));
                }
            }

            @Override
            public void onFinished()
            {
            }
        });
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();

        // Paired with register in initEvents, so no event reaches a destroyed screen.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(ApplicationEvent applicationEvent)
    {
        if (applicationEvent != null)
        {
            // Both ids are handled the same way: the address the save returned replaces the card
            // and the empty layout hides. Any other id is ignored.
            switch (applicationEvent.getEventId())
            {
                // 16: address added, 17: address edited
                case 16:
                case 17:
                   Address address = (Address) applicationEvent.getData();
                    // A null payload leaves the card as it was.
                    if (address != null)
                    {
                        mAddressLayout.setVisibility(View.VISIBLE);
                        mEmptyLayout.setVisibility(View.GONE);
                        mAddressLayout.setData(address);
                    }
                    break;
            }
        }
    }
}
