/*
 * Exercises LoginActivity against the backend. It covers the consent dialog, the effect of the
 * backend's isCheck and verifyCode flags, the send-code button and its countdown, and the order of
 * the login checks. The login helper stores agreement first so the dialog does not appear, then
 * settles until the screen's own requests are answered. Clicks settle too, so toasts and stored
 * values from a reply are in place before the asserts.
 */
package com.dortevex.hjdk.ui

import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import com.blankj.utilcode.util.SPUtils
import com.dortevex.hjdk.AppTest
import com.dortevex.hjdk.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

class LoginActivityTest : AppTest() {
    private fun login(): LoginActivity {
        SPUtils.getInstance().put("agreeProtocol", true)
        return Robolectric.buildActivity(LoginActivity::class.java).setup().get().also { settle() }
    }

    private fun LoginActivity.click(id: Int) = findViewById<View>(id).performClick().also { settle() }
    /**
     * Typing sends no request, so type does not settle.
     */
    private fun LoginActivity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    @Test
    fun consentDialogStaysUntilAgreedAndOpensBothTexts() {
        // Built without agreeProtocol stored, so the dialog is shown under the tag "myAlert".
        val dialog = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
            .supportFragmentManager.findFragmentByTag("myAlert") as ProtocolDialogFragment
        // Not cancelable, so it cannot be dismissed without agreeing.
        assertFalse(dialog.isCancelable)
        dialog.requireView().findViewById<View>(R.id.ll_protocol1).performClick()
        // The registration link passes type 1, while the privacy link passes no type, which
        // TextActivity reads as 0.
        assertEquals(1, nextStarted().getIntExtra("type", 0))
        dialog.requireView().findViewById<View>(R.id.ll_protocol2).performClick()
        val privacy = nextStarted()
        assertEquals(TextActivity::class.java.name, privacy.component!!.className)
        assertFalse(privacy.hasExtra("type"))
        dialog.requireView().findViewById<View>(R.id.tv_agree).performClick()
        // Idling lets the dismissal complete before isAdded is checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(SPUtils.getInstance().getBoolean("agreeProtocol"))
        assertFalse(dialog.isAdded)
        // A later start finds the stored agreement and adds no dialog.
        assertNull(Robolectric.buildActivity(LoginActivity::class.java).setup().get()
            .supportFragmentManager.findFragmentByTag("myAlert"))
    }

    @Test
    fun checkFlagsSetTheBoxAndCodeRowAndAppInfoIsStoredAndWithoutTheRowLoginNeedsNoCode() {
        // isCheck 1 pre-checks the agreement box and shows the code row; 0 leaves the box
        // unchecked and hides the row.
        backend.isCheck = 1
        val withCode = login()
        assertTrue(withCode.findViewById<CheckBox>(R.id.cb).isChecked)
        assertEquals(View.VISIBLE, withCode.findViewById<View>(R.id.cl_code).visibility)
        withCode.type(R.id.et_account, "13812345678")
        // With the code row shown, typing the phone moves focus to the code field; with the row
        // hidden, focus stays where it was.
        assertTrue(withCode.findViewById<EditText>(R.id.et_code).isFocused)
        for (key in listOf("APP-EMAIL", "APP-MAIL")) assertEquals("service@example.com", SPUtils.getInstance().getString(key))
        assertEquals("好借贷款", SPUtils.getInstance().getString("APP-NAME"))
        assertEquals("示例金融信息服务有限公司", SPUtils.getInstance().getString("APP-COMPANY"))
        assertEquals("上海市浦东新区世纪大道100号", SPUtils.getInstance().getString("APP-ADDRESS"))

        backend.isCheck = 0
        // With verifyCode 0 and the row hidden, login succeeds without any code being typed.
        backend.verifyCode = 0
        val withoutCode = login()
        assertFalse(withoutCode.findViewById<CheckBox>(R.id.cb).isChecked)
        assertEquals(View.GONE, withoutCode.findViewById<View>(R.id.cl_code).visibility)
        withoutCode.type(R.id.et_account, "13812345678")
        assertFalse(withoutCode.findViewById<EditText>(R.id.et_code).isFocused)
        withoutCode.findViewById<CheckBox>(R.id.cb).isChecked = true
        withoutCode.click(R.id.tv_summit)
        assertEquals("登录成功", toast())
        assertEquals(MainActivity::class.java.name, nextStarted().component!!.className)
    }

    @Test
    fun sendCodeNeedsAPhoneThenCountsDown() {
        val login = login()
        // With no phone, the button only toasts and sends nothing, as the empty codes map shows.
        login.click(R.id.tv_code)
        assertEquals("请检查手机号", toast())
        assertTrue(backend.codes.isEmpty())

        login.type(R.id.et_account, "13812345678")
        login.click(R.id.tv_code)
        assertEquals("验证码已发送", toast())
        // The backend records each sent code under its phone number.
        assertEquals(4, backend.codes["13812345678"]!!.length)
        val tvCode = login.findViewById<TextView>(R.id.tv_code)
        assertEquals("60秒后重发", tvCode.text.toString())
        assertFalse(tvCode.isClickable)
        // Advancing the main looper by 60 seconds runs the whole countdown, after which the label
        // and clickability return.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60))
        assertEquals("获取验证码", tvCode.text.toString())
        assertTrue(tvCode.isClickable)
    }

    @Test
    fun loginChecksInOrderRejectsAWrongCodeAndOpensMainWithTheSentOne() {
        val login = login()
        // The checks run phone first, then code, then agreement; each failure toasts, and no
        // /login request goes out.
        login.click(R.id.tv_summit)
        assertEquals("请检查手机号", toast())
        login.type(R.id.et_account, "13812345678")
        login.click(R.id.tv_summit)
        assertEquals("请输入验证码", toast())
        login.type(R.id.et_code, "0000")
        login.click(R.id.tv_summit)
        assertEquals("需要同意《注册协议》《隐私协议》。", toast())
        assertFalse("/login" in backend.paths)

        login.findViewById<CheckBox>(R.id.cb).isChecked = true
        login.click(R.id.tv_summit)
        // A wrong code reaches the backend and is refused. The screen stays, and userID stays
        // unset, which reads as an empty string.
        assertEquals("验证码错误", toast())
        assertFalse(login.isFinishing)
        assertEquals("", SPUtils.getInstance().getString("userID"))

        // Sending a code lets the test read the real one the backend recorded.
        login.click(R.id.tv_code)
        login.type(R.id.et_code, backend.codes["13812345678"]!!)
        login.click(R.id.tv_summit)
        assertEquals("登录成功", toast())
        // Success stores the user id and phone, opens MainActivity and finishes the login screen.
        assertEquals("10001", SPUtils.getInstance().getString("userID"))
        assertEquals("13812345678", SPUtils.getInstance().getString("phone"))
        assertEquals(MainActivity::class.java.name, nextStarted().component!!.className)
        assertTrue(login.isFinishing)
    }
}
