/*
 * Lists the connected device's firmware modules and lets the user download an update or start an
 * upgrade for each one. initView builds the adapter and click handling over a list that is still
 * empty. initData waits for the first BASE_DATA_CHANGE event, stores it and calls
 * getFirmwareVersion, which fills dataList from the reported MCU software versions. Over Bluetooth
 * it then fetches server versions, merges them into the same list objects by firmware type, and
 * after 500 ms queues a read task. The adapter gets a shallow copy of dataList, so field changes
 * on entries appear after notifyDataSetChanged, but added entries need another setNewInstance.
 */
package net.talritor.bluetti_cn.ui.connect.activity

import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import net.talritor.bluetti_cn.R
import net.talritor.bluetti_cn.databinding.DeviceUpgradeActivityBinding
import net.talritor.bluetti_cn.ui.connect.ConnectionMode
import net.talritor.bluetti_cn.ui.connect.DeviceConnectionUtil
import net.talritor.bluetti_cn.ui.connect.DeviceFirmware
import net.talritor.bluetti_cn.ui.connect.DeviceModel
import net.talritor.bluetti_cn.ui.connect.ProtocolParse
import net.talritor.bluetti_cn.ui.connect.ProtocolVersion
import net.talritor.bluetti_cn.ui.connect.bean.DeviceBaseData
import net.talritor.bluetti_cn.ui.connect.bean.FirmwareVerReq
import net.talritor.bluetti_cn.ui.device.data.bean.DeviceFirmwareVersion
import net.talritor.bluetti_cn.widget.RecyclerViewDecoration
import net.talritor.lib_base.utils.CommonUtils
import net.talritor.lib_base.utils.NetworkUtil
import net.talritor.lib_base.utils.toast
import net.talritor.lib_network.ApiResult

class DeviceUpgradeActivity : DeviceUpgradeBaseActivity() {

    lateinit var binding: DeviceUpgradeActivityBinding
    private lateinit var mAdapter: DeviceFirmwareAdapter
    private var deviceData: DeviceBaseData? = null
    /**
     * Working list of firmware entries; the adapter only ever receives copies of this list that
     * share the same entry objects.
     */
    private var dataList = ArrayList<DeviceFirmwareVersion>()
    private var mcuStatusResult = false
    private var bmsFirmware: DeviceFirmwareVersion? = null

    /**
     * Only downloadSuccess acts, redrawing the rows so per-entry state such as isDownload is shown
     * again.
     */
    override fun getUpgradeCallBack(): BaseUpgradeActivityCallBack {
        return object : BaseUpgradeActivityCallBack() {
            override fun startUpgrade() {

            }

            override fun upgradeFailed() {

            }

            override fun downloadSuccess() {
                mAdapter.notifyDataSetChanged()
            }
        }
    }

    override fun initView() {
        super.initView()
        binding = DeviceUpgradeActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Computed once from model and protocol version and captured by the click listener below,
        // so it is not re-evaluated on each click.
        val deviceFunc = DeviceConnectionUtil.getDeviceFunction(
            connectManager.deviceModel,
            connectManager.protocolVer
        )
        mAdapter = DeviceFirmwareAdapter(
            connectManager.protocolVer,
            deviceFunc.batteryPackUpgrade, dataList
        )

        binding.rvVersionList.addItemDecoration(RecyclerViewDecoration(this, 0))
        binding.rvVersionList.adapter = mAdapter
        // Only taps on btn_download reach the child click listener.
        mAdapter.addChildClickViewIds(R.id.btn_download)
        mAdapter.setOnItemChildClickListener(object : OnItemChildClickListener {
            override fun onItemChildClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int,
            ) {
                // Drops a tap that comes within 500 ms of the previous one, so double taps cannot
                // start two downloads or dialogs.
                if (CommonUtils.isFastClicked(500)) {
                    return
                }
                val version = adapter.getItem(position) as DeviceFirmwareVersion
                if (!connectManager.isConnected) {
                    toast(R.string.device_disconnected)
                    return
                }
                // 协议版本1018及以上且支持电池包升级的机型，BMS固件进入电池包升级页面
                if (connectManager.protocolVer >= ProtocolVersion.VER_1018.value &&
                    deviceFunc.batteryPackUpgrade && version.firmwareType == DeviceFirmware.BMS.value
                ) {
                    // BMS on these models goes to the pack page instead, and the return keeps it
                    // out of the download and upgrade paths below.
                    DeviceBmsPackActivity.start(this@DeviceUpgradeActivity, deviceData, true)
                    return
                }
                // isDownload may be stale, so the file is checked again; if it is missing, the
                // flag is cleared and the row redrawn, so the next tap downloads again.
                if (version.isDownload) {
                    if (!downloadViewModel.isFirmwareFileExits(
                            this@DeviceUpgradeActivity,
                            version
                        )
                    ) {
                        toast(R.string.prompt_firmware_file_error)
                        version.isDownload = false
                        adapter.notifyDataSetChanged()
                        return
                    }

                    showUpgradePrepareDialog(version)
                } else {
                    // Network is checked only on the download branch, because an upgrade from a
                    // file already on the device needs none.
                    if (!NetworkUtil.isAvailable(this@DeviceUpgradeActivity)) {
                        toast(R.string.http_network_disconnection)
                        return
                    }
                    firmwareDownload(version)
                }
            }
        })
        // dataList is still empty here; entries arrive later through getFirmwareVersion.
        mAdapter.setNewInstance(dataList.toMutableList())
    }

    override fun initData() {
        super.initData()
        // Only the first event is used, because deviceData is non-null afterwards; the list is
        // built before the connection timer is cancelled.
        LiveEventBus.get("BASE_DATA_CHANGE", DeviceBaseData::class.java)
            .observe(this, Observer { data ->
                if (deviceData == null) {
                    deviceData = data
                    getFirmwareVersion()
                    connectManager.cancelTimer()
                }
            })
    }

    private fun getFirmwareVersion() {
        deviceData?.run {
            // Entries are added in the order IOT, ARM, DSP, BMS. IOT is added only for cloud-mode
            // models with a non-zero mcu4 version, and BMS is skipped for AC300 at protocol 1017
            // or lower, which leaves only ARM and DSP there.
            if (DeviceConnectionUtil.getDeviceFunction(this.deviceModel).cloudMode && this.mcu4SoftwareVer != 0) {
                dataList.add(
                    DeviceFirmwareVersion(
                        firmwareType = DeviceFirmware.IOT.value,
                        currVersion = this.mcu4SoftwareVer
                    )
                )
            }
            dataList.add(
                DeviceFirmwareVersion(
                    firmwareType = DeviceFirmware.ARM.value,
                    currVersion = this.mcu1SoftwareVer
                )
            )
            dataList.add(
                DeviceFirmwareVersion(
                    firmwareType = DeviceFirmware.DSP.value,
                    currVersion = this.mcu2SoftwareVer
                )
            )

            // AC300 协议版本1017及以下不显示BMS固件
            if (connectManager.deviceModel == DeviceModel.AC300.name &&
                connectManager.protocolVer <= ProtocolVersion.VER_1017.value
            ) {

            } else {
                dataList.add(
                    DeviceFirmwareVersion(
                        firmwareType = DeviceFirmware.BMS.value,
                        currVersion = this.mcu3SoftwareVer
                    )
                )
            }
        }
        // Hands the adapter a fresh copy, so the new entries appear.
        mAdapter.setNewInstance(dataList.toMutableList())

        // The server lookup and the follow-up read task run only in Bluetooth mode.
        if (connectManager.connectionMode == ConnectionMode.BLUETOOTH) {
            deviceData?.run {
                // The first request field is the model string joined directly to the serial
                // number, with no separator.
                deviceVersionModel.firmwareVerList(
                    FirmwareVerReq(
                        this.deviceModel + this.deviceSN,
                        this.deviceModel,
                        this.mcu4SoftwareVer,
                        this.mcu1SoftwareVer,
                        this.mcu2SoftwareVer,
                        this.mcu3SoftwareVer,
                        CommonUtils.androidId
                    )
                ).observe(this@DeviceUpgradeActivity, Observer { result ->
                    loadingDialog.close()
                    when (result) {
                        is ApiResult.Success -> {
                            val data = result.data
                            if (data != null) {
                                // An empty list returns from the observer here, which also skips
                                // the delayed read task at the end.
                                if (dataList.size == 0) {
                                    return@Observer
                                }
                                // Matches by firmware type, so each server entry updates every
                                // local entry of the same type; server types with no local entry
                                // are ignored.
                                data.forEach { firmwareVersion ->
                                    dataList.forEach { firmware ->
                                        if (firmwareVersion.firmwareType == firmware.firmwareType) {
                                            firmware.modelCode = firmwareVersion.modelCode
                                            firmware.version = firmwareVersion.version
                                            firmware.downloadUrl = firmwareVersion.downloadUrl
                                            firmware.fileMd5 = firmwareVersion.fileMd5
                                            // isDownload is only ever set to true here, never
                                            // cleared, so a flag from an earlier state survives a
                                            // missing file until the click handler rechecks it.
                                            if (downloadViewModel.isFirmwareFileExits(
                                                    applicationContext,
                                                    firmwareVersion
                                                )
                                            ) {
                                                firmware.isDownload = true
                                            }

                                            // For IOT, a server version that parses to 0 (such as
                                            // "0" or "0.0") means no update. Otherwise the current
                                            // number is compared as text, so currVersion 1012
                                            // against "1013" sets hasIotUpdate. A version that is
                                            // not numeric also reaches this comparison.
                                            if (firmware.firmwareType == DeviceFirmware.IOT.value) {
                                                if (firmware.version.toFloatOrNull() == 0f) {
                                                } else if (firmware.currVersion.toString() != firmware.version) {
                                                    mAdapter.hasIotUpdate = true
                                                }
                                            }
                                        }
                                    }
                                }
                                mAdapter.notifyDataSetChanged()
                            }
                        }

                        else -> {
                        }
                    }
                    // Runs after both success and failure; lifecycleScope cancels the pending
                    // delay if the activity is destroyed first.
                    lifecycleScope.launch {
                        delay(500)
                        connectManager.addTaskItem(ProtocolParse.getReadTask(5000), true)
                    }
                })
            }

        }
    }
}
