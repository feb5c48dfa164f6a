/*
 * Runs a device firmware update from start to finish. It downloads the firmware file, sends it to
 * the connected device through the shared ConnectManager, shows progress in one reusable
 * ProgressDialog, and reports each upgrade's status to the server. The order is
 * showUpgradePrepareDialog, then the subclass's startUpgrade, then firmwareUpgrade 500 ms later.
 * firmwareUpgrade creates a server record whose id is needed for the later SUCCESS or FAILURE
 * updates. Event-bus observers registered in initData watch progress reported by the device, OTA
 * progress and disconnection. They share the flags upgradeProgress, isFirst, isUpgradeComplete and
 * isCompleteDialogShown with the OTA callbacks and lifecycle methods.
 */
package net.talritor.bluetti_cn.ui.connect.activity

import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.Gravity
import android.view.KeyEvent

import androidx.lifecycle.lifecycleScope

import com.jeremyliao.liveeventbus.LiveEventBus
import com.xiasuhuei321.loadingdialog.view.LoadingDialog

import java.io.File

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

import net.talritor.bluetti_cn.R
import net.talritor.bluetti_cn.common.BluettiUtils
import net.talritor.bluetti_cn.common.ShowDialogUtils
import net.talritor.bluetti_cn.ui.connect.ConnectManager
import net.talritor.bluetti_cn.ui.connect.ConnectionStatus
import net.talritor.bluetti_cn.ui.connect.DeviceFirmware
import net.talritor.bluetti_cn.ui.connect.ProtocolParse
import net.talritor.bluetti_cn.ui.connect.UpgradeStatus
import net.talritor.bluetti_cn.ui.connect.bean.DeviceIotData
import net.talritor.bluetti_cn.ui.device.data.bean.DeviceFirmwareVersion
import net.talritor.bluetti_cn.ui.device.data.model.DeviceVersionModel
import net.talritor.bluetti_cn.ui.device.data.model.FirmwareDownloadViewModel
import net.talritor.bluetti_cn.ui.device.view.dialog.ProgressDialog
import net.talritor.bluetti_cn.ui.main.MainActivity
import net.talritor.bluetti_cn.widget.CommonAlertDialog
import net.talritor.lib_base.base.BaseFullActivity
import net.talritor.lib_base.utils.AppManager
import net.talritor.lib_base.utils.toast
import net.talritor.lib_ble.callback.BleOtaCallback
import net.talritor.lib_ble.callback.OtaError
import net.talritor.lib_network.ApiResult
import net.talritor.lib_network.download.DownloadStatus
import net.talritor.lib_network.download.IDownloadBuild

import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * 设备升级基类
 */
abstract class DeviceUpgradeBaseActivity :
    BaseFullActivity() {

    /**
     * Set in firmwareUpgrade just before the UPGRADING record is saved, and read by that save.
     * Calling callSaveUpgradeRecord(UPGRADING) before firmwareUpgrade throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var upgradingFirmware: DeviceFirmwareVersion

    /**
     * Resolved on first use, so the subclass's getUpgradeCallBack runs only when startUpgrade,
     * upgradeFailed or downloadSuccess is first needed, never during base construction.
     */
    private val baseUpgradeCallBack: BaseUpgradeActivityCallBack by lazy {
        getUpgradeCallBack()
    }

    private var upgradeErrorDialog: CommonAlertDialog? = null
    /**
     * Server id returned for the UPGRADING record. It stays null until that request succeeds, and
     * while null the SUCCESS and FAILURE updates are skipped.
     */
    private var upgradeRecordId: String? = null

    open val deviceVersionModel by viewModel<DeviceVersionModel>()
    open val downloadViewModel by viewModel<FirmwareDownloadViewModel>()

    abstract fun getUpgradeCallBack(): BaseUpgradeActivityCallBack

    val connectManager by lazy {
        ConnectManager.getInstance(applicationContext)
    }

    /**
     * ota进度弹窗
     */
    var upgradeDialog: ProgressDialog? = ProgressDialog()

    /**
     * Last OTA percentage, capped at 100 and reset to 0 when an upgrade starts. The disconnect
     * observer treats any value below 100 as a failed upgrade.
     */
    var upgradeProgress = 1

    /**
     * Set when completion is reached. It makes onResume show the completion dialog if the activity
     * was in the background at that moment, and makes Back leave the screen.
     */
    private var isUpgradeComplete = false

    /**
     * Stays false while the completion dialog is still owed, so onResume shows it at most once.
     */
    private var isCompleteDialogShown = false

    override fun initView() {}

    val loadingDialog: LoadingDialog by lazy {
        LoadingDialog(this)
            .setLoadingText(getString(R.string.prompt_loading))
            .setInterceptBack(false)
    }

    /**
     * True until the first UPDATE_PROGRESS event arrives. It guards both the takeover of an
     * upgrade reported by the device and the one-time opening of the progress dialog.
     */
    internal var isFirst: Boolean = true

    override fun initData() {
        //收到IOT上报的数据
        LiveEventBus.get("LOT_DATA", DeviceIotData::class.java).observe(this) { iotData ->
            //如果升级进度在1-99之间
            val upgradeProgress = iotData.updateProgress
            // A progress of 1..99 on one of the four listed firmware types means the device is
            // already mid-upgrade. For example, 0 or 100 is ignored, and so is any report after
            // this screen has received its own progress event.
            if (upgradeProgress in 1..99 && listOf(
                    DeviceFirmware.IOT.value,
                    DeviceFirmware.ARM.value,
                    DeviceFirmware.DSP.value,
                    DeviceFirmware.BMS.value
                ).contains(iotData.upgradeDeviceType) && isFirst
            ) {
                // Flagging OTA makes the disconnect observer and onDestroy treat the connection as
                // busy upgrading.
                connectManager.isOta = true
                //清空队列任务
                connectManager.clearTask()
                //启动定时器
                connectManager.startTimer()
            }
        }

        //设备连接状态
        LiveEventBus.get("CONNECTION_STATUS", ConnectionStatus::class.java).observe(this) {
            // Disconnections outside an OTA are ignored here.
            if (it == ConnectionStatus.DISCONNECTED && connectManager.isOta) {
                isUpgradeComplete = false
                //OTA升级过程中，取消
                connectManager.otaCancel()
                //OTA升级终止
                upgradeDialog?.close()
                //如果升级没有进度100,表示升级失败
                if (upgradeProgress < 100) {
                    // With progress at 57, for example, a FAILURE update is sent. It only takes
                    // effect if an upgrade record id was obtained.
                    callSaveUpgradeRecord(UpgradeStatus.FAILURE)
                }
                //如果在升级过程中设备意外断开，则弹出对话框提示用户并关闭当前界面
                if (isInForeground()) {
                    //如果升级没有进度100
                    if (upgradeProgress < 100) {
                        val hintMsg= getString(R.string.device_disconnected)
                        // Shown only while in the foreground and below 100%; confirming it closes
                        // this screen.
                        ShowDialogUtils.showCommonDialog(
                            this,hintMsg
                        ){
                            finish()
                        }
                    }
                }
            }
        }


        //升级进度回调
        LiveEventBus.get("UPDATE_PROGRESS", Int::class.java).observe(this) {
            // The first progress event opens the dialog titled with connectManager.firmWareType.
            // Clearing mDialog first makes showProcessDialog start from a fresh dialog rather than
            // an earlier one.
            if (isFirst) {
                isFirst = false
                if (upgradeDialog?.mDialog != null) {
                    upgradeDialog?.mDialog = null
                }
                upgradeDialog?.showProcessDialog(
                    this,
                    getString(
                        R.string.prompt_firmware_upgrade,
                        downloadViewModel.getFirmwareName(connectManager.firmWareType)
                    )
                )
                upgradeDialog?.setXcRound(0)
            }
            // At 100% or more, the dialog closes and completion is shown after 500 ms. The delay
            // runs in lifecycleScope, so it is cancelled if the activity is destroyed first.
            if (it >= 100) {
                lifecycleScope.launch {
                    delay(500)
                    runOnUiThread {
                        upgradeDialog?.close()
                        showUpgradeCompleteDialog()
                    }
                }
            } else {
                upgradeDialog?.setXcRound(it)
            }
        }
        loadingDialog.show()
    }

    /**
     * OTA升级
     */
    open fun firmwareUpgrade(firmware: DeviceFirmwareVersion) {
        // Without a connection the user is only told so: no record is saved and no OTA request is
        // made.
        if (!connectManager.isConnected) {
            toast(R.string.device_disconnected)
            return
        }

        if (upgradeDialog?.mDialog != null) {
            upgradeDialog?.mDialog = null
        }
        upgradeDialog?.showProcessDialog(
            this@DeviceUpgradeBaseActivity,
            getString(
                R.string.prompt_firmware_upgrade, downloadViewModel.getFirmwareName(
                    firmware.firmwareType
                )
            )
        )
        //进度从零开始
        upgradeProgress = 0
        upgradeDialog?.setXcRound(0)
        // Must come before the UPGRADING record below, which reads the firmware's type and
        // versions from this field.
        upgradingFirmware = firmware
        callSaveUpgradeRecord(UpgradeStatus.UPGRADING)
        // The device is given the firmware type, the path of the file downloaded for it, and the
        // start command built by ProtocolParse. Results come back through the callback below.
        connectManager.otaRequest(
            firmware.firmwareType,
            downloadViewModel.getFirmwareFilePath(
                this@DeviceUpgradeBaseActivity,
                firmware
            ),
            ProtocolParse.firmwareStartCmd(firmware.firmwareType),
            object : BleOtaCallback {
                override fun onUpgradeProgress(progress: Int) {
                    Log.d("DeviceUpgrade", "=============onUpgradeProgress============= $progress%")
                    // UI work is moved onto the main thread. A reported 105, for example, is
                    // stored as 100, while the dialog receives the raw 105.
                    this@DeviceUpgradeBaseActivity.runOnUiThread {
                        upgradeProgress = progress
                        if (upgradeProgress >= 100) {
                            upgradeProgress = 100
                        }
                        upgradeDialog?.setXcRound(progress)
                    }
                }

                override fun onUpgradeComplete() {
                    Log.d(
                        "DeviceUpgrade",
                        "=============onUpgradeComplete============="
                    )
                    // Takes the same completion path as a 100% progress event, but without the 500
                    // ms delay.
                    upgradeDialog?.close()
                    showUpgradeCompleteDialog()
                }

                override fun onUpgradeFailed(error: OtaError, errCode: Int) {
                    Log.d(
                        "DeviceUpgrade",
                        "=============onUpgradeFailed============="
                    )
                    // Closes the progress dialog before the error dialog, which also records the
                    // failure.
                    upgradeDialog?.close()
                    showUpgradeErrorDialog(error, errCode)
                }
            }
        )
    }

    /**
     * 保存升级记录
     */
    open fun callSaveUpgradeRecord(upgradeStatus: UpgradeStatus) {
        // UPGRADING creates a new record; every other status updates the existing one by its id.
        // deviceSn joins model and serial, so model "X" with serial "9" sends "X9".
        if (upgradeStatus == UpgradeStatus.UPGRADING) {
            deviceVersionModel.saveUpgradeRecord(
                mutableMapOf(
                    "deviceSn" to connectManager.deviceModel + connectManager.deviceSn,
                    "deviceModel" to connectManager.deviceModel,
                    "firmwareType" to upgradingFirmware.firmwareType,
                    "oldVer" to upgradingFirmware.currVersion, //当前版本
                    "upgradeVer" to upgradingFirmware.version,//升级版本
                    "os" to 2,
                    "connMode" to 1
                )
            ).observe(this) {
                if (it is ApiResult.Success) {
                    upgradeRecordId = it.data
                }
            }
        } else {
            // The status is sent as its lowercased enum name, for example FAILURE becomes
            // "failure".
            upgradeRecordId?.let {
                deviceVersionModel.upgradeRecordUpdate(
                    mutableMapOf(
                        "recordId" to it,
                        "upgradeStatus" to upgradeStatus.name.lowercase()
                    )
                ).observe(this) {

                }
            }
        }
    }

    /**
     * 显示升级准备
     */
    open fun showUpgradePrepareDialog(firmware: DeviceFirmwareVersion) {
        val title = getString(R.string.upgrade_notes)
        val message = getString(R.string.upgrade_notes_tips)
        ShowDialogUtils.showCommonDialog(
            this@DeviceUpgradeBaseActivity, message, gravity = Gravity.START,
            title = title, isHorizontalCenter = false, isReverseYes = true
        ) {
            // The subclass is told first; the OTA itself starts 500 ms later, inside
            // lifecycleScope.
            baseUpgradeCallBack.startUpgrade()
            lifecycleScope.launch {
                delay(500)
                firmwareUpgrade(firmware)
            }
        }
    }

    /**
     * 显示升级失败提示
     */
    open fun showUpgradeErrorDialog(error: OtaError, errCode: Int) {
        // The failure is recorded on every call, even when the error dialog is already on screen.
        callSaveUpgradeRecord(UpgradeStatus.FAILURE)
        // Built once and reused, so its title keeps the firmware type from its first creation.
        if (upgradeErrorDialog == null) {
            val builder = CommonAlertDialog.Builder(this@DeviceUpgradeBaseActivity)
                .setTitle(
                    getString(
                        R.string.title_upgrade_error,
                        downloadViewModel.getFirmwareName(connectManager.firmWareType)
                    )
                )

            // The two file errors get the file-error text; every other error gets the generic
            // upgrade-error text.
            val errMsg = when (error) {
                OtaError.FILE_TOO_LARGE -> getString(R.string.prompt_firmware_file_error)
                OtaError.FILE_ERROR -> getString(R.string.prompt_firmware_file_error)
                OtaError.CANCEL -> getString(R.string.prompt_msg_upgrade_error)
                OtaError.TIMEOUT -> getString(R.string.prompt_msg_upgrade_error)
                else -> {
                    getString(R.string.prompt_msg_upgrade_error)
                }
            }
            // Confirming stops the timer and clears the OTA flag before the subclass handles the
            // failure.
            upgradeErrorDialog = builder.setMessage(errMsg).setPositiveButton { dialog, which ->
                    connectManager.cancelTimer()
                    connectManager.isOta = false
                    dialog.dismiss()
                    baseUpgradeCallBack.upgradeFailed()
                }.setCanceledOnTouchOutside(false).setCancelable(true).create()
        }

        // Shown only if not already visible and the activity is in the foreground; a failure
        // reported in the background is not shown again on resume.
        if (upgradeErrorDialog != null && upgradeErrorDialog?.isShowing == false && isInForeground()) {
            upgradeErrorDialog?.show()
        }
    }

    /**
     * OTA升级完成，提示并断开
     */
    private fun showUpgradeCompleteDialog() {
        // The flags are set before the foreground check so onResume can show the dialog later.
        // Clearing isOta also stops the disconnect observer from treating the later disconnect as
        // a failure.
        isUpgradeComplete = true
        connectManager.isOta = false
        connectManager.cancelTimer()
        callSaveUpgradeRecord(UpgradeStatus.SUCCESS)
        if (isInForeground()) {
            isCompleteDialogShown = true
            val title = getString(
                R.string.title_upgrade_complete,
                downloadViewModel.getFirmwareName(connectManager.firmWareType)
            )
            val message = getString(R.string.prompt_firmware_upgrade_success)
            ShowDialogUtils.showCommonDialog(
                this@DeviceUpgradeBaseActivity, message,
                title = title, isCancel = false, isHorizontalCenter = false, isReverseYes = true
            ) {
                // Confirming resets both flags, disconnects, and returns to MainActivity if it is
                // still open, otherwise to the start page.
                isUpgradeComplete = false
                isCompleteDialogShown = false
                connectManager.disconnectDevice()
                if (AppManager.getInstance().isActivityExist(MainActivity::class.java)) {
                    startActivity(Intent(this, MainActivity::class.java))
                } else {
                    BluettiUtils.toStartPage(this)
                }
            }
        }
    }

    /**
     * 下载固件
     */
    open fun firmwareDownload(firmware: DeviceFirmwareVersion) {
        // Download progress reuses the same ProgressDialog as the OTA.
        upgradeDialog?.showProcessDialog(
            this@DeviceUpgradeBaseActivity,
            getString(R.string.prompt_firmware_download)
        )
        // The target file is obtained before the download starts, and the download builder hands
        // back this same instance.
        val file = downloadViewModel.newFirmwareFile(this, firmware)
        lifecycleScope.launch {
            downloadViewModel.download(
                firmware.downloadUrl ?: "", object :
                    IDownloadBuild() {
                    override val context: Context
                        get() = this@DeviceUpgradeBaseActivity.applicationContext

                    override fun getDownloadFile(): File {
                        return file
                    }
                }
            ).collect {
                // An error only closes the dialog. Success marks the firmware as downloaded and
                // tells the subclass. Progress updates the dialog with the value converted by
                // toInt.
                if (it is DownloadStatus.DownloadError) {
                    toast(R.string.download_failure)
                    upgradeDialog?.close()
                } else if (it is DownloadStatus.DownloadSuccess) {
                    toast(R.string.download_success)
                    upgradeDialog?.close()
                    firmware.setDownload(true)
                    baseUpgradeCallBack.downloadSuccess()
                } else if (it is DownloadStatus.DownloadProgress) {
                    upgradeDialog?.setXcRound(it.progress.toInt())
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Shows a completion that happened while the activity was paused, once.
        if (isUpgradeComplete && !isCompleteDialogShown) {
            showUpgradeCompleteDialog()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Leaving mid-OTA cancels the transfer and drops queued connection tasks.
        if (connectManager.isOta) {
            connectManager.otaCancel()
            connectManager.clearTask()
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // 升级完成后按返回键：断开设备并回到主界面或启动页
        if (keyCode == KeyEvent.KEYCODE_BACK && event.repeatCount == 0 && isUpgradeComplete) {
            isUpgradeComplete = false
            isCompleteDialogShown = false
            connectManager.disconnectDevice()
            if (AppManager.getInstance().isActivityExist(MainActivity::class.java)) {
                startActivity(Intent(this, MainActivity::class.java))
            } else {
                BluettiUtils.toStartPage(this)
            }
            return true
        }
        return super.onKeyDown(keyCode, event)
    }


}
