/*
 * Sends WeChat Pay requests through one shared IWXAPI. isWxAppInstalled creates and registers the
 * API on first use with the application context, checks for the WeChat app, and shows a toast when
 * it is missing. pay copies the PayInfo fields into a PayReq and sends it only when that check
 * passes.
 */
package com.valtedor.krifation.utils;

import android.content.Context;

import com.privetra.leopard.utils.PromptUtils;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.valtedor.krifation.KrifationApplication;
import com.valtedor.krifation.model.pay.PayInfo;

public class WxPayHelper {

    /**
     * Null until the first isWxAppInstalled call; pay depends on that call to set it up.
     */
    public static com.tencent.mm.opensdk.openapi.IWXAPI api;

    private static void registerApi(Context context) {

        // Created and registered only once; later calls reuse the same instance.
        if (api == null) {
            api = WXAPIFactory.createWXAPI(context, null);
            api.registerApp("YOUR_WECHAT_APP_ID");
        }
    }

    public static void pay(PayInfo payInfo) {

        // When WeChat is absent, the user gets the toast and no request is sent.
        if (isWxAppInstalled()) {
            com.tencent.mm.opensdk.modelpay.PayReq request = new com.tencent.mm.opensdk.modelpay.PayReq();
            request.appId = payInfo.appid;
            request.partnerId = payInfo.partnerid;
            request.prepayId = payInfo.prepayid;
            request.packageValue = payInfo.apppackage;
            request.nonceStr = payInfo.noncestr;
            request.timeStamp = payInfo.timestamp;
            request.sign = payInfo.sign;
            api.sendReq(request);
        }
    }

    public static boolean isWxAppInstalled() {

        registerApi(KrifationApplication.getInstance().getContext());
        boolean installed = api.isWXAppInstalled();
        if (!installed) {
            PromptUtils.getInstance().showShortPromptToast(KrifationApplication.getInstance().getContext(), "您没有安装微信");
        }
        return installed;
    }
}
