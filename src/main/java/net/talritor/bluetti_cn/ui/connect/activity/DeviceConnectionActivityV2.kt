/*
 * Shows a connected device's live state and sends its output-switch and power-off writes. initView
 * takes the device bean from the intent and the connection mode, model and protocol version from
 * ConnectManager, which decide which controls are shown. initData subscribes to the bus channels
 * that carry polled data, settable values, connection changes and write results. Every write goes
 * through addTaskItem, which opens the loading dialog and starts the timeout; either a
 * DATA_SET_RESULT or the timer's finish closes the dialog again. onResume puts back the remembered
 * mode and restarts polling after a short delay.
 */
package net.talritor.bluetti_cn.ui.connect.activity

import android.content.Intent
import android.os.CountDownTimer
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Observer
import com.jeremyliao.liveeventbus.LiveEventBus
import com.xiasuhuei321.loadingdialog.view.LoadingDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import net.talritor.bluetti_cn.R
import net.talritor.bluetti_cn.common.Constants
import net.talritor.bluetti_cn.common.ShowDialogUtils
import net.talritor.bluetti_cn.databinding.DeviceConnectionActivityV2Binding
import net.talritor.bluetti_cn.ui.connect.ConnectConstants
import net.talritor.bluetti_cn.ui.connect.ConnectManager
import net.talritor.bluetti_cn.ui.connect.ConnectionMode
import net.talritor.bluetti_cn.ui.connect.ConnectionStatus
import net.talritor.bluetti_cn.ui.connect.DeviceConnectionUtil
import net.talritor.bluetti_cn.ui.connect.DeviceStatus
import net.talritor.bluetti_cn.ui.connect.ProtocolAddr
import net.talritor.bluetti_cn.ui.connect.ProtocolParse
import net.talritor.bluetti_cn.ui.connect.bean.DeviceBaseData
import net.talritor.bluetti_cn.ui.connect.bean.DeviceOperationResult
import net.talritor.bluetti_cn.ui.connect.bean.DeviceSettableData
import net.talritor.bluetti_cn.ui.device.data.bean.DeviceBean
import net.talritor.lib_base.base.BaseFullActivity
import net.talritor.lib_base.utils.CommonUtils
import net.talritor.lib_base.utils.toast
import net.talritor.lib_ble.bean.BleTaskItem

/**
 * 设备首页: the connected device's model and connection, its battery SoC and power flows (the
 * live data of every poll, BASE_DATA_CHANGE), its AC and DC output switches (3007/3008, shown
 * from the settable data) and power off (3060, after a confirmation). The menu opens the device
 * settings with the same "device_bean" (none in local Bluetooth mode).
 */
class DeviceConnectionActivityV2 : BaseFullActivity(), View.OnClickListener {

    companion object {
        /** Time the device has to acknowledge a write. */
        private const val WRITE_TIMEOUT = 5000L
    }

    /**
     * Assigned in initView; every observer and click handler reads it, so none of them may run
     * before initView.
     */
    lateinit var binding: DeviceConnectionActivityV2Binding
    /**
     * Resolved on first use, which is in initView, once the activity has a context.
     */
    private val connectManager by lazy { ConnectManager.getInstance(applicationContext) }
    /**
     * Replaced in initView with the manager's mode and kept here so that onResume can restore it
     * if another screen has changed the manager's mode.
     */
    private var connMode: ConnectionMode = ConnectionMode.REMOTE
    /**
     * Null when the intent has no "device_bean" extra. A rename returned by the settings screen
     * replaces it.
     */
    private var deviceBean: DeviceBean? = null
    /**
     * Created at the end of initView. Both the timeout and the write-result observer close it.
     */
    internal lateinit var loadingDialog: LoadingDialog

    /**
     * Only onFinish matters; the one-second ticks do nothing. A DATA_SET_RESULT cancels the timer
     * before it finishes.
     */
    private val countDownTimer = object : CountDownTimer(WRITE_TIMEOUT, 1000L) {
        override fun onTick(millisUntilFinished: Long) {}

        override fun onFinish() {
            // No result arrived within WRITE_TIMEOUT (5 s), so the dialog is closed and the
            // timeout is reported.
            loadingDialog.close()
            toast(R.string.device_setting_timeout)
        }
    }

    /**
     * A rename in the settings (803) is handed on, so the device list shows the new name.
     */
    private val settingsLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // Any other result code from the settings screen is ignored.
            if (it.resultCode == Constants.CODE_DEVICE_UPDATE_NAME) {
                deviceBean = it.data?.getParcelableExtra("device_bean")
                // The renamed bean is passed on to this screen's caller with the same result code.
                setResult(Constants.CODE_DEVICE_UPDATE_NAME, Intent().putExtra("device_bean", deviceBean))
                // The title changes only when the returned bean has a name.
                deviceBean?.name?.let { name -> binding.headTopView.setTitle(name) }
            }
        }

    override fun initView() {
        binding = DeviceConnectionActivityV2Binding.inflate(layoutInflater)
        setContentView(binding.root)
        deviceBean = intent.getParcelableExtra("device_bean")
        connMode = connectManager.connectionMode
        // Without a bean or its name, the generic device-home title is used.
        binding.headTopView.setTitle(deviceBean?.name ?: getString(R.string.connect_device_home))
        // The manager's model wins; the bean's model is used only when that is empty, and an empty
        // text when both are missing.
        binding.tvDeviceModel.text = connectManager.deviceModel.ifEmpty { deviceBean?.model.orEmpty() }
        // The model and protocol version decide which of the AC, DC and power-off controls exist.
        val deviceFunc = DeviceConnectionUtil.getDeviceFunction(
            connectManager.deviceModel,
            connectManager.protocolVer
        )
        binding.llAc.visibility = if (deviceFunc.acOutput) View.VISIBLE else View.GONE
        // Each separator line follows the row above it, so a hidden row leaves no stray line.
        binding.line1.visibility = binding.llAc.visibility
        binding.llDc.visibility = if (deviceFunc.dcOutput) View.VISIBLE else View.GONE
        binding.line2.visibility = binding.llDc.visibility
        binding.layoutPowerOff.visibility = if (deviceFunc.systemPowerOff) View.VISIBLE else View.GONE
        // This is the initial status only; later changes come from CONNECTION_STATUS and
        // BASE_DATA_CHANGE.
        showConnected(connectManager.isConnected)
        binding.btnMenu.setOnClickListener(this)
        binding.switchAc.setOnClickListener(this)
        binding.switchDc.setOnClickListener(this)
        binding.layoutPowerOff.setOnClickListener(this)
        loadingDialog = LoadingDialog(this).setLoadingText(getString(R.string.prompt_loading))
            .setInterceptBack(false)
    }

    override fun initData() {
        LiveEventBus.get("BASE_DATA_CHANGE", DeviceBaseData::class.java).observe(this, Observer {
            // Any base data counts as proof of connection. A model arrives only when it is
            // non-empty, so an empty field does not blank the label.
            showConnected(true)
            if (it.deviceModel.isNotEmpty()) binding.tvDeviceModel.text = it.deviceModel
            showPower(it)
        })
        LiveEventBus.get("SETTABLE_DATA_CHANGE", DeviceSettableData::class.java).observe(this, Observer {
            // A switch is selected only when its value is exactly 1. This also overrides the
            // immediate flip made in onClick.
            binding.switchAc.isSelected = it.acOutput == 1
            binding.switchDc.isSelected = it.dcOutput == 1
        })
        // Polling runs while connected, as on the settings screen.
        LiveEventBus.get("CONNECTION_STATUS", ConnectionStatus::class.java).observe(this, Observer {
            when (it) {
                ConnectionStatus.DISCONNECTED -> {
                    // Polling stops on disconnect, and the circle is switched to offline through
                    // showConnected.
                    connectManager.cancelTimer()
                    showConnected(false)
                }
                ConnectionStatus.CONNECTED_SUCCESS -> {
                    // The running check keeps a second timer from being started.
                    if (!connectManager.isTimerRunning) connectManager.startTimer()
                }
                else -> {}
            }
        })
        LiveEventBus.get("DATA_SET_RESULT", DeviceOperationResult::class.java).observe(this, Observer {
            // Cancelling first keeps the timeout toast from following a result that has already
            // arrived.
            countDownTimer.cancel()
            loadingDialog.close()
            // Only a result other than SUCCESS shows a toast.
            if (it.result != ConnectConstants.SUCCESS) toast(R.string.device_setting_failed)
        })
    }

    /**
     * The circle shows the SoC and the battery's status (0 standby, 1 charging, 2 discharging)
     * with the power in (PV and grid) or out (AC and DC loads); the lines show where power flows:
     * PV and grid (both ways) above, AC and DC loads below.
     */
    private fun showPower(data: DeviceBaseData) {
        binding.circleView.electricityValue(data.batterySOC)
        when (data.batteryDischargingStatus) {
            // While charging, the circle shows PV plus grid charging power, for example 300 + 200
            // = 500.
            1 -> binding.circleView.electricityStatus(DeviceStatus.CHARGE, data.pvChargingPower + data.gridChargingPower)
            // Any status other than 1 or 2 falls to standby with no power value.
            2 -> binding.circleView.electricityStatus(DeviceStatus.DISCHARGE, data.acLoadPower + data.dcLoadPower)
            else -> binding.circleView.electricityStatus(DeviceStatus.STANDBY, null)
        }
        // For rightTop, a grid-to-battery flow gives 1, otherwise battery-to-grid gives 2,
        // otherwise 0. When both flags are 1, the grid-to-battery flow wins.
        binding.energyLineView.setLineStatus(
            leftTop = data.pv2BatteryEnergyLine,
            rightTop = if (data.grid2BatteryEnergyLine == 1) 1 else if (data.battery2GridEnergyLine == 1) 2 else 0,
            leftBottom = data.battery2ACEnergyLine,
            rightBottom = data.battery2DCEnergyLine
        )
    }

    private fun showConnected(connected: Boolean) {
        binding.tvConnectStatus.setText(
            when {
                // Disconnected is checked before the mode, so the mode text appears only while
                // connected.
                !connected -> R.string.not_connected
                connMode == ConnectionMode.BLUETOOTH -> R.string.connect_home_connected_ble
                else -> R.string.connect_home_connected_remote
            }
        )
        // Only disconnection changes the circle here; once connected, the next showPower sets it
        // again.
        if (!connected) binding.circleView.electricityStatus(DeviceStatus.OFFLINE, null)
    }

    /**
     * The task is queued first, and then the dialog and the timeout start together. The dialog
     * stays up until a result or the timeout.
     */
    private fun addTaskItem(taskItem: BleTaskItem) {
        connectManager.addTaskItem(taskItem)
        loadingDialog.show()
        countDownTimer.start()
    }

    override fun onClick(v: View?) {
        // A click is dropped when CommonUtils.isFastClicked(500L) reports it as too fast.
        if (CommonUtils.isFastClicked(500L)) return
        // The menu is handled before the connection check, so the settings screen opens even while
        // disconnected.
        if (v?.id == binding.btnMenu.id) {
            settingsLauncher.launch(
                Intent(this, DeviceConnectSettingActivity::class.java).putExtra("device_bean", deviceBean)
            )
            return
        }
        // Every write below needs a connection.
        if (!connectManager.isConnected) {
            toast(R.string.device_disconnected)
            return
        }
        when (v?.id) {
            // The switch flips at once; the next settable data shows the device's state.
            binding.switchAc.id, binding.switchDc.id -> {
                // The value written is the new state: a switch that was off becomes selected and
                // writes 1.
                v!!.isSelected = !v.isSelected
                val addr = if (v.id == binding.switchAc.id) ProtocolAddr.AC_SWITCH else ProtocolAddr.DC_SWITCH
                addTaskItem(ProtocolParse.commonSetTask(addr, if (v.isSelected) 1 else 0))
            }
            binding.layoutPowerOff.id -> {
                // The power-off write is queued only from the confirmation dialog's callback.
                ShowDialogUtils.showCommonDialog(this, getString(R.string.connect_power_off_prompt)) {
                    addTaskItem(ProtocolParse.commonSetTask(ProtocolAddr.SYSTEM_POWER_OFF, 1))
                }
            }
        }
    }

    /**
     * Puts back this screen's connection mode and restarts the polling that another screen may
     * have stopped.
     */
    override fun onResume() {
        super.onResume()
        // Puts back the mode saved in initView.
        connectManager.connectionMode = connMode
        if (connectManager.isConnected && !connectManager.isTimerRunning) {
            // After 1.5 s, polling is checked again so that a timer started in the meantime is not
            // started twice.
            CoroutineScope(Dispatchers.Main).launch {
                delay(1500L)
                if (!connectManager.isTimerRunning) connectManager.startTimer()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops a pending timeout so that onFinish does not run after the screen is gone.
        countDownTimer.cancel()
    }
}
