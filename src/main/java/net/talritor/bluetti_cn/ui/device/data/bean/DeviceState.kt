/*
 * Gives each device state a fixed Int code.
 */
package net.talritor.bluetti_cn.ui.device.data.bean

/**
 * value is not the ordinal; for example, Offline has ordinal 2 but value 90.
 */
enum class DeviceState(val value: Int) {
    Online(10),
    NonAuth(20),
    Offline(90)
}
