/*
 * Shows the outcome of a wallet withdrawal. start packs the amount, account and type name into
 * intent extras, readIntent copies them into fields, and initEvents writes them to the bound text
 * views with the account partly masked. The status line always shows the in-progress string.
 * Tapping finish posts an ApplicationEvent with id 9 on the default EventBus, and this activity,
 * registered in initEvents and unregistered in onDestroy, finishes itself on that id; the back
 * layout finishes it directly.
 */
package com.valtedor.krifation.ui.activities.wallet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.privetra.leopard.utils.StringUtils;
import com.valtedor.krifation.R;
import com.valtedor.krifation.event.ApplicationEvent;
import com.valtedor.krifation.ui.activities.base.BaseActivity;
import com.valtedor.krifation.ui.customerviews.UnderlineTextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 提现 结果
 */
public class WalletWithdrawResultActivity extends BaseActivity {
    /**
     * Filled in readIntent; each stays null if there is no intent or its key is missing.
     */
    private String money;
    private String account;
    private String typeName;

    // title
    @Bind(R.id.tv_back)
    TextView mBackTv;
    @Bind(R.id.tv_title)
    TextView mTitleTv;
    // content
    @Bind(R.id.tv_withdarw_status)
    TextView mWithdarwStatusTv;
    @Bind(R.id.tv_withdarw_amount)
    TextView mWithdarwAmountTv;
    @Bind(R.id.tv_withdarw_account)
    TextView mWithdarwAccountTv;
    @Bind(R.id.tv_finish)
    UnderlineTextView mFinishTv;

    /**
     * The three extra keys must match the ones read in readIntent.
     */
    public static void start(Context context, String money, String account, String typeName) {
        Intent intent = new Intent(context, WalletWithdrawResultActivity.class);
        intent.putExtra("money_key", money);
        intent.putExtra("account_key", account);
        intent.putExtra("type_name_key", typeName);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wallet_withdraw_result;
    }

    @Override
    protected void readIntent() {
        super.readIntent();
        if (null != getIntent()) {
            money = getIntent().getStringExtra("money_key");
            account = getIntent().getStringExtra("account_key");
            typeName = getIntent().getStringExtra("type_name_key");
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // title
        mTitleTv.setText(R.string.wallet_withdraw);
        // INVISIBLE hides the back text but keeps its space in the title bar; back taps are
        // handled by layout_back.
        mBackTv.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void initListeners(Bundle savedInstanceState) {
        super.initListeners(savedInstanceState);
    }

    @OnClick({R.id.layout_back, R.id.tv_finish})
    public void click(View v) {
        switch (v.getId()) {
            // title
            case R.id.layout_back:
                finish();
                break;
            case R.id.tv_finish:
                // Does not call finish directly: the posted event returns to onEvent here, which
                // finishes on id 9.
                EventBus.getDefault().post(new ApplicationEvent<>(9));
                break;
        }
    }

    @Override
    protected void initEvents(Bundle savedInstanceState) {
        super.initEvents(savedInstanceState);

        EventBus.getDefault().register(this);

        // 结果 成功/失败
        mWithdarwStatusTv.setText(R.string.withdraw_is_in_hand);
        // 提现账号
        if (!TextUtils.isEmpty(account) && 4 < account.length()) {
            String maskedAccount = "****" + account.substring(4, account.length());
            StringUtils.getInstance().setText( typeName + " " + maskedAccount, mWithdarwAccountTv);
        } else {
            StringUtils.getInstance().setText( typeName + " " + account, mWithdarwAccountTv);
        }
        // 提现金额
        StringUtils.getInstance().setText(getString(R.string.rmb_unit, money), mWithdarwAmountTv);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }


    // 接收事件 关闭页面
    @Subscribe
    public void onEvent(ApplicationEvent event) {
        // A null event is ignored, and ids other than 9 fall through the switch with no effect.
        if (null == event) {
            return;
        }

        switch (event.getEventId()) {
            case 9:
                finish();
                break;
        }
    }
}
