/*
 * Shows the result screen after a successful payment and offers two ways on: the order list, or
 * buy again. The activity registers with the default EventBus in initEvents and unregisters in
 * onDestroy, so the two calls must stay paired. The buy-again tap posts an ApplicationEvent with
 * code 14 on that bus and then closes the screen. Title, back text and intent handling work as on
 * the failure screen.
 */
package com.valtedor.krifation.ui.activities.order;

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

public class PaySuccessActivity extends BaseActivity {
    /**
     * The id is stored under "intent_id", the key that readIntent reads.
     */
    public static void start(Context context, String intentId) {
        Intent starter = new Intent(context, PaySuccessActivity.class);
        starter.putExtra("intent_id", intentId);
        context.startActivity(starter);
    }

    @Bind(R.id.tv_title)
    TextView mTitleTv;
    @Bind(R.id.tv_back)
    TextView mBackTv;
    private String intentId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_success;
    }

    @Override
    protected void readIntent() {
        super.readIntent();
        if (getIntent() != null) {
            intentId = getIntent().getStringExtra("intent_id");
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        mTitleTv.setText("付款结果");
        mBackTv.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void initEvents(Bundle savedInstanceState) {
        super.initEvents(savedInstanceState);
        // EventBus throws if the same subscriber registers twice, so this must run once per
        // instance. onDestroy undoes it.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing this instance from the bus stops the bus from holding a reference to the
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.layout_back, R.id.utv_orders, R.id.utv_buy_again})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.layout_back:
                this.finish();
                break;
            case R.id.utv_orders:
                // The order list is opened with 0 here, while the failure screen passes 1.
                BuyerOrderListActivity.start(this, 0);
                break;
            case R.id.utv_buy_again:
                // The event is posted before finish. With EventBus's default posting mode, this
                // still-registered instance also receives it, through the empty onEvent.
                EventBus.getDefault().post(new ApplicationEvent<>(14));
                this.finish();
                break;
        }
    }

    // Registration needs a subscriber method; no event is handled here.
    @Subscribe
    public void onEvent(ApplicationEvent event) {
    }
}
