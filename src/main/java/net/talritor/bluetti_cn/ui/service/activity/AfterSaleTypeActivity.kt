/*
 * Lets the user pick an after-sale service type for the device passed in the intent, then opens
 * AfterSaleApplyActivity with that device and the chosen type. The install and repair rows get
 * their labels from the types that AfterSaleViewModel returns for the device model, and a row is
 * only made visible here when the response lists its type. When the apply screen returns
 * RESULT_OK, this screen passes RESULT_OK to its own caller and closes.
 */
package net.talritor.bluetti_cn.ui.service.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Observer
import net.talritor.bluetti_cn.R
import net.talritor.bluetti_cn.common.bluettiLoadUrl
import net.talritor.bluetti_cn.databinding.AfterSaleTypeActivityBinding
import net.talritor.bluetti_cn.ui.service.data.AfterSaleType
import net.talritor.bluetti_cn.ui.service.data.bean.ServiceDeviceBean
import net.talritor.bluetti_cn.ui.service.data.viewmodel.AfterSaleViewModel
import net.talritor.lib_base.base.BaseFullActivity
import net.talritor.lib_network.ApiResult
import org.koin.androidx.viewmodel.ext.android.viewModel

class AfterSaleTypeActivity : BaseFullActivity() {

    /**
     * Intent extra keys, used both to read the incoming device and to put the device and type on
     * the apply screen's intent.
     */
    companion object {
        const val SERVICE_DEVICE_BEAN = "service_device"
        const val SERVICE_TYPE = "service_type"
    }

    private lateinit var binding: AfterSaleTypeActivityBinding

    private val afterSaleViewModel by viewModel<AfterSaleViewModel>()

    /**
     * Registered as a field so it exists before the activity starts, as the result API requires.
     * Any result other than RESULT_OK leaves this screen open.
     */
    private val startActivityLaunch =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                setResult(Activity.RESULT_OK)
                finish()
            }
        }


    override fun onCreate(savedInstanceState: Bundle?) {
        binding = AfterSaleTypeActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        super.onCreate(savedInstanceState)

        val serviceDevice = intent.getParcelableExtra<ServiceDeviceBean>(SERVICE_DEVICE_BEAN)
        // Without a device extra the method stops here, so there are no click listeners, no device
        // info and no type query.
        serviceDevice ?: return
        binding.serviceInstall.setOnClickListener {
            startAfterSaleApplyActivity(AfterSaleType.INSTALL, serviceDevice)
        }
        binding.serviceRepair.setOnClickListener {
            startAfterSaleApplyActivity(AfterSaleType.REPAIR, serviceDevice)
        }
        with(binding.deviceInfoView.binding) {
            tvDeviceName.text = serviceDevice.deviceName
            tvDeviceSn.text = serviceDevice.deviceSn
            tvDeviceModel.text = serviceDevice.deviceModel
            ivDeviceCover.bluettiLoadUrl(serviceDevice.devicePic, R.mipmap.device_cover_default)
        }
        //查询售后类型
        afterSaleViewModel.getAfterSaleType(serviceDevice.deviceModel).observe(this, Observer {
            when (it) {
                is ApiResult.Success -> {
                    // Each entry whose type matches INSTALL or REPAIR relabels and shows that row.
                    // Entries with other types are ignored, and if a type appears twice the later
                    // name wins. A null list, a failure or any other result changes nothing.
                    it.data?.forEach {
                        if (it.afterSaleType == AfterSaleType.INSTALL.type) {
                            binding.serviceInstall.setStartText(it.afterSaleName)
                            binding.serviceInstall.visibility = View.VISIBLE
                        } else if (it.afterSaleType == AfterSaleType.REPAIR.type) {
                            binding.serviceRepair.setStartText(it.afterSaleName)
                            binding.serviceRepair.visibility = View.VISIBLE
                        }
                    }
                }
                else -> {}
            }
        })
    }

    /**
     * Both rows take this path and differ only in the type extra. The launcher above receives the
     * outcome.
     */
    private fun startAfterSaleApplyActivity(type: AfterSaleType, serviceDevice: ServiceDeviceBean) {
        val intent = Intent(this, AfterSaleApplyActivity::class.java).apply {
            putExtra(SERVICE_DEVICE_BEAN, serviceDevice)
            putExtra(SERVICE_TYPE, type)
        }
        startActivityLaunch.launch(intent)
    }
}
