/*
 * Describes one group with its devices and members; only isSelected can be reassigned.
 */
package net.talritor.bluetti_cn.ui.device.data.bean

/**
 * Array fields compare by reference in the generated equals and hashCode.
 */
data class ContentData(
    val id: String,
    val groupName: String,
    val isDefault: Int,
    var isSelected: Boolean,
    val deviceNum: Int,
    val userNum: Int,
    val deviceList: Array<DeviceListData>,
    val memberList: Array<DeviceMember>
)
