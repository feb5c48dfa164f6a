/*
 * Compound view that shows a device's image, name and serial number, plus a wifi-setting row. XML
 * attributes decide in init whether the name is editable and whether that row shows, and
 * updateView fills the data from a DeviceBean.
 */
package net.talritor.bluetti_cn.ui.device.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import net.talritor.bluetti_cn.R
import net.talritor.bluetti_cn.common.bluettiLoadRound
import net.talritor.bluetti_cn.databinding.DeviceBaseinfoViewBinding
import net.talritor.bluetti_cn.ui.device.data.bean.DeviceBean
import net.talritor.bluetti_cn.widget.SettingItemView

class DeviceInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Inflated with no parent, then attached in init; the view fields below read from it during
     * construction, after this initializer has run.
     */
    var binding: DeviceBaseinfoViewBinding =
        DeviceBaseinfoViewBinding.inflate(LayoutInflater.from(context))
    val deviceNameView: TextView = binding.tvDeviceName
    val deviceSnView: TextView = binding.tvDeviceSn
    val wifiSettingView: SettingItemView = binding.tvNetStatus

    init {
        addView(binding.root)
        val typeArray = context.obtainStyledAttributes(attrs, R.styleable.DeviceInfoView)
        // Both attributes default to true when they are absent from the XML.
        val isEnableEditName = typeArray.getBoolean(R.styleable.DeviceInfoView_isEnableEditName, true)
        val isShowWifiSetting =
            typeArray.getBoolean(R.styleable.DeviceInfoView_isShowWifiSetting, true)
        // The edit icon appears at the end of the name only when editing is enabled, matching the
        // enabled state set on the next line.
        binding.tvDeviceName.setCompoundDrawablesWithIntrinsicBounds(
            0,
            0,
            if (isEnableEditName) R.mipmap.ic_edit_small else 0,
            0
        )
        binding.tvDeviceName.isEnabled = isEnableEditName

        showWifiSettingView(isShowWifiSetting)
        typeArray.recycle()
    }

    fun updateView(device: DeviceBean) {
        binding.tvDeviceName.text = device.name
        binding.tvDeviceSn.text = device.sn
        binding.ivDevice.bluettiLoadRound(device.imgUrl, placeholder = R.mipmap.device_cover_default)
    }

    fun showWifiSettingView(isShow: Boolean) {
        binding.tvNetStatus.visibility = if (isShow) View.VISIBLE else View.GONE
        // The divider becomes INVISIBLE rather than GONE, so it keeps its space while the row
        // itself collapses.
        binding.line.visibility = if (isShow) VISIBLE else INVISIBLE
    }
}
