package com.dortevex.hjdk.base

import android.app.Application
import com.blankj.utilcode.util.Utils

class MyApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        instance = this
        // utilcode's own start-up provider is not merged into this manifest.
        Utils.init(this)
    }

    companion object {
        private lateinit var instance: MyApplication

        @JvmStatic
        fun getInstance(): MyApplication = instance
    }
}
