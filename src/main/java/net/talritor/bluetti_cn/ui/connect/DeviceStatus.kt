/*
 * Device run states, each tied to a numeric code from 0 to 3.
 */
package net.talritor.bluetti_cn.ui.connect

enum class DeviceStatus(val value: Int) {
    OFFLINE(0),
    STANDBY(1),
    CHARGE(2),
    DISCHARGE(3)
}
