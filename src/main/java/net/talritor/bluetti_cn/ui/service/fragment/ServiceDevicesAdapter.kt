/*
 * Fills the device-info block of each apply-list row from a ServiceDeviceBean, setting its name,
 * serial number, model and cover picture. The adapter itself sets no click handling.
 */
package net.talritor.bluetti_cn.ui.service.fragment

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import net.talritor.bluetti_cn.R
import net.talritor.bluetti_cn.common.bluettiLoadUrl
import net.talritor.bluetti_cn.ui.service.data.bean.ServiceDeviceBean
import net.talritor.bluetti_cn.ui.service.view.ServiceDeviceInfoView

class ServiceDevicesAdapter(data: MutableList<ServiceDeviceBean>) :
    BaseQuickAdapter<ServiceDeviceBean, BaseViewHolder>(R.layout.after_sale_apply_item, data) {
    override fun convert(holder: BaseViewHolder, item: ServiceDeviceBean) {
        // The view with id view_device_info in after_sale_apply_item must be a
        // ServiceDeviceInfoView for this typed lookup to succeed.
        holder.getView<ServiceDeviceInfoView>(R.id.view_device_info).binding.let {
            it.tvDeviceName.text = item.deviceName
            it.tvDeviceSn.text = item.deviceSn
            it.tvDeviceModel.text = item.deviceModel
            it.ivDeviceCover.bluettiLoadUrl(item.devicePic, R.mipmap.device_cover_default)
        }
    }
}
