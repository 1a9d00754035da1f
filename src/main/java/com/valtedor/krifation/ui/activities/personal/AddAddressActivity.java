/*
 * Screen for entering a new address or editing an existing one and sending it to the server. start
 * packs an optional Address, a type number and a title into the intent. readIntent unpacks them,
 * initViews picks the title, and initListeners fills the form and the province, city and district
 * fields from an existing address. A bottom picker built from the bundled city.json fills the area
 * label, and its callbacks overwrite those three fields. save checks the form in order, sends the
 * existing id or an empty one with addOrEditAddress, and on success posts an EventBus event with
 * the returned address and closes the screen.
 */
package com.valtedor.krifation.ui.activities.personal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.privetra.leopard.utils.ExtendUtils;
import com.privetra.leopard.utils.PromptUtils;
import com.privetra.leopard.utils.StringUtils;
import com.privetra.leopard.utils.Utils;
import com.valtedor.krifation.R;
import com.valtedor.krifation.event.ApplicationEvent;
import com.valtedor.krifation.http.OkHttpClientManager;
import com.valtedor.krifation.http.RemoteReturnData;
import com.valtedor.krifation.http.WtNetWorkListener;
import com.valtedor.krifation.model.address.Address;
import com.valtedor.krifation.model.city.Province;
import com.valtedor.krifation.ui.activities.base.BaseActivity;
import com.valtedor.krifation.ui.customerviews.UnderlineTextView;
import com.valtedor.krifation.ui.fragments.bottommenu.BottomDialog;

import java.lang.reflect.Type;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 新增地址
 */
public class AddAddressActivity extends BaseActivity
{
    @Bind(R.id.tv_title)
    TextView mTitleTv;
    @Bind(R.id.tv_back)
    TextView mBackTv;
    @Bind(R.id.tv_save)
    UnderlineTextView mSaveTv;
    @Bind(R.id.tv_area)
    TextView mAreaTv;

    @Bind(R.id.et_name)
    EditText mNameEt;
    @Bind(R.id.et_phone)
    EditText mPhoneEt;
    @Bind(R.id.et_address)
    EditText mAddressEt;

    /**
     * Title from the intent; when it is empty, initViews chooses one based on whether address is
     * set.
     */
    private String title;
    /**
     * Passed unchanged to addOrEditAddress; it is 2 when the intent lacks the extra.
     */
    private int type;

    /**
     * Area parts sent with the save request; they stay null until an existing address or a picker
     * choice sets them.
     */
    private String province;
    private String city;
    private String district;

    /**
     * Address being edited, or null when adding; its id decides whether save sends an id and
     * reports an edit or an add.
     */
    private Address address;

    /**
     * readIntent reads back the same three extra keys, so renaming a key here means renaming it
     * there too.
     */
    public static void start(Context ctx, Address address, int type, String title)
    {
        Intent intent = new Intent(ctx, AddAddressActivity.class);
        intent.putExtra("intent_address", address);
        intent.putExtra("intent_type", type);
        intent.putExtra("intent_title", title);
        ctx.startActivity(intent);
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_add_address;
    }

    @Override
    protected void readIntent()
    {
        super.readIntent();
        if (getIntent() != null)
        {
            address = (Address) getIntent().getSerializableExtra("intent_address");
            // With no intent_type extra the type falls back to 2, the same value
            // AddressListActivity passes.
            type = getIntent().getIntExtra("intent_type", 2);
            title = getIntent().getStringExtra("intent_title");
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState)
    {
        super.initViews(savedInstanceState);

        // A non-empty title from the caller wins. Otherwise the title reads as an edit when an
        // address came in and as an add when it did not.
        if (!TextUtils.isEmpty(title))
        {
            mTitleTv.setText(title);
        }
        else if (address != null)
        {
            mTitleTv.setText("修改地址");
        }
        else
        {
            mTitleTv.setText("新增地址");
        }

        // INVISIBLE rather than GONE, so the hidden back text keeps its space in the title bar.
        mBackTv.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void initListeners(Bundle savedInstanceState)
    {
        super.initListeners(savedInstanceState);

        mSaveTv.applyPaintStyle();

        // Edit mode only: fills the form and seeds province, city and district, so saving without
        // reopening the picker sends the stored area again.
        if (address != null)
        {
            StringUtils.getInstance().setText(address.name, mNameEt);
            StringUtils.getInstance().setText(address.phone, mPhoneEt);

            // Joins the non-empty parts with no separator; for province "P", city "C" and an empty
            // area the label reads "PC".
            StringBuilder areaTxtStr = new StringBuilder();
            if (!StringUtils.getInstance().isNullOrEmpty(address.province))
            {
                areaTxtStr.append(address.province);
            }
            if (!StringUtils.getInstance().isNullOrEmpty(address.city))
            {
                areaTxtStr.append(address.city);
            }
            if (!StringUtils.getInstance().isNullOrEmpty(address.area))
            {
                areaTxtStr.append(address.area);
            }
            StringUtils.getInstance().setText(areaTxtStr.toString(), mAreaTv);
            province = address.province;
            city = address.city;
            district = address.area;

            StringUtils.getInstance().setText(address.address, mAddressEt);
        }
    }

    @OnClick({R.id.layout_back, R.id.tv_area, R.id.tv_save})
    public void click(View view)
    {
        // The three ids match those wired in the binder; a click from any other id falls through
        // and does nothing.
        switch (view.getId())
        {
            case R.id.layout_back:
                finish();
                break;
            case R.id.tv_save:
                save();
                break;
            case R.id.tv_area:
                showAreaPicker();
                break;
        }
    }

    private void showAreaPicker()
    {
        // If city.json reads as null or empty, tapping the area label does nothing.
        String json = Utils.getJson("city.json", this);
        if (!StringUtils.getInstance().isNullOrEmpty(json))
        {
            try
            {
                Type listType = new TypeToken<List<Province>>()
                {
                }.getType();
                // A parse or dialog failure is caught below and only printed, so the label and the
                // area fields keep their earlier values.
                List<Province> provinceList = new Gson().fromJson(json, listType);

                BottomDialog dialog = new BottomDialog();
                dialog.setAreaSelectListener(new BottomDialog.AreaSelectListener()
                {
                    @Override
                    public void onCitySelected(String areaName, String cityName)
                    {
                        // Choosing only a city sets district to an empty string, so a district
                        // from an earlier choice is not sent with the new city.
                        mAreaTv.setText(areaName + cityName);
                        province = areaName;
                        city = cityName;
                        district = "";
                    }

                    @Override
                    public void onDistrictSelected(String areaName, String cityName, String districtName)
                    {
                        mAreaTv.setText(areaName + cityName + districtName);
                        province = areaName;
                        city = cityName;
                        district = districtName;
                    }
                });
                dialog.setProvinces(provinceList, true);
                dialog.show(getFragmentManager(), "BottomDialog");
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    private void save()
    {
        // The checks run in form order and stop at the first failure with a toast, so each tap
        // shows one message and nothing is sent until all four fields pass.
        final String name = mNameEt.getText().toString().trim();
        if (StringUtils.getInstance().isNullOrEmpty(name))
        {
            PromptUtils.getInstance().showShortPromptToast(this, "请输入姓名");
            return;
        }

        String phone = mPhoneEt.getText().toString().trim();
        if (StringUtils.getInstance().isNullOrEmpty(phone))
        {
            PromptUtils.getInstance().showShortPromptToast(this, "请输入手机号或电话号码");
            return;
        }
        else
        {
            // The number is accepted if either the telephone check or the phone number check
            // passes; only a value that both reject is refused.
            if (!ExtendUtils.getInstance().isTelephone(phone) && !ExtendUtils.getInstance().isPhoneNumber(phone))
            {
                PromptUtils.getInstance().showShortPromptToast(this, "请输入正确的手机或电话号码");
                return;
            }
        }

        // This checks the area label, which initListeners fills from an existing address. The
        // province, city and district fields are set from an existing address and by the picker callbacks.
        String areaTxt = mAreaTv.getText().toString().trim();
        if (StringUtils.getInstance().isNullOrEmpty(areaTxt))
        {
            PromptUtils.getInstance().showShortPromptToast(this, "请输入地址");
            return;
        }

        // This local holds the detail text and shadows the field of the same name, which is why
        // the id check below uses this.address.
        String address = mAddressEt.getText().toString().trim();
        if (StringUtils.getInstance().isNullOrEmpty(address))
        {
            PromptUtils.getInstance().showShortPromptToast(this, "请输入详细地址");
            return;
        }

        // An empty id is sent when adding; the stored non-empty id is sent when editing.
        String id = "";
        if ((this.address != null) && (!StringUtils.getInstance().isNullOrEmpty(this.address.id)))
        {
            id = this.address.id;
        }

        // onFinished hides this loading indicator again.
        showLoading("");
        // A final copy of id, because the anonymous callback cannot read id, which is reassigned
        // above.
        final String editId = id;
        OkHttpClientManager.getInstance().addOrEditAddress(id, province, city, district, address, name,
                phone, type, new WtNetWorkListener<Address>()
                {
                    @Override
                    public void onError(String errorCode, String errorMsg)
                    {
                        // On error the screen stays open with the form as entered, so the user can
                        // save again.
                        showToast(errorCode, errorMsg);
                    }

                    @Override
                    public void onSucess(RemoteReturnData<Address> addressRemoteReturnData)
                    {
                        // 17: address edited, 16: address added
                        if (!StringUtils.getInstance().isNullOrEmpty(editId))
                        {
                            PromptUtils.getInstance().showShortPromptToast(AddAddressActivity.this, "编辑成功");
                            // AddressListActivity's onEvent reads this data and shows it on its
                            // address card.
                            EventBus.getDefault().post(new ApplicationEvent<Address>(17,
                                    addressRemoteReturnData.data));
                        }
                        else
                        {
                            PromptUtils.getInstance().showShortPromptToast(AddAddressActivity.this, "添加成功");
                            EventBus.getDefault().post(new ApplicationEvent<Address>(16,
                                    addressRemoteReturnData.data));
                        }
                        // The screen closes only on success; on error it stays open.
                        finish();
                    }

                    @Override
                    public void onFinished()
                    {
                        hideLoading();
                    }
                });
    }

    @Override
    protected void initEvents(Bundle savedInstanceState)
    {
        super.initEvents(savedInstanceState);

        // Paired with unregister in onDestroy, so the activity stops getting events once it is
        // destroyed.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(ApplicationEvent applicationEvent)
    {

    }
}
