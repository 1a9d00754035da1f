/*
 * Shows the buyer's wallet balance and tip text, and routes to the wallet center, recharge,
 * transaction list and withdraw screens. loadWalletInfo fetches the wallet, and showWallet fills
 * the views and caches the result in the wallet field. The withdraw entry needs that cached wallet
 * for the amount it passes on. The wallet is fetched from loadData, on every onResume, and
 * whenever an ApplicationEvent with id 9, 11 or 19 arrives on the default EventBus, which the
 * fragment joins in loadData and leaves in onDestroy.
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
import com.valtedor.krifation.ui.activities.wallet.BuyerWalletRechargeActivity;
import com.valtedor.krifation.ui.activities.wallet.WalletCenterActivity;
import com.valtedor.krifation.ui.activities.wallet.WalletParticularListActivity;
import com.valtedor.krifation.ui.activities.wallet.WalletWithdrawActivity;
import com.valtedor.krifation.ui.fragments.base.BaseFragment;
import com.valtedor.krifation.utils.SessionHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class BuyerWalletFragment extends BaseFragment {
    @Bind(R.id.tv_tip)
    TextView mTipTv;
    @Bind(R.id.tv_money)
    TextView mMoneyTv;

    /**
     * The last wallet the server returned; null until the first successful load, and never cleared
     * after that.
     */
    private Wallet wallet;

    private void showWallet(Wallet wallet) {
        this.wallet = wallet;

        mTipTv.setText(wallet.reminder);
        // The money value is formatted into the rmb_unit string resource instead of being shown
        // raw.
        mMoneyTv.setText(getString(R.string.rmb_unit, wallet.money));
    }


    private void loadWalletInfo() {
        OkHttpClientManager.getInstance().getWalletInfo(new WtNetWorkListener<Wallet>() {
            @Override
            public void onError(String errorCode, String message) {
                showToast(errorCode, message);
            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onSucess(RemoteReturnData<Wallet> result) {
                // A null result or null data keeps the previous wallet and views; an error only
                // shows a toast.
                if (result != null && result.data != null) {
                    Wallet wallet = result.data;
                    if (wallet != null) {
                        showWallet(wallet);
                    }
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_buyer_wallet;
    }

    @OnClick({R.id.iv_wallet_center, R.id.layout_at_once_to_recharge, R.id.layout_wallet_particular, R.id.layout_withdraw})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.iv_wallet_center:
                SessionHelper.openActivity(context, WalletCenterActivity.class);
                break;
            case R.id.layout_at_once_to_recharge:
                SessionHelper.openActivity(context, BuyerWalletRechargeActivity.class);
                break;
            case R.id.layout_wallet_particular:
                SessionHelper.openActivity(context, WalletParticularListActivity.class);
                break;
            case R.id.layout_withdraw:
                // Until a wallet has loaded, the withdraw tap does nothing, because there is no
                // amount to pass.
                if (wallet == null) {
                    break;
                }
                Intent intent = new Intent(context, WalletWithdrawActivity.class);
                // The cached balance goes to the withdraw screen under the pay_amount_key extra.
                intent.putExtra("pay_amount_key", wallet.money);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    protected void loadData() {
        super.loadData();

        EventBus.getDefault().register(this);

        loadWalletInfo();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @Subscribe
    public void onEvent(ApplicationEvent event) {
        if (event == null) {
            return;
        }
        // All three ids trigger a refetch; the event message is not read.
        switch (event.getEventId()) {
            case 9:
            case 11:
            case 19:
                loadWalletInfo();
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Refetching on resume shows the new balance after the user returns from the recharge or
        // withdraw screens.
        loadWalletInfo();
    }
}
