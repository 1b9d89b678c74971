/*
 * Checks the smaller screens one by one: the agreement texts, about, feedback, account
 * cancellation, the notify setting, the secure window flag and the generated view bindings. open
 * builds each activity through setup with the given intent. closesOn clicks a view and reports
 * whether the activity is finishing, so one call checks that a button closes the screen.
 */
package com.dortevex.hjdk.ui

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.CheckBox
import android.widget.TextView
import com.blankj.utilcode.util.SPUtils
import com.dortevex.hjdk.AppTest
import com.dortevex.hjdk.R
import com.dortevex.hjdk.databinding.ActivityAboutUsBinding
import com.dortevex.hjdk.databinding.ActivityAccountCancelBinding
import com.dortevex.hjdk.databinding.ActivityFeedbackBinding
import com.dortevex.hjdk.databinding.ActivityLoginBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric

class ScreensTest : AppTest() {
    private fun <T : Activity> open(type: Class<T>, intent: Intent = Intent(app, type)) =
        Robolectric.buildActivity(type, intent).setup().get()

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun Activity.closesOn(id: Int) = findViewById<View>(id).performClick().let { isFinishing }

    @Test
    fun agreementTextsFollowTheTypeAndTheStoredAppInfo() {
        // The four values fill the agreement placeholders; the asserts check the start of the
        // registration text and the end of the privacy text.
        for ((key, value) in mapOf("APP-NAME" to "好借", "APP-COMPANY" to "某公司", "APP-MAIL" to "a@b.cn", "APP-ADDRESS" to "某路1号")) {
            SPUtils.getInstance().put(key, value)
        }
        val registration = open(TextActivity::class.java, Intent(app, TextActivity::class.java).putExtra("type", 1))
        assertEquals("注册协议", registration.text(R.id.tv_title))
        assertTrue(registration.text(R.id.tv_content).startsWith("欢迎使用好借。本协议由您与某公司订立。"))
        val privacy = open(TextActivity::class.java, Intent(app, TextActivity::class.java).putExtra("type", 0))
        assertEquals("隐私政策", privacy.text(R.id.tv_title))
        assertTrue(privacy.text(R.id.tv_content).endsWith("联系我们：a@b.cn\n地址：某路1号"))
        assertTrue(privacy.closesOn(R.id.img_back))
    }

    @Test
    fun aboutUsShowsVersionAndStoredEmail() {
        SPUtils.getInstance().put("APP-EMAIL", "a@b.cn")
        val about = open(AboutUsActivity::class.java)
        // The version comes from BuildConfig.VERSION_NAME, so this assert must change with the
        // build's version name.
        assertEquals("版本号：1.3.0", about.text(R.id.tv_version))
        assertEquals("邮箱：a@b.cn", about.text(R.id.tv_email))
        assertTrue(about.closesOn(R.id.img_back))
    }

    @Test
    fun feedbackAndAccountCancellationCloseOnBackAndOnSubmitWithTheirToast() {
        assertTrue(open(FeedbackActivity::class.java).closesOn(R.id.img_back))
        // Submit toasts before closing, and toast reads the latest toast's message view.
        assertTrue(open(FeedbackActivity::class.java).closesOn(R.id.tv_summit))
        assertEquals("反馈成功！", toast())
        assertTrue(open(AccountCancelActivity::class.java).closesOn(R.id.img_back))
        assertTrue(open(AccountCancelActivity::class.java).closesOn(R.id.tv_summit))
        assertEquals("提交成功！", toast())
    }

    @Test
    fun notifySettingDefaultsOnAndStoresEachToggle() {
        val notify = open(NotifyActivity::class.java)
        val cb = notify.findViewById<CheckBox>(R.id.cb)
        assertTrue(cb.isChecked)
        cb.performClick()
        // The read defaults to true, so false here proves the click stored false rather than
        // nothing.
        assertFalse(SPUtils.getInstance().getBoolean("isNotify", true))
        // A new instance reads the stored value, so the setting outlives the screen.
        assertFalse(open(NotifyActivity::class.java).findViewById<CheckBox>(R.id.cb).isChecked)
        assertTrue(notify.closesOn(R.id.img_back))
    }

    @Test
    fun screensAreSecuredForAStoredUserOutsideAudit() {
        // Each call opens a new activity that rereads the settings. FLAG_SECURE appears once a
        // userID is stored and is gone again once isAudit is 1.
        fun secured() = open(NotifyActivity::class.java).window.attributes.flags and WindowManager.LayoutParams.FLAG_SECURE != 0
        assertFalse(secured())
        SPUtils.getInstance().put("userID", "10001")
        assertTrue(secured())
        SPUtils.getInstance().put("isAudit", 1)
        assertFalse(secured())
    }

    @Test
    fun bindingsBindTheirLayoutsAndNameAMissingView() {
        val inflater = LayoutInflater.from(app)
        assertEquals(R.id.tv_email, ActivityAboutUsBinding.inflate(inflater).tvEmail.id)
        assertEquals(R.id.tv_summit, ActivityAccountCancelBinding.inflate(inflater).tvSummit.id)
        assertEquals(R.id.et, ActivityFeedbackBinding.inflate(inflater).et.id)
        assertEquals(R.id.tv_summit, ActivityLoginBinding.inflate(inflater).tvSummit.id)
        // Binding a layout that lacks a required view throws a NullPointerException that names the
        // missing id's resource name.
        val missing = assertThrows(NullPointerException::class.java) {
            ActivityFeedbackBinding.bind(ActivityAccountCancelBinding.inflate(inflater).root)
        }
        assertEquals("Missing required view with ID: com.dortevex.hjdk:id/et", missing.message)
    }
}
