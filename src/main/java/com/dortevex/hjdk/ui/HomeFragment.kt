/*
 * Shows loan entries in a two-column grid plus one featured offer with its maximum amount. A
 * pull-to-refresh calls advertList, whose success replaces the list and then calls advertRand to
 * pick the featured offer, so the two requests run in that order. Tapping a grid item, the offer
 * card or the recommend image first posts a click report for that entry's id and then opens
 * WebViewActivity with its URL.
 */
package com.dortevex.hjdk.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import com.dortevex.hjdk.R
import com.dortevex.hjdk.base.WebViewActivity
import com.dortevex.hjdk.bean.LoanAdBean
import com.dortevex.hjdk.bean.LoanBean
import com.dortevex.hjdk.net.JsonCallback
import com.dortevex.hjdk.net.OkGoRequest
import com.dortevex.hjdk.net.UrlUtils
import com.dortevex.hjdk.ui.adapter.LoanAdapter
import com.lzy.okgo.model.HttpParams
import com.lzy.okgo.model.Response
import kotlinx.android.synthetic.main.fragment_home.*
import java.util.ArrayList

class HomeFragment:Fragment() {
    var adapter: LoanAdapter? = null
    /**
     * Item clicks index this list by position, so it must hold the same data the adapter was last
     * given.
     */
    var list:MutableList<LoanBean.DataBean> = ArrayList()
    /**
     * Featured offer's id and URL; both stay empty until advertRand succeeds, so an earlier tap
     * reports and opens an empty value.
     */
    var adId = ""
    var adUrl = ""
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_home, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rv.layoutManager = GridLayoutManager(context, 2)
        adapter = LoanAdapter(list)
        adapter?.setOnItemClickListener { adapter, view, position ->
            click( list[position].id)
            var intent = Intent(context, WebViewActivity::class.java)
            intent.putExtra("url", list[position].url)
            startActivity(intent)
        }
        rv.adapter = adapter
        cl_ad.setOnClickListener {
            click( adId)
            var intent = Intent(context, WebViewActivity::class.java)
            intent.putExtra("url", adUrl)
            startActivity(intent)
        }
        iv_recommend.setOnClickListener {
            click( adId)
            var intent = Intent(context, WebViewActivity::class.java)
            intent.putExtra("url", adUrl)
            startActivity(intent)
        }
        srl.setColorSchemeResources(R.color.theme)
        srl.setOnRefreshListener {
            advertList()
        }
    }

    fun advertList(){
        OkGoRequest.post( UrlUtils.advertList,context,HttpParams(),object : JsonCallback<LoanBean>(){
            override fun onSuccess(response: Response<LoanBean>) {
                // The list is replaced before advertRand runs so its fallback reads the fresh
                // entries.
                list =response.body().data
                adapter?.setNewInstance(list)
                srl.isRefreshing = false
                advertRand()
            }

            // The refresh spinner is stopped on failure too, and the old list stays.
            override fun onError(response: Response<LoanBean>) {
                srl.isRefreshing = false
            }
        })
    }
    fun advertRand(){
        OkGoRequest.post( UrlUtils.advertRand,context,HttpParams(),object : JsonCallback<LoanAdBean>(){
            override fun onSuccess(response: Response<LoanAdBean>) {
               var bean = response.body()
                // With no body, the first list entry becomes the featured offer, e.g. of 5 entries
                // list[0]; with an empty list nothing changes.
                if (bean != null){
                    adId = bean.data.id
                    adUrl = bean.data.url
                    tv_money.setText(bean.data.max_price)
                }else if (list.size>0){
                    adId = list[0].id
                    adUrl = list[0].url
                    tv_money.setText(list[0].max_price)
                }

            }
        })
    }

    /**
     * Posts the id with type "1" to the click endpoint; the reply is ignored.
     */
    private fun click(id:String){
        var params = HttpParams()
        params.put("id",id)
        params.put("type","1")
        OkGoRequest.post(UrlUtils.click, context, params, object : JsonCallback<String>() {
            override fun onSuccess(response: Response<String>) {
            }
        })
    }
}
