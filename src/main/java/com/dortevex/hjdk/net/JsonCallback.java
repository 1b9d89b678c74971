package com.dortevex.hjdk.net;

import com.google.gson.Gson;
import com.lzy.okgo.callback.AbsCallback;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Turns a JSON reply into the T that the subclass names: String gets the body as it is, Void gets
 * null, any other type is read with Gson (an empty body gives null).
 */
public abstract class JsonCallback<T> extends AbsCallback<T> {
    @Override
    @SuppressWarnings("unchecked")
    public T convertResponse(okhttp3.Response response) throws Throwable {
        Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        String body = response.body().string();
        response.close();
        if (type == String.class) {
            return (T) body;
        }
        if (type == Void.class) {
            return null;
        }
        return new Gson().fromJson(body, type);
    }
}
