package net.talritor.bluetti_cn.ui.connect.activity

import android.content.Intent
import android.view.View
import net.talritor.bluetti_cn.R
import net.talritor.bluetti_cn.databinding.DeviceAdvancedSettingsActivityBinding
import net.talritor.bluetti_cn.ui.connect.ConnectManager
import net.talritor.bluetti_cn.ui.connect.DeviceConnectionUtil
import net.talritor.bluetti_cn.ui.device.DeviceSmartAutoActivity
import net.talritor.lib_base.base.BaseFullActivity
import net.talritor.lib_base.utils.CommonUtils
import net.talritor.lib_base.utils.toast

/**
 * 高级设置: one row per device screen (network settings, current faults, fault history, energy
 * statistics, smart automation). Rows for features the model lacks are hidden; the device
 * screens need the connection, so a tap while disconnected only shows a toast.
 */
class DeviceAdvancedSettingsActivity : BaseFullActivity(), View.OnClickListener {

    lateinit var binding: DeviceAdvancedSettingsActivityBinding

    private val connectManager by lazy { ConnectManager.getInstance(applicationContext) }

    override fun initView() {
        binding = DeviceAdvancedSettingsActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val deviceFunc = DeviceConnectionUtil.getDeviceFunction(
            connectManager.deviceModel,
            connectManager.protocolVer
        )
        binding.networkSettings.visibility = if (deviceFunc.networkSetting) View.VISIBLE else View.GONE
        binding.faultHistory.visibility = if (deviceFunc.faultHistory) View.VISIBLE else View.GONE
        binding.energyStatistics.visibility = if (deviceFunc.energyStatistics) View.VISIBLE else View.GONE
        binding.networkSettings.setOnClickListener(this)
        binding.currentFault.setOnClickListener(this)
        binding.faultHistory.setOnClickListener(this)
        binding.energyStatistics.setOnClickListener(this)
        binding.smartAuto.setOnClickListener(this)
    }

    /** The energy statistics screen stops the shared poll; it starts again here on the way back. */
    override fun onResume() {
        super.onResume()
        connectManager.startTimer()
    }

    override fun onClick(v: View?) {
        if (CommonUtils.isFastClicked(500L)) return
        if (!connectManager.isConnected) {
            toast(R.string.device_disconnected)
            return
        }
        val target = when (v?.id) {
            binding.networkSettings.id -> NetworkSettingsActivity::class.java
            binding.currentFault.id -> DeviceCurrentFaultActivity::class.java
            binding.faultHistory.id -> DeviceFaultActivity::class.java
            binding.energyStatistics.id -> DeviceEnergyStatisticsActivity::class.java
            binding.smartAuto.id -> DeviceSmartAutoActivity::class.java
            else -> return
        }
        startActivity(Intent(this, target))
    }
}
