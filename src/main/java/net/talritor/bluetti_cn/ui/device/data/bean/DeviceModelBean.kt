/*
 * Holds one device model entry as a value with four non-null string fields.
 */
package net.talritor.bluetti_cn.ui.device.data.bean

data class DeviceModelBean(
    val id: String,
    val code: String,
    val name: String,
    val imgUrl: String
)
