/*
 * Wraps the Android BLE scanner so that scans run on a private background thread and results reach
 * the caller on the main thread as BleDevice objects. The constructor gets the adapter and
 * scanner, then builds the handlers, the system callback, low-power scan settings and a filter on
 * the target service UUID. startScanBle stores the caller's callback, posts the start to the
 * background thread and schedules stopScan after the given time. The mScanning flag keeps starts
 * and stops from repeating. onDestroy stops scanning, clears both handlers and ends the background
 * thread.
 */
package net.talritor.lib_ble

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.bluetooth.le.BluetoothLeScanner
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.os.ParcelUuid
import android.util.Log

import net.talritor.lib_ble.bean.BleDevice
import net.talritor.lib_ble.callback.BleScanCallback

class BleScanner(context: Context) {
    private var mBleScanner: BluetoothLeScanner? = null
    private lateinit var mBluetoothAdapter: BluetoothAdapter
    /**
     * Set to true as soon as a start is accepted, before the posted startScan has actually run on
     * the background thread.
     */
    var mScanning = false
    private lateinit var mHandler: Handler
    internal lateinit var mMainHandler: Handler
    private lateinit var mScanCallback: ScanCallback
    private lateinit var mScanFilterList: ArrayList<ScanFilter>
    private lateinit var mScanSettings: ScanSettings
    /**
     * Replaced on every startScanBle call, even when that call returns early or a scan is already
     * running.
     */
    internal var bleScanCallback: BleScanCallback? = null

    init {
        val bluetoothManager = context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
        mBluetoothAdapter = bluetoothManager.adapter
        mBleScanner = mBluetoothAdapter.bluetoothLeScanner
        initHandler(context)
        // Runs after the adapter is assigned, because initScanSettings reads the adapter's
        // batching support.
        initBluetoothCallBack()
        initScanSettings()
        initScanFilter()
    }

    // scanning runs on a background thread, results are delivered on the main thread
    private fun initHandler(context: Context) {
        val handlerThread = HandlerThread("ScanThread")
        handlerThread.start()
        mHandler = Handler(handlerThread.looper)
        mMainHandler = Handler(context.mainLooper)
    }

    private fun initBluetoothCallBack() {
        mScanCallback = object : ScanCallback() {
            override fun onScanResult(callbackType: Int, result: ScanResult?) {
                super.onScanResult(callbackType, result)
                mMainHandler.post {
                    if (result != null && bleScanCallback != null) {
                        val bleDeviceBean = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            BleDevice(result.device, result.rssi, result.scanRecord?.bytes, result.scanRecord)
                        } else {
                            BleDevice(result.device, result.rssi, result.scanRecord?.bytes, result.scanRecord)
                        }
                        bleScanCallback?.onScanResult(bleDeviceBean)
                    }
                }
            }

            override fun onBatchScanResults(results: MutableList<ScanResult>?) {
                super.onBatchScanResults(results)
                // Empty or null batches are dropped here, so the caller never receives an empty
                // list.
                if (results.isNullOrEmpty()) return
                val devices = results.map { BleDevice(it.device, it.rssi, it.scanRecord?.bytes, it.scanRecord) }
                mMainHandler.post { bleScanCallback?.onBatchScanResults(devices) }
            }

            override fun onScanFailed(errorCode: Int) {
                super.onScanFailed(errorCode)
                Log.i("BleScanner", "onScanFailed: $errorCode")
                // Unlike scan results, the failure is not posted to the main handler, so it
                // arrives on whatever thread the system invokes the scan callback on.
                bleScanCallback?.onScanFailed(errorCode)
            }
        }

    }

    // only devices advertising the target service are reported
    private fun initScanFilter() {
        mScanFilterList = ArrayList<ScanFilter>()
        val builder = ScanFilter.Builder()
        builder.setServiceUuid(ParcelUuid.fromString(BleConfig.TARGET_SERVICE_UUID))
        mScanFilterList.add(
            builder.build()
        )

    }

    private fun initScanSettings() {
        val builder = ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_POWER)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            builder.setCallbackType(ScanSettings.CALLBACK_TYPE_ALL_MATCHES)
            builder.setMatchMode(ScanSettings.MATCH_MODE_STICKY)
        }
        if (mBluetoothAdapter.isOffloadedScanBatchingSupported) {
            // A report delay of zero makes each match be delivered at once rather than held back
            // in batches.
            builder.setReportDelay(0)
        }
        mScanSettings = builder.build()
    }

    fun startScanBle(bleScanCallback: BleScanCallback, time: Long = BleConfig.DEFAULT_SCAN_TIME) {
        this.bleScanCallback = bleScanCallback
        if (!mBluetoothAdapter.isEnabled) {
            // With Bluetooth off, this returns without starting a scan or calling any callback.
            return
        }
        if (!mScanning) {
            mScanning = true
            if (mBleScanner == null) {
                mBleScanner = mBluetoothAdapter.bluetoothLeScanner
            }
            mHandler.post {
                mBleScanner?.startScan(mScanFilterList, mScanSettings, mScanCallback)
            }
        }
        // stop the scan automatically after the given time
        mHandler.postDelayed({ stopScan() }, time)
    }

    fun stopScan() {
        if (mScanning) {
            // This clears the pending auto-stop and also any start that has not run yet.
            mHandler.removeCallbacksAndMessages(null)
            mScanning = false
            if (mBluetoothAdapter.isEnabled && mBleScanner != null) {
                mBleScanner?.stopScan(mScanCallback)
            }
        }
    }

    fun onDestroy() {
        stopScan()
        mMainHandler.removeCallbacksAndMessages(null)
        mHandler.removeCallbacksAndMessages(null)
        // After the looper quits, runnables posted to mHandler are no longer run.
        mHandler.looper.quit()
    }


}
