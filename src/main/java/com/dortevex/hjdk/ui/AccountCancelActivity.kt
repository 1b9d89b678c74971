/*
 * Account-cancellation screen: the back icon closes it, and the submit button shows a "Submitted
 * successfully!" toast and then closes it.
 */
package com.dortevex.hjdk.ui

import android.os.Bundle
import com.blankj.utilcode.util.ToastUtils
import com.dortevex.hjdk.R
import com.dortevex.hjdk.base.BaseActivity
import kotlinx.android.synthetic.main.activity_account_cancel.*

class AccountCancelActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_account_cancel)
        initView()
    }
    // Both handlers end with finish, returning to the previous screen.
    private fun initView(){
        img_back.setOnClickListener {
            finish()
        }
        tv_summit.setOnClickListener {
            ToastUtils.showShort("提交成功！")
            finish()
        }
    }
}
