// Stand-in for com.zhy:okhttputils (callback.Callback), which no registry serves. Written from the
// project's subclasses (http/OkhttpCallback and the callbacks in http/OkHttpClientManager).
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Receives the outcome of a request. parseNetworkResponse runs on a background thread; the other
 * methods run on the main thread, onAfter last, after either onResponse or onError.
 */
public abstract class Callback<T> {

    /**
     * Turns the reply into the result; anything it throws is reported through onError.
     */
    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(T response, int id);

    public void onAfter(int id) {
    }
}
