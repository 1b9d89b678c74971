/*
 * Runs the settings tab. Its six rows share one click handler, which sends the user to the about,
 * feedback, account-cancel and text screens, or logs out. On each resume it greets the user by the
 * saved phone number with the middle digits masked.
 */
package com.dortevex.hjdk.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.SPUtils
import com.dortevex.hjdk.R

/**
 * @description: 设置页面
 */
class MineFragment : Fragment(), View.OnClickListener {
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_mine, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each row uses this fragment as its listener, and onClick tells them apart by view id.
        requireView().findViewById<LinearLayout>(R.id.ll_us).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.ll_register).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.ll_private).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.ll_feedback).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.cl_account_cancel).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.cl_logout).setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.ll_us -> {
                startActivity(Intent(context, AboutUsActivity::class.java))
            }

            R.id.ll_feedback -> {
                startActivity(Intent(context, FeedbackActivity::class.java))
            }

            R.id.cl_account_cancel -> {
                startActivity(Intent(context, AccountCancelActivity::class.java))
            }

            // Logout removes only "userID" and then restarts the app; "phone" and the APP-* keys
            // stay stored.
            R.id.cl_logout -> {
                SPUtils.getInstance().remove("userID")
                AppUtils.relaunchApp()
            }

            R.id.ll_register -> {
                val intent = Intent(context, TextActivity::class.java)
                // type 1 and type 0 choose which text TextActivity shows. LoginActivity's
                // registration link also passes 1, and its privacy link passes no extra.
                intent.putExtra("type",1)
                startActivity(intent)
            }

            R.id.ll_private -> {
                val intent = Intent(context, TextActivity::class.java)
                intent.putExtra("type",0)
                startActivity(intent)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        var phone = SPUtils.getInstance().getString("phone","")
        // Only an exact length of 11 is masked: replaceRange(3, 7) replaces indices 3 to 6, so
        // "13812345678" becomes "138****5678". Any other length leaves tv_name as it is.
        if (phone.length == 11){
            requireView().findViewById<TextView>(R.id.tv_name).text = "欢迎您,"+ phone.replaceRange(3,7,"****")
        }
    }
}
