/*
 * Runs the login screen, which takes a phone number and, when the server asks for one, an SMS
 * code, then posts them to the login endpoint. On success it saves the user ID and phone in
 * SPUtils, opens MainActivity and closes itself. onCreate starts two requests: getIsCheck sets the
 * agreement checkbox and decides whether the code row is shown, and getAppInfo caches app details.
 * The isCode flag is state shared by getIsCheck's response, the account field's text watcher and
 * summit's checks. Both requests return later, so until getIsCheck answers, isCode stays true and
 * a code is required.
 */
package com.dortevex.hjdk.ui

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.dortevex.hjdk.R
import com.dortevex.hjdk.base.BaseActivity
import com.dortevex.hjdk.base.IsCheckBean
import com.dortevex.hjdk.base.TimeCountUtil
import com.dortevex.hjdk.bean.AppInfoBean
import com.dortevex.hjdk.bean.LoginBean
import com.dortevex.hjdk.bean.RenewUrlBean
import com.dortevex.hjdk.net.JsonCallback
import com.dortevex.hjdk.net.OkGoRequest
import com.dortevex.hjdk.net.UrlUtils
import com.lzy.okgo.model.HttpParams
import com.lzy.okgo.model.Response

class LoginActivity : BaseActivity() {
    /**
     * True until getIsCheck's response sets it; while true, summit demands a code and a
     * full-length account moves focus to the code field.
     */
    var isCode = true
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        findViewById<TextView>(R.id.tv_summit).setOnClickListener {
            summit()
        }
        findViewById<TextView>(R.id.tv_code).setOnClickListener {
            sendCode()
        }
        findViewById<TextView>(R.id.tv_privacy).setOnClickListener {
            startActivity(Intent(this, TextActivity::class.java))
        }

        findViewById<TextView>(R.id.tv_registration).setOnClickListener {
            val intent = Intent(this, TextActivity::class.java)
            intent.putExtra("type", 1)
            startActivity(intent)
        }

        // getBoolean defaults to false, so the dialog appears on each launch until something
        // stores "agreeProtocol" as true.
        if (!SPUtils.getInstance().getBoolean("agreeProtocol", false)) {
            val dialogFragment = ProtocolDialogFragment.newInstance()
            dialogFragment.show(supportFragmentManager, "myAlert")
        }

        findViewById<EditText>(R.id.et_account).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // A null Editable counts as length 0; once 11 or more characters are present, for
                // example an 11-digit phone number, each further edit moves focus to the code
                // field again.
                if ((s?.toString()?.length ?: 0) >= 11) {

                    if (isCode) {
                        findViewById<EditText>(R.id.et_code).isFocusable = true
                        findViewById<EditText>(R.id.et_code).requestFocus()
                    }
                }
            }

        })

        // Both calls are asynchronous, so their results can change the checkbox and code row after
        // the user has started typing.
        getIsCheck()
        getAppInfo()
    }

    private fun summit() {
        val account = findViewById<EditText>(R.id.et_account).text.toString()
        val code = findViewById<EditText>(R.id.et_code).text.toString()
        // Checks run in this order: empty account, then empty code while the code row is in use,
        // then unticked agreement; the first failure shows its toast and stops.
        if (account.isEmpty()) {
            ToastUtils.showShort("请检查手机号")
            return
        }

        if (isCode && code.isEmpty()) {
            ToastUtils.showShort("请输入验证码")
            return
        }


        if (!findViewById<CheckBox>(R.id.cb).isChecked) {
            ToastUtils.showShort("需要同意《注册协议》《隐私协议》。")
            return
        }

        val params = HttpParams()
        // When the code row is hidden, code can be empty and is still sent under "code".
        params.put("phone", account)
        params.put("code", code)
        OkGoRequest.post(
            UrlUtils.login,
            context = baseContext,
            params = params,
            object : JsonCallback<LoginBean>() {
                override fun onSuccess(response: Response<LoginBean>) {
                    // 请求成功
                    if (response.body().code == null || response.body().code != 200) {
                        // A null code or any value other than 200 counts as failure; only the
                        // server message is shown and the screen stays open.
                        ToastUtils.showShort(response.body().msg)
                    } else {
                        // MainActivity sends "userID" in its download report and MineFragment's
                        // logout removes it; MineFragment reads "phone" for its masked greeting.
                        SPUtils.getInstance().put("userID", "${response.body().data.user_id}")
                        SPUtils.getInstance().put("phone", account)
                        ToastUtils.showShort(response.body().data.msg)
                        startActivity(Intent(baseContext, MainActivity::class.java))
                        // Finishing here takes login off the back stack, so Back from MainActivity
                        // does not return to this screen.
                        finish()
                    }
                }
            }
        )
    }

    private fun getIsCheck() {
        OkGoRequest.post(
            UrlUtils.getIsCheck,
            context = baseContext,
            params = HttpParams(),
            object : JsonCallback<IsCheckBean>() {
                // The box is ticked only when isCheck equals 1; null or any other value unticks
                // it, overriding a tick the user made before the response arrived.
                override fun onSuccess(response: Response<IsCheckBean>) {
                    // 请求成功
                    findViewById<CheckBox>(R.id.cb).isChecked =
                        response.body().data.isCheck != null && response.body().data.isCheck == 1

                    // Only verifyCode == 1 shows the code row; null or any other value hides it
                    // and sets isCode false, so summit no longer requires a code.
                    if (response.body().data.verifyCode == null || response.body().data.verifyCode != 1) {
                        findViewById<ConstraintLayout>(R.id.cl_code).visibility = View.GONE
                        isCode = false
                    } else {
                        findViewById<ConstraintLayout>(R.id.cl_code).visibility = View.VISIBLE
                        isCode = true
                        // Clearing the field means a code typed before the response came back is
                        // not kept.
                        findViewById<EditText>(R.id.et_code).setText("")
                    }
                }
            }
        )
    }


    private fun sendCode() {
        val account = findViewById<EditText>(R.id.et_account).text.toString()
        val code = findViewById<EditText>(R.id.et_code).text.toString()
        if (account.isEmpty()) {
            ToastUtils.showShort("请检查手机号")
            return
        }

        val params = HttpParams()
        params.put("phone", account)
        params.put("type", "1")
        OkGoRequest.post(
            UrlUtils.sendCode,
            context = baseContext,
            params = params,
            object : JsonCallback<RenewUrlBean>() {
                override fun onSuccess(response: Response<RenewUrlBean>) {
                    // 请求成功
                    TimeCountUtil(60000, 1000, findViewById(R.id.tv_code)).start()
                    ToastUtils.showShort(response.body().msg)
                }
            }
        )
    }

    private fun getAppInfo() {
        OkGoRequest.post(
            UrlUtils.getAppInfo,
            context = baseContext,
            params = HttpParams(),
            object : JsonCallback<AppInfoBean>() {
                override fun onSuccess(response: Response<AppInfoBean>) {
                    // 请求成功
                    SPUtils.getInstance().put("APP-NAME", response.body().data.app_name)
                    SPUtils.getInstance().put("APP-COMPANY", response.body().data.app_company)
                    SPUtils.getInstance().put("APP-EMAIL", response.body().data.app_mail)
                    SPUtils.getInstance().put("APP-ADDRESS", response.body().data.app_address)
                    SPUtils.getInstance().put("APP-MAIL", response.body().data.app_mail)
                }
            }
        )
    }
}
