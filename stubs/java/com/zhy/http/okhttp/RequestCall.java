// Stand-in for com.zhy:okhttputils (its built request), which no registry serves. Runs the
// request on OkHttp 3's own threads and delivers the outcome on the Android main thread.
package com.zhy.http.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * A built request. Timeouts are in milliseconds; 0 keeps OkHttp's default.
 */
public class RequestCall {

    /** The callers never set a request id, so every request reports this one. */
    private static final int REQUEST_ID = 0;

    private final Request request;
    private long readTimeOut;
    private long writeTimeOut;
    private long connTimeOut;

    public RequestCall(Request request) {
        this.request = request;
    }

    public RequestCall readTimeOut(long readTimeOut) {
        this.readTimeOut = readTimeOut;
        return this;
    }

    public RequestCall writeTimeOut(long writeTimeOut) {
        this.writeTimeOut = writeTimeOut;
        return this;
    }

    public RequestCall connTimeOut(long connTimeOut) {
        this.connTimeOut = connTimeOut;
        return this;
    }

    /**
     * Sends the request. The reply is parsed on OkHttp's background thread; then onResponse or
     * onError, and finally onAfter, run on the main thread. A reply with a non-2xx status is an
     * error.
     */
    public <T> void execute(final Callback<T> callback) {
        client().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliverError(callback, call, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        deliverError(callback, call, new IOException("HTTP " + response.code()
                                + " from " + request.url()));
                        return;
                    }
                    deliverResult(callback, callback.parseNetworkResponse(response, REQUEST_ID));
                } catch (Exception e) {
                    deliverError(callback, call, e);
                } finally {
                    if (response.body() != null) {
                        response.body().close();
                    }
                }
            }
        });
    }

    private OkHttpClient client() {
        if (readTimeOut <= 0 && writeTimeOut <= 0 && connTimeOut <= 0) {
            return OkHttpUtils.client();
        }
        OkHttpClient.Builder builder = OkHttpUtils.client().newBuilder();
        if (readTimeOut > 0) {
            builder.readTimeout(readTimeOut, TimeUnit.MILLISECONDS);
        }
        if (writeTimeOut > 0) {
            builder.writeTimeout(writeTimeOut, TimeUnit.MILLISECONDS);
        }
        if (connTimeOut > 0) {
            builder.connectTimeout(connTimeOut, TimeUnit.MILLISECONDS);
        }
        return builder.build();
    }

    private static <T> void deliverResult(final Callback<T> callback, final T result) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    callback.onResponse(result, REQUEST_ID);
                } finally {
                    callback.onAfter(REQUEST_ID);
                }
            }
        });
    }

    private static void deliverError(final Callback<?> callback, final Call call, final Exception e) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    callback.onError(call, e, REQUEST_ID);
                } finally {
                    callback.onAfter(REQUEST_ID);
                }
            }
        });
    }
}
