package com.dortevex.hjdk.ui

import android.os.Bundle
import android.widget.CheckBox
import android.widget.ImageView

import com.blankj.utilcode.util.SPUtils
import com.dortevex.hjdk.R
import com.dortevex.hjdk.base.BaseActivity

/**
 * Shows a single checkbox that holds the "isNotify" preference, plus a back button.
 */
class NotifyActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_notify)
        findViewById<ImageView>(R.id.img_back).setOnClickListener {
            finish()
        }

        // The preference defaults to true, so notifications show as on until the user unticks the
        // box. The listener saves every change at once.
        var isNotify = SPUtils.getInstance().getBoolean("isNotify",true)
        findViewById<CheckBox>(R.id.cb).isChecked = isNotify
        findViewById<CheckBox>(R.id.cb).setOnCheckedChangeListener { compoundButton, b ->
            SPUtils.getInstance().put("isNotify",b)
        }
    }
}
