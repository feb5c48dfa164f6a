/*
 * Fills each after-sale order row with the order's device details, order number, status name and
 * service type. The action button is shown only for finished orders that have not been evaluated
 * yet. Its clicks are handled by the hosting fragment, which registers btn_action as a child-click
 * view.
 */
package net.talritor.bluetti_cn.ui.service.fragment

import androidx.core.view.isGone
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import net.talritor.bluetti_cn.R
import net.talritor.bluetti_cn.common.bluettiLoadUrl
import net.talritor.bluetti_cn.databinding.AfterSaleOrderItemBinding
import net.talritor.bluetti_cn.ui.service.data.ServiceOrderStatus
import net.talritor.bluetti_cn.ui.service.data.ServiceTab
import net.talritor.bluetti_cn.ui.service.data.bean.ServiceOrderBean

class AfterSaleOrdersAdapter(private val tabFlag: ServiceTab, data: MutableList<ServiceOrderBean>) :
    BaseQuickAdapter<ServiceOrderBean, BaseViewHolder>(R.layout.after_sale_order_item,
        data) {
    override fun convert(holder: BaseViewHolder, item: ServiceOrderBean) {
        // Binds the row's existing view hierarchy on each convert call, so every field is set
        // again for a recycled row.
        AfterSaleOrderItemBinding.bind(holder.itemView).apply {
            viewDeviceInfo.binding.let {
                it.tvDeviceName.text = item.deviceName
                it.tvDeviceSn.text = item.deviceSn
                it.tvDeviceModel.text = item.deviceModel
                it.ivDeviceCover.bluettiLoadUrl(item.devicePic, R.mipmap.device_cover_default)
            }
            // The order id is formatted into the service_order_no_value string resource.
            tvOrderId.text = context.getString(R.string.service_order_no_value, item.afterSaleOrderId)
            tvStatusMsg.text = item.currentStatusName
            tvServiceType.text = item.afterSaleTypeName
            // Hidden if the status is not FINISH or the order is already evaluated, so a FINISH
            // order with evaluateFlag false is the only case that shows the button.
            btnAction.isGone = item.currentStatus != ServiceOrderStatus.FINISH.value || item.evaluateFlag
        }
    }
}
