/*
 * Screen shown after registration that offers going back or going on to login. Tapping back
 * finishes it directly. Tapping login does not finish it; it posts an ApplicationEvent with id 5
 * on the default EventBus. The activity registers itself with EventBus in initEvents and stays
 * registered until onDestroy, so it receives its own event in onEvent and finishes there, as can
 * any other registered subscriber that reacts to id 5.
 */
package com.valtedor.krifation.ui.activities.register;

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

public class RegisterSuccessActivity extends BaseActivity {

    @Bind(R.id.tv_title)
    TextView mTitleTv;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register_success;
    }

    @Override
    protected void initViews(Bundle savedInstanceState){
        super.initViews(savedInstanceState);
        mTitleTv.setText(R.string.register);
    }

    @OnClick({R.id.layout_back,R.id.layout_login})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.layout_back:
                finish();
                break;
            case R.id.layout_login:
                EventBus.getDefault().post(new ApplicationEvent(5));
                break;
        }
    }

    @Override
    protected void initEvents(Bundle savedInstanceState){
        super.initEvents(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(ApplicationEvent event) {
        // Null events and ids other than 5 are ignored.
        if (event != null) {
            switch (event.getEventId()) {
                case 5:
                    finish();
                    break;
            }
        }
    }

}
