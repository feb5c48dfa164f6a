/*
 * Pairs a group's device and member lists; isDefault falls back to 0 when omitted.
 */
package net.talritor.bluetti_cn.ui.device.data.bean

data class BeanGroupMember(
    val deviceList: ArrayList<DeviceListData>,
    val memberlist: ArrayList<BeanMember>,
    val id: String?,
    val isDefault: Int = 0,
    val groupName: String?,
)
