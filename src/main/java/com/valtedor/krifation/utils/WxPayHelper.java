package com.valtedor.krifation.utils;

import android.content.Context;

import com.privetra.leopard.utils.PromptUtils;
import com.tencent.a.a.f.e;
import com.valtedor.krifation.KrifationApplication;
import com.valtedor.krifation.model.pay.PayInfo;

public class WxPayHelper {

    /**
     * Static and shared by all callers, and created only once by registerApi.
     */
    public static com.tencent.a.a.f.b api;

    private static void registerApi(Context context) {

        // The null check makes registration happen only on the first call.
        if (api == null) {
            api = e.a(context, null);
            api.a("YOUR_WECHAT_APP_ID");
        }
    }

    public static void pay(PayInfo payInfo) {

        // This check also runs registerApi, so api is never null at the pay call below.
        if (isWxAppInstalled()) {
            com.tencent.a.a.e.b request = new com.tencent.a.a.e.b();
            request.c_3 = payInfo.appid;
            request.d = payInfo.partnerid;
            request.e = payInfo.prepayid;
            request.h = payInfo.apppackage;
            request.f = payInfo.noncestr;
            request.g = payInfo.timestamp;
            request.i = payInfo.sign;
            api.a(request);
        }
    }

    public static boolean isWxAppInstalled() {

        registerApi(KrifationApplication.getInstance().getContext());
        boolean installed = api.a();
        // When the check fails, a toast is shown and pay sends nothing.
        if (!installed) {
            PromptUtils.getInstance().showShortPromptToast(KrifationApplication.getInstance().getContext(), "您没有安装微信");
        }
        return installed;
    }
}
