/*
 * Listener contract that receives a DeviceStatus plus an untyped, nullable value.
 */
package net.talritor.bluetti_cn.ui.device.itf

import net.talritor.bluetti_cn.ui.connect.DeviceStatus

interface ItfEquipmentView {
    fun electricityStatus(electricityStatus: DeviceStatus, electricValue: Any?);

}
