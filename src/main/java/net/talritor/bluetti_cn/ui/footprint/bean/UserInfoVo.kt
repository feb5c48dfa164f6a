/*
 * A plain holder for user details; every field defaults to an empty string or zero, so it can be
 * built with no arguments.
 */
package net.talritor.bluetti_cn.ui.footprint.bean

data class UserInfoVo(
    val flagNumber: String = "",
    val avatar: String = "",
    val code: String = "",
    val fullName: String = "",
    val idCard: String = "",
    val licensePlate: String = "",
    val mailingAddress: String = "",
    val participantId: String = "",
    val sex: Int = 0,
    val telphone: String = ""
)
