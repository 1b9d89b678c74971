/*
 * Shows a modal agreement dialog that can be closed only by agreeing or by exiting the app.
 * onCreateView inflates the layout, onViewCreated wires two document links and two buttons, and
 * onResume styles the window once the dialog exists.
 */
package com.dortevex.hjdk.ui

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.SPUtils
import com.dortevex.hjdk.R

class ProtocolDialogFragment : DialogFragment() {


    companion object {
        fun newInstance(): ProtocolDialogFragment {
            return ProtocolDialogFragment()
        }
    }


    override fun onResume() {
        super.onResume()
        if (dialog != null) {
            // The window exists only after the dialog is built, so styling waits for onResume and
            // is skipped if either the dialog or its window is null.
            val window = dialog!!.window
            if (window != null) {
                window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                window.setGravity(Gravity.CENTER)
                window.setBackgroundDrawableResource(R.color.transparent)
                window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                val params = window.attributes
                // A dimAmount of 0.2 darkens the screen behind the dialog by a fifth. It relies on
                // FLAG_DIM_BEHIND above and on the attributes being reassigned below.
                params.dimAmount = 0.2f
                window.attributes = params
            }
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_protocol, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back presses and outside taps will not close the dialog, which leaves only the two
        // buttons.
        isCancelable = false
        requireView().findViewById<LinearLayout>(R.id.ll_protocol1).setOnClickListener {
            val intent = Intent(activity, TextActivity::class.java)
            // The two links differ only in this extra, because the second one starts TextActivity
            // without it.
            intent.putExtra("type", 1)
            startActivity(intent)
        }
        requireView().findViewById<LinearLayout>(R.id.ll_protocol2).setOnClickListener {
            startActivity(Intent(activity, TextActivity::class.java))
        }
        requireView().findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            AppUtils.exitApp()
        }
        requireView().findViewById<TextView>(R.id.tv_agree).setOnClickListener {
            SPUtils.getInstance().put("agreeProtocol", true)
            dismiss()
        }
    }


}
