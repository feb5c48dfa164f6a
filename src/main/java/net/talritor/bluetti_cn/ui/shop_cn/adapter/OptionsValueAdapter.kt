/*
 * Binds each value bean to a text view that shows its name. The view's selected state follows the
 * bean's flag, so the layout can style the chosen value.
 */
package net.talritor.bluetti_cn.ui.shop_cn.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import net.talritor.bluetti_cn.R
import net.talritor.bluetti_cn.ui.connect.bean.SelectTextBean

class OptionsValueAdapter(
    data: MutableList<SelectTextBean>
) : BaseQuickAdapter<SelectTextBean, BaseViewHolder>(R.layout.shop_goods_colors_item, data) {


    override fun convert(holder: BaseViewHolder, item: SelectTextBean) {
        holder.getView<TextView>(R.id.tv_color_name).apply {
            text = item.showName
            isSelected = item.isSelected
        }
    }
}
