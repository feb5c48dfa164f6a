/*
 * Mutable record of a scanned device: signal strength, optional raw and parsed scan data, and a
 * connection flag.
 */
package net.talritor.lib_ble.bean

import android.bluetooth.BluetoothDevice
import android.bluetooth.le.ScanRecord

data class BleDevice(
    var device: BluetoothDevice,
    var rssi: Int,
    var scanRecordBytes: ByteArray? = null,
    var scanRecord: ScanRecord? = null,
    var isConnected: Boolean = false
)
