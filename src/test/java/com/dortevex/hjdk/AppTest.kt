package com.dortevex.hjdk

import android.os.Looper
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import backend.Backend
import com.blankj.utilcode.util.SPUtils
import com.dortevex.hjdk.net.UrlUtils
import com.lzy.okgo.OkGo
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Each test gets a fresh backend stand-in, the app pointed at it, and empty settings. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    lateinit var backend: Backend

    @Before
    fun startBackend() {
        backend = Backend()
        OkGo.setOkHttpClient(backend.client())
        UrlUtils.BaseURl = backend.url()
        SPUtils.getInstance().clear(true)
    }

    @After
    fun stopBackend() = backend.stop()

    val app get() = RuntimeEnvironment.getApplication()

    /** Runs the main looper until get() gives a value, for up to ten seconds. */
    fun <T> await(get: () -> T?): T {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            get()?.let { return it }
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(10)
        }
    }

    fun awaitTrue(condition: () -> Boolean) = await { condition().takeIf { it } }

    /** Runs the main looper until no request is left in flight and every reply is handled. */
    fun settle() {
        val dispatcher = OkGo.getOkHttpClient().dispatcher()
        fun idle() = dispatcher.runningCallsCount() + dispatcher.queuedCallsCount() == 0
        awaitTrue { idle().also { shadowOf(Looper.getMainLooper()).idle() } && idle() }
    }

    fun nextStarted() = await { shadowOf(app).nextStartedActivity }

    /** utilcode's toasts carry their own view. */
    fun toast(): String? = ShadowToast.getLatestToast()?.view
        ?.findViewById<TextView>(android.R.id.message)?.text?.toString()
}
