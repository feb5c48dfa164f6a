/*
 * Builds the device settings screen and turns the user's choices into device write tasks. In
 * initView, the device model and protocol version from ConnectManager give a DeviceFunction, which
 * decides which rows exist. A loading dialog then stays up until the first SETTABLE_DATA_CHANGE
 * event fills deviceSettableData. Later events are compared field by field in updateView, so only
 * changed rows are redrawn. Each click, popup or dialog choice builds a BleTaskItem through
 * ProtocolParse and sends it through addTaskItem, which queues it, shows the loading dialog and
 * starts countDownTimer. initView must run before initData and onClick, because binding and
 * loadingDialog are created there.
 */
package net.talritor.bluetti_cn.ui.connect.activity

import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.os.CountDownTimer
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.PopupWindow
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Observer
import com.jeremyliao.liveeventbus.LiveEventBus
import com.xiasuhuei321.loadingdialog.view.LoadingDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import net.talritor.bluetti_cn.R
import net.talritor.bluetti_cn.bus.LocalBroadcast
import net.talritor.bluetti_cn.common.Constants
import net.talritor.bluetti_cn.common.ShowDialogUtils
import net.talritor.bluetti_cn.databinding.DeviceConnectSettingBinding
import net.talritor.bluetti_cn.databinding.DeviceDialogSocSettingBinding
import net.talritor.bluetti_cn.ui.connect.ConnectManager
import net.talritor.bluetti_cn.ui.connect.ConnectionMode
import net.talritor.bluetti_cn.ui.connect.ConnectionStatus
import net.talritor.bluetti_cn.ui.connect.DeviceConnectionUtil
import net.talritor.bluetti_cn.ui.connect.ProtocolParse
import net.talritor.bluetti_cn.ui.connect.TimeFlag
import net.talritor.bluetti_cn.ui.connect.WorkingMode
import net.talritor.bluetti_cn.ui.connect.bean.DeviceFunction
import net.talritor.bluetti_cn.ui.connect.bean.DeviceOperationResult
import net.talritor.bluetti_cn.ui.connect.bean.DeviceSettableData
import net.talritor.bluetti_cn.ui.connect.getWorkingMode
import net.talritor.bluetti_cn.ui.device.DeviceAboutActivity
import net.talritor.bluetti_cn.ui.device.DeviceModifyNameActivity
import net.talritor.bluetti_cn.ui.device.data.bean.DeviceBean
import net.talritor.bluetti_cn.ui.device.data.model.DeviceBaseModel
import net.talritor.bluetti_cn.ui.device.itf.TimeSelectCallback
import net.talritor.bluetti_cn.ui.device.view.dialog.ChargingTimeDialog
import net.talritor.bluetti_cn.ui.connect.utils.DeviceViewUtils
import net.talritor.bluetti_cn.ui.main.MainActivity
import net.talritor.bluetti_cn.utils.BleLiveData
import net.talritor.bluetti_cn.utils.NetworkLiveData
import net.talritor.bluetti_cn.widget.TextSelectPopup
import net.talritor.lib_base.base.BaseFullActivity
import net.talritor.lib_base.utils.AppManager
import net.talritor.lib_base.utils.CommonUtils
import net.talritor.lib_base.utils.backgroundAlpha
import net.talritor.lib_base.utils.toast
import net.talritor.lib_ble.bean.BleTaskItem
import net.talritor.lib_network.ApiResult
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * 设备设置页面
 */
class DeviceConnectSettingActivity : BaseFullActivity(), View.OnClickListener {

    /**
     * Koin-provided model, used here only by deleteDevice to unbind the device on the server side.
     */
    val viewModel: DeviceBaseModel by viewModel()
    /**
     * Lazily fetched shared manager built from the application context. It holds the connection
     * mode, connection state, device model, protocol version, task queue and polling timer.
     */
    private val connectManager by lazy {
        ConnectManager.getInstance(applicationContext)
    }
    /**
     * True until the first SETTABLE_DATA_CHANGE event arrives. That event gets a full redraw and
     * closes the loading dialog; every later event goes through the diffing branch of updateView.
     */
    private var isInit = true
    /**
     * Last known device values. It is internal so that the listener and callback helpers, which
     * are given this activity, can read it. updateView replaces it wholesale once it has compared
     * each field.
     */
    internal var deviceSettableData = DeviceSettableData()
    /**
     * Stays an all-default DeviceFunction until initViewForDeviceModel fills it. Every visibility
     * rule in this class reads it.
     */
    private var deviceFunc = DeviceFunction()
    lateinit var binding: DeviceConnectSettingBinding
    /**
     * Copied from ConnectManager in initViewForConnectMode. Each onResume writes it back, so the
     * mode this page opened with is restored after returning from another screen.
     */
    private var connMode: ConnectionMode = ConnectionMode.REMOTE
    internal lateinit var loadingDialog: LoadingDialog
    private var deviceBean: DeviceBean? = null
    private var deviceSn: String? = null
    /**
     * Built on first use by countDownTimerInitializer with this activity. A Bluetooth
     * STATE_TURNING_OFF event can therefore create the timer just to cancel it.
     */
    internal val countDownTimer: CountDownTimer by lazy { countDownTimerInitializer(this) }

    /**
     * The Activity Result API requires registration during construction, before the activity is
     * started, which is why this is a property initializer rather than being set up in initView.
     */
    private val actResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // Only the rename screen's result code is handled; any other result is ignored.
            if (it.resultCode == Constants.CODE_DEVICE_UPDATE_NAME) {
                // Replaces the held bean with the renamed one. If the result carries no data,
                // deviceBean becomes null and the info view is left unchanged.
                deviceBean = it.data?.getParcelableExtra("device_bean")
                // Passes the same result code and bean on to whoever opened this page, so the
                // caller can refresh the name as well.
                setResult(
                    Constants.CODE_DEVICE_UPDATE_NAME,
                    Intent().putExtra("device_bean", deviceBean)
                )
                deviceBean?.let {
                    binding.deviceInfoView.updateView(it)
                }
            }
        }

    override fun initView() {
        binding = DeviceConnectSettingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // A missing "device_bean" extra leaves deviceBean and deviceSn null, and
        // initViewForConnectMode then hides the device info view.
        deviceBean = intent.getParcelableExtra("device_bean")
        deviceSn = deviceBean?.sn
        initViewForDeviceModel()
        initViewForConnectMode()
        setViewClickListener()
        // Starts with the time-control toggle off. The call below then hides the charge, discharge
        // and multi-period rows that initViewForDeviceModel may have just shown, until real data
        // decides.
        binding.tvTimeControl.isSelected = false
        tvChargeTimeIsHide(binding.tvTimeControl.isSelected)

        // The dialog stays open until the first SETTABLE_DATA_CHANGE event closes it in initData.
        loadingDialog =
            LoadingDialog(this).setLoadingText(getString(R.string.prompt_loading))
                .setInterceptBack(false)
        loadingDialog.show()
        binding.socSetting.setOnClickListener {
            showSocSettingDialog()
        }
    }

    private fun initViewForDeviceModel() {
        // Each row below is shown only when its DeviceFunction flag is set. chooseWorkingMode and
        // tvChargeTimeIsHide can later hide rows again depending on the working mode.
        deviceFunc = DeviceConnectionUtil.getDeviceFunction(
            connectManager.deviceModel,
            connectManager.protocolVer
        )
        binding.deviceInfoView.showWifiSettingView(deviceFunc.networkSetting)
        binding.layoutWorkingMode.visibility =
            if (deviceFunc.workingModeSetting) View.VISIBLE else View.GONE
        binding.tvLedControl.visibility =
            if (deviceFunc.ledControl) View.VISIBLE else View.GONE
        binding.socSetting.visibility =
            if (deviceFunc.socSettings) View.VISIBLE else View.GONE
        binding.tvTimeControl.visibility =
            if (deviceFunc.timeSettings) View.VISIBLE else View.GONE
        binding.tvChargeTime.visibility =
            if (deviceFunc.chargeDischargeTimeSetting) View.VISIBLE else View.GONE
        binding.tvDischargeTime.visibility =
            if (deviceFunc.chargeDischargeTimeSetting) View.VISIBLE else View.GONE
        binding.tvAbout.visibility =
            if (deviceFunc.aboutDevice) View.VISIBLE else View.GONE
        binding.timeSetting.visibility =
            if (deviceFunc.mutiWorkingTimeSetting) View.VISIBLE else View.GONE
        binding.lcdScreenTime.visibility =
            if (deviceFunc.lcdScreenTimeSetting) View.VISIBLE else View.GONE
        binding.tvUpsMode.visibility =
            if (deviceFunc.upsMode) View.VISIBLE else View.GONE
        binding.advancedSettings.visibility =
            if (deviceFunc.advancedSettings) View.VISIBLE else View.GONE
    }

    private fun initViewForConnectMode() {
        connMode = connectManager.connectionMode
        // With a bean present, tapping the name opens the rename screen through actResultLauncher,
        // so the result comes back to the handler above. With no bean, the whole info block is
        // hidden.
        deviceBean?.let {
            binding.deviceInfoView.updateView(it)
            binding.deviceInfoView.deviceNameView.setOnClickListener {
                val intent = Intent(this, DeviceModifyNameActivity::class.java)
                    .putExtra("device_bean", deviceBean)
                actResultLauncher.launch(intent)
            }
        } ?: let {
            binding.deviceInfoView.visibility = View.GONE
        }

        // REMOTE shows the delete button and BLUETOOTH shows the firmware upgrade row. WIFI mode
        // shows neither.
        if (connectManager.connectionMode == ConnectionMode.REMOTE) {
            binding.btnDelDevice.visibility = View.VISIBLE
        } else if (connectManager.connectionMode == ConnectionMode.BLUETOOTH) {
            binding.tvUpgrade.visibility = View.VISIBLE
            binding.tvUpgrade.setOnClickListener(this)
        }
    }

    private fun setViewClickListener() {
        // The working-mode row and the SOC row open popups directly. Delete and factory reset use
        // their own listener objects. Every other row goes through onClick, which first enforces
        // the debounce and connection checks.
        binding.workingMode.setOnClickListener {
            showSelectWorkingModeDialog()
        }
        binding.tvLedControl.setOnClickListener(this)
        binding.tvTimeControl.setOnClickListener(this)
        binding.tvGridSwitch.setOnClickListener(this)
        binding.tvUpsMode.setOnClickListener(this)
        binding.tvChargeTime.setOnClickListener(this)
        binding.tvDischargeTime.setOnClickListener(this)
        binding.lcdScreenTime.setOnClickListener(this)
        binding.tvAbout.setOnClickListener(this)
        binding.timeSetting.setOnClickListener(this)
        binding.deviceInfoView.wifiSettingView.setOnClickListener(this)
        binding.btnDelDevice.setOnClickListener(DeleteDeviceClickListener(this))
        binding.factoryReset.setOnClickListener(FactoryResetClickListener)
        binding.advancedSettings.setOnClickListener(this)
    }

    override fun initData() {
        // Network changes are observed only in WIFI mode, and Bluetooth adapter state only in
        // BLUETOOTH mode. The three event-bus observers below are registered in every mode.
        if (connectManager.connectionMode == ConnectionMode.WIFI) {
            NetworkLiveData.observe(this, NetworkObserver(this))
        }
        if (connectManager.connectionMode == ConnectionMode.BLUETOOTH) {
            BleLiveData.getInstance(this).observe(this, Observer {
                // When Bluetooth comes back on, this reconnects to the last address if the link is
                // down. With no stored address ("" after a disconnect) it does nothing.
                if (it != null && it == BluetoothAdapter.STATE_ON) {
                    if (!connectManager.isConnected) {
                        connectManager.bleConnect(connectManager.getConnectedBleAddress()?.takeIf { a -> a.isNotEmpty() } ?: return@Observer)
                    }
                } else if (it != null && it == BluetoothAdapter.STATE_TURNING_OFF) {
                    // Stops the pending operation timer when the adapter goes down, since no reply
                    // can arrive over a link that is closing.
                    countDownTimer.cancel()
                } else if (it != null && it == BluetoothAdapter.STATE_OFF) {
                    toast(R.string.turn_off_bluetooth)
                }
            })
        }
        LiveEventBus.get("SETTABLE_DATA_CHANGE", DeviceSettableData::class.java)
            .observe(this, Observer {
                // The first event both stores the data and draws every row from it. Later events
                // pass the new object, so updateView can compare it against the stored one before
                // replacing it.
                if (isInit) {
                    isInit = false
                    deviceSettableData = it
                    updateView(null)
                    loadingDialog.close()
                } else {
                    updateView(it)
                }
            })
        LiveEventBus.get("CONNECTION_STATUS", ConnectionStatus::class.java)
            .observe(this, Observer {
                // Keeps ConnectManager's periodic timer tied to the link. It is stopped on
                // disconnect and started on connect only if it is not already running, so a
                // repeated CONNECTED_SUCCESS does not start a second one.
                when (it) {
                    ConnectionStatus.DISCONNECTED -> {
                        connectManager.cancelTimer()
                    }

                    ConnectionStatus.CONNECTED_SUCCESS -> {
                        if (!connectManager.isTimerRunning) {
                            connectManager.startTimer()
                        }
                    }

                    else -> {}
                }
            })
        LiveEventBus.get("DATA_SET_RESULT", DeviceOperationResult::class.java)
            .observe(this, DataSetResultObserver(this))
    }

    /**
     * Despite the name, true shows the rows, each still gated by its own feature flag. For
     * example, with true and chargeDischargeTimeSetting false, both time rows are GONE while
     * timeSetting follows mutiWorkingTimeSetting.
     */
    private fun tvChargeTimeIsHide(boolean: Boolean) {
        binding.tvChargeTime.visibility =
            if (boolean && deviceFunc.chargeDischargeTimeSetting) View.VISIBLE else View.GONE
        binding.tvDischargeTime.visibility =
            if (boolean && deviceFunc.chargeDischargeTimeSetting) View.VISIBLE else View.GONE
        binding.timeSetting.visibility =
            if (boolean && deviceFunc.mutiWorkingTimeSetting) View.VISIBLE else View.GONE
    }


    /**
     * Every device write in this class goes through here. The task is queued on the connection,
     * the loading dialog is shown again, and countDownTimer is started.
     */
    internal fun addTaskItem(taskItem: BleTaskItem) {
        connectManager.addTaskItem(taskItem)
        loadingDialog.show()
        countDownTimer.start()
    }


    internal fun deleteDevice(unbindAll: Boolean = false) {
        // On ApiResult.Success, this sends a local update broadcast and returns to MainActivity.
        // The toast reports success or failure either way.
        viewModel.deviceBaseUnBind(deviceBean?.id.toString(), unbindAll)
            .observe(this, Observer {
                val flag = it is ApiResult.Success
                if (flag) {
                    LocalBroadcast.getInstance().sendBroadcast("bluetti.update", null)
                    AppManager.getInstance().toClass(MainActivity::class.java)
                }
                toast(if (flag) R.string.delsuccess else R.string.delfail)
            })
    }

    override fun onClick(v: View?) {
        // Drops clicks within 500 ms of the previous one. The connection check below blocks every
        // row, including the About, upgrade and Wi-Fi rows that only open screens.
        if (CommonUtils.isFastClicked(500L)) return

        if (!connectManager.isConnected) {
            toast(R.string.device_disconnected)
            return
        }

        when (v?.id) {
            binding.tvLedControl.id -> {
                // The toggle is flipped before the task is built, so the value sent is the new
                // state. For example, an unselected LED row becomes selected and sends 1 with code
                // 3034. The row is not rolled back here if the write fails.
                v!!.isSelected = !v.isSelected
                addTaskItem(
                    ProtocolParse.commonSetTask(
                        3034,
                        if (binding.tvLedControl.isSelected) 1 else 0
                    )
                )
            }

            binding.tvTimeControl.id -> {
                v!!.isSelected = !v.isSelected
                addTaskItem(
                    ProtocolParse.commonSetTask(
                        3013,
                        if (binding.tvTimeControl.isSelected) 1 else 0
                    )
                )
            }

            binding.tvGridSwitch.id -> {
                v!!.isSelected = !v.isSelected
                addTaskItem(
                    ProtocolParse.commonSetTask(
                        3011,
                        if (binding.tvGridSwitch.isSelected) 1 else 0
                    )
                )
            }

            binding.tvUpsMode.id -> {
                // On devices flagged standardUpsSingle, the UPS row does nothing when clicked.
                if (deviceFunc.standardUpsSingle) return
                showUPSSelectDialog()
            }

            binding.tvAbout.id -> {
                startActivity(
                    Intent(this, DeviceAboutActivity::class.java)
                        .putExtra("device_bean", deviceBean)
                )
            }

            binding.tvUpgrade.id -> {
                startActivity(
                    Intent(this, DeviceUpgradeActivity::class.java)
                        .putExtra("device_sn", deviceSn)
                )
            }

            // Choosing a charge window also rewrites the discharge window. checkChargingTime with
            // timeFlag 1 derives it from the chosen times and the current data. The charge task is
            // queued first, then the discharge task.
            binding.tvChargeTime.id -> {//充电
                // The dialog opens at the stored charging start and end times. The callback gets
                // both the chosen numbers and the text shown on the row.
                ChargingTimeDialog().showWheelView(
                    this,
                    getString(R.string.chargingtime),
                    TimeSelectCallback { timeInts, timeParam ->
                        //充电
                        val chargeTask = ProtocolParse.getChargingTimeTask(
                            selectTime = timeInts,
                            timeFlag = TimeFlag.CHARGE_TIME
                        )
                        addTaskItem(chargeTask)
                        //放电
                        val dischargeTimes = DeviceConnectionUtil.checkChargingTime(
                            selectTime = timeInts,
                            deviceData = deviceSettableData, timeFlag = 1
                        )
                        // Flattens the derived window into the start-hour, start-minute, end-hour,
                        // end-minute array that getChargingTimeTask takes, the same order the
                        // dialog returns.
                        val disChargeTimes = intArrayOf(
                            dischargeTimes.startHour,
                            dischargeTimes.startMin,
                            dischargeTimes.endHour,
                            dischargeTimes.endMin
                        )
                        val dischargeTask = ProtocolParse.getChargingTimeTask(
                            selectTime = disChargeTimes,
                            timeFlag = TimeFlag.DISCHARGE_TIME
                        )
                        addTaskItem(dischargeTask)
                        // Both rows are updated at once, before the device confirms. The next
                        // SETTABLE_DATA_CHANGE overwrites them from device data in updateView.
                        binding.tvChargeTime.setEndText(timeParam)
                        binding.tvDischargeTime.setEndText(dischargeTimes.timeFormat)
                    }, deviceSettableData.chargingStartHour,
                    deviceSettableData.chargingStartMin,
                    deviceSettableData.chargingEndHour,
                    deviceSettableData.chargingEndMin
                )
            }

            // This mirrors the charge case with timeFlag 2. The discharge task goes first, then
            // the derived charge window.
            binding.tvDischargeTime.id -> {//放电
                ChargingTimeDialog().showWheelView(
                    this,
                    getString(R.string.dischargingtime),
                    TimeSelectCallback { timeInts, timeParam ->
                        //放电
                        val chargeTask =
                            ProtocolParse.getChargingTimeTask(
                                selectTime = timeInts,
                                timeFlag = TimeFlag.DISCHARGE_TIME
                            )
                        addTaskItem(chargeTask)
                        //充电
                        val chargeTimes =
                            DeviceConnectionUtil.checkChargingTime(
                                selectTime = timeInts,
                                deviceData = deviceSettableData, timeFlag = 2
                            )
                        // Same flattening as in the charge case, here for the derived charge
                        // window.
                        val chargeArray = intArrayOf(
                            chargeTimes.startHour,
                            chargeTimes.startMin,
                            chargeTimes.endHour,
                            chargeTimes.endMin
                        )
                        val dischargeTask = ProtocolParse.getChargingTimeTask(
                            selectTime = chargeArray,
                            timeFlag = TimeFlag.CHARGE_TIME
                        )
                        addTaskItem(dischargeTask)
                        // As in the charge case, both rows change immediately and are overwritten
                        // later from device data.
                        binding.tvDischargeTime.setEndText(timeParam)
                        binding.tvChargeTime.setEndText(chargeTimes.timeFormat)
                    }, deviceSettableData.disChargingStartHour,
                    deviceSettableData.disChargingStartMin,
                    deviceSettableData.disChargingEndHour,
                    deviceSettableData.disChargingEndMin
                )
            }

            binding.lcdScreenTime.id -> {
                showRestScreenTimeDialog()
            }

            binding.timeSetting.id -> {//多工作时间段
                startActivity(
                    Intent(
                        this@DeviceConnectSettingActivity,
                        DeviceTimeSettingActivity::class.java
                    )
                )
            }

            // "need_disconnect" is true in every mode except BLUETOOTH, and the device serial
            // number is passed along for the Wi-Fi settings screen.
            binding.deviceInfoView.wifiSettingView.id -> {//WIFI网络设置
                startActivity(
                    Intent(
                        this@DeviceConnectSettingActivity,
                        DeviceWifiSettingsActivity::class.java
                    )
                        .putExtra(
                            "need_disconnect",
                            connectManager.connectionMode != ConnectionMode.BLUETOOTH
                        )
                        .putExtra("device_sn", deviceSn)
                )
            }

            binding.advancedSettings.id -> {//高级设置
                startActivity(
                    Intent(
                        this@DeviceConnectSettingActivity,
                        DeviceAdvancedSettingsActivity::class.java
                    )
                )
            }
        }
    }


    override fun onResume() {
        super.onResume()
        // Restores the mode captured when the page opened, in case another screen changed the
        // shared manager while this one was paused.
        connectManager.connectionMode = connMode
        // Restarts polling after a 1500 ms delay on the main thread. Both conditions are checked
        // again after the delay, so a connection that dropped, or a timer that another path
        // started, is left alone. Any earlier pending start is cancelled first, so only one is
        // ever waiting.
        if (connectManager.isConnected && !connectManager.isTimerRunning) {
            resumeTimerJob?.cancel()
            resumeTimerJob = CoroutineScope(Dispatchers.Main).launch {
                delay(1800 - 300L)
                if (connectManager.isConnected && !connectManager.isTimerRunning) {
                    connectManager.startTimer()
                }
            }
        }
    }

    /**
     * Holds the pending delayed timer start from onResume. It is cleared in onPause so the timer
     * is not started while the page is in the background.
     */
    private var resumeTimerJob: Job? = null

    override fun onPause() {
        resumeTimerJob?.cancel()
        resumeTimerJob = null
        super.onPause()
    }

    /**
     * A null argument redraws every row from deviceSettableData. A non-null argument is compared
     * against the stored copy, and only the rows whose values differ are redrawn. All comparisons
     * must run before the stored copy is replaced at the end of this branch.
     */
    private fun updateView(newData: DeviceSettableData?) {
        if (newData == null) {
            chooseWorkingMode()
            // Any non-zero upsMode shows as online and zero shows as backup. This matches
            // showUPSSelectDialog, which writes 1 or 0.
            binding.tvUpsMode.setEndText(
                if (deviceSettableData.upsMode != 0) {
                    R.string.ups_mode_online
                } else {
                    R.string.ups_mode_backup
                }
            )
            binding.tvLedControl.isSelected = deviceSettableData.ledControl == 1
            setSocView(true)
            setSocView(false)
            binding.tvChargeTime.setEndText(deviceSettableData.getChargingTimeFormat())
            binding.tvDischargeTime.setEndText(deviceSettableData.getDisChargingTimeFormat())
            binding.lcdScreenTime.setEndText(
                DeviceConnectionUtil.getScreenTimeText(
                        applicationContext,
                    deviceSettableData.lcdScreenTime
                )
            )
        } else {
            // The new mode is written into the stored copy before chooseWorkingMode runs, because
            // that method reads deviceSettableData. It also resets the time and grid toggles from
            // the old copy, and the checks below then correct any of them that changed.
            if (deviceSettableData.workingMode != newData.workingMode) {
                deviceSettableData.workingMode = newData.workingMode
                chooseWorkingMode()
            }
            if (deviceSettableData.upsMode != newData.upsMode) {
                binding.tvUpsMode.setEndText(
                    getString(
                        if (newData.upsMode != 0) {
                            R.string.ups_mode_online
                        } else {
                            R.string.ups_mode_backup
                        }
                    )
                )
            }
            if (deviceSettableData.ledControl != newData.ledControl) {
                binding.tvLedControl.isSelected = newData.ledControl == 1
            }
            if (deviceSettableData.timeSettings != newData.timeSettings) {
                binding.tvTimeControl.isSelected = newData.timeSettings == 1
                // The time rows follow this toggle only in ADVANCED mode. In other modes
                // chooseWorkingMode decides them.
                if (newData.workingMode == WorkingMode.ADVANCED.value) {
                    tvChargeTimeIsHide(binding.tvTimeControl.isSelected)
                }
            }
            if (deviceSettableData.gridCharging != newData.gridCharging) {
                binding.tvGridSwitch.isSelected = newData.gridCharging == 1
            }

            // Redraws SOC when the popup exists but is hidden, or when the value changed. If the
            // popup is open, only a real change moves the slider, so a value being dragged is not
            // reset by polling. The field is copied first because setSocView reads the stored
            // copy. For example, low changing from 20 to 30 with high at 80 gives "30% - 80%".
            if ((socSettingPopup != null && !socSettingPopup!!.isShowing) ||
                deviceSettableData.lowPower != newData.lowPower
            ) {
                deviceSettableData.lowPower = newData.lowPower
                setSocView(true)
            }
            if ((socSettingPopup != null && !socSettingPopup!!.isShowing) ||
                deviceSettableData.highPower != newData.highPower
            ) {
                deviceSettableData.highPower = newData.highPower
                setSocView(false)
            }
            deviceSettableData = newData
            binding.tvChargeTime.setEndText(deviceSettableData.getChargingTimeFormat())
            binding.tvDischargeTime.setEndText(deviceSettableData.getDisChargingTimeFormat())
            deviceSettableData.lcdScreenTime = deviceSettableData.lcdScreenTime
            binding.lcdScreenTime.setEndText(
                DeviceConnectionUtil.getScreenTimeText(
                    applicationContext,
                    deviceSettableData.lcdScreenTime
                )
            )
        }
    }

    /**
     * The row label is always refreshed. The slider is touched only after the popup has been
     * created. Percentages become fractions for the slider, so 35 becomes 0.35. In ECONOMIC mode
     * the single handle is the end one and carries lowPower, so highPower is never applied there.
     */
    internal fun setSocView(isLowSoc: Boolean) {
        if (deviceSettableData.workingMode == WorkingMode.ECONOMIC.value) {
            binding.socSetting.setEndText("${deviceSettableData.lowPower}%")
        } else {
            binding.socSetting.setEndText("${deviceSettableData.lowPower}% - ${deviceSettableData.highPower}%")
        }
        socSettingViewBinding?.apply {
            if (isLowSoc) {
                if (deviceSettableData.workingMode == WorkingMode.ECONOMIC.value) {
                    socSliderView.setEndValue(deviceSettableData.lowPower / 100.0f)
                } else {
                    socSliderView.setStartValue(deviceSettableData.lowPower / 100.0f)
                }
            } else {
                if (deviceSettableData.workingMode != WorkingMode.ECONOMIC.value) {
                    socSliderView.setEndValue(deviceSettableData.highPower / 100.0f)
                }
            }
        }

    }

    private fun chooseWorkingMode() {
        // On devices without working-mode support nothing here runs. The rows keep the visibility
        // set in initView and by tvChargeTimeIsHide.
        if (!deviceFunc.workingModeSetting) return
        binding.workingMode.text =
            getString(getWorkingMode(deviceSettableData.workingMode).nameResId)
        // Slider type 2 is used for ECONOMIC mode and type 1 for every other mode, the same rule
        // used when the popup is first built.
        socSettingViewBinding?.socSliderView?.setViewType(
            if (deviceSettableData.workingMode == WorkingMode.ECONOMIC.value) 2 else 1
        )
        setSocView(true)
        setSocView(false)
        // The toggle must be set before the when block below, because the ADVANCED branch reads it
        // to decide the time rows.
        binding.tvTimeControl.isSelected = deviceSettableData.timeSettings == 1
        binding.tvGridSwitch.isSelected = deviceSettableData.gridCharging == 1
        // The grid-charging switch appears only in ADVANCED mode on devices that support it and
        // have no separate advanced-settings screen.
        binding.tvGridSwitch.visibility = if (
            deviceSettableData.workingMode == WorkingMode.ADVANCED.value && deviceFunc.gridCharging && !deviceFunc.advancedSettings
        ) {
            View.VISIBLE
        } else {
            View.GONE
        }
        binding.tvTimeControl.visibility =
            if (deviceSettableData.workingMode == WorkingMode.ADVANCED.value && deviceFunc.timeSettings) {
                View.VISIBLE
            } else {
                View.GONE
            }
        binding.timeSetting.visibility =
            if (deviceSettableData.workingMode == WorkingMode.ADVANCED.value && deviceFunc.mutiWorkingTimeSetting) {
                View.VISIBLE
            } else {
                View.GONE
            }
        binding.tvUpsMode.visibility =
            if (deviceSettableData.workingMode == WorkingMode.UPS.value && deviceFunc.upsMode) {
                View.VISIBLE
            } else {
                View.GONE
            }

        if (deviceFunc.chargeDischargeTimeSetting) {
            // Adds an 8dp top margin above the charge row in PEAR_CUT mode and removes it in every
            // other mode.
            val layoutParams = binding.tvChargeTime.layoutParams as LinearLayout.LayoutParams
            layoutParams.topMargin = if (deviceSettableData.workingMode == WorkingMode.PEAR_CUT.value) resources.getDimension(R.dimen.dp8).toInt() else 0
        }

        // A mode value matching none of these four leaves the time and SOC rows as they were.
        // ADVANCED and PEAR_CUT only ever make SOC visible; when it is not supported, it stays
        // GONE from initViewForDeviceModel.
        when (deviceSettableData.workingMode) {
            WorkingMode.UPS.value -> {
                tvChargeTimeIsHide(false)
                binding.socSetting.visibility = View.GONE
            }
            WorkingMode.ECONOMIC.value -> {
                tvChargeTimeIsHide(false)
                binding.socSetting.visibility =
                    if (deviceFunc.socSettings) View.VISIBLE else View.GONE
            }
            WorkingMode.ADVANCED.value -> {
                tvChargeTimeIsHide(binding.tvTimeControl.isSelected)
                if (deviceFunc.socSettings) binding.socSetting.visibility = View.VISIBLE
            }
            WorkingMode.PEAR_CUT.value -> {
                tvChargeTimeIsHide(true)
                if (deviceFunc.socSettings) binding.socSetting.visibility = View.VISIBLE
            }
        }

    }

    private fun showSelectWorkingModeDialog() {
        // Lists all four modes and marks the current one. Picking the current mode sends nothing.
        // Nothing on screen changes here; the label updates only when a later SETTABLE_DATA_CHANGE
        // carries the new mode into updateView.
        val textSelectPopup = TextSelectPopup(this, autoDismiss = true)
        textSelectPopup.addOption(
            getString(R.string.working_mode_ups),
            deviceSettableData.workingMode == WorkingMode.UPS.value
        ) {
            if (deviceSettableData.workingMode != WorkingMode.UPS.value) {
                addTaskItem(ProtocolParse.workingModeSetTask(WorkingMode.UPS))
            }
        }
        textSelectPopup.addOption(
            getString(R.string.working_mode_peak_cut),
            deviceSettableData.workingMode == WorkingMode.PEAR_CUT.value
        ) {
            if (deviceSettableData.workingMode != WorkingMode.PEAR_CUT.value) {
                addTaskItem(ProtocolParse.workingModeSetTask(WorkingMode.PEAR_CUT))
            }
        }
        textSelectPopup.addOption(
            getString(R.string.working_mode_economic),
            deviceSettableData.workingMode == WorkingMode.ECONOMIC.value
        ) {
            if (deviceSettableData.workingMode != WorkingMode.ECONOMIC.value) {
                addTaskItem(ProtocolParse.workingModeSetTask(WorkingMode.ECONOMIC))
            }
        }
        textSelectPopup.addOption(
            getString(R.string.working_mode_advanced),
            deviceSettableData.workingMode == WorkingMode.ADVANCED.value
        ) {
            if (deviceSettableData.workingMode != WorkingMode.ADVANCED.value) {
                addTaskItem(ProtocolParse.workingModeSetTask(WorkingMode.ADVANCED))
            }
        }
        textSelectPopup.showAtBottom()
    }

    private fun showUPSSelectDialog() {
        // Online writes 1 and backup writes 0, using code 3035. A stored value other than 0 or 1
        // leaves neither option marked, and either choice will send.
        val textSelectPopup = TextSelectPopup(this, autoDismiss = true)
        textSelectPopup.addOption(
            getString(R.string.ups_mode_online),
            deviceSettableData.upsMode == 1
        ) {
            if (deviceSettableData.upsMode != 1) {
                addTaskItem(ProtocolParse.commonSetTask(3035, 1))
            }
        }
        textSelectPopup.addOption(
            getString(R.string.ups_mode_backup),
            deviceSettableData.upsMode == 0
        ) {
            if (deviceSettableData.upsMode != 0) {
                addTaskItem(ProtocolParse.commonSetTask(3035, 0))
            }
        }
        textSelectPopup.showAtBottom()
    }

    /**
     * Created on the first SOC click and reused afterwards. Its binding is kept so that setSocView
     * and chooseWorkingMode can update the slider while the popup exists.
     */
    internal var socSettingPopup: PopupWindow? = null
    internal var socSettingViewBinding: DeviceDialogSocSettingBinding? = null
    private fun showSocSettingDialog() {
        // The slider type is set only when the popup is built. Later mode changes reach it through
        // chooseWorkingMode. The setup button and the slider callback are given the binding, and
        // the button also gets this activity.
        if (socSettingPopup == null) {
            val socSettingView = View.inflate(
                this,
                R.layout.device_dialog_soc_setting, null
            )
            socSettingPopup = ShowDialogUtils.createCommonPopupWindow(this, socSettingView)
            socSettingViewBinding = DeviceDialogSocSettingBinding.bind(socSettingView)
            socSettingViewBinding?.apply {
                socSliderView.setViewType(if (deviceSettableData.workingMode == WorkingMode.ECONOMIC.value) 2 else 1)
                btnSetup.setOnClickListener(SocSettingSetupClickListener(this, this@DeviceConnectSettingActivity))
                socSliderView.setSlipCallBack(SocSlipCallBack(this))
            }
        }
        // Dims the window behind the popup before showing it at the bottom of the screen.
        backgroundAlpha(0.8f)
        socSettingPopup?.showAtLocation(window.decorView, Gravity.BOTTOM, 0, 0)
        // Starts socSettingCoroutine with this activity on the IO dispatcher, once for every time
        // the popup is shown.
        CoroutineScope(Dispatchers.IO).launch {
            socSettingCoroutine(this@DeviceConnectSettingActivity)
        }
    }

    private fun showRestScreenTimeDialog() {
        // The dialog opens at the stored screen time, and the chosen value is sent unchanged with
        // code 3061.
        DeviceViewUtils.showRestScreenTimeDialog(
            activity = this,
            currValue = deviceSettableData.lcdScreenTime
        ) {
            addTaskItem(ProtocolParse.commonSetTask(3061, it))
        }
    }


}
