/*
 * Binds each LoanBean.DataBean to an item_loan row. BaseQuickAdapter calls convert for each holder
 * it binds, which sets the title, the maximum amount and the description in one chained call, then
 * hands the icon url to XImage.
 */
package com.dortevex.hjdk.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dortevex.hjdk.R
import com.dortevex.hjdk.base.XImage
import com.dortevex.hjdk.bean.LoanBean

/**
 * A loan card: icon, title, highest amount and description.
 */
class LoanAdapter(list: MutableList<LoanBean.DataBean>) :
    BaseQuickAdapter<LoanBean.DataBean, BaseViewHolder>(R.layout.item_loan, list) {
    override fun convert(holder: BaseViewHolder, item: LoanBean.DataBean) {
        holder.setText(R.id.tv_title, item.title)
            .setText(R.id.tv_money, item.max_price)
            .setText(R.id.tv_desc, item.desc)
        XImage.loadImage(holder.getView(R.id.iv_icon), item.icon)
    }
}
