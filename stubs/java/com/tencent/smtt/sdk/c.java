// Stand-in for the Tencent X5 web view SDK's start-up (com.tencent.smtt.sdk.c, under the short
// names KrifationApplication calls), which no registry serves. A plain stand-in: there is no X5
// core here, so it reports the set-up finished with the system WebView in use.
package com.tencent.smtt.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class c {

    /**
     * Hears the set-up: a() when the core set-up is done, a(boolean) when the web view set-up is
     * done (true: X5 is used, false: the system WebView is).
     */
    public interface a_2 {
        void a();

        void a(boolean result);
    }

    /**
     * Starts the set-up; the callback hears on the main thread that it is done, without X5.
     */
    public static void b(Context context, final a_2 callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.a();
                    callback.a(false);
                }
            }
        });
    }
}
