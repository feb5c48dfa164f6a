package net.talritor.bluetti_cn.ui.device

import android.content.Intent
import androidx.lifecycle.Observer
import net.talritor.bluetti_cn.R
import net.talritor.bluetti_cn.bus.LocalBroadcast
import net.talritor.bluetti_cn.databinding.DeviceBindActivityBinding
import net.talritor.bluetti_cn.ui.device.DeviceScanActivity.Companion.EXTRA_BUSINESS_FLAG
import net.talritor.bluetti_cn.ui.device.DeviceScanActivity.Companion.FLAG_DEVICE_BIND
import net.talritor.bluetti_cn.ui.device.DeviceScanActivity.Companion.FLAG_SERVICE
import net.talritor.bluetti_cn.ui.device.data.model.DeviceBaseModel
import net.talritor.bluetti_cn.ui.device.tools.DeviceControlValue
import net.talritor.lib_base.base.BaseFullActivity
import net.talritor.lib_base.utils.toast
import net.talritor.lib_network.ApiResult
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Binds a device by its SN typed in by hand, for codes the scanner cannot read. Started by
 * DeviceScanActivity with its business flag; a successful bind returns result 0x222.
 */
class DeviceBindActivity : BaseFullActivity() {

    lateinit var binding: DeviceBindActivityBinding
    private val viewModel by viewModel<DeviceBaseModel>()

    override fun beforeSetView() {
        binding = DeviceBindActivityBinding.inflate(layoutInflater)
    }

    override fun initView() {
        setContentView(binding.root)
        binding.headTopView.leftView.setOnClickListener { finish() }
        binding.btnBind.setOnClickListener {
            val sn = binding.edtSn.text?.toString()?.trim().orEmpty()
            if (sn.isEmpty()) {
                toast(R.string.prompt_input_device_sn)
                return@setOnClickListener
            }
            bindDevice(sn)
        }
    }

    override fun initData() {}

    private fun bindDevice(deviceSn: String) {
        binding.btnBind.isEnabled = false
        viewModel.deviceBindBySn(DeviceControlValue.groupId, deviceSn).observe(this, Observer { result ->
            binding.btnBind.isEnabled = true
            if (result is ApiResult.Success) {
                setResult(0x222)
                // Tells the device list (and other screens) to reload.
                LocalBroadcast.getInstance().sendBroadcast("bluetti.update", null)
                // Devices that can go online get the success screen, which leads to the network
                // set-up; the service flow only needs the result.
                if (intent.getIntExtra(EXTRA_BUSINESS_FLAG, FLAG_DEVICE_BIND) != FLAG_SERVICE &&
                    result.data?.supportNetworkingComm == 1
                ) {
                    startActivity(
                        Intent(this, DeviceBindSuccessActivity::class.java).putExtra("device_sn", deviceSn)
                    )
                }
                finish()
            } else if (result is ApiResult.Error) {
                when (result.exception.errCode) {
                    //設備已被其他用戶綁定，請先與該用戶進行解綁
                    20100004 -> startActivity(
                        Intent(this, DeviceBoundByOtherAccountActivity::class.java)
                            .putExtra("device_sn", deviceSn)
                            .putExtra("BoundAccount", result.exception.msg)
                    )

                    else -> toast(result.exception.msg ?: getString(R.string.addfail))
                }
            }
        })
    }
}
