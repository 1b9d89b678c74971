/*
 * Launches SplashActivity twice against the local backend, first with the primary config host
 * failing and no saved user, then with a saved userID, and checks which screen each launch opens
 * and which requests it made.
 */
package com.dortevex.hjdk.ui

import com.blankj.utilcode.util.SPUtils
import com.dortevex.hjdk.AppTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric

class SplashActivityTest : AppTest() {
    @Test
    fun routesNewUserToLoginAfterBackupConfigAndKnownUserToMain() {
        backend.down.add("config-primary.example")
        // Set to 1, away from the backend's default of 0, so the stored isAudit check below can
        // tell the value getIsCheck reports apart from a default.
        backend.isAudit = 1
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        assertEquals(LoginActivity::class.java.name, nextStarted().component!!.className)
        assertTrue(splash.isFinishing)
        assertTrue("/config-backup.example/app.json" in backend.paths)
        assertEquals(backend.url(), SPUtils.getInstance().getString("baseUrl"))
        assertEquals(1, SPUtils.getInstance().getInt("isAudit"))

        backend.down.clear()
        backend.paths.clear()
        SPUtils.getInstance().put("userID", "10001")
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        assertEquals(MainActivity::class.java.name, nextStarted().component!!.className)
        assertEquals(listOf("/config-primary.example/app.json", "/isRenewUrl", "/getIsCheck"), backend.paths)
    }
}
