/*
 * Shows the user's wallet balance and a reminder line, and sends taps to the wallet screens.
 * loadWallet asks OkHttpClientManager for the wallet, and on success showWallet stores it in the
 * wallet field and fills the two text views. loadWallet runs from loadData, from every onResume,
 * and whenever an ApplicationEvent with id 9 arrives over EventBus. The fragment registers with
 * EventBus in loadData and unregisters in onDestroy. The withdraw entry only opens once a wallet
 * has been loaded, because it passes that wallet's money on.
 */
package com.valtedor.krifation.ui.fragments.wallet;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.valtedor.krifation.R;
import com.valtedor.krifation.event.ApplicationEvent;
import com.valtedor.krifation.http.OkHttpClientManager;
import com.valtedor.krifation.http.RemoteReturnData;
import com.valtedor.krifation.http.WtNetWorkListener;
import com.valtedor.krifation.model.wallet.Wallet;
import com.valtedor.krifation.ui.activities.wallet.EarnParticularsActivity;
import com.valtedor.krifation.ui.activities.wallet.WalletCenterActivity;
import com.valtedor.krifation.ui.activities.wallet.WalletParticularListActivity;
import com.valtedor.krifation.ui.activities.wallet.WalletWithdrawActivity;
import com.valtedor.krifation.ui.activities.wallet.WithdrawParticularsActivity;
import com.valtedor.krifation.ui.fragments.base.BaseFragment;
import com.valtedor.krifation.utils.SessionHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

//话费中心
public class WalletFragment extends BaseFragment {

    @Bind(R.id.tv_tip)
    TextView mTipTv;
    @Bind(R.id.tv_money)
    TextView mMoneyTv;
    /**
     * The last wallet received, null until the first successful load; while it is null, the
     * withdraw tap is ignored.
     */
    private Wallet wallet;

    @OnClick({R.id.iv_wallet_center, R.id.layout_earn_particular, R.id.layout_withdraw_particular,
            R.id.layout_wallet_particular, R.id.layout_withdraw})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.iv_wallet_center:
                //话费中心
                SessionHelper.openActivity(context, WalletCenterActivity.class);
                break;
            case R.id.layout_earn_particular:
                //收入明细
                SessionHelper.openActivity(context, EarnParticularsActivity.class);
                break;
            case R.id.layout_withdraw_particular:
                //提现明细
                SessionHelper.openActivity(context, WithdrawParticularsActivity.class);
                break;
            case R.id.layout_wallet_particular:
                //话费明细
                SessionHelper.openActivity(context, WalletParticularListActivity.class);
                break;
            case R.id.layout_withdraw:
                //提现
                if (wallet == null) {
                    break;
                }
                Intent intent = new Intent(context, WalletWithdrawActivity.class);
                // The withdraw screen receives the loaded balance under this key.
                intent.putExtra("pay_amount_key", wallet.money);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void loadData() {
        super.loadData();

        // Paired with unregister in onDestroy; EventBus rejects registering the same object twice
        // without an unregister in between.
        EventBus.getDefault().register(this);
        loadWallet();
    }

    @Subscribe
    public void onEvent(ApplicationEvent event) {
        // Only event id 9 triggers a reload; a null event or any other id is ignored.
        if (event != null) {
            switch (event.getEventId()) {
                case 9: {

                    loadWallet();
                    break;
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_wallet;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetches the balance again each time the fragment returns to the foreground, for example
        // after the withdraw screen closes.
        loadWallet();
    }

    private void loadWallet() {

        OkHttpClientManager.getInstance().getWalletInfo(new WtNetWorkListener<Wallet>() {
            @Override
            public void onError(String code, String message) {
                // A failure only shows a toast; the previously shown wallet and text stay as they
                // were.
                showToast(code, message);
            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onSucess(RemoteReturnData<Wallet> response) {
                // A null response or null data leaves the screen and the wallet field unchanged.
                if (response != null && response.data != null) {
                    Wallet result = response.data;
                    if (result != null) {
                        showWallet(result);
                    }
                }
            }
        });
    }

    private void showWallet(Wallet result) {

        wallet = result;

        mTipTv.setText(result.reminder);
        // money is passed as the format argument of the rmb_unit string resource.
        mMoneyTv.setText(getString(R.string.rmb_unit, result.money));
    }
}
