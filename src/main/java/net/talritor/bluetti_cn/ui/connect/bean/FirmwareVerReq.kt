/*
 * Carries sn, model and mobileId with four Int versions, each defaulting to zero.
 */
package net.talritor.bluetti_cn.ui.connect.bean

data class FirmwareVerReq(
    val sn: String,
    val model: String,
    val iotVer: Int = 0,
    val armVer: Int = 0,
    val dspVer: Int = 0,
    val bmsVer: Int = 0,
    val mobileId: String
)
