package net.talritor.bluetti_cn.ui.device

import android.content.Intent
import androidx.lifecycle.Observer
import net.talritor.bluetti_cn.R
import net.talritor.bluetti_cn.common.Constants
import net.talritor.bluetti_cn.databinding.DeviceModifyNameActivityBinding
import net.talritor.bluetti_cn.ui.device.data.bean.DeviceBean
import net.talritor.bluetti_cn.ui.device.data.model.DeviceBaseModel
import net.talritor.lib_base.base.BaseFullActivity
import net.talritor.lib_base.utils.toast
import net.talritor.lib_network.ApiResult
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Renames a device. Started with the device under "device_bean"; after the server accepts the new
 * name it returns result 803 with the renamed bean under the same key.
 */
class DeviceModifyNameActivity : BaseFullActivity() {

    lateinit var binding: DeviceModifyNameActivityBinding
    private val viewModel by viewModel<DeviceBaseModel>()
    private var deviceBean: DeviceBean? = null

    override fun beforeSetView() {
        binding = DeviceModifyNameActivityBinding.inflate(layoutInflater)
    }

    override fun initView() {
        setContentView(binding.root)
        binding.headTopView.leftView.setOnClickListener { finish() }
        deviceBean = intent.getParcelableExtra("device_bean")
        deviceBean?.name?.let {
            binding.edtValue.setText(it)
            binding.edtValue.setSelection(it.length)
        }
        binding.btnSave.setOnClickListener { saveName() }
    }

    override fun initData() {}

    private fun saveName() {
        val device = deviceBean ?: return
        val name = binding.edtValue.text?.toString()?.trim().orEmpty()
        if (name.isEmpty()) {
            toast(R.string.prompt_input_device_name)
            return
        }
        if (name == device.name) {
            finish()
            return
        }
        // The bean passed on keeps the old name until the server has taken the new one.
        val renamed = device.copy(name = name)
        binding.btnSave.isEnabled = false
        viewModel.deviceBaseUpdate(renamed).observe(this, Observer {
            binding.btnSave.isEnabled = true
            if (it is ApiResult.Success) {
                deviceBean = renamed
                toast(R.string.modifySuccess)
                setResult(Constants.CODE_DEVICE_UPDATE_NAME, Intent().putExtra("device_bean", renamed))
                finish()
            } else if (it is ApiResult.Error) {
                toast(it.exception.msg ?: getString(R.string.modifyFail))
            }
        })
    }
}
