// Stand-in for the OkGo HTTP library (com.lzy.okgo): entry points for GET and POST requests,
// run with OkHttp.
package com.lzy.okgo;

import com.lzy.okgo.request.base.Request;

import okhttp3.OkHttpClient;

public class OkGo {
    public static final OkHttpClient client = new OkHttpClient();

    public static <T> Request<T, Request> get(String url) {
        return new Request<>(url, false);
    }

    public static <T> Request<T, Request> post(String url) {
        return new Request<>(url, true);
    }
}
