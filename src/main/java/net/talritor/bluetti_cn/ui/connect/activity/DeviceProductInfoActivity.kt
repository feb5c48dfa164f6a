/*
 * Lists the connected device's identity and firmware versions. initView shows the manager's model
 * and opens the loading dialog. initData subscribes to base data first and then queues the
 * block-10 read, so the answer cannot arrive unobserved. Each base-data event closes the dialog
 * and rebuilds two sections through productInfoOf. ProductInfoAdapter draws each section and gives
 * it its own ProductInfoRowAdapter for the rows.
 */
package net.talritor.bluetti_cn.ui.connect.activity

import androidx.lifecycle.Observer
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jeremyliao.liveeventbus.LiveEventBus
import com.xiasuhuei321.loadingdialog.view.LoadingDialog
import net.talritor.bluetti_cn.R
import net.talritor.bluetti_cn.databinding.DeviceProductInfoActivityBinding
import net.talritor.bluetti_cn.databinding.DeviceProductInfoItemBinding
import net.talritor.bluetti_cn.databinding.DeviceProductInfoSubItemBinding
import net.talritor.bluetti_cn.ui.connect.ConnectManager
import net.talritor.bluetti_cn.ui.connect.DeviceFirmware
import net.talritor.bluetti_cn.ui.connect.ProtocolParse
import net.talritor.bluetti_cn.ui.connect.bean.DeviceBaseData
import net.talritor.bluetti_cn.ui.connect.bean.DeviceProductInfo
import net.talritor.bluetti_cn.ui.connect.bean.DeviceProductInfoItem
import net.talritor.lib_base.base.BaseFullActivity

/**
 * 产品信息 (EP600/ES203, from the about screen): the model, then the device's identity and the
 * versions of its firmware, as the device reports them in its basic information (block 10), which
 * this screen reads once on opening.
 */
class DeviceProductInfoActivity : BaseFullActivity() {

    lateinit var binding: DeviceProductInfoActivityBinding

    private val connectManager by lazy { ConnectManager.getInstance(applicationContext) }

    /**
     * Starts empty and is refilled with setList on every base-data event, which replaces the
     * previous sections.
     */
    private val infoAdapter = ProductInfoAdapter(mutableListOf())

    /**
     * Created on first use, which is the show call in initView.
     */
    private val loadingDialog: LoadingDialog by lazy {
        LoadingDialog(this)
            .setLoadingText(getString(R.string.prompt_loading))
            .setInterceptBack(false)
    }

    override fun initView() {
        binding = DeviceProductInfoActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // A placeholder until base data arrives with the device's own model.
        binding.deviceModel.setEndText(connectManager.deviceModel)
        binding.rvContent.adapter = infoAdapter
        loadingDialog.show()
    }

    override fun initData() {
        // Every BASE_DATA_CHANGE event is handled, not just the answer to this read, so later
        // polled data also closes the dialog and rebuilds the list.
        LiveEventBus.get("BASE_DATA_CHANGE", DeviceBaseData::class.java)
            .observe(this, Observer {
                loadingDialog.close()
                binding.deviceModel.setEndText(it.deviceModel)
                infoAdapter.setList(productInfoOf(it))
            })
        // The status polling may be stopped (the about screen stops it), so block 10 is read here.
        connectManager.addTaskItem(ProtocolParse.getReadTask(10))
    }

    private fun productInfoOf(data: DeviceBaseData): List<DeviceProductInfo> {
        // The protocol version is shown as a plain decimal integer.
        val deviceItems = listOf(
            DeviceProductInfoItem(getString(R.string.connect_device_sn), data.deviceSN),
            DeviceProductInfoItem(getString(R.string.connect_protocol_version), data.protocolVer.toString())
        )
        // A module reporting version 0 is absent (e.g. no IoT module).
        val firmwareItems = listOf(
            DeviceFirmware.ARM to data.mcu1SoftwareVer,
            DeviceFirmware.DSP to data.mcu2SoftwareVer,
            DeviceFirmware.BMS to data.mcu3SoftwareVer,
            DeviceFirmware.IOT to data.mcu4SoftwareVer
        ).filter { it.second != 0 }.map { (firmware, version) ->
            // Versions are whole hundredths: 1018 shows as "v10.18".
            DeviceProductInfoItem(getString(firmware.nameResId), String.format("v%.02f", version / 100f))
        }
        // Both sections take their titles from string resources, so the name is left empty.
        return listOf(
            DeviceProductInfo(R.string.connect_product_device, "", deviceItems),
            DeviceProductInfo(R.string.connect_product_firmware, "", firmwareItems)
        )
    }

    /**
     * One block per DeviceProductInfo: its title (nameResId, or name when that is 0) and its rows.
     */
    class ProductInfoAdapter(data: MutableList<DeviceProductInfo>) :
        BaseQuickAdapter<DeviceProductInfo, BaseViewHolder>(R.layout.device_product_info_item, data) {

        override fun convert(holder: BaseViewHolder, item: DeviceProductInfo) {
            // Binds to the holder's existing view instead of inflating a new one.
            val itemBinding = DeviceProductInfoItemBinding.bind(holder.itemView)
            itemBinding.title.tvTitle.text =
                if (item.nameResId != 0) context.getString(item.nameResId) else item.name
            // Each bind creates a new row adapter over a copy of the section's rows.
            itemBinding.rvContent.adapter = ProductInfoRowAdapter(item.contentList.toMutableList())
        }
    }

    class ProductInfoRowAdapter(data: MutableList<DeviceProductInfoItem>) :
        BaseQuickAdapter<DeviceProductInfoItem, BaseViewHolder>(R.layout.device_product_info_sub_item, data) {

        override fun convert(holder: BaseViewHolder, item: DeviceProductInfoItem) {
            // Each row shows a label on one side and its value on the other.
            val rowBinding = DeviceProductInfoSubItemBinding.bind(holder.itemView)
            rowBinding.tvTitle.text = item.title
            rowBinding.tvValue.text = item.value
        }
    }
}
