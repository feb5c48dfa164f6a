/*
 * Renders fault history rows into device_fault_history_item. Each row shows the entry's
 * preformatted time text and the string looked up from its resource id. View binding is applied to
 * the row's view on every convert call rather than being cached in the holder.
 */
package net.talritor.bluetti_cn.ui.connect.fragment

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import net.talritor.bluetti_cn.R
import net.talritor.bluetti_cn.databinding.DeviceFaultHistoryItemBinding
import net.talritor.bluetti_cn.ui.connect.bean.AlarmFaultInfo

class DeviceFaultHistoryAdapter(data: MutableList<AlarmFaultInfo>) :
    BaseQuickAdapter<AlarmFaultInfo, BaseViewHolder>(
        R.layout.device_fault_history_item,
        data
    ) {

    override fun convert(holder: BaseViewHolder, item: AlarmFaultInfo) {
        // bind only wraps the existing itemView, so calling it on each recycle creates a small
        // wrapper object but does not inflate views.
        with(DeviceFaultHistoryItemBinding.bind(holder.itemView)) {
            tvTime.text = item.faultTimeFormat
            tvInfo.text = context.getString(item.nameResId)
        }
    }
}
