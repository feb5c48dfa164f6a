/*
 * Shows one device's name, model, serial number and cover image in a card whose inflated layout
 * this FrameLayout hosts as its only child. Callers fill it by passing a DeviceBean to updateView
 * after construction.
 */
package net.talritor.bluetti_cn.ui.service.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import net.talritor.bluetti_cn.R
import net.talritor.bluetti_cn.common.bluettiLoadUrl
import net.talritor.bluetti_cn.databinding.ServiceDeviceInfoViewBinding
import net.talritor.bluetti_cn.ui.device.data.bean.DeviceBean

class ServiceDeviceInfoView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyleInt: Int = 0
) : FrameLayout(context, attributeSet, defStyleInt) {

    var binding: ServiceDeviceInfoViewBinding

    init {
        // The binding is inflated with no parent, so the root's own layout_width and layout_height
        // are dropped and addView gives it this FrameLayout's default layout params.
        binding = ServiceDeviceInfoViewBinding.inflate(LayoutInflater.from(context))
        addView(binding.root)
    }

    fun updateView(device: DeviceBean) {
        binding.tvDeviceName.text = device.name
        binding.tvDeviceModel.text = device.model
        binding.tvDeviceSn.text = device.sn
        binding.ivDeviceCover.bluettiLoadUrl(
            device.imgUrl, R.mipmap.device_cover_default
        )
    }

}
