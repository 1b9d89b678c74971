/*
 * Fills the about screen from its view binding. The version label comes from the build's version
 * name, and the email label from the "APP-EMAIL" setting, which reads as empty when unset. The
 * back image finishes the activity.
 */
package com.dortevex.hjdk.ui

import android.os.Bundle

import com.blankj.utilcode.util.SPUtils
import com.dortevex.hjdk.BuildConfig
import com.dortevex.hjdk.base.BaseActivity
import com.dortevex.hjdk.databinding.ActivityAboutUsBinding

class AboutUsActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityAboutUsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.imgBack.setOnClickListener {
            finish()
        }
        binding.tvVersion.text = "版本号：" + BuildConfig.VERSION_NAME
        binding.tvEmail.text = "邮箱：" + SPUtils.getInstance().getString("APP-EMAIL")
    }
}
