/*
 * Holds one device list entry as an immutable value; every field except id, sn and hasSolar may be
 * null.
 */
package net.talritor.bluetti_cn.ui.device.data.bean

data class DeviceListData(
    val id: Int,
    val sn: String,
    val name: String?,
    val model: String?,
    val netStatus: String?,
    val groupId: String?,
    val modTime: String?,
    val bindTime: String?,
    val hasSolar: Boolean
)
