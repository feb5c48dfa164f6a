package net.talritor.lib_ble.callback

import net.talritor.lib_ble.bean.BleDevice

/**
 * Results of a BleScanner scan, delivered on the main thread (onScanFailed on the thread the
 * system reports it).
 */
interface BleScanCallback {
    /** One device advertising the target service was seen. */
    fun onScanResult(bleDevice: BleDevice?)

    /** Several results delivered together (only when the system batches them). */
    fun onBatchScanResults(results: List<BleDevice>)

    /** The scan could not be started; errorCode is one of ScanCallback.SCAN_FAILED_*. */
    fun onScanFailed(errorCode: Int)
}
