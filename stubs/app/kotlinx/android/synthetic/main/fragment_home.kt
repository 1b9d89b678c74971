// Stand-in for the removed kotlin-android-extensions plugin: the views of fragment_home that the app uses.
package kotlinx.android.synthetic.main.fragment_home

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.dortevex.hjdk.R

/**
 * This throws through requireView() when the fragment has no view, whereas the plugin's lookup
 * returned null in that case.
 */
val Fragment.rv: RecyclerView get() = requireView().findViewById(R.id.rv)
val Fragment.srl: SwipeRefreshLayout get() = requireView().findViewById(R.id.srl)
val Fragment.cl_ad: ConstraintLayout get() = requireView().findViewById(R.id.cl_ad)
val Fragment.iv_recommend: ImageView get() = requireView().findViewById(R.id.iv_recommend)
val Fragment.tv_money: TextView get() = requireView().findViewById(R.id.tv_money)
