/*
 * Known device models; getDeviceFunction matches model strings against these constant names.
 */
package net.talritor.bluetti_cn.ui.connect

/**
 * 设备型号
 */
enum class DeviceModel {
    EP500,
    EP500P,
    AC200MAX,
    AC200M,
    B230,
    EP600,
    AC300,
    ES203,
    EB3A
}
