package com.dortevex.hjdk

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog

/**
 * The start command, an example rather than a test (`mvn test -Dtest=StartApp`): launches the app
 * through its launch intent against the backend stand-in, lets the start-up chain run and prints the
 * screen that it reaches.
 */
class StartApp : AppTest() {
    @Test
    fun start() {
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        start(launch)
        val next = nextStarted()
        val screen = start(next)
        println("Reached ${screen.javaClass.simpleName}:")
        print(screen.window.decorView, "  ")
        ShadowDialog.getLatestDialog()?.let { print(it.window!!.decorView, "  dialog: ") }
    }

    @Suppress("UNCHECKED_CAST")
    private fun start(intent: android.content.Intent): Activity =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()

    private fun print(view: View, prefix: String) {
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && (view.text.isNotEmpty() || view.hint != null)) {
            println(prefix + (view.text.ifEmpty { "[${view.hint}]" }))
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) print(view.getChildAt(i), prefix)
    }
}
