/*
 * Hosts a WebView that opens the URL passed in the "url" extra, keeping link navigation, back
 * presses and page progress inside the activity. When the page asks for a file, the chrome client
 * stores the page's callback in mFilePathCallback and starts a chooser offering image pickers
 * plus, when possible, a camera capture into a new DCIM file. onActivityResult then answers that
 * callback with the picked content URI or the saved photo path. Downloads are handed to an outside
 * app through an ACTION_VIEW intent.
 */
package com.dortevex.hjdk.base

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import android.webkit.DownloadListener
import android.webkit.SslErrorHandler
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.dortevex.hjdk.R
import kotlinx.android.synthetic.main.activity_web_view.*
import java.io.File
import java.util.UUID

class WebViewActivity : BaseActivity() {
    /**
     * Pending answer for the page's file input; set by onShowFileChooser and cleared in
     * onActivityResult once it has been invoked.
     */
    private var mFilePathCallback: ValueCallback<Array<Uri>>? = null
    /**
     * Request code shared by startActivityForResult and onActivityResult so only chooser results
     * reach the callback.
     */
    private val REQUEST_CODE_LOLIPOP = 1
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web_view)

        processLogic()
    }

    protected fun processLogic() {
        this.wv.setWebViewClient(MyWebViewClient())
        this.wv.setWebChromeClient(MyWebChromeClient())
        val setting: WebSettings = this.wv.getSettings()
        setting.setJavaScriptEnabled(true)
        setting.setJavaScriptCanOpenWindowsAutomatically(true)
        // On API levels above LOLLIPOP, a secure page may not load insecure http subresources.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            wv.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW)
        }
        setting.setLoadWithOverviewMode(true)
        setting.setDomStorageEnabled(true) // 设置适应Html5 的一些方法
        //设置可以访问文件
        setting.setAllowFileAccess(true)
        //加载图片
        setting.setBlockNetworkImage(false)
        //将图片调整到适合webView的大小
        setting.setUseWideViewPort(true)
        setting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN)
        this.wv.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY) // 滚动条风格，为0就是不给滚动条留空间，滚动条覆盖在网页上
        // Without the extra, an empty string is loaded.
        val url: String = intent.getStringExtra("url") ?: ""
        //下载
        wv.setDownloadListener(MyDownloadListener(this))
        this.wv.loadUrl(url)
        // The back icon reports RESULT_OK to the caller before closing, while the system back key
        // leaves the default result.
        this.img_back.setOnClickListener {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    /**
     * A "file:" URI string of the photo the camera was told to write; onActivityResult returns it
     * when the result carries no data.
     */
    private var mCameraPhotoPath = ""
    /**
     * Builds a chooser whose main intent picks any openable image and whose extra option is the
     * camera capture, e.g. writing to <external storage>/DCIM/Camera/<uuid>.jpg.
     */
    private fun gotoChooseFile(): Intent {
        val state = Environment.getExternalStorageDirectory().path
        val dirPath = "$state/" + Environment.DIRECTORY_DCIM + "/Camera/"
        var captureIntent: Intent? = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        captureIntent?.let {
            if (captureIntent.resolveActivity(packageManager) != null) {

                var photoFile: File? = File(dirPath + randomFileName() + ".jpg")
                // A fresh UUID name normally does not exist yet; if it does, or no camera app
                // resolves, the capture option is dropped.
                if (photoFile != null && !photoFile.exists()) {
                    mCameraPhotoPath = "file:" + photoFile.absolutePath
                    captureIntent.putExtra(
                        MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile)
                    )
                } else {
                    captureIntent = null
                }
            } else {
                captureIntent = null
            }
        }
        val chooserIntent = Intent(Intent.ACTION_CHOOSER)
        chooserIntent.putExtra(Intent.EXTRA_INTENT, Intent(Intent.ACTION_GET_CONTENT).apply {
            addCategory(Intent.CATEGORY_OPENABLE)
            type = "image/*"
        })
        // The chooser gets a one-element array with the capture intent, or an empty array so only
        // image pickers are offered.
        chooserIntent.putExtra(
            Intent.EXTRA_INITIAL_INTENTS, captureIntent?.let {
                arrayOf(captureIntent)
            } ?: arrayOf()
        )
        return chooserIntent
    }


    private fun randomFileName(): String {
        return UUID.randomUUID().toString()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Cancelled or failed results leave results null, and the callback is still invoked so the
        // page's file request completes before the field is cleared.
        if (requestCode == REQUEST_CODE_LOLIPOP) {
            var results: Array<Uri>? = null
            if (resultCode == Activity.RESULT_OK) {
                // A camera writing to EXTRA_OUTPUT returns no intent, or one without data, so the
                // saved photo path is used instead.
                if (intent?.data == null) {
                    if (mCameraPhotoPath != null) {
                        results = arrayOf(Uri.parse(mCameraPhotoPath))
                    }
                } else {
                    val dataString = intent.dataString
                    if (dataString != null) {
                        results = arrayOf(Uri.parse(dataString))
                    }
                }
            }
            mFilePathCallback?.onReceiveValue(results)
            mFilePathCallback = null
        }
    }

    private fun showCustomWebChromeClient() {
        wv.setWebChromeClient(object : WebChromeClient() {
            override fun openFileChooser(uploadFile: ValueCallback<Uri?>?, acceptType: String?, capture: String?) {}

            override fun onShowFileChooser(
                webView: WebView, filePathCallback: ValueCallback<Array<Uri>>, fileChooserParams: FileChooserParams
            ): Boolean {
                if (mFilePathCallback != null) {
                    mFilePathCallback!!.onReceiveValue(null)
                }
                mFilePathCallback = filePathCallback
                startActivityForResult(gotoChooseFile(), REQUEST_CODE_LOLIPOP)
                return true
            }
        })
    }


    /**
     * Back steps through the WebView's history first and leaves the activity only when there is
     * none.
     */
    override fun onBackPressed() {
        if (wv.canGoBack()) {
            wv.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun finish() {
        super.finish()
    }
    inner class MyWebViewClient : WebViewClient() {
        /**
         * Every link is loaded in this same WebView; returning true stops the system from handling
         * the URL itself.
         */
        override fun shouldOverrideUrlLoading(
            view: WebView,
            url: String
        ): Boolean {
            this@WebViewActivity.wv.loadUrl(url)
            return true
        }

        override fun onReceivedSslError(
            view: WebView,
            handler: SslErrorHandler,
            error: SslError
        ) {
            // Any certificate error cancels that load instead of proceeding.
            handler.cancel()
        }
    }

    inner class MyWebChromeClient : WebChromeClient() {
        override fun onReceivedTitle(
            view: WebView,
            title: String
        ) {
            super.onReceivedTitle(view, title)
        }

        /**
         * The bar is hidden at 100% and otherwise shown with the current value, e.g. 40 sets it to
         * 40.
         */
        override fun onProgressChanged(view: WebView, newProgress: Int) {
            if (newProgress == 100) {
                this@WebViewActivity.pb.setVisibility(View.GONE)
            } else { // 网页加载时
                if (this@WebViewActivity.pb.getVisibility() == View.GONE) {
                    this@WebViewActivity.pb.setVisibility(View.VISIBLE)
                }
                this@WebViewActivity.pb.setProgress(newProgress)
            }
            super.onProgressChanged(view, newProgress)
        }
        /**
         * An older callback still waiting is answered with null before being replaced; returning
         * true means this activity will deliver the result later.
         */
        override fun onShowFileChooser(
            webView: WebView, filePathCallback: ValueCallback<Array<Uri>>, fileChooserParams: FileChooserParams
        ): Boolean {
            if (mFilePathCallback != null) {
                mFilePathCallback!!.onReceiveValue(null)
            }
            mFilePathCallback = filePathCallback
            startActivityForResult(gotoChooseFile(), REQUEST_CODE_LOLIPOP)
            return true
        }

    }
    /**
     * Hands each download URL to whatever app handles a browsable ACTION_VIEW intent, ignoring the
     * other download details.
     */
    private class MyDownloadListener(val context: Context) : DownloadListener {
        override fun onDownloadStart(
            url: String?,
            userAgent: String?,
            contentDisposition: String?,
            mimetype: String?,
            contentLength: Long
        ) {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.addCategory(Intent.CATEGORY_BROWSABLE)
            intent.data = Uri.parse(url)
            context.startActivity(intent)
        }
    }
}
