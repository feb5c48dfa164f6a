/*
 * Sign-in result combining lottery status and message with Location and ClockDetail.
 */
package net.talritor.bluetti_cn.ui.footprint.bean

data class SignInDetail constructor(
    val isKickOff: Boolean,//是否参与抽奖
    val message: String,//抽奖信息
    val location: Location,
    val clockDetail: ClockDetail
)
