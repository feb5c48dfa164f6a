/*
 * Sends the phone's current Wi-Fi name and a typed password to a Bluetooth device. Pressing setup
 * runs wifiSetup at once if Bluetooth is already connected; otherwise it scans for a device whose
 * name matches the serial from the intent, and the CONNECTION_STATUS event triggers wifiSetup
 * after connecting. Both paths start a 15-second countdown that shows a failure dialog unless a
 * DATA_SET_RESULT with address 5017 arrives first and shows the success dialog. Location
 * permission results and network changes refill the Wi-Fi name field from the current connection.
 */
package net.talritor.bluetti_cn.ui.connect.activity

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.wifi.SupplicantState
import android.net.wifi.WifiManager
import android.os.CountDownTimer
import android.provider.Settings
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.widget.TextView

import androidx.activity.result.contract.ActivityResultContracts

import com.jeremyliao.liveeventbus.LiveEventBus
import com.xiasuhuei321.loadingdialog.view.LoadingDialog

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import net.talritor.bluetti_cn.R
import net.talritor.bluetti_cn.common.ShowDialogUtils.createCommonPopupWindow
import net.talritor.bluetti_cn.common.ShowDialogUtils.showCommonDialog
import net.talritor.bluetti_cn.databinding.DeviceNetworkSettingsActivityBinding
import net.talritor.bluetti_cn.ui.connect.ConnectManager
import net.talritor.bluetti_cn.ui.connect.ConnectionStatus
import net.talritor.bluetti_cn.ui.connect.ProtocolParse
import net.talritor.bluetti_cn.ui.connect.bean.DeviceOperationResult
import net.talritor.bluetti_cn.utils.NetworkLiveData
import net.talritor.lib_base.base.BaseFullActivity
import net.talritor.lib_base.utils.SystemUtils
import net.talritor.lib_base.utils.afterTextChanged
import net.talritor.lib_base.utils.toast
import net.talritor.lib_ble.BleScanner
import net.talritor.lib_ble.bean.BleDevice
import net.talritor.lib_ble.callback.BleScanCallback

class DeviceWifiSettingsActivity : BaseFullActivity() {
    lateinit var binding: DeviceNetworkSettingsActivityBinding
    private lateinit var loadingDialog: LoadingDialog
    private val bleScanner by lazy { BleScanner(applicationContext) }
    private val connectManager by lazy { ConnectManager.getInstance(applicationContext) }
    private val wifiManager by lazy { applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager }
    /**
     * Read from the "device_sn" extra; if it is null, startBluetoothScan starts the countdown but
     * never scans, so the failure dialog appears after 15 seconds.
     */
    private var deviceSn: String? = null
    /**
     * The Wi-Fi name is read only when both fine and coarse location are granted; otherwise the
     * user only gets a toast.
     */
    private val requestLocationPermissionLaunch =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { resultMap ->
            val fineLocationIsGranted =
                resultMap.getValue(Manifest.permission.ACCESS_FINE_LOCATION)
            val coarseLocationIsGranted =
                resultMap.getValue(Manifest.permission.ACCESS_COARSE_LOCATION)
            if (fineLocationIsGranted and coarseLocationIsGranted) {
                getWifiInfo()
            } else {
                toast(getString(R.string.turn_on_location_permission))
            }
        }

    companion object {
        const val EXTRA_NEED_DISCONNECT = "need_disconnect"
    }

    /**
     * Built once and reused, so the isShowing check in initData can stop the same dialog being
     * shown again when several results arrive. Cancelling it finishes the screen.
     */
    private val networkSettingSuccessDialog by lazy {
        showCommonDialog(
            this@DeviceWifiSettingsActivity,
            getString(R.string.prompt_network_settings_success_simple),
            onClickCancel = {
                finish()
            }
        )
    }

    /**
     * A single lazy instance, so each start() restarts the same 15-second timer; ticks are ignored
     * and only onFinish matters.
     */
    private val connectCountDown by lazy {
        // connect
        object : CountDownTimer(15000, 1000) {
            override fun onTick(millisUntilFinished: Long) {}
            /**
             * Reached only if no 5017 result cancelled the timer in time; it closes the loading
             * dialog, stops any scan and reports failure.
             */
            override fun onFinish() {
                loadingDialog.close()
                bleScanner.stopScan()
                showCommonDialog(
                    this@DeviceWifiSettingsActivity,
                    getString(R.string.device_wifi_setup_failed_tips1),
                    title = getString(R.string.setup_failed),
                    onClickCancel = {}
                )
            }
        }
    }


    override fun initView() {
        binding = DeviceNetworkSettingsActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        deviceSn = intent.getStringExtra("device_sn")
        binding.wifiPassword.afterTextChanged { formChange() }
        binding.btnSetup.setOnClickListener {
            if (!connectManager.bleManager.isBluetoothEnabled) {
                toast(getString(R.string.turn_off_bluetooth))
                return@setOnClickListener
            }
            // checkWifiState has already shown a dialog explaining what is missing, so nothing
            // more is needed here.
            if (!checkWifiState()) {
                // Unable to verify whether wifi is available, return
                return@setOnClickListener
            }
            loadingDialog.setLoadingText(getString(R.string.prompt_Setting_up)).show()
            if (connectManager.isBluetoothConnected()) {
                // Already bluetooth connected,
                connectCountDown.start()
                wifiSetup()
            } else {
                startBluetoothScan()
            }
        }
        binding.changeWifi.setOnClickListener {
            startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
        }
        binding.tvShowReason.setOnClickListener {
            showReasonDialog()
        }
        // Created after the click listeners are set, but before any click can run, so
        // loadingDialog is initialised when the setup button uses it.
        loadingDialog = LoadingDialog(this)
            .setLoadingText(getString(R.string.prompt_loading))
            .setInterceptBack(false)
        connectManager.cancelTimer()
        // Called on open only to prompt the user early; the result is ignored here and checked
        // again on each setup press.
        checkWifiState()
    }


    override fun initData() {
        requestLocationPermissionLaunch.launch(
            arrayOf(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
            )
        )
        // Values 0, 2 and 3 all refresh the Wi-Fi name; any other value is ignored.
        NetworkLiveData.observe(this) {
            when (it) {
                0 -> {
                    getWifiInfo()
                }
                3 -> {
                    getWifiInfo()
                }
                2 -> {
                    getWifiInfo()
                }
            }
        }
        // Completes the scan path: once startBluetoothScan's connect succeeds, the settings are
        // sent while the countdown started by the scan keeps running.
        LiveEventBus.get("CONNECTION_STATUS", ConnectionStatus::class.java).observe(this) {
            if (it == ConnectionStatus.CONNECTED_SUCCESS) {
                wifiSetup()
            }
        }
        LiveEventBus.get("DATA_SET_RESULT", DeviceOperationResult::class.java)
            .observe(this) {
                // Only address 5017 is handled. It stops the connect manager's timer and the local
                // countdown, so the failure dialog cannot follow the success dialog.
                when (it.addr) {
                    5017 -> {
                        connectManager.cancelTimer()
                        loadingDialog.close()
                        connectCountDown.cancel()
                        if (!networkSettingSuccessDialog.isShowing) {
                            networkSettingSuccessDialog.show()
                        }
                    }
                    else -> {}
                }
            }
    }


    private fun formChange() {
        // Runs when the password changes; the button needs only a non-blank Wi-Fi name, and an
        // empty password is allowed.
        binding.btnSetup.isEnabled = binding.wifiName.text.toString().trim().isNotBlank()
    }

    private fun getWifiInfo() {
        val wifiManager =
            applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        val wifiInfo = wifiManager.connectionInfo
        // Android reports a UTF-8 SSID wrapped in quotes, so "\"Home\"" becomes Home; an unquoted
        // SSID is used as is.
        val wifiName = if (wifiInfo.ssid.startsWith("\"")) {
            wifiInfo.ssid.substring(1, wifiInfo.ssid.length - 1)
        } else {
            wifiInfo.ssid
        }
        // Skips setText when the text is unchanged, so repeated network events do not rewrite the
        // field.
        if (wifiName != binding.wifiName.text.toString()) {
            binding.wifiName.setText(wifiName)
        }
    }

    /**
     * Checks run in order: location services, then the Wi-Fi radio, then the supplicant state. The
     * first failure shows a dialog whose cancel action opens the matching settings page and
     * returns false. A null connectionInfo passes the last check.
     */
    private fun checkWifiState(): Boolean {
        if (!SystemUtils.isLocationEnabled(this)) {
            showCommonDialog(
                this@DeviceWifiSettingsActivity,
                getString(R.string.prompt_open_location_setting),
                onClickCancel = {
                    startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
                })
            return false
        }
        if (!wifiManager.isWifiEnabled) {
            showCommonDialog(
                this@DeviceWifiSettingsActivity,
                getString(R.string.prompt_wifi_setting_1),
                onClickCancel = {
                    startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
                })
            return false
        }
        if (wifiManager.connectionInfo?.supplicantState == SupplicantState.DISCONNECTED) {
            showCommonDialog(
                this@DeviceWifiSettingsActivity,
                getString(R.string.prompt_wifi_setting_2),
                onClickCancel = {
                    startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
                })
            return false
        }
        return true
    }

    /**
     * bluetooth scan
     */
    private fun startBluetoothScan() {
        // Starts the same countdown as the connected path, so a scan that never finds a match ends
        // in the failure dialog.
        loadingDialog.show()
        connectCountDown.start()
        deviceSn?.let { sn ->
            bleScanner.startScanBle(object : BleScanCallback {
                override fun onScanFailed(errorCode: Int) {

                }

                override fun onBatchScanResults(results: List<BleDevice>) {

                }

                override fun onScanResult(bleDevice: BleDevice?) {
                    bleDevice?.let { device ->
                        device.device?.name?.let { deviceName ->
                            if (deviceName.contains(sn, true) || sn.contains(deviceName, true)) {
                                // The scan stops before connecting, so later results for the same
                                // device cannot start a second connect.
                                bleScanner.stopScan()
                                connectManager.bleConnect(bleDevice.device.address)
                            }
                        }
                    }
                }
            })
        }

    }

    /**
     * send data
     */
    private fun wifiSetup() {
        // Queues the same settings task five times, each after a 500 ms delay, so the sends go out
        // at about 500, 1000, 1500, 2000 and 2500 ms. Field text is read at each send.
        CoroutineScope(Dispatchers.IO).launch {
            repeat(5) {
                delay(500)
                connectManager.addTaskItem(
                    ProtocolParse.wifiInternetSettingTask(
                        binding.wifiName.text.toString(),
                        binding.wifiPassword.text.toString().trim()
                    ), true
                )
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        connectCountDown.cancel()
        bleScanner.onDestroy()
        // The link is dropped when the activity is destroyed, unless the caller passed
        // EXTRA_NEED_DISCONNECT as false; it defaults to true.
        if (connectManager.bleManager.isConnected() && intent.getBooleanExtra(
                EXTRA_NEED_DISCONNECT,
                true
            )
        ) {
            connectManager.bleManager.disConnection()
        }
    }

    /**
     * key down
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        when (keyCode) {
            // Only the first back event closes the screen. Repeats from a held key fall through to
            // the default handling.
            KeyEvent.KEYCODE_BACK ->
                if (event!!.repeatCount == 0) {
                    finish()
                    return true
                }
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * The popup is anchored to the bottom of the window's decor view, and its confirm button only
     * dismisses it.
     */
    private fun showReasonDialog() {
        val contentView = View.inflate(this, R.layout.device_dialog_wifi_setting_reason, null)
        val popupWindow = createCommonPopupWindow(this, contentView)
        contentView.findViewById<TextView>(R.id.btn_confirm).setOnClickListener {
            popupWindow.dismiss()
        }
        popupWindow.showAtLocation(window.decorView, Gravity.BOTTOM, 0, 0)
    }
}
