/*
 * Hosts the main screen: three fragments in a ViewPager kept in step with a CommonTabLayout. A tab
 * tap sets the page, and a swipe sets the tab. Each onResume calls checkUser, which refreshes
 * cached app info, sends a download report until one has succeeded, and asks the home and
 * recommend fragments to reload their adverts.
 */
package com.dortevex.hjdk.ui

import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

import com.blankj.utilcode.util.SPUtils
import com.dortevex.hjdk.R
import com.dortevex.hjdk.base.BaseActivity
import com.dortevex.hjdk.bean.AppInfoBean
import com.dortevex.hjdk.bean.TabEntity
import com.dortevex.hjdk.net.JsonCallback
import com.dortevex.hjdk.net.OkGoRequest
import com.dortevex.hjdk.net.UrlUtils
import com.dortevex.hjdk.ui.adapter.CustomFragmentPagerAdapter
import com.flyco.tablayout.CommonTabLayout
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import com.lzy.okgo.model.HttpParams
import com.lzy.okgo.model.Response

class MainActivity : BaseActivity() {
    /**
     * The titles, both icon arrays and mFragments are read by the same index, so all four must
     * stay the same length and in the same order.
     */
    private val mTitles = arrayOf("首页", "精选", "我的")
    private val mIconUnselectIds = intArrayOf(
        R.mipmap.ic_home_n,
        R.mipmap.ic_rcm_n,
        R.mipmap.ic_mine_n
    )
    private val mIconSelectIds = intArrayOf(
        R.mipmap.ic_home_h,
        R.mipmap.ic_rcm_h,
        R.mipmap.ic_mine_h
    )
    /**
     * Filled once in initFragment, one TabEntity per title.
     */
    private val mTabEntities = ArrayList<CustomTabEntity>()
    private var checkUrl = false
    private var checkAppName = false

    /**
     * Assigned in initFragment from onCreate; checkUser uses these in onResume, which runs after
     * onCreate, so they are set by then.
     */
    private lateinit var homeFragment: HomeFragment
    private lateinit var recommendFragment: RecommendFragment
    private lateinit var mFragments: Array<Fragment>
    private lateinit var adapter: FragmentPagerAdapter
    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_main)
        super.onCreate(savedInstanceState)
        initFragment()
    }

    private fun initFragment() {
        for (i in mTitles.indices) {
            mTabEntities.add(TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]))
        }

        homeFragment = HomeFragment()
        recommendFragment = RecommendFragment()
        mFragments = arrayOf(
            homeFragment,
            recommendFragment,
            MineFragment()
        )

        adapter = CustomFragmentPagerAdapter(mFragments, supportFragmentManager)
        // With three pages the farthest page is two away, so a limit of 3 keeps all three
        // fragments alive and none is rebuilt while switching tabs.
        findViewById<ViewPager>(R.id.vp).offscreenPageLimit = 3
        var vp = findViewById<ViewPager>(R.id.vp)
        var tab = findViewById<CommonTabLayout>(R.id.ctb)
        vp.adapter = adapter
        tab.setTabData(mTabEntities)
        // The tab listener sets the page, and the page listener below sets the tab; these two keep
        // the selection in step both ways.
        tab.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                vp.currentItem = position
            }


            override fun onTabReselect(position: Int) {
            }
        })
        vp.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                tab.currentTab = position
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // Runs on the first resume after onCreate and again each time the user comes back from
        // another screen.
        checkUser()
    }

    private fun getAppInfo() {
        OkGoRequest.post(
            UrlUtils.getAppInfo,
            context = baseContext,
            params = HttpParams(),
            object : JsonCallback<AppInfoBean>() {
                override fun onSuccess(response: Response<AppInfoBean>) {
                    // 请求成功
                    SPUtils.getInstance().put("APP-NAME", response.body().data.app_name)
                    SPUtils.getInstance().put("APP-COMPANY", response.body().data.app_company)
                    SPUtils.getInstance().put("APP-EMAIL", response.body().data.app_mail)
                    SPUtils.getInstance().put("APP-ADDRESS", response.body().data.app_address)
                }
            }
        )
    }

    // 刷新应用信息、上报下载并刷新广告
    private fun checkUser() {
        getAppInfo()
        download()
        homeFragment.advertList()
        recommendFragment.advertList()
    }

    private fun download() {
        // Once a report succeeds, the flag is true and no further report is sent. If a report
        // fails, the flag stays false and the next resume tries again.
        if (SPUtils.getInstance().getBoolean("download-report")) {
            return
        }
        val params = HttpParams()
        // Sends the user ID that LoginActivity saved, or an empty string if none is stored.
        params.put("uniq", SPUtils.getInstance().getString("userID", ""))
        OkGoRequest.post(UrlUtils.download, context = baseContext, params, object : JsonCallback<Void>() {
            override fun onSuccess(response: Response<Void>) {
                SPUtils.getInstance().put("download-report", true)
            }
        })
    }
}
