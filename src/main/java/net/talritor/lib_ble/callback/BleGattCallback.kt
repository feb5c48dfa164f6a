package net.talritor.lib_ble.callback

import net.talritor.lib_ble.bean.BleTaskItem

/**
 * Events from one GATT link: connection state, service discovery, writes and notifications.
 */
interface BleGattCallback {
    fun onConnectionFail()
    fun discoveredServices()
    fun disConnection()
    fun writeCharacteristic(data: ByteArray)
    /** bleTaskItem is the queued task this response answers, null when no task was queued. */
    fun characteristicChange(data: String?, bleTaskItem: BleTaskItem?)
    fun writeCharacteristicFailure(exception: Exception?=null)
    fun onConnectionSuccess()
}
