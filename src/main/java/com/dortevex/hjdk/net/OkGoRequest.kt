package com.dortevex.hjdk.net

import android.content.Context
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.AbsCallback
import com.lzy.okgo.model.HttpParams

/**
 * Sends the app's requests through OkGo; the callback gets its reply on the main thread.
 */
object OkGoRequest {
    fun <T> post(url: String, context: Context?, params: HttpParams, callback: AbsCallback<T>) {
        OkGo.post<T>(url).params(params).execute(callback)
    }

    fun <T> get(url: String, context: Context?, callback: AbsCallback<T>) {
        OkGo.get<T>(url).execute(callback)
    }
}
