package net.talritor.bluetti_cn.ui.device

import android.content.Intent
import net.talritor.bluetti_cn.R
import net.talritor.bluetti_cn.databinding.DeviceBindSuccessActivityBinding
import net.talritor.bluetti_cn.ui.connect.activity.DeviceWifiSettingsActivity
import net.talritor.lib_base.base.BaseFullActivity

/**
 * Shown after binding a device that can go online (supportNetworkingComm == 1), with the SN from
 * "device_sn": the user can set up the device's network now, or finish.
 */
class DeviceBindSuccessActivity : BaseFullActivity() {

    lateinit var binding: DeviceBindSuccessActivityBinding

    override fun beforeSetView() {
        binding = DeviceBindSuccessActivityBinding.inflate(layoutInflater)
    }

    override fun initView() {
        setContentView(binding.root)
        val deviceSn = intent.getStringExtra("device_sn")
        binding.tvDeviceSn.text = getString(R.string.device_bind_success_sn, deviceSn ?: "")
        binding.headTopView.leftView.setOnClickListener { finish() }
        binding.btnNetworkSetting.setOnClickListener {
            startActivity(
                Intent(this, DeviceWifiSettingsActivity::class.java)
                    .putExtra(DeviceWifiSettingsActivity.EXTRA_NEED_DISCONNECT, true)
                    .putExtra("device_sn", deviceSn)
            )
            finish()
        }
        binding.btnDone.setOnClickListener { finish() }
    }
}
