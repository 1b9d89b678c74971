// Stand-in for the removed kotlin-android-extensions plugin: the views of activity_web_view that the app uses.
package kotlinx.android.synthetic.main.activity_web_view

import android.app.Activity
import android.webkit.WebView
import android.widget.ImageView
import android.widget.ProgressBar
import com.dortevex.hjdk.R

val Activity.wv: WebView get() = findViewById(R.id.wv)
val Activity.pb: ProgressBar get() = findViewById(R.id.pb)
val Activity.img_back: ImageView get() = findViewById(R.id.img_back)
