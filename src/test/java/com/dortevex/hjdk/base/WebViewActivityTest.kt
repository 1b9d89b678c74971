/*
 * Drives WebViewActivity through Robolectric's WebView shadow, which records loads and exposes the
 * installed WebViewClient, WebChromeClient and DownloadListener. Each test calls those callbacks
 * directly, as the page would. The activity is built lazily with a url extra, so a test gets a
 * set-up instance the first time it touches web. Together the tests cover link handling, back
 * navigation, progress, the file chooser with and without a camera, downloads, certificate errors
 * and image loading.
 */
package com.dortevex.hjdk.base

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.net.http.SslError
import android.net.http.SslCertificate
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.webkit.SslErrorHandler
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.ImageView
import android.widget.ProgressBar
import com.dortevex.hjdk.AppTest
import com.dortevex.hjdk.R
import com.dortevex.hjdk.bean.LoanBean
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class WebViewActivityTest : AppTest() {
    private val web by lazy {
        Robolectric.buildActivity(WebViewActivity::class.java,
            Intent(app, WebViewActivity::class.java).putExtra("url", "https://loan.example/a")).setup().get()
    }
    private val wv get() = web.findViewById<WebView>(R.id.wv)

    @Test
    fun loadsTheUrlWithoutMixedContentFollowsLinksInPlaceAndWalksBackBeforeClosing() {
        val shadow = shadowOf(wv)
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, wv.settings.mixedContentMode)
        assertEquals("https://loan.example/a", shadow.lastLoadedUrl)
        // Returning true means the client loaded the link itself in this WebView, which
        // lastLoadedUrl then confirms.
        assertTrue(shadow.webViewClient.shouldOverrideUrlLoading(wv, "https://loan.example/b"))
        assertEquals("https://loan.example/b", shadow.lastLoadedUrl)
        // With history left, back goes back within the page and keeps the activity; only once
        // history is gone does back finish it.
        shadow.setCanGoBack(true)
        web.onBackPressed()
        assertEquals(1, shadow.goBackInvocations)
        assertFalse(web.isFinishing)
        shadow.setCanGoBack(false)
        web.onBackPressed()
        assertTrue(web.isFinishing)
    }

    @Test
    fun progressBarHidesAtFullAndTheBackImageClosesWithOk() {
        val pb = web.findViewById<ProgressBar>(R.id.pb)
        val chrome = shadowOf(wv).webChromeClient
        // Full progress hides the bar first, so the next call shows that lower progress brings the
        // bar back with its value.
        chrome.onProgressChanged(wv, 100)
        assertEquals(View.GONE, pb.visibility)
        chrome.onProgressChanged(wv, 40)
        assertEquals(View.VISIBLE, pb.visibility)
        assertEquals(40, pb.progress)
        web.findViewById<View>(R.id.img_back).performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(web).resultCode)
        assertTrue(web.isFinishing)
    }

    @Test
    fun fileChooserOffersTheCameraWhereOneExistsAndHandsBackTheResult() {
        // Starts non-null so that assertNull below proves a cancel answered the page's callback
        // with null rather than leaving it uncalled.
        var chosen: Array<Uri>? = arrayOf()
        val params = object : WebChromeClient.FileChooserParams() {
            override fun getMode() = MODE_OPEN
            override fun getAcceptTypes() = arrayOf("image/*")
            override fun isCaptureEnabled() = true
            override fun getTitle() = null
            override fun getFilenameHint() = null
            override fun createIntent() = Intent()
        }
        // Each call opens a fresh chooser and returns the intent launched for a result, which the
        // test then answers.
        fun choose(): Intent {
            shadowOf(wv).webChromeClient.onShowFileChooser(wv, ValueCallback { chosen = it }, params)
            return shadowOf(web).nextStartedActivityForResult.intent
        }
        // The camera intent is the chooser's single initial intent, and its EXTRA_OUTPUT is the
        // file the photo goes to.
        fun photoOf(chooser: Intent) = (chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)!!.single() as Intent)
            .getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!

        val picker = choose()
        assertEquals(Intent.ACTION_CHOOSER, picker.action)
        // With no camera app registered, the chooser offers no initial intents.
        assertEquals(0, picker.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)!!.size)
        shadowOf(web).receiveResult(picker, Activity.RESULT_CANCELED, null)
        assertNull(chosen)

        val picked = Uri.parse("content://media/1")
        shadowOf(web).receiveResult(choose(), Activity.RESULT_OK, Intent().setData(picked))
        assertArrayEquals(arrayOf(picked), chosen)

        // Registering an activity for ACTION_IMAGE_CAPTURE makes the camera intent resolve, so the
        // chooser includes it.
        val camera = ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "camera"; name = "Camera" } }
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera)
        val withCamera = choose()
        val photo = photoOf(withCamera)
        // RESULT_OK with a null intent is taken as the camera photo and reported by its
        // EXTRA_OUTPUT path.
        shadowOf(web).receiveResult(withCamera, Activity.RESULT_OK, null)
        assertEquals(photo.path, chosen!!.single().path)
        // Some camera apps answer with an intent that carries no data.
        val again = choose()
        val photoAgain = photoOf(again)
        shadowOf(web).receiveResult(again, Activity.RESULT_OK, Intent())
        assertEquals(photoAgain.path, chosen!!.single().path)

        // A screen recreated while the chooser was open has no page waiting for the result.
        val recreated = Robolectric.buildActivity(WebViewActivity::class.java).setup().recreate().get()
        // This result arrives with no callback waiting; the test passes as long as handling it
        // does not throw.
        shadowOf(recreated).callOnActivityResult(1, Activity.RESULT_OK, null)
    }

    @Test
    fun downloadsGoToAViewIntentAndCertificateErrorsCancel() {
        // The arguments are url, user agent, content disposition, mime type and length; only the
        // url is checked.
        shadowOf(wv).downloadListener.onDownloadStart("https://loan.example/app.apk", "", "", "", 1)
        val view = nextStarted()
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals("https://loan.example/app.apk", view.dataString)

        var cancelled = false
        val handler = object : SslErrorHandler() {
            override fun cancel() {
                cancelled = true
            }
        }
        // An untrusted certificate must cancel the load; the handler records the cancel call.
        shadowOf(wv).webViewClient.onReceivedSslError(wv, handler, SslError(SslError.SSL_UNTRUSTED, null as SslCertificate?, "https://x"))
        assertTrue(cancelled)
    }

    @Test
    fun imagesLoadTheirUrlsThroughGlide() {
        // Fixed 40 by 40 layout params give Glide a size to load for, since these views are never
        // laid out.
        fun imageView() = ImageView(app).apply { layoutParams = ViewGroup.LayoutParams(40, 40) }
        XImage.loadImage(imageView(), backend.url() + "/icon/11.png")
        GlideImageLoader().displayImage(app, LoanBean.DataBean().apply { icon = backend.url() + "/icon/12.png" }, imageView())
        // Glide fetches off the main thread, so the test waits until the backend has seen both
        // paths.
        awaitTrue { backend.paths.containsAll(listOf("/icon/11.png", "/icon/12.png")) }
    }
}
