/*
 * Stand-in for the OkGo HTTP library (com.lzy.okgo), which no registry here serves: the members that
 * the app calls. It hands the work on to OkHttp; see Request.
 */
package com.lzy.okgo;

import com.lzy.okgo.request.Request;

import okhttp3.OkHttpClient;

public class OkGo {
    private static OkHttpClient client = new OkHttpClient();

    /** The client that sends every request; a host may hand in its own (routing, timeouts). */
    public static void setOkHttpClient(OkHttpClient okHttpClient) {
        client = okHttpClient;
    }

    public static OkHttpClient getOkHttpClient() {
        return client;
    }

    public static <T> Request<T> get(String url) {
        return new Request<>(url, false);
    }

    /** A POST sends its params as a form. */
    public static <T> Request<T> post(String url) {
        return new Request<>(url, true);
    }
}
