/*
 * Feedback screen: the back icon closes it, and the submit button shows a "Feedback successful!"
 * toast and then closes it.
 */
package com.dortevex.hjdk.ui

import android.os.Bundle
import com.blankj.utilcode.util.ToastUtils
import com.dortevex.hjdk.R
import com.dortevex.hjdk.base.BaseActivity
import kotlinx.android.synthetic.main.activity_feedback.*

class FeedbackActivity : BaseActivity(){
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_feedback)
        initView()
    }
    // Both handlers end in finish, so either one returns to the previous screen.
    private fun initView(){
        img_back.setOnClickListener {
            finish()
        }
        tv_summit.setOnClickListener {
            ToastUtils.showShort("反馈成功！")
            finish()
        }
    }
}
