/*
 * Receives intents from the WeChat SDK, both at creation and when the activity is re-delivered,
 * and passes them to IWXAPI.handleIntent with itself as the handler. When a response arrives,
 * onResp may post the result code on EventBus, and then the activity always closes. It registers
 * with EventBus in onCreate and unregisters in onDestroy.
 */
package com.valtedor.krifation.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Window;
import android.view.WindowManager;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.valtedor.krifation.event.ApplicationEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class WXPayEntryActivity extends FragmentActivity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature must be requested before any content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        api = WXAPIFactory.createWXAPI(this, "WECHAT_APP_ID_PLACEHOLDER");
        api.handleIntent(this.getIntent(), this);
        //注册事件总线的观察者
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent keeps getIntent() in step with the intent being handled.
        setIntent(intent);
        api.handleIntent(intent, this);
    }


    @Subscribe
    public void onEvent(ApplicationEvent event) {

    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(com.tencent.mm.opensdk.modelbase.BaseResp resp) {
        // 支付结果回调，转发结果码
        if (resp.getType() == 5) {
            // Event 12 is posted only when resp.getType() returns 5.
            EventBus.getDefault().post(new ApplicationEvent(12
                    , (Object) resp.errCode));
        }
        // The activity closes after every response, whether or not an event was posted.
        finish();
    }
}
