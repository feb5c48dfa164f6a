/*
 * Binds each screen-off option row: the label shows the bean's name, and both text views take the
 * bean's selected state so their selectors can style the chosen row.
 */
package net.talritor.bluetti_cn.ui.connect.utils

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import net.talritor.bluetti_cn.R
import net.talritor.bluetti_cn.ui.connect.bean.SelectTextBean

class ScreenTimeAdapter(layoutResId: Int, data: MutableList<SelectTextBean>) :
    BaseQuickAdapter<SelectTextBean, BaseViewHolder>(layoutResId, data)  {
    override fun convert(holder: BaseViewHolder, item: SelectTextBean) {
        holder.getView<TextView>(R.id.tv_value).text = item.showName
        holder.getView<TextView>(R.id.tv_value).isSelected = item.isSelected
        holder.getView<TextView>(R.id.tv_selected).isSelected = item.isSelected
        // INVISIBLE rather than GONE keeps the marker's space, so rows do not shift when the
        // selection changes.
        holder.getView<TextView>(R.id.tv_selected).visibility = if(item.isSelected) View.VISIBLE else View.INVISIBLE
    }
}
