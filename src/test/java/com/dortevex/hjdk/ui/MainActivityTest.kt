/*
 * Runs MainActivity with its three pages against the backend. It checks the tabs, app-info and
 * download reporting, each page's list, refresh and tap reporting, and the profile page's rows and
 * logout. The lazy controller builds the activity once per test and settles after resume, so every
 * request sent on resume is answered before the first assert. Pages come from the pager's adapter,
 * and item lays out a RecyclerView by hand so its view holders exist for tapping.
 */
package com.dortevex.hjdk.ui

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentPagerAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.SPUtils
import com.dortevex.hjdk.AppTest
import com.dortevex.hjdk.R
import com.dortevex.hjdk.base.WebViewActivity
import com.flyco.tablayout.CommonTabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

class MainActivityTest : AppTest() {
    private val controller by lazy {
        // The pages are laid out before the requests of onResume go, as a phone does long before
        // the first reply comes.
        val frameDelay = ShadowChoreographer.getFrameDelay()
        // A zero frame delay lets the pages lay out as soon as the activity is visible; the old
        // delay is restored before resume.
        ShadowChoreographer.setFrameDelay(Duration.ZERO)
        val controller = Robolectric.buildActivity(MainActivity::class.java).create().start().visible()
        ShadowChoreographer.setFrameDelay(frameDelay)
        controller.resume().also { settle() }
    }
    private val main get() = controller.get()
    private val pager get() = main.findViewById<ViewPager>(R.id.vp)
    private fun page(index: Int) = (pager.adapter as FragmentPagerAdapter).getItem(index).requireView()

    private fun refresh(srl: SwipeRefreshLayout) {
        // Reads the private listener field and calls onRefresh as a pull-down would, then settles
        // so the reply is handled.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(srl) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        settle()
    }

    /** Taps a view and gives the url of the page that it opens. */
    private fun tap(view: View): String {
        view.performClick()
        settle()
        // Every tap must open WebViewActivity, whose url extra is the advert's target.
        val next = nextStarted()
        assertEquals(WebViewActivity::class.java.name, next.component!!.className)
        return next.getStringExtra("url")!!
    }

    private fun item(page: View, position: Int): View {
        val rv = page.findViewById<RecyclerView>(R.id.rv)
        // Measuring and laying out at a fixed 1080 by 1920 makes the RecyclerView bind holders,
        // which it does only in a layout pass.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 1920)
        return rv.findViewHolderForAdapterPosition(position)!!.itemView
    }

    @Test
    fun tabsFollowThePagerAndEachResumeRefreshesButReportsTheDownloadOnce() {
        // Stored before the lazy controller is first used, so the download report carries this id.
        SPUtils.getInstance().put("userID", "10001")
        val tabs = main.findViewById<CommonTabLayout>(R.id.ctb)
        assertEquals(listOf("首页", "精选", "我的"), (0..2).map { tabs.getTitleView(it).text.toString() })
        assertNotNull(tabs.getIconView(0).drawable)
        ((tabs.getChildAt(0) as ViewGroup).getChildAt(2)).performClick()
        assertEquals(2, pager.currentItem)
        pager.currentItem = 1
        assertEquals(1, tabs.currentTab)

        assertEquals("service@example.com", SPUtils.getInstance().getString("APP-EMAIL"))
        assertEquals(listOf(mapOf("uniq" to "10001")), backend.downloads)
        // The stored "download-report" flag is why the second resume sends no further download
        // report, while app info and lists are fetched again.
        assertTrue(SPUtils.getInstance().getBoolean("download-report"))
        controller.pause().resume()
        settle()
        assertEquals(1, backend.downloads.size)
        // Over the two resumes, app info is fetched twice and the advert list four times in all.
        assertEquals(2, backend.paths.count { it == "/getAppInfo" })
        assertEquals(4, backend.paths.count { it == "/advertList" })
    }

    @Test
    fun homeShowsTheGridAndFeaturedAdvertRefreshesAndReportsEachTap() {
        val home = page(0)
        assertEquals(3, home.findViewById<RecyclerView>(R.id.rv).adapter!!.itemCount)
        assertEquals("100000", home.findViewById<TextView>(R.id.tv_money).text.toString())
        assertEquals("https://loan.example/safe", tap(home.findViewById(R.id.cl_ad)))
        assertEquals("https://loan.example/safe", tap(home.findViewById(R.id.iv_recommend)))
        assertEquals("https://loan.example/monthly", tap(item(home, 1)))
        // Each tap reports a click with the advert id and type 1: the featured block and the
        // recommend image report 13, and the grid item reports 12.
        assertEquals(listOf("13", "13", "12").map { mapOf("id" to it, "type" to "1") }, backend.clicks)
        // Grid icons load through Glide off the main thread, so the test waits for the request.
        awaitTrue { "/icon/12.png" in backend.paths }

        backend.featured = false
        refresh(home.findViewById(R.id.srl))
        assertEquals("50000", home.findViewById<TextView>(R.id.tv_money).text.toString())
        assertEquals("https://loan.example/flash", tap(home.findViewById(R.id.cl_ad)))
        // A finished refresh also stops the spinner.
        assertFalse(home.findViewById<SwipeRefreshLayout>(R.id.srl).isRefreshing)
    }

    @Test
    fun recommendShowsTheGridRefreshesReportsATapAndStopsTheSpinnerOffline() {
        val recommend = page(1)
        assertEquals(3, recommend.findViewById<RecyclerView>(R.id.rv).adapter!!.itemCount)
        // Counts list requests before refreshing, so the assert shows the refresh sent exactly one
        // more.
        val lists = backend.paths.count { it == "/advertList" }
        refresh(recommend.findViewById(R.id.srl))
        assertEquals(lists + 1, backend.paths.count { it == "/advertList" })
        assertEquals("https://loan.example/safe", tap(item(recommend, 2)))
        assertEquals(listOf(mapOf("id" to "13", "type" to "1")), backend.clicks)

        val srl = recommend.findViewById<SwipeRefreshLayout>(R.id.srl)
        // With the backend stopped the refresh request fails, and the page must still stop the
        // spinner.
        backend.stop()
        srl.isRefreshing = true
        refresh(srl)
        assertFalse(srl.isRefreshing)
    }

    @Test
    fun mineGreetsAMaskedPhoneOpensItsRowsAndLogsOut() {
        // A short stored phone gives the bare greeting. After the full phone is stored, a pause
        // and resume redraws it masked as the first three and last four digits.
        SPUtils.getInstance().put("phone", "1381234")
        pager.currentItem = 2
        val mine = page(2)
        assertEquals("欢迎您", mine.findViewById<TextView>(R.id.tv_name).text.toString())
        SPUtils.getInstance().put("phone", "13812345678")
        controller.pause().resume()
        assertEquals("欢迎您,138****5678", mine.findViewById<TextView>(R.id.tv_name).text.toString())

        val rows = mapOf(R.id.ll_us to AboutUsActivity::class.java, R.id.ll_feedback to FeedbackActivity::class.java,
            R.id.cl_account_cancel to AccountCancelActivity::class.java, R.id.ll_register to TextActivity::class.java,
            R.id.ll_private to TextActivity::class.java)
        for ((row, screen) in rows) {
            mine.findViewById<View>(row).performClick()
            val next = nextStarted()
            assertEquals(screen.name, next.component!!.className)
            // The registration row passes type 1 and the privacy row 0; the default of -1 proves
            // the extra is really set.
            if (screen == TextActivity::class.java) assertEquals(if (row == R.id.ll_register) 1 else 0, next.getIntExtra("type", -1))
        }

        SPUtils.getInstance().put("userID", "10001")
        // Logout removes userID entirely, rather than blanking it, and opens the splash screen.
        mine.findViewById<View>(R.id.cl_logout).performClick()
        assertFalse(SPUtils.getInstance().contains("userID"))
        assertEquals(SplashActivity::class.java.name, nextStarted().component!!.className)
    }
}
