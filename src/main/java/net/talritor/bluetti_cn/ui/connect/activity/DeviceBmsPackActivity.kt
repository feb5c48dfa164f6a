/*
 * Lists a device's battery packs and polls them one at a time over the connection, with an
 * optional per-pack BMS firmware upgrade. The first "BMS_PACK" event only sets the number of pack
 * slots. After that, a timer keeps sending read requests for the selected pack index. Each
 * matching reply fills that slot and moves to the next index, wrapping back to 1. Tapping a pack's
 * upgrade button looks up cloud firmware and asks for confirmation; in upgrade mode, an
 * "MCU_STATUS" event then decides between a notice, a download or the upgrade dialog. Polling
 * stops when an upgrade starts and resumes if it fails.
 */
package net.talritor.bluetti_cn.ui.connect.activity

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import net.talritor.bluetti_cn.R
import net.talritor.bluetti_cn.common.ShowDialogUtils
import net.talritor.bluetti_cn.databinding.DeviceBmsPackActivityBinding
import net.talritor.bluetti_cn.ui.connect.DeviceFirmware
import net.talritor.bluetti_cn.ui.connect.DeviceModel
import net.talritor.bluetti_cn.ui.connect.ProtocolParse
import net.talritor.bluetti_cn.ui.connect.bean.BmsPack
import net.talritor.bluetti_cn.ui.connect.bean.DeviceBaseData
import net.talritor.bluetti_cn.ui.connect.bean.DeviceOperationResult
import net.talritor.bluetti_cn.ui.connect.bean.FirmwareVerReq
import net.talritor.bluetti_cn.ui.device.data.bean.DeviceFirmwareVersion
import net.talritor.lib_base.utils.CommonUtils
import net.talritor.lib_base.utils.toast
import net.talritor.lib_network.ApiResult
import java.util.Timer
import java.util.TimerTask

class DeviceBmsPackActivity : DeviceUpgradeBaseActivity() {
    // opened in upgrade mode
    private var upgradeFlag = false

    /**
     * Number of pack slots, taken from the first event's total or forced to 3 for AC200M/AC200MAX;
     * at 0 or less the empty-state layout is shown instead of the list.
     */
    private var bmsPackTotal = 0

    lateinit var binding: DeviceBmsPackActivityBinding

    private lateinit var batteryAdapter: BatteryPackAdapter

    private var timer: Timer? = null
    private var timerTask: TimerTask? = null

    /**
     * Read requests sent for the current index since it was last selected; setBmsPackIndex resets
     * it, and once it reaches 3 the timer gives up on that pack and moves on.
     */
    private var readBmsPackCount = 0
    private var deviceData: DeviceBaseData? = null

    /**
     * Only the first BMS_PACK event is used to size the list; every later event is treated as data
     * for a single pack.
     */
    private var isFirstRead = true

    // start by 1
    private var bmsPackIndex = 1

    /**
     * Holds one placeholder per slot, replaced in place as replies arrive, so position i always
     * holds the pack with packIndex i + 1.
     */
    private val bmsPackList by lazy { mutableListOf<BmsPack>() }
    /**
     * Adapter position of the last tapped upgrade button; getFirmwareVersion and its result
     * handler read that pack's current version through it, and it stays -1 until a tap.
     */
    private var clickedIndex = -1
    /**
     * The firmware picked by the cloud lookup; it is shared by the MCU_STATUS observer and
     * downloadSuccess, which both act on it only when it is set.
     */
    var bmsFirmware: DeviceFirmwareVersion? = null
    /**
     * Lets only the first MCU_STATUS event after a confirmation be handled, since five read
     * requests are sent; confirming resets it to false.
     */
    var mcuStatusResult = false

    companion object {
        private const val TAG = "DeviceBmsPackActivity"

        // extra flag
        const val EXTRA_DEVICE_DATA = "device_data"
        const val EXTRA_IS_UPGRADE = "is_upgrade"

        //extra bms soft version
        const val EXTRA_BMS_FIRMWARE = "bms_firmware"

        /**
         * Both extras are always added; with a null deviceData, getFirmwareVersion does nothing.
         */
        fun start(
            context: Context,
            deviceData: DeviceBaseData? = null,
            upgradeFlag: Boolean = false
        ) {
            context.startActivity(
                Intent(context, DeviceBmsPackActivity::class.java)
                    .putExtra(EXTRA_DEVICE_DATA, deviceData)
                    .putExtra(EXTRA_IS_UPGRADE, upgradeFlag)
            )
        }
    }

    override fun initView() {
        super.initView()
        this.binding = DeviceBmsPackActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The extras are read before the adapter is built because the adapter takes upgradeFlag.
        upgradeFlag = intent.getBooleanExtra(EXTRA_IS_UPGRADE, false)
        deviceData = intent.getParcelableExtra(EXTRA_DEVICE_DATA)
        batteryAdapter = BatteryPackAdapter(bmsPackList, connectManager.protocolVer, upgradeFlag)
        batteryAdapter.addChildClickViewIds(R.id.btn_upgrade)
        batteryAdapter.setOnItemChildClickListener { _, view, position ->
            if (CommonUtils.isFastClicked(500)) return@setOnItemChildClickListener
            clickedIndex = position
            if (!connectManager.isConnected) {
                toast(R.string.device_disconnected)
                return@setOnItemChildClickListener
            }
            when (view.id) {
                R.id.btn_upgrade -> {
                    getFirmwareVersion()
                }
            }
        }
        binding.rvBmsPack.adapter = batteryAdapter
    }

    override fun initData() {
        super.initData()
        // The status observer is registered only in upgrade mode; it closes the loading dialog
        // shown when the upgrade is confirmed.
        if (upgradeFlag) {
            LiveEventBus.get("MCU_STATUS", List::class.java)
                .observe(this, Observer {
                    loadingDialog.close()
                    if (mcuStatusResult) return@Observer
                    mcuStatusResult = true
                    // third status flag set: show the notice instead of upgrading
                    if (it.isNotEmpty() && (it[2] is Boolean) && it[2] as Boolean) {
                        ShowDialogUtils.showCommonDialog(
                            this,
                            getString(R.string.device_upgrade_notes_tips2)
                        ) {}
                        return@Observer
                    }
                    // If the firmware file is already stored, the prepare dialog opens directly;
                    // otherwise a download starts and downloadSuccess continues from there.
                    bmsFirmware?.let { firmware ->
                        if (downloadViewModel.isFirmwareFileExits(this, firmware)) {
                            showUpgradePrepareDialog(firmware)
                        } else {
                            firmwareDownload(firmware)
                        }
                    }

                })
        }
        LiveEventBus.get("BMS_PACK", BmsPack::class.java)
            .observe(this, Observer {
                if (isFirstRead) {
                    isFirstRead = false
                    this.bmsPackTotal = it.total
                    // AC200M and AC200MAX always use 3 packs
                    if (arrayOf(
                            DeviceModel.AC200M.name,
                            DeviceModel.AC200MAX.name
                        ).contains(connectManager.deviceModel)
                    ) {
                        this.bmsPackTotal = 3
                    }
                    // Each slot starts as an empty BmsPack so replies can later be stored by
                    // index, and selecting index 1 then starts the read cycle.
                    if (bmsPackTotal > 0) {
                        repeat(bmsPackTotal) {
                            bmsPackList.add(BmsPack())
                        }
                        batteryAdapter.notifyDataSetChanged()
                        setBmsPackIndex()
                    } else {
                        binding.layoutDataEmpty.layout.visibility = View.VISIBLE
                        binding.rvBmsPack.visibility = View.GONE
                    }
                } else {
                    // Replies with packIndex 0 or above the total are not stored, which keeps
                    // packIndex - 1 inside the list; with a total of 3, packIndex 2 goes to
                    // position 1.
                    if (bmsPackTotal > 0 && (it.packIndex != 0) && (it.packIndex <= bmsPackTotal)) {
                        loadingDialog.close()
                        bmsPackList[it.packIndex - 1] = it
                        batteryAdapter.notifyDataSetChanged()
                    }
                    // reply for the requested pack: move on to the next one
                    if (it.packIndex != 0 && (it.packIndex == bmsPackIndex)) {
                        loadingDialog.close()
                        bmsPackIndex++
                        if (bmsPackIndex > bmsPackTotal) {
                            bmsPackIndex = 1
                        }
                        setBmsPackIndex()
                    }
                }
            })
        LiveEventBus.get("DATA_SET_RESULT", DeviceOperationResult::class.java)
            .observe(this, Observer { })
        // cancel read info before read bms
        connectManager.cancelTimer()
        // read bms pack
        startReadBmsPackTimer()
    }

    /**
     * get firmware version from cloud
     */
    private fun getFirmwareVersion() {
        deviceData?.let {
            // The request identifies the device by its model and serial joined together, and sends
            // the tapped pack's current BMS version.
            val firmwareVerReq = FirmwareVerReq(
                it.deviceModel + it.deviceSN,
                it.deviceModel,
                bmsVer = bmsPackList[clickedIndex].currentPackSoftVer,
                mobileId = CommonUtils.androidId
            )
            deviceVersionModel.firmwareVerList(firmwareVerReq)
                .observe(this, Observer { result ->
                    if (result is ApiResult.Success) {
                        val deviceFirmwareList = result.data
                        // keep only newer BMS firmware
                        val filterList = deviceFirmwareList?.filter {
                            // Versions are compared as integers, so only BMS entries strictly
                            // newer than the tapped pack's version remain.
                            it.firmwareType == DeviceFirmware.BMS.value &&
                                    it.version.toInt() > bmsPackList[clickedIndex].currentPackSoftVer
                        }
                        if (deviceFirmwareList.isNullOrEmpty() || filterList.isNullOrEmpty()) {
                            toast(R.string.device_check_version_tips2)
                            return@Observer
                        } else {
                            // The first remaining entry is taken, in the order the server returned
                            // them.
                            bmsFirmware = filterList[0]
                            // The version is shown as the integer divided by 100 with two
                            // decimals, e.g. "215" becomes v2.15.
                            val info =
                                "${getString(R.string.device_check_version_tips1)}\n" + "${getString(R.string.device_new_version)}： ${
                                    String.format(
                                        "v%.02f",
                                        bmsFirmware!!.version.toFloatOrNull()?.div(100)
                                    )
                                }"

                            // On confirmation, pending tasks are cleared and read task 22 is
                            // queued five times, 500 ms apart; the MCU_STATUS event that follows
                            // closes the loading dialog.
                            ShowDialogUtils.showCommonDialog(
                                this,
                                info,
                                onConfirmCallback = {
                                    mcuStatusResult = false
                                    loadingDialog.show()
                                    connectManager.clearTask()
                                    lifecycleScope.launch {
                                        // repeat 5 times
                                        repeat(5) {
                                            delay(500)
                                            connectManager.addTaskItem(
                                                ProtocolParse.getReadTask(
                                                    22
                                                )
                                            )
                                        }
                                    }
                                }
                            )
                        }
                    }
                })
        }
    }

    /**
     * Resets the retry counter and queues a set task for 3006 carrying the current 1-based index,
     * which selects the pack that the following reads return.
     */
    private fun setBmsPackIndex() {
        readBmsPackCount = 0
        connectManager.addTaskItem(ProtocolParse.commonSetTask(3006, bmsPackIndex))
    }

    private fun readBmsPack() {
        connectManager.addTaskItem(ProtocolParse.getReadTask(91, protocolVer = connectManager.protocolVer), true)
    }

    private fun upgradeEnable() {
        val onlineStatusList = bmsPackList.map {
            it.onlineStatus
        }
        onlineStatusList.size
    }

    /**
     * TimerTask runs on the Timer's background thread, so the work is posted to the UI thread,
     * where the index, counter and list are also changed. The first tick comes after 500 ms and
     * later ticks every 1000 ms. After a select, ticks 1 to 3 send reads, and tick 4 advances to
     * the next pack if no matching reply has arrived.
     */
    private fun startReadBmsPackTimer() {
        if (timer == null) {
            timer = Timer()
        }
        if (timerTask == null) {
            timerTask = object : TimerTask() {
                override fun run() {
                    runOnUiThread {
                        if (readBmsPackCount >= 3) {
                            bmsPackIndex++
                            if (bmsPackIndex > bmsPackTotal) {
                                bmsPackIndex = 1
                            }
                            setBmsPackIndex()
                        } else {
                            readBmsPackCount++
                            readBmsPack()
                        }
                    }
                }
            }
        }
        timer?.schedule(timerTask, 500, 1000)
    }


    /**
     * A cancelled java.util.Timer or TimerTask cannot be scheduled again, so both are cleared and
     * startReadBmsPackTimer builds new ones.
     */
    private fun cancelReadBatteryPackTimer() {
        timerTask?.cancel()
        timer?.cancel()
        timerTask = null
        timer = null
    }

    override fun onDestroy() {
        super.onDestroy()
        cancelReadBatteryPackTimer()
        // An OTA still running when the screen closes is cancelled, and its queued tasks are
        // dropped.
        if (connectManager.isOta) {
            connectManager.otaCancel()
            connectManager.clearTask()
        }
    }

    /**
     * Ties the base upgrade flow to this screen: the upgrade dialog opens after a download,
     * polling pauses while the upgrade runs and restarts if it fails.
     */
    override fun getUpgradeCallBack(): BaseUpgradeActivityCallBack {
        return object : BaseUpgradeActivityCallBack() {
            override fun downloadSuccess() {
                bmsFirmware?.let { firmware ->
                    if (downloadViewModel.isFirmwareFileExits(this@DeviceBmsPackActivity, firmware)) {
                        showUpgradePrepareDialog(firmware)
                    }
                }
            }

            override fun startUpgrade() {
                cancelReadBatteryPackTimer()
            }

            override fun upgradeFailed() {
                startReadBmsPackTimer()
            }
        }
    }
}
