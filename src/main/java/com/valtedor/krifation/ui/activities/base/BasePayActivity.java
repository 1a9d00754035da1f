/*
 * Adds payment to BaseActivity. startPay asks the server for payment data and then branches on
 * payType: type 3 succeeds at once, type 1 runs Alipay on a worker thread and returns its result
 * to the main thread through payHandler, and type 2 hands off to WxPayHelper. The WeChat outcome
 * arrives later as an EventBus ApplicationEvent with id 12 and an Integer code. Subclasses receive
 * the outcome through onPaySuccess, onPayFailed and onPayCancelled. EventBus registration happens
 * in initEvents and is undone in onDestroy.
 */
package com.valtedor.krifation.ui.activities.base;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.privetra.leopard.utils.StringUtils;
import com.valtedor.krifation.pay.PayResult;
import com.valtedor.krifation.event.ApplicationEvent;
import com.valtedor.krifation.http.OkHttpClientManager;
import com.valtedor.krifation.http.RemoteReturnData;
import com.valtedor.krifation.http.WtNetWorkListener;
import com.valtedor.krifation.model.pay.PayInfo;
import com.valtedor.krifation.utils.WxPayHelper;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class BasePayActivity extends BaseActivity {


    public abstract void onPaySuccess();

    public abstract void onPayFailed();

    @Override
    protected void initEvents(Bundle savedInstanceState) {
        super.initEvents(savedInstanceState);
        // initEvents is the last hook of onCreate. A subclass that overrides it must call super,
        // or it will not receive payment events.
        EventBus.getDefault().register(this);

    }

    public abstract void onPayCancelled();

    /**
     * Optional hook, called for event ids 19, 9 and 11.
     */
    protected void onDataChanged() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * A null PayInfo or an empty alipay order string fails at once without starting the SDK.
     * Otherwise the SDK result map is sent to payHandler with what 0, so the callbacks run on the
     * main thread.
     */
    private void payWithAlipay(final PayInfo payInfo) {
        if (payInfo == null || StringUtils.getInstance().isNullOrEmpty(payInfo.alipay)) {
            onPayFailed();
            return;
        }
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(BasePayActivity.this);
                Map<String, String> result = alipay.payV2(payInfo.alipay, true);
                Message msg = new Message();
                msg.what = 0;
                msg.obj = result;
                payHandler.sendMessage(msg);
            }
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the activity,
     * which is the main thread. Only what 0 is handled. Result status "9000" calls onPaySuccess
     * and any other status calls onPayFailed, so this path never calls onPayCancelled.
     */
    private Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    if (TextUtils.equals(payResult.getResultStatus(), "9000")) {
                        onPaySuccess();
                    } else {
                        onPayFailed();
                    }
                    break;
            }
        }
    };

    // 支付方式：1 支付宝，2 微信，3 虚拟支付
    public void startPay(final int payType, final String outTradeNo, String payValidTime, int costradeno) {
        // onFinished hides this loading dialog when the request ends.
        showLoading("");
        try {
            OkHttpClientManager.getInstance().pay(payType, outTradeNo, payValidTime, costradeno, new WtNetWorkListener<PayInfo>() {
                @Override
                public void onError(String title, final String message) {
                    // A request error only shows a toast. None of the payment callbacks run on
                    // this path.
                    showToast(title, message);
                }

                @Override
                public void onFinished() {
                    hideLoading();
                }

                @Override
                public void onSucess(RemoteReturnData<PayInfo> payInfoRemoteReturnData) {
                    if (payInfoRemoteReturnData != null && payInfoRemoteReturnData.data != null) {
                        // Any payType other than 1, 2 or 3 with valid data calls no callback at
                        // all.
                        if (payType == 3) {
                            onPaySuccess();
                        } else if (payType == 1) {
                            payWithAlipay(payInfoRemoteReturnData.data);
                        } else if (payType == 2) {
                            // No callback runs here. The WeChat outcome arrives later through
                            // onEvent as event 12.
                            WxPayHelper.pay(payInfoRemoteReturnData.data);
                        }

                    } else {
                        // A missing response or missing data counts as a failed payment.
                        onPayFailed();
                    }
                }
            });
        } catch (Exception e) {
            // An exception thrown while issuing the request fails the payment and hides the
            // loading dialog directly.
            e.printStackTrace();
            onPayFailed();
            hideLoading();
        }
    }


    @Subscribe
    public void onEvent(ApplicationEvent event) {
        // For event 12, Integer data maps 0 to success, -1 to failure and -2 to cancel. Other
        // codes, and data that is not an Integer, are ignored.
        if (event != null) {
            switch (event.getEventId()) {
                // 支付回调错误码
                case 12:
                    Object data = event.getData();
                    if (data != null && data instanceof Integer) {
                        int errorCode = (Integer) data;
                        switch (errorCode) {
                            case 0:
                                onPaySuccess();
                                break;
                            case -1:
                                onPayFailed();
                                break;
                            case -2:
                                onPayCancelled();
                                break;
                        }
                    }
                    break;
                // Event ids 19, 9 and 11 only notify the subclass through onDataChanged.
                case 19:
                case 9:
                case 11:
                    onDataChanged();
                    break;
            }
        }
    }
}
