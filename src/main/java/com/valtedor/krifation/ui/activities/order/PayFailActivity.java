/*
 * Shows the result screen after a failed payment. It reads an id from the launch intent, sets a
 * fixed title and hides the back text. initListeners styles part of the failure hint, and taps
 * either close the screen or open the buyer order list. The bound text views are used in initViews
 * and initListeners, so binding must already be done when those run.
 */
package com.valtedor.krifation.ui.activities.order;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.privetra.leopard.utils.ExtendUtils;
import com.valtedor.krifation.R;
import com.valtedor.krifation.ui.activities.base.BaseActivity;

public class PayFailActivity extends BaseActivity {
    /**
     * The id travels under the "intent_id" extra, the same key that readIntent reads back.
     */
    public static void start(Context context, String intentId) {
        Intent starter = new Intent(context, PayFailActivity.class);
        starter.putExtra("intent_id", intentId);
        context.startActivity(starter);
    }

    @Bind(R.id.tv_title)
    TextView mTitleTv;
    @Bind(R.id.tv_back)
    TextView mBackTv;
    @Bind(R.id.tv_fail_hint)
    TextView mFailHintTv;
    private String intentId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_fail;
    }

    @Override
    protected void readIntent() {
        super.readIntent();
        // When there is no intent, intentId stays null and nothing throws.
        if (getIntent() != null) {
            intentId = getIntent().getStringExtra("intent_id");
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        mTitleTv.setText("付款结果");
        // INVISIBLE, unlike GONE, keeps the space the back text takes in the layout.
        mBackTv.setVisibility(View.INVISIBLE);
    }

    @OnClick({R.id.layout_back, R.id.utv_orders, R.id.utv_buy_repeat})
    public void click(View v) {
        // The back area only finishes this screen. utv_orders and utv_buy_repeat share one branch,
        // each opening BuyerOrderListActivity with 1. Any other id matches no case and does
        // nothing.
        switch (v.getId()) {
            case R.id.layout_back:
                this.finish();
                break;
            case R.id.utv_orders:
            case R.id.utv_buy_repeat:
                BuyerOrderListActivity.start(this, 1);
                break;
        }
    }

    @Override
    protected void initListeners(Bundle savedInstanceState) {
        super.initListeners(savedInstanceState);
        // Passes the hint view, the substring "1小时" and a colour parsed from a hex string to
        // ExtendUtils.setSpan. parseColor throws IllegalArgumentException on a malformed string,
        // so this literal must stay a valid colour.
        ExtendUtils.getInstance().setSpan(mFailHintTv, "1小时", 2, Color.parseColor("#D0021B"), 0);
    }
}
