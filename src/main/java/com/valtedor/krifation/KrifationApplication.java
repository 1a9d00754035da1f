/*
 * Application subclass that, after the base class's onCreate, starts crash reporting, the sharing
 * SDK, push through PushHelper and one more SDK registration whose result callback only logs. Its
 * static getters read the session token and version name through the base class's shared instance.
 */
package com.valtedor.krifation;

import com.privetra.leopard.application.BaseApplication;
import com.privetra.leopard.utils.ExtendUtils;
import com.mob.MobSDK;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.smtt.sdk.c;
import com.valtedor.krifation.push.PushHelper;
import com.valtedor.krifation.utils.SessionHelper;

public class KrifationApplication extends BaseApplication {
	@Override
	public void onCreate() {
		super.onCreate();
		//腾讯 bugly 初始化
		CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
		//ShareSDK 初始化
		MobSDK.init(this);
		//极光推送初始化
		new PushHelper(this).init();
		//腾讯webview x5内核功能初始化
		c.a_2 initCallBack = new c.a_2() {

			@Override
			public void a() {
			}

			@Override
			public void a(boolean result) {
				com.tencent.mm.opensdk.utils.Log.d("app", " onViewInitFinished is " + result);
			}
		};
		c.b(getApplicationContext(), initCallBack);
	}

	/**
	 * The context comes from getInstance(), so this only works once the application object has
	 * been created.
	 */
	public static String getToken() {
		return SessionHelper.getToken(getInstance().getContext());
	}

	/**
	 * 获取版本号
	 *
	 * @return 当前应用的版本号
	 */
	public static String getVersionName() {
		ExtendUtils instance = ExtendUtils.getInstance();
		String currentVersionName = instance.getCurrentVersionName(getInstance().getContext());
		return currentVersionName;
	}
}
