/*
 * Stand-in for OkGo's callback (com.lzy.okgo), which no registry here serves. convertResponse runs off
 * the main thread; onSuccess and onError run on it.
 */
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;

public abstract class AbsCallback<T> {
    public abstract T convertResponse(okhttp3.Response response) throws Throwable;

    public abstract void onSuccess(Response<T> response);

    public void onError(Response<T> response) {
    }
}
