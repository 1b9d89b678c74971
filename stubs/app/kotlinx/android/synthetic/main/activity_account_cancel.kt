// Stand-in for the removed kotlin-android-extensions plugin: the views of activity_account_cancel that the app uses.
package kotlinx.android.synthetic.main.activity_account_cancel

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import com.dortevex.hjdk.R

val Activity.img_back: ImageView get() = findViewById(R.id.img_back)
val Activity.tv_summit: TextView get() = findViewById(R.id.tv_summit)
