/*
 * Screen for entering shipping details for one order and sending them to the server. The order id
 * arrives under the intent_id key of the intent built by start. After the views are bound,
 * initEvents registers on the EventBus and requests the address list, filling the first address of
 * type 2 into the name, address and phone views. A tap on the logistics row fetches the company
 * list and opens a bottom sheet whose choice is kept in selectedLogistics. The finish button
 * checks the address, company and tracking number before calling sendOutCloth, and events 16 and
 * 17 replace the shown address.
 */
package com.valtedor.krifation.ui.activities.personal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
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
import com.valtedor.krifation.model.logistics.Logistics;
import com.valtedor.krifation.model.logistics.LogisticsList;
import com.valtedor.krifation.ui.activities.base.BaseActivity;
import com.valtedor.krifation.ui.fragments.bottommenu.BottomLogisticsFragment;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SendOutActivity extends BaseActivity {
    @Bind(R.id.tv_title)
    TextView mTitleTv;
    @Bind(R.id.tv_back)
    TextView mBackTv;

    @Bind(R.id.tv_logistics)
    TextView mLogisticsTv;
    @Bind(R.id.et_logistics_num)
    EditText mLogisticsNumEt;

    @Bind(R.id.tv_address)
    TextView mAddressTv;
    @Bind(R.id.tv_name)
    TextView mNameTv;
    @Bind(R.id.tv_phone)
    TextView mPhoneTv;

    //数据
    private String orderId;
    /**
     * Set only through fillAddress, and null until the address list or an address event supplies
     * one; submit and buildFullAddress both depend on it.
     */
    private Address address;

    /**
     * Holds the company picked in the bottom sheet; submit reads both its full name and
     * logisticsCompanyAbb from this object rather than from the label text.
     */
    private Logistics selectedLogistics;

    /**
     * Does nothing when the context is null or the id is null or empty, so this entry point never
     * opens the screen without an order id.
     */
    public static void start(Context context, String id) {
        if (context != null) {
            if (!StringUtils.getInstance().isNullOrEmpty(id)) {
                Intent intent = new Intent(context, SendOutActivity.class);
                intent.putExtra("intent_id", id);
                context.startActivity(intent);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_send_out;
    }

    @Override
    protected void readIntent() {
        super.readIntent();
        if (getIntent() != null) {
            orderId = getIntent().getStringExtra("intent_id");
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        mTitleTv.setText("填写物流信息");

        // Only the back text is hidden; layout_back stays clickable and still finishes the screen
        // through click.
        mBackTv.setVisibility(View.INVISIBLE);
    }

    @OnClick({R.id.layout_back, R.id.layout_logistics, R.id.utv_finish, R.id.layout_change_address})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.layout_back:
                finish();
                break;
            case R.id.layout_change_address:
                // Passes the current address, which is still null if no address has been loaded
                // yet.
                AddAddressActivity.start(SendOutActivity.this, address, 2, "修改我的收货地址");
                break;
            case R.id.layout_logistics:
                loadLogisticsList();
                break;
            case R.id.utv_finish:
                submit();
                break;
        }
    }

    @Override
    protected void initEvents(Bundle savedInstanceState) {
        super.initEvents(savedInstanceState);
        // Registration happens before the address request is made, so address events posted later
        // reach onEvent; onDestroy removes it again.
        EventBus.getDefault().register(this);

        loadDefaultAddress();
    }

    //填充地址
    private void fillAddress(Address mAddress) {
        // A null argument leaves the current address and the shown views unchanged.
        if (mAddress != null) {
            // The field must be assigned before buildFullAddress runs below, because that method
            // reads the field rather than this argument.
            address = mAddress;
            //名字、地址和电话
            StringUtils.getInstance().setText(mAddress.name, mNameTv);
            StringUtils.getInstance().setText(buildFullAddress(), mAddressTv);

            // An address without a phone clears the previous phone text on screen.
            if (!StringUtils.getInstance().isNullOrEmpty(mAddress.phone)) {
                mPhoneTv.setText("联系电话：" + mAddress.phone);
            } else {
                mPhoneTv.setText("");
            }
        }
    }

    //显示物流公司列表
    private void showLogisticsDialog(List<Logistics> logisticsList) {
        BottomLogisticsFragment dialog = new BottomLogisticsFragment();
        dialog.setLogisticsSelectListener(new BottomLogisticsFragment.LogisticsSelectListener() {
            @Override
            public void onLogisticsSelected(Logistics mLogistics) {
                if (mLogistics != null) {
                    selectedLogistics = mLogistics;
                    StringUtils.getInstance().setText(mLogistics.logisticsCompany, mLogisticsTv);
                }
            }
        });
        dialog.setLogistics(logisticsList);
        dialog.show(getFragmentManager(), "BottomDialog");
    }

    //提交
    private void submit() {
        if (address == null) {
            PromptUtils.getInstance().showShortPromptToast(SendOutActivity.this, "信息获取失败，请重试");
            return;
        }

        String logistics_company = mLogisticsTv.getText().toString().trim();
        // The label text alone is not enough: selectedLogistics must also be set, because its
        // abbreviation is sent with the request.
        if (StringUtils.getInstance().isNullOrEmpty(logistics_company) || selectedLogistics == null) {
            PromptUtils.getInstance().showShortPromptToast(this, "请选择物流公司");
            return;
        }

        String logistics_num = mLogisticsNumEt.getText().toString().trim();
        if (StringUtils.getInstance().isNullOrEmpty(logistics_num)) {
            PromptUtils.getInstance().showShortPromptToast(this, "请输入物流单号");
            return;
        }

        // onFinished is the only place in this request where the loading indicator is hidden
        // again.
        showLoading("");
        OkHttpClientManager.getInstance().sendOutCloth(orderId, selectedLogistics.logisticsCompany, logistics_num, address.name,
                selectedLogistics.logisticsCompanyAbb, buildFullAddress(), new WtNetWorkListener<JsonElement>() {
                    @Override
                    public void onError(String code, String msg) {
                        showToast(code, msg);
                    }

                    @Override
                    public void onSucess(RemoteReturnData<JsonElement> data) {
                        PromptUtils.getInstance().showShortPromptToast(SendOutActivity.this, "发货完成");
                        // Posts event 25 with data 2 before closing, so registered subscribers can
                        // react to the completed shipment.
                        EventBus.getDefault().post(new ApplicationEvent<Integer>(25, 2));
                        finish();
                    }

                    @Override
                    public void onFinished() {
                        hideLoading();
                    }
                });
    }

    //加载物流公司列表
    private void loadLogisticsList() {
        showLoading("");
        OkHttpClientManager.getInstance().getLogisticsList(new WtNetWorkListener<LogisticsList>() {
            @Override
            public void onError(String code, String msg) {
                showToast(code, msg);
            }

            @Override
            public void onSucess(RemoteReturnData<LogisticsList> data) {
                // Each level of the reply is checked for null. An empty or missing list opens no
                // sheet, so the only feedback is the loading indicator going away.
                if (data != null) {
                    if (data.data != null) {
                        if (data.data.list != null) {
                            if (data.data.list.size() > 0) {
                                showLogisticsDialog(data.data.list);
                            }
                        }
                    }
                }
            }

            @Override
            public void onFinished() {
                hideLoading();
            }
        });
    }

    //加载地址列表，填充第一个类型为2的地址
    private void loadDefaultAddress() {
        // No loading indicator is shown for this request, which is why its onFinished has nothing
        // to hide.
        OkHttpClientManager.getInstance().getAddressList(1, new WtNetWorkListener<AddressList>() {
            @Override
            public void onError(String code, String msg) {
                showToast(code, msg);
            }

            @Override
            public void onFinished() {
            }

            @Override
            public void onSucess(RemoteReturnData<AddressList> data) {
                if (data != null) {
                    if (data.data != null) {
                        if (data.data.list != null) {
                            if (data.data.list.size() > 0) {
                                // The loop variable shadows the field, so only fillAddress updates
                                // it. Only the first entry of type 2 is used; if none matches, the
                                // address stays null and submit stops with its retry prompt.
                                for (Address address : data.data.list) {
                                    if (2 == address.type) {
                                        fillAddress(address);
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    //将省市区和详细地址拼接
    private String buildFullAddress() {
        // Province, city, area and detail are joined with no separator, and any that are null or
        // empty are skipped. For example, an empty province and area with city A and detail B
        // yield AB. The address field is read without a null check, so callers must set it first.
        StringBuilder builder = new StringBuilder();
        if (!StringUtils.getInstance().isNullOrEmpty(address.province)) {
            builder.append(address.province);
        }
        if (!StringUtils.getInstance().isNullOrEmpty(address.city)) {
            builder.append(address.city);
        }
        if (!StringUtils.getInstance().isNullOrEmpty(address.area)) {
            builder.append(address.area);
        }
        if (!StringUtils.getInstance().isNullOrEmpty(address.address)) {
            builder.append(address.address);
        }
        return builder.toString();
    }

    @Subscribe
    public void onEvent(ApplicationEvent event) {
        // Events 16 and 17 are both cast to an Address payload, and a null payload is ignored.
        if (event != null) {
            switch (event.getEventId()) {
                case 16:
                case 17:
                    final Address address = (Address) event.getData();
                    if (address != null) {
                        fillAddress(address);
                    }
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
