// Stand-in for com.zhy:okhttputils (OkHttpUtils), which no registry serves. Written from the
// project's callers: builds requests and hands them on to OkHttp 3; results reach the callback on
// the Android main thread.
package com.zhy.http.okhttp;

import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import okhttp3.OkHttpClient;

/**
 * Entry point: {@code OkHttpUtils.get()} or {@code OkHttpUtils.post()}, then url, params and files,
 * then {@code build().execute(callback)}.
 */
public class OkHttpUtils {

    private static final OkHttpClient CLIENT = new OkHttpClient();

    public static GetBuilder get() {
        return new GetBuilder();
    }

    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }

    static OkHttpClient client() {
        return CLIENT;
    }
}
