/*
 * Binds each firmware row of an OTA list: a display name for the firmware type, the installed
 * version, and, when the remote version string parses as a number, whether to offer a download or
 * an upgrade. Versions are integers scaled by 100, so both are shown with two decimals. The
 * protocol version and battery-pack flag passed to the constructor decide whether BMS rows switch
 * to an upgrade-only layout.
 */
package net.talritor.bluetti_cn.ui.connect.activity

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import kotlin.text.toFloatOrNull
import net.talritor.bluetti_cn.R
import net.talritor.bluetti_cn.databinding.DeviceItemOtaBinding
import net.talritor.bluetti_cn.ui.connect.DeviceFirmware
import net.talritor.bluetti_cn.ui.connect.ProtocolVersion
import net.talritor.bluetti_cn.ui.device.data.bean.DeviceFirmwareVersion

class DeviceFirmwareAdapter(
    val protocolVer:Int,
    val batteryPackUpgrade:Boolean,
    data : MutableList<DeviceFirmwareVersion>
) : BaseQuickAdapter<DeviceFirmwareVersion, BaseViewHolder>(R.layout.device_item_ota, data) {

    var hasIotUpdate = false

    override fun convert(holder: BaseViewHolder, data: DeviceFirmwareVersion) {
        val binding:DeviceItemOtaBinding = DeviceItemOtaBinding.bind(holder.itemView)
        binding.tvName.setText(
            when (data.firmwareType) {
                DeviceFirmware.IOT.value -> {DeviceFirmware.IOT.nameResId}
                DeviceFirmware.ARM.value -> {DeviceFirmware.ARM.nameResId}
                DeviceFirmware.DSP.value -> {DeviceFirmware.DSP.nameResId}
                DeviceFirmware.BMS.value -> {DeviceFirmware.BMS.nameResId}
                else -> {
                    // Unknown firmware types fall back to the ARM name instead of leaving the text
                    // unset.
                    DeviceFirmware.ARM.nameResId
                }
            }
        )
        // For example, a currVersion of 1025 becomes 10.25 and is shown as v10.25.
        binding.tvCurrVersion.text = "v" + String.format(
            "%.02f",
            data.currVersion.toFloat() / 100
        )
        // Every view is reset to its default first because RecyclerView reuses holders; without
        // this, a recycled row could keep another item's new-version views or button.
        binding.btnDownload.visibility = View.INVISIBLE
        binding.tvNewVersion.visibility = View.GONE
        binding.titleNewVersion.visibility = View.GONE
        binding.tvCurrVersion.visibility = View.VISIBLE
        binding.titleCurrVersion.visibility = View.VISIBLE

        val ver = data.version.toFloatOrNull()
        if (ver != null) {
            val remoteVer = ver
            // An IOT row whose installed version equals 901409 returns here, so it keeps the
            // defaults set above with only the current version shown.
            if (data.firmwareType == DeviceFirmware.IOT.value && data.currVersion == 901409) return
            val isUpdate =
                remoteVer != 0f && remoteVer > data.currVersion
            binding.tvNewVersion.text =
                "v" + String.format("%.02f", remoteVer / 100)
            binding.tvNewVersion.visibility =
                if (isUpdate) View.VISIBLE else View.GONE
            binding.titleNewVersion.visibility =
                if (isUpdate) View.VISIBLE else View.GONE
            binding.btnDownload.visibility =
                if (isUpdate) View.VISIBLE else View.INVISIBLE
            // This branch makes the button visible even when isUpdate is false, and it hides the
            // current-version views.
            if (protocolVer >= ProtocolVersion.VER_1018.value && batteryPackUpgrade && data.firmwareType == DeviceFirmware.BMS.value){
                // 协议版本不低于1018，并且支持电池组升级
                binding.tvCurrVersion.visibility = View.GONE
                binding.titleCurrVersion.visibility = View.GONE
                binding.btnDownload.setText(R.string.device_upgrade_text)
                binding.btnDownload.visibility = View.VISIBLE
            }else{
                // isDownload chooses between starting the upgrade and downloading the new firmware
                // first.
                binding.btnDownload.setText(
                    if (data.isDownload) R.string.start_to_upgrade else R.string.download_new_firmware
                )
            }
        }
    }
}
