package com.valtedor.krifation.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Window;
import android.view.WindowManager;

import com.tencent.a.a.b.a_2;
import com.tencent.a.a.f.b;
import com.tencent.a.a.f.c;
import com.tencent.a.a.f.e;
import com.valtedor.krifation.event.ApplicationEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class WXPayEntryActivity extends FragmentActivity implements c {

    private b api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        api = e.a(this, "WECHAT_APP_ID_PLACEHOLDER");
        api.a(this.getIntent(), this);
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
        // Replacing the intent makes later getIntent() calls see the new one.
        setIntent(intent);
        api.a(intent, this);
    }


    @Subscribe
    public void onEvent(ApplicationEvent event) {

    }

    @Override
    public void a(a_2 req) {
    }

    @Override
    public void a(com.tencent.a.a.b.b resp) {
        // 支付结果回调，转发结果码
        if (resp.a() == 5) {
            // Event 12 is posted only when resp.a() returns 5.
            EventBus.getDefault().post(new ApplicationEvent(12
                    , (Object) resp.a));
        }
        // The activity finishes on every response, whether or not an event was posted.
        finish();
    }
}
