/*
 * Screen for adding a payment account of one of two kinds, third-party (accountType 0) or bank
 * (accountType 1), chosen by radio buttons that switch which input panel is visible. On start it
 * requests account types 1, 2 and 3 from the server. Type 3 results fill the bank list, and types
 * 1 and 2 fill the third-party list; these lists back drop-down popups for picking a provider. A
 * bank account also gets a city from a bottom dialog fed by a bundled province JSON. A successful
 * submit broadcasts an ApplicationEvent with id 10 over EventBus, which this activity itself
 * receives in order to close.
 */
package com.valtedor.krifation.ui.activities.wallet;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.privetra.leopard.utils.PromptUtils;
import com.privetra.leopard.utils.StringUtils;
import com.privetra.leopard.utils.Utils;
import com.valtedor.krifation.R;
import com.valtedor.krifation.event.ApplicationEvent;
import com.valtedor.krifation.http.OkHttpClientManager;
import com.valtedor.krifation.http.RemoteReturnData;
import com.valtedor.krifation.http.WtNetWorkListener;
import com.valtedor.krifation.model.city.Province;
import com.valtedor.krifation.model.wallet.Account;
import com.valtedor.krifation.model.wallet.AccountList;
import com.valtedor.krifation.ui.activities.base.BaseActivity;
import com.valtedor.krifation.ui.adapters.wallet.AccountAdapter;
import com.valtedor.krifation.ui.customerviews.AccountInputLayout;
import com.valtedor.krifation.ui.customerviews.BankInfoInputLayout;
import com.valtedor.krifation.ui.customerviews.NormalInputLayout;
import com.valtedor.krifation.ui.fragments.bottommenu.BottomDialog;
import com.valtedor.krifation.utils.SessionHelper;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AddAccountActivity extends BaseActivity {

    @Bind(R.id.tv_back)
    TextView mBackTv;
    @Bind(R.id.tv_title)
    TextView mTitleTv;

    @Bind(R.id.rb_buttons)
    RadioGroup mButtons;
    @Bind(R.id.rb_thirdparty)
    RadioButton mThirdPartyButton;
    @Bind(R.id.rb_bank)
    RadioButton mBankButton;
    @Bind(R.id.layout_thirdparty)
    LinearLayout mThirdpartyLayout;
    @Bind(R.id.layout_bank)
    LinearLayout mBankLayout;

    @Bind(R.id.layout_thirdparty_name)
    AccountInputLayout mThirdpartyNameInputLayout;
    @Bind(R.id.layout_thirdparty_account)
    NormalInputLayout mThirdpartyAccountLayout;

    @Bind(R.id.layout_bank_name)
    AccountInputLayout mBankNameInputLayout;
    @Bind(R.id.layout_bank_info)
    BankInfoInputLayout mBankAccountLayout;

    private AccountAdapter bankAdapter;
    private AccountAdapter thirdPartyAdapter;

    /**
     * Backing lists handed to the adapters created in showPopup; they are changed in place so
     * those adapters see results that arrive later.
     */
    private List<Account> bankAccounts = new ArrayList<>();
    private List<Account> thirdPartyAccounts = new ArrayList<>();

    /**
     * 0 第三方
     * 1 银行
     */
    private int accountType = 0;

    private PopupWindow popupWindow;

    /**
     * Shows the loading indicator and asks the server for accounts of the given type. A success
     * with a non-null list is passed on to addAccounts, errors are shown as a toast, and
     * onFinished hides the indicator.
     */
    private void fetchAccounts(final int type) {
        showLoading("");
        OkHttpClientManager.getInstance().getPayAccountInfo(type, new WtNetWorkListener<AccountList>() {
            @Override
            public void onError(String errorCode, String errorMsg) {
                showToast(errorCode, errorMsg);
            }

            @Override
            public void onFinished() {
                hideLoading();
            }

            @Override
            public void onSucess(RemoteReturnData<AccountList> rrd) {
                if (rrd != null && rrd.data != null && rrd.data.list != null) {
                    addAccounts(type, rrd.data.list);
                }
            }
        });
    }

    /**
     * Stamps each incoming Account with the type it was requested under and files it. Type 3
     * replaces the bank list's contents, while types 1 and 2 are both appended to the third-party
     * list, so that list holds both fetches together. Other type values are ignored. Any adapter
     * that a popup has already created is told to refresh.
     */
    private void addAccounts(int type, List<Account> accounts) {
        if (type == 3) {
            bankAccounts.clear();
            for (int i = 0; i < accounts.size(); i++) {
                Account account = accounts.get(i);
                account.type = 3;
                bankAccounts.add(account);
            }
        } else if (type == 2) {
            for (int i = 0; i < accounts.size(); i++) {
                Account account = accounts.get(i);
                account.type = 2;
                thirdPartyAccounts.add(account);
            }
        } else if (type == 1) {
            for (int i = 0; i < accounts.size(); i++) {
                Account account = accounts.get(i);
                account.type = 1;
                thirdPartyAccounts.add(account);
            }
        }
        if (bankAdapter != null) {
            bankAdapter.notifyDataSetChanged();
        }
        if (thirdPartyAdapter != null) {
            thirdPartyAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Entry point for other screens; readIntent reads the type back, where 0 selects the
     * third-party panel and any other value the bank panel.
     */
    public static void start(Context context, int type) {
        Intent starter = new Intent(context, AddAccountActivity.class);
        starter.putExtra("account_type_key", type);
        context.startActivity(starter);
    }

    /**
     * Builds a new focusable popup as wide as the anchor on each call, but reuses one adapter per
     * list across calls. Which list is shown follows accountType, not which anchor was tapped.
     * Picking a row marks it, copies that Account into the matching name input and closes the
     * popup.
     */
    private void showPopup(View anchor) {
        View layout = LayoutInflater.from(this).inflate(R.layout.layout_pop_list, null);
        popupWindow = new PopupWindow(layout, anchor.getWidth(),
                RadioGroup.LayoutParams.WRAP_CONTENT, true);

        ListView listView = (ListView) layout.findViewById(R.id.pop_list);
        if (accountType == 1) {
            if (bankAdapter == null) {
                // clearSelection runs only when the adapter is first made, so later popups keep
                // the previous pick marked.
                bankAdapter = new AccountAdapter(this, bankAccounts);
                bankAdapter.clearSelection();
            }
            listView.setAdapter(bankAdapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                    bankAdapter.selectPosition(position);
                    mBankNameInputLayout.setContent(bankAccounts.get(position));
                    popupWindow.dismiss();
                }
            });
        } else {
            if (thirdPartyAdapter == null) {
                thirdPartyAdapter = new AccountAdapter(this, thirdPartyAccounts);
                thirdPartyAdapter.clearSelection();
            }
            listView.setAdapter(thirdPartyAdapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                    thirdPartyAdapter.selectPosition(position);
                    mThirdpartyNameInputLayout.setContent(thirdPartyAccounts.get(position));
                    popupWindow.dismiss();
                }
            });
        }
        // An empty ColorDrawable is set as the background because, on older platform versions, a
        // PopupWindow without a background does not close on outside touches.
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.showAsDropDown(anchor);
    }

    private void updateAddress(String citys) {

    }

    private void setBankCity(String citys) {
        mBankAccountLayout.setCity(citys);
    }

    /**
     * 更新账户类型
     */
    private void updateAccountTypeView() {
        // INVISIBLE rather than GONE keeps the hidden panel's space, so switching kinds does not
        // shift the rest of the layout.
        if (accountType == 0) {
            mThirdpartyLayout.setVisibility(View.VISIBLE);
            mBankLayout.setVisibility(View.INVISIBLE);
        } else {
            mThirdpartyLayout.setVisibility(View.INVISIBLE);
            mBankLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Loads city.json through Utils.getJson and parses it with Gson into a list of Province; the
     * TypeToken subclass carries the generic list type past erasure. The result feeds a
     * BottomDialog. A null or empty string skips the dialog, and any exception while parsing or
     * showing is only printed.
     */
    private void showCityPicker() {
        String city = Utils.getJson("city.json", this);
        if (!StringUtils.getInstance().isNullOrEmpty(city)) {
            try {
                final Gson gson = new Gson();
                Type listType = new TypeToken<List<Province>>() {
                }.getType();
                final List<Province> areasArr = gson.fromJson(city, listType);

                BottomDialog bottomDialog = new BottomDialog();
                bottomDialog.setAreaSelectListener(new BottomDialog.AreaSelectListener() {

                    // Parts are joined with no separator, so province "P" and city "C" give the
                    // label "PC".
                    @Override
                    public void onCitySelected(String province, String city) {
                        setBankCity(province + city);
                        updateAddress(province + city);
                    }

                    @Override
                    public void onDistrictSelected(String province, String city, String district) {
                        setBankCity(province + city + district);
                        updateAddress(province + city + district);
                    }
                });
                bottomDialog.setProvinces(areasArr, false);
                bottomDialog.show(getFragmentManager(), "BottomDialog");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void submitAccount() {
        Account account;
        if (accountType == 0) {
            account = mThirdpartyNameInputLayout.getContent();
            String accountNo = mThirdpartyAccountLayout.getContent();
            // An empty account number stops the submit with a hint toast; otherwise the chosen
            // provider entry is filled with the typed number and the session nickname as the
            // holder name.
            if (StringUtils.getInstance().isNullOrEmpty(accountNo)) {
                PromptUtils.getInstance().showShortPromptToast(this, getString(R.string.input_account_name_hint));
                return;
            } else {
                account.account = accountNo;
                account.name = SessionHelper.getNickName(this);
            }
        } else {
            // A null result from the bank info panel ends the submit without any message.
            if (mBankAccountLayout.getContent() == null) {
                return;
            }
            account = mBankAccountLayout.getContent();
            // Takes the provider name and image from the bank picked in the popup and sets type 3,
            // the same type addAccounts stamps on bank entries.
            Account temp = mBankNameInputLayout.getContent();
            account.typeName = temp.typeName;
            account.imageUrl = temp.imageUrl;
            account.type = 3;
        }
        showLoading("");
        OkHttpClientManager.getInstance().addPayAccount(account, new WtNetWorkListener<Account>() {
            @Override
            public void onError(String errorCode, String errorMsg) {
                showToast(errorCode, errorMsg);
            }

            @Override
            public void onFinished() {
                hideLoading();
            }

            @Override
            public void onSucess(RemoteReturnData<Account> rrd) {
                if (rrd != null && rrd.data != null && rrd.data != null) {
                    // Id 10 matches the case in onEvent, so the success path closes this screen by
                    // way of EventBus.
                    EventBus.getDefault().post(new ApplicationEvent<>(10));
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_account;
    }

    @Override
    protected void readIntent() {
        super.readIntent();
        if (getIntent() != null) {
            // A missing extra defaults to 0, the third-party kind; checking the matching radio
            // button keeps the screen in step with the value.
            accountType = getIntent().getIntExtra("account_type_key", 0);
            if (accountType == 0) {
                mThirdPartyButton.setChecked(true);
            } else {
                mBankButton.setChecked(true);
            }
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        mTitleTv.setText("添加账号");
        mBackTv.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void initListeners(Bundle savedInstanceState) {
        super.initListeners(savedInstanceState);

        // Any checked id other than the third-party button counts as bank.
        mButtons.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_thirdparty) {
                    accountType = 0;
                } else {
                    accountType = 1;
                }
                updateAccountTypeView();
            }
        });
        mThirdpartyNameInputLayout.setType(1);
        mBankNameInputLayout.setType(2);
        // Applies the current accountType to panel visibility directly, so the panels match it
        // even if no radio change is reported.
        updateAccountTypeView();
        mThirdpartyAccountLayout.setHint("请输入账户");
        mThirdpartyAccountLayout.clearFocus();
        mBankAccountLayout.clearFocus();
    }

    @OnClick({R.id.layout_back, R.id.layout_bank_name, R.id.utv_bank_info_account_city, R.id.layout_thirdparty_name,
            R.id.tv_bank_info_account_city_content, R.id.tv_finish_bank, R.id.tv_finish_thirdparty,
            R.id.layout_thirdparty, R.id.layout_bank})
    public void click(View v) {
        // Both finish buttons share submitAccount, which reads accountType rather than which
        // button was tapped; both city views open the same picker.
        switch (v.getId()) {
            case R.id.layout_back:
                finish();
                break;
            case R.id.layout_thirdparty_name:
                showPopup(mThirdpartyNameInputLayout);
                break;
            case R.id.layout_bank_name:
                showPopup(mBankNameInputLayout);
                break;
            case R.id.utv_bank_info_account_city:
            case R.id.tv_bank_info_account_city_content:
                showCityPicker();
                break;
            case R.id.tv_finish_bank:
            case R.id.tv_finish_thirdparty:
                submitAccount();
                break;
        }
    }

    @Override
    protected void initEvents(Bundle savedInstanceState) {
        super.initEvents(savedInstanceState);
        // Registration here is paired with unregister in onDestroy; types 1, 2 and 3 are requested
        // separately, and 1 and 2 both feed the third-party list.
        EventBus.getDefault().register(this);
        fetchAccounts(1);
        fetchAccounts(2);
        fetchAccounts(3);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Receives ApplicationEvents while this screen is registered; only id 10 is acted on, and it
     * closes the screen.
     */
    @Subscribe
    public void onEvent(ApplicationEvent event) {
        if (event == null) {
            return;
        }
        switch (event.getEventId()) {
            case 10:
                finish();
                break;

            default:
                break;
        }
    }
}
