/*
 * Immutable user-info update payload; every field defaults to an empty string.
 */
package net.talritor.bluetti_cn.ui.footprint.bean

data class UpdateUserInfoBean(
    val idCard: String = "", 
    val licensePlate: String = "",
    val mailingAddress: String = "",
    val participantId: String = "",
    val telphone: String = "",
)
