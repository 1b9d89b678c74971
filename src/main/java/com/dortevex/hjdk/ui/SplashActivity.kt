/*
 * Runs startup checks in a fixed order before routing to the login screen or the main screen.
 * getBaseUrl fetches a config text and stores one field of it as the base URL. checkUser then
 * advances a chain of steps driven by checkUrl and checkAudit, calling isRenewUrl and then
 * getIsCheck. Each of these sets its flag and calls checkUser again when it succeeds. Once both
 * flags are set, the saved userID decides the next screen.
 */
package com.dortevex.hjdk.ui

import android.content.Intent
import android.os.Bundle

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SPUtils
import com.dortevex.hjdk.R
import com.dortevex.hjdk.base.BaseActivity
import com.dortevex.hjdk.base.IsCheckBean
import com.dortevex.hjdk.bean.RenewUrlBean
import com.dortevex.hjdk.net.JsonCallback
import com.dortevex.hjdk.net.OkGoRequest
import com.dortevex.hjdk.net.UrlUtils
import com.lzy.okgo.callback.AbsCallback
import com.lzy.okgo.model.HttpParams
import com.lzy.okgo.model.Response

class SplashActivity : BaseActivity() {
    private var checkUrl = false
    private var checkAudit = false


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        Thread({
            getBaseUrl("https://config-primary.example/app.json")
        }).start()


    }

    /**
     * Each call starts the first unfinished check and returns, and that check's callback calls
     * back here. With both flags false, the first call runs isRenewUrl, the second runs
     * getIsCheck, and the third routes the user.
     */
    private fun checkUser() {
        if (!checkUrl) {
            isRenewUrl()
            return
        }
        if (!checkAudit) {
            getIsCheck()
            return
        }

        val userID = SPUtils.getInstance().getString("userID", "")
        // A missing userID reads as the "" default, so it also leads to LoginActivity.
        if (userID.isEmpty()) {
            ActivityUtils.startActivity(LoginActivity::class.java)
            finish()
        } else {
            startActivity(Intent(baseContext, MainActivity::class.java))
            finish()
        }
    }

    /**
     * 检测是否更新地址
     */
    private fun isRenewUrl() {
        val params = HttpParams()
        OkGoRequest.post(UrlUtils.isRenewUrl, baseContext, params, object : JsonCallback<RenewUrlBean>() {
            override fun onSuccess(response: Response<RenewUrlBean>) {
                // Any msg other than "0" reloads the config, which restarts the chain from
                // getBaseUrl with checkUrl still false.
                if (response.body().data.msg == "0") {
                    checkUrl = true
                    checkUser()
                } else {
                    getBaseUrl("https://config-primary.example/app.json")
                }
            }

        })
    }

    /**
     * 检测是否审核
     */
    private fun getIsCheck() {
        OkGoRequest.post(UrlUtils.getIsCheck, baseContext, HttpParams(), object : JsonCallback<IsCheckBean>() {
            override fun onSuccess(response: Response<IsCheckBean>) {
                val isAudit = response.body().data.isAudit
                // The value is saved under "isAudit". Only a successful reply moves the flow on.
                SPUtils.getInstance().put("isAudit", isAudit)
                checkAudit = true
                checkUser()
            }


        })
    }

    private fun getBaseUrl(url : String) {
        OkGoRequest.get(url, baseContext, object : AbsCallback<String>() {
            override fun onSuccess(response: Response<String>) {
                // A body containing "success" is split on "|", and the field between the first and
                // second "|" becomes the base URL. For example, "success|host|x" gives "host".
                if (response.body().contains("success")){
                    val split = response.body().split("|")
                    SPUtils.getInstance().put("baseUrl", split[1])
                    UrlUtils.BaseURl = split[1]
                    checkUser()
                } else {
                    // Without "success", the request is repeated against the backup config
                    // address, the same as in onError.
                    getBaseUrl("https://config-backup.example/app.json")
                }
            }

            override fun convertResponse(response: okhttp3.Response): String {
                val body = response.body()
                // Read the body before closing the response
                val result = body?.string() ?: ""
                response.close()
                return result
            }

            override fun onError(response: Response<String>) {
                super.onError(response)
                getBaseUrl("https://config-backup.example/app.json")
            }
        })
    }
}
