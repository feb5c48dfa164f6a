/*
 * Holds one device member as a value; only avatar and realName may be null.
 */
package net.talritor.bluetti_cn.ui.device.data.bean

data class DeviceMember(
    val remarkName: String,
    val nickName: String,
    val userId: String,
    val id: String,
    val isAdmin: Int,
    val avatar: String?,
    val realName: String?
)
