/*
 * Shows each country's localized name in a country_list_item row and hides the divider view on the
 * row at adapter position zero only.
 */
package net.talritor.bluetti_cn.ui.settings

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import net.talritor.bluetti_cn.R
import net.talritor.bluetti_cn.data.model.CountryListBeanItem

class CountryAdapter(data: MutableList<CountryListBeanItem>) : BaseQuickAdapter<CountryListBeanItem, BaseViewHolder>(
        R.layout.country_list_item, data) {

    override fun convert(holder: BaseViewHolder, item: CountryListBeanItem) {
        val tvName = holder.getView<TextView>(R.id.tv_name)
        tvName.text = item.nameI18n
        val view = holder.getView<View>(R.id.view_line)
        // This runs on every bind, so a recycled holder gets its divider back when it is reused
        // for a row other than the first.
        view.visibility = if (holder.adapterPosition == 0) View.GONE else View.VISIBLE
    }
}
