// Stand-in for com.zhy:okhttputils (the GET request builder), which no registry serves. Written
// from the project's callers: the query string is already in the url.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.RequestCall;

import okhttp3.Request;

public class GetBuilder {

    private String url;

    public GetBuilder url(String url) {
        this.url = url;
        return this;
    }

    public RequestCall build() {
        return new RequestCall(new Request.Builder().url(url).get().build());
    }
}
