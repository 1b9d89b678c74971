/*
 * Stand-in for OkGo's request (com.lzy.okgo), which no registry here serves. It sends the call through
 * OkHttp, converts the reply on OkHttp's thread with the callback's convertResponse and delivers
 * onSuccess or onError on the main thread.
 */
package com.lzy.okgo.request;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;

public class Request<T> {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final String url;
    private final boolean post;
    private HttpParams params = new HttpParams();

    public Request(String url, boolean post) {
        this.url = url;
        this.post = post;
    }

    public Request<T> params(HttpParams params) {
        this.params = params;
        return this;
    }

    public void execute(AbsCallback<T> callback) {
        HttpUrl httpUrl = HttpUrl.parse(url);
        if (httpUrl == null) {
            fail(callback);
            return;
        }
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(httpUrl);
        // A GET sends no params here, unlike OkGo, which appends them to the URL as a query
        // string.
        if (post) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> param : params.urlParamsMap.entrySet()) {
                form.add(param.getKey(), param.getValue());
            }
            builder.post(form.build());
        }
        OkGo.getOkHttpClient().newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(callback);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                if (!response.isSuccessful()) {
                    response.close();
                    fail(callback);
                    return;
                }
                try {
                    T body = callback.convertResponse(response);
                    MAIN.post(() -> callback.onSuccess(new Response<>(body)));
                } catch (Throwable e) {
                    fail(callback);
                }
            }
        });
    }

    private static <T> void fail(AbsCallback<T> callback) {
        // onError gets only a null body here, while OkGo's Response also carries the exception
        // behind the failure.
        MAIN.post(() -> callback.onError(new Response<>(null)));
    }
}
