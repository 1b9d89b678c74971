/* Stand-in for OkGo's reply (com.lzy.okgo), which no registry here serves: the converted body, null on a failure. */
package com.lzy.okgo.model;

public class Response<T> {
    private final T body;

    public Response(T body) {
        this.body = body;
    }

    public T body() {
        return body;
    }
}
