/*
 * Renders current alarm and fault entries into the device_fault_current_item row layout. For each
 * AlarmFaultInfo, the type value picks the icon, label colour and label text together, and the
 * entry's string resource fills the info text. The list it shows is passed in and replaced by its
 * owner.
 */
package net.talritor.bluetti_cn.ui.connect.fragment

import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import net.talritor.bluetti_cn.R
import net.talritor.bluetti_cn.ui.connect.bean.AlarmFaultInfo

class DeviceFaultAdapter(data: MutableList<AlarmFaultInfo>) :
    BaseQuickAdapter<AlarmFaultInfo, BaseViewHolder>(
        R.layout.device_fault_current_item,
        data
    ) {

    /**
     * Type 1 is styled as an alarm, and every other value, including 0 or unknown codes, falls
     * through to fault styling.
     */
    override fun convert(holder: BaseViewHolder, item: AlarmFaultInfo) {
        holder.getView<ImageView>(R.id.iv_icon)
            .setImageResource(if (item.type == 1) R.mipmap.device_ic_alarm_item else R.mipmap.device_ic_fault_item)

        holder.getView<TextView>(R.id.tv_type)
            .setTextColor(
                ContextCompat.getColor(
                    context,
                    if (item.type == 1) R.color.device_alarm_textColor else R.color.device_fault_textColor
                )
            )
        holder.getView<TextView>(R.id.tv_type)
            .setText(if (item.type == 1) R.string.device_alarm else R.string.device_fault)
        // nameResId is used as a string resource id, so it must point to a real string or the
        // lookup will fail.
        holder.getView<TextView>(R.id.tv_info).setText(item.nameResId)
    }

}
