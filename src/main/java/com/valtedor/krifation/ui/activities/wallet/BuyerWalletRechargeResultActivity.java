/*
 * Shows the outcome of a successful wallet recharge. start packs the amount, account and method
 * name into the intent; readIntent unpacks them; initEvents writes them into the views next to a
 * fixed success status. initEvents therefore relies on readIntent having filled the fields first.
 * The screen registers on EventBus in initEvents and unregisters in onDestroy. The finish button
 * posts event 11, which onEvent here answers by finishing, and any other subscriber that handles
 * that id receives it too.
 */
package com.valtedor.krifation.ui.activities.wallet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.valtedor.krifation.R;
import com.valtedor.krifation.event.ApplicationEvent;
import com.valtedor.krifation.ui.activities.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 买家充值结果界面
 */

public class BuyerWalletRechargeResultActivity extends BaseActivity {


    @Bind(R.id.tv_title)
    TextView mTitleTv;
    @Bind(R.id.tv_back)
    TextView mBackTv;
    @Bind(R.id.tv_recharge_status)
    TextView mRechargeStatusTv;
    @Bind(R.id.tv_recharge_account_name)
    TextView mRechargeAccountNameTv;
    @Bind(R.id.tv_recharge_account)
    TextView mRechargeAccountTv;
    @Bind(R.id.tv_recharge_amount)
    TextView mRechargeAmountTv;


    private String amount;
    private String account;
    private String typeName;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_buyer_wallet_recharge_result;
    }

    @Override
    protected void readIntent() {
        super.readIntent();
        // Missing extras leave these fields null.
        if(getIntent()!= null){
            amount = getIntent().getStringExtra("money_key");
            account = getIntent().getStringExtra("account_key");
            typeName = getIntent().getStringExtra("type_name_key");
        }
    }


    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        mTitleTv.setText(R.string.wallet_recharge);
        mBackTv.setVisibility(View.INVISIBLE);

    }

    @Override
    protected void initListeners(Bundle savedInstanceState) {
        super.initListeners(savedInstanceState);
    }

    @OnClick({R.id.layout_back,R.id.tv_finish})
    public void click(View view){
        switch (view.getId()){
            case R.id.layout_back:
                finish();
                break;
            case R.id.tv_finish:
                // Finish does not close the screen directly; it relies on this screen's own
                // onEvent receiving id 11.
                EventBus.getDefault().post(new ApplicationEvent(11));
                break;
        }
    }


    @Override
    protected void initEvents(Bundle savedInstanceState) {
        super.initEvents(savedInstanceState);
        EventBus.getDefault().register(this);
        mRechargeStatusTv.setText("充值成功");
        mRechargeAccountNameTv.setText(typeName);
        mRechargeAccountTv.setText(account);
        // rmb_unit formats the amount text as passed in, for example "500.0" from the recharge
        // screen.
        mRechargeAmountTv.setText(getString(R.string.rmb_unit,amount));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with register in initEvents, so a destroyed screen stops receiving events.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(ApplicationEvent event) {
        if (event != null) {
            // Event ids other than 11 are ignored here.
            switch (event.getEventId()) {
                case 11:
                    finish();
                    break;
            }
        }
    }

    /**
     * The amount arrives already as text. The recharge screen passes an empty account and a method
     * name of WeChat or Alipay.
     */
    public static void start(Context context,String money,String account,String typeName){
        Intent intent = new Intent(context,BuyerWalletRechargeResultActivity.class);
        intent.putExtra("money_key",money);
        intent.putExtra("account_key",account);
        intent.putExtra("type_name_key",typeName);
        context.startActivity(intent);
    }
}
