/*
 * Runs the Bluetooth pick-and-connect flow. initData subscribes to adapter state, connection
 * status and base-data events. requestScan then checks that Bluetooth is on and asks for
 * permissions before startScan fills the list. A tap calls connect, which stops scanning, records
 * connectingAddress, starts the 15 s countdown and asks ConnectManager to connect. On success,
 * waitingForDeviceData is set and polling starts, and the next BASE_DATA_CHANGE event opens
 * DeviceConnectionActivityV2. connectFinished clears both flags and the countdown after a timeout,
 * a disconnect or that event.
 */
package net.talritor.bluetti_cn.ui.connect.activity

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.os.Build
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Observer
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jeremyliao.liveeventbus.LiveEventBus
import net.talritor.bluetti_cn.R
import net.talritor.bluetti_cn.databinding.BleScanActivityBinding
import net.talritor.bluetti_cn.databinding.BleScanItemBinding
import net.talritor.bluetti_cn.ui.connect.ConnectManager
import net.talritor.bluetti_cn.ui.connect.ConnectionStatus
import net.talritor.bluetti_cn.ui.connect.bean.DeviceBaseData
import net.talritor.bluetti_cn.utils.BleLiveData
import net.talritor.lib_base.base.BaseFullActivity
import net.talritor.lib_base.utils.CommonUtils
import net.talritor.lib_base.utils.toast
import net.talritor.lib_ble.BleConfig
import net.talritor.lib_ble.BleScanner
import net.talritor.lib_ble.bean.BleDevice
import net.talritor.lib_ble.callback.BleScanCallback

/**
 * 蓝牙连接: scans for devices advertising the station service (ff00), lists them, and connects to the one
 * tapped through ConnectManager. Once connected, the status polling starts; when the device's
 * basic information (model, protocol version) has arrived, the device's home screen opens in local
 * (Bluetooth) mode.
 */
class BleScanActivity : BaseFullActivity() {

    companion object {
        /**
         * Time a connection attempt may take before it is reported as failed.
         */
        private const val CONNECT_TIMEOUT = 15000L
    }

    lateinit var binding: BleScanActivityBinding

    private val connectManager by lazy { ConnectManager.getInstance(applicationContext) }
    private val bleScanner by lazy { BleScanner(applicationContext) }
    /**
     * Main-looper handler used only for the end-of-scan callback; clearing all its callbacks
     * cancels that.
     */
    private val scanHandler = Handler(Looper.getMainLooper())
    private val deviceAdapter = BleDeviceAdapter(mutableListOf())

    /**
     * Address being connected; null while no connection was asked for.
     */
    private var connectingAddress: String? = null

    /**
     * Set once connected, until the first basic information opens the device's home screen.
     */
    private var waitingForDeviceData = false

    /**
     * Ticks are ignored. onFinish fires 15 s after connect unless connectFinished cancels it
     * first, and does nothing if no attempt is open.
     */
    private val connectCountDown = object : CountDownTimer(CONNECT_TIMEOUT, 1000L) {
        override fun onTick(millisUntilFinished: Long) {}

        override fun onFinish() {
            if (connectingAddress != null) {
                connectFinished()
                toast(R.string.connect_failed)
            }
        }
    }

    /**
     * Registered as a field initializer because result launchers must be registered before the
     * activity is started.
     */
    private val requestPermissionLaunch =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { resultMap ->
            if (resultMap.values.all { it }) {
                startScan()
            } else {
                toast(R.string.connect_ble_permission_denied)
                showScanIdle()
            }
        }

    override fun initView() {
        binding = BleScanActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.rvBleScanResult.adapter = deviceAdapter
        deviceAdapter.setOnItemClickListener { _, _, position ->
            if (CommonUtils.isFastClicked(500L)) return@setOnItemClickListener
            connect(deviceAdapter.getItem(position))
        }
        binding.tvPromptScan.setOnClickListener {
            // A new scan starts only when none is running and no connection is under way.
            if (!bleScanner.mScanning && connectingAddress == null) {
                requestScan()
            }
        }
        // Hidden until addDevice lists the first device.
        binding.layoutScanResult.visibility = View.GONE
    }

    override fun initData() {
        BleLiveData.getInstance(applicationContext).observe(this, Observer {
            when (it) {
                // Turning Bluetooth on starts a scan, which checks permissions again.
                BluetoothAdapter.STATE_ON -> requestScan()
                BluetoothAdapter.STATE_OFF -> {
                    bleScanner.stopScan()
                    // setList(null) empties the list, since its devices are no longer reachable.
                    deviceAdapter.setList(null)
                    showBluetoothOff()
                }
                else -> {}
            }
        })
        LiveEventBus.get("CONNECTION_STATUS", ConnectionStatus::class.java).observe(this, Observer {
            // Events that arrive while no attempt is open are ignored.
            if (connectingAddress == null) return@Observer
            when (it) {
                ConnectionStatus.CONNECTED_SUCCESS -> onConnected()
                // A disconnect during an attempt counts as failure, even after the link succeeded
                // but before device data arrived.
                ConnectionStatus.DISCONNECTED -> {
                    connectFinished()
                    toast(R.string.connect_failed)
                }
                else -> {}
            }
        })
        LiveEventBus.get("BASE_DATA_CHANGE", DeviceBaseData::class.java).observe(this, Observer {
            if (!waitingForDeviceData) return@Observer
            // Clears waitingForDeviceData, so only the first base data after a connect opens the
            // home screen.
            connectFinished()
            // No "device_bean": the device's home screen works in local mode with the connected device.
            startActivity(Intent(this, DeviceConnectionActivityV2::class.java))
        })
        // A held STATE_ON is delivered to the observer above, which then starts the scan itself.
        if (BleLiveData.getInstance(applicationContext).value != BluetoothAdapter.STATE_ON) {
            // Covers the case where Bluetooth is off: requestScan then shows the off message, and
            // the later STATE_ON event starts the scan.
            requestScan()
        }
    }

    /**
     * Checks that Bluetooth is on and asks for the scan permissions, then scans.
     */
    private fun requestScan() {
        // With Bluetooth off, the screen waits; the STATE_ON event from BleLiveData retries.
        if (!connectManager.bleManager.isBluetoothEnabled) {
            showBluetoothOff()
            return
        }
        // Android 12 (S) and newer use the Bluetooth runtime permissions; older versions need
        // location permission to get scan results.
        val permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            arrayOf(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        } else {
            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        }
        // The answer arrives in requestPermissionLaunch's callback, which scans or shows the idle
        // prompt.
        requestPermissionLaunch.launch(permissions)
    }

    private fun startScan() {
        binding.msgBluetoothOff.visibility = View.GONE
        binding.loading.visibility = View.VISIBLE
        binding.tvPromptScan.setText(R.string.connect_ble_scanning)
        // Clears earlier results so each scan starts with an empty list.
        deviceAdapter.setList(null)
        bleScanner.startScanBle(object : BleScanCallback {
            // Null results are skipped.
            override fun onScanResult(bleDevice: BleDevice?) {
                bleDevice?.let { addDevice(it) }
            }

            override fun onBatchScanResults(results: List<BleDevice>) {
                results.forEach { addDevice(it) }
            }

            override fun onScanFailed(errorCode: Int) {
                // Posted to the UI thread before the views are touched.
                runOnUiThread { showScanIdle() }
            }
        })
        // The scanner stops by itself after the scan time; the prompt then offers a new scan.
        scanHandler.removeCallbacksAndMessages(null)
        // Fires once, DEFAULT_SCAN_TIME after the start. If a connect is under way by then, the
        // connecting prompt is left alone.
        scanHandler.postDelayed({
            if (connectingAddress == null) showScanIdle()
        }, BleConfig.DEFAULT_SCAN_TIME)
    }

    /**
     * Each device is listed once, by address.
     */
    private fun addDevice(bleDevice: BleDevice) {
        val address = bleDevice.device.address
        // Compares against every listed device, so a device reported many times or in batches
        // appears once, as first seen.
        if (deviceAdapter.data.none { it.device.address == address }) {
            deviceAdapter.addData(bleDevice)
            // The first listed device reveals the result area hidden in initView.
            binding.layoutScanResult.visibility = View.VISIBLE
        }
    }

    private fun connect(bleDevice: BleDevice) {
        // One attempt at a time; further taps are ignored until connectFinished.
        if (connectingAddress != null) return
        val address = bleDevice.device.address
        bleScanner.stopScan()
        // Removes the pending end-of-scan callback so it cannot replace the connecting prompt with
        // the idle one.
        scanHandler.removeCallbacksAndMessages(null)
        connectingAddress = address
        binding.loading.visibility = View.VISIBLE
        binding.tvPromptScan.setText(R.string.connect_ble_connecting)
        // Started before either branch, so it also limits the wait for device data when the device
        // was already linked.
        connectCountDown.start()
        if (connectManager.isBluetoothConnected() && connectManager.getConnectedBleAddress() == address) {
            // Already linked to this device: no new connection event will come.
            onConnected()
        } else {
            connectManager.bleConnect(address)
        }
    }

    private fun onConnected() {
        // From here the attempt waits for base data; the countdown still runs, so no data within
        // 15 s of the tap means failure.
        waitingForDeviceData = true
        // Starts polling only if it is not already running, so a running poll is not restarted.
        if (!connectManager.isTimerRunning) {
            connectManager.startTimer()
        }
    }

    private fun connectFinished() {
        // Cancels the countdown first so a late onFinish cannot report failure for an attempt that
        // has ended.
        connectCountDown.cancel()
        connectingAddress = null
        waitingForDeviceData = false
        showScanIdle()
    }

    private fun showScanIdle() {
        binding.loading.visibility = View.GONE
        // The list stays as it was, so the user can tap a found device again or scan anew.
        binding.tvPromptScan.setText(R.string.connect_ble_scan_again)
    }

    private fun showBluetoothOff() {
        binding.loading.visibility = View.GONE
        binding.msgBluetoothOff.visibility = View.VISIBLE
        // Found devices are hidden with the off message, since none can be reached.
        binding.layoutScanResult.visibility = View.GONE
        binding.tvPromptScan.setText(R.string.connect_ble_scan_again)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the countdown and the pending end-of-scan callback and stops the scanner, so
        // none of them calls back into this destroyed activity.
        connectCountDown.cancel()
        scanHandler.removeCallbacksAndMessages(null)
        bleScanner.stopScan()
        bleScanner.onDestroy()
    }

    /**
     * Devices found: advertised name (or a placeholder when it has none) and address.
     */
    class BleDeviceAdapter(data: MutableList<BleDevice>) :
        BaseQuickAdapter<BleDevice, BaseViewHolder>(R.layout.ble_scan_item, data) {

        override fun convert(holder: BaseViewHolder, item: BleDevice) {
            val itemBinding = BleScanItemBinding.bind(holder.itemView)
            // A device with no advertised name shows the unknown-device string.
            itemBinding.deviceName.text =
                item.device.name ?: context.getString(R.string.connect_ble_unknown_device)
            itemBinding.deviceMac.text = item.device.address
        }
    }
}
