/*
 * Base class for the app's activities: on creation it may mark the window secure, then calls
 * netData.
 */
package com.dortevex.hjdk.base

import android.os.Bundle
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import com.blankj.utilcode.util.SPUtils

open class BaseActivity : AppCompatActivity() {
    fun back() {
        finish()
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // FLAG_SECURE applies only when a non-empty userID is stored and isAudit is 0, its default
        // when unset.
        if (SPUtils.getInstance().getString("userID","").length>0&&SPUtils.getInstance().getInt("isAudit",0) == 0){
            window.addFlags(
                WindowManager.LayoutParams.FLAG_SECURE)
        }
        netData()

    }

    fun netData(){

    }
}
