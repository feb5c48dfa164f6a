/*
 * Fills one address row for a binder-based adapter: the first line joins consignee and phone,
 * followed by email and a short address text from formatAddressSimple.
 */
package net.talritor.bluetti_cn.ui.settings

import android.widget.TextView
import com.chad.library.adapter.base.binder.QuickItemBinder
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import net.talritor.bluetti_cn.R
import net.talritor.bluetti_cn.common.formatAddressSimple
import net.talritor.bluetti_cn.ui.settings.bean.UserAddressBean

class AddressBinder : QuickItemBinder<UserAddressBean>() {
    override fun convert(holder: BaseViewHolder, data: UserAddressBean) {
        // Two spaces separate the fields, so consignee "A" and phone "123" show as "A  123".
        holder.getView<TextView>(R.id.name).text = String.format("%s  %s", data.consignee,data.phone)
        holder.getView<TextView>(R.id.email).text = data.email
        holder.getView<TextView>(R.id.tv_address_detail).text =formatAddressSimple(data)
    }

    override fun getLayoutId(): Int =  R.layout.address_item_layout
}
