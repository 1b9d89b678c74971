/*
 * Shows loan entries in a two-column grid with pull-to-refresh, and opens an entry's url in
 * WebViewActivity when it is tapped. The list starts empty. advertList posts to the advert
 * endpoint and swaps the returned data into the adapter, and in this file it is called only from
 * the refresh listener. Each tap also reports the entry's id through click before the page opens.
 */
package com.dortevex.hjdk.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.dortevex.hjdk.R
import com.dortevex.hjdk.base.WebViewActivity
import com.dortevex.hjdk.bean.LoanBean
import com.dortevex.hjdk.net.JsonCallback
import com.dortevex.hjdk.net.OkGoRequest
import com.dortevex.hjdk.net.UrlUtils
import com.dortevex.hjdk.ui.adapter.LoanAdapter
import com.lzy.okgo.model.HttpParams
import com.lzy.okgo.model.Response

import java.util.ArrayList

class RecommendFragment : Fragment() {

    /**
     * This field is reassigned on every successful load, so item clicks read from the list the
     * adapter was last given.
     */
    var list: MutableList<LoanBean.DataBean> = ArrayList()
    var adapter: LoanAdapter? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_recommend, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val rv: RecyclerView = requireView().findViewById(R.id.rv)
        val gridLayoutManager = GridLayoutManager(context, 2)
        rv.layoutManager = gridLayoutManager
        adapter = LoanAdapter(list)
        adapter?.setOnItemClickListener { adapter, view, position ->
            val dataBean = list[position]
            click(dataBean.id)
            val intent = Intent(context, WebViewActivity::class.java)
            intent.putExtra("url", dataBean.url)
            startActivity(intent)
        }
        rv.adapter = adapter
        requireView().findViewById<SwipeRefreshLayout>(R.id.srl).setColorSchemeResources(R.color.theme)
        requireView().findViewById<SwipeRefreshLayout>(R.id.srl).setOnRefreshListener {
            advertList()
        }
    }


    fun advertList() {
        val params = HttpParams()
        OkGoRequest.post(
            UrlUtils.advertList, context,
            params,
            object : JsonCallback<LoanBean>() {
                override fun onSuccess(response: Response<LoanBean>) {
                    // The response data replaces the list field itself rather than being copied
                    // into the old list, so the adapter and the click listener both see the new
                    // entries.
                    list = response.body().data
                    adapter?.setNewInstance(list)

                    // The refresh spinner is cleared on both success and error, so a failed load
                    // does not leave it running.
                    requireView().findViewById<SwipeRefreshLayout>(R.id.srl).isRefreshing = false
                }

                override fun onError(response: Response<LoanBean>) {
                    requireView().findViewById<SwipeRefreshLayout>(R.id.srl).isRefreshing = false
                }

            }
        )
    }

    /**
     * Reports a tap with the entry's id and a fixed type of "1". The reply is ignored, and
     * navigation does not wait for it.
     */
    private fun click(id : String) {
        val params = HttpParams()
        params.put("id", id)
        params.put("type", "1")
        OkGoRequest.post(
            UrlUtils.click,
            context,
            params,
            object : JsonCallback<String>() {
                override fun onSuccess(response: Response<String>) {
                }
            })
    }

}
