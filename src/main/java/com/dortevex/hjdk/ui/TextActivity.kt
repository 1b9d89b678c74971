/*
 * Picks the title and the body template from the "type" extra. It then formats the body with four
 * stored settings in a fixed order: name, company, mail, address. The template's placeholders take
 * these by position.
 */
package com.dortevex.hjdk.ui

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView

import com.blankj.utilcode.util.SPUtils
import com.dortevex.hjdk.R
import com.dortevex.hjdk.base.BaseActivity

/**
 * Shows an agreement: extra "type" 1 the registration agreement, anything else the privacy policy,
 * filled with the stored app info.
 */
class TextActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_text)
        findViewById<ImageView>(R.id.img_back).setOnClickListener {
            finish()
        }
        // A missing extra reads as 0, so only an explicit 1 gives the registration agreement; the
        // consent dialog's privacy link passes no type at all.
        val register = intent.getIntExtra("type", 0) == 1
        findViewById<TextView>(R.id.tv_title).setText(
            if (register) R.string.registration_agreement else R.string.privacy_policy
        )
        val sp = SPUtils.getInstance()
        // An unset key fills its placeholder with an empty string, since SPUtils returns "" by
        // default.
        findViewById<TextView>(R.id.tv_content).text = getString(
            if (register) R.string.registration_agreement_text else R.string.privacy_policy_text,
            sp.getString("APP-NAME"), sp.getString("APP-COMPANY"),
            sp.getString("APP-MAIL"), sp.getString("APP-ADDRESS")
        )
    }
}
