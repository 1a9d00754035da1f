/*
 * Result screen shown after an account has been unbound: it shows a fixed success message and the
 * account's type name, image and masked account number, taken from the Account passed in the
 * intent. Its finish button posts an ApplicationEvent with id 8 on the default EventBus. This
 * activity and UnBindAccountFirstStepActivity both subscribe and finish on that id, so one tap
 * closes the whole flow, while back closes only this screen.
 */
package com.valtedor.krifation.ui.activities.wallet;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.valtedor.krifation.R;
import com.valtedor.krifation.event.ApplicationEvent;
import com.valtedor.krifation.model.wallet.Account;
import com.valtedor.krifation.ui.activities.base.BaseActivity;
import com.valtedor.krifation.ui.customerviews.wallet.AccountItemLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class UnBindAccountSecondStepActivity extends BaseActivity{

    @Bind(R.id.tv_title)
    TextView mTitleTv;

    @Bind(R.id.tv_back)
    TextView mBackTv;

    @Bind(R.id.tv_unbind_account_result)
    TextView mUnbindAccountResultTv;

    @Bind(R.id.layout_account)
    AccountItemLayout mAccountItemLayout;

    private Account account;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_unbind_account_second_step;
    }

    @Override
    protected void readIntent() {
        super.readIntent();
        if(getIntent() != null) {
            // Uses the same nested-Bundle layout and key that the first step uses when starting
            // this activity.
            account = (Account) getIntent().getBundleExtra("pay_account_key").get("pay_account_key");
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        mTitleTv.setText(R.string.unbind_account);
        mBackTv.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void initListeners(Bundle savedInstanceState) {
        super.initListeners(savedInstanceState);
    }

    @OnClick({R.id.layout_back, R.id.layout_finish})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.layout_back:
                finish();
                break;
            case R.id.layout_finish:
                EventBus.getDefault().post(new ApplicationEvent<String>(8));
                break;
            default:
                break;
        }
    }

    @Override
    protected void initEvents(Bundle savedInstanceState) {
        super.initEvents(savedInstanceState);
        // Registering here is what lets the event posted by this screen's own finish button close
        // it.
        EventBus.getDefault().register(this);

        mUnbindAccountResultTv.setText("您已成功解绑了账号");
        // The account fields are filled only when an account was received; otherwise the item
        // keeps whatever the layout shows.
        if(account != null) {
            mAccountItemLayout.setTypeName(account.typeName);
            mAccountItemLayout.setBankSdv(account.imageUrl);
            String str = account.account;
            // A string longer than four characters has its first four characters replaced by
            // "****", so "abcdefgh" shows as "****efgh". Empty strings, and strings of up to four
            // characters, are shown unmasked.
            if(!TextUtils.isEmpty(str) && str.length() > 4) {
                String result = "****" + str.substring(4, str.length());//从下标4后开始截取，直到字符串最后
                mAccountItemLayout.setAccount(result);
            } else {
                mAccountItemLayout.setAccount(account.account);
            }
        }

    }

    @Subscribe
    public void onEvent(ApplicationEvent event) {
        if(event != null) {
            switch (event.getEventId()) {
                case 8:
                    finish();
                    break;
                default:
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
