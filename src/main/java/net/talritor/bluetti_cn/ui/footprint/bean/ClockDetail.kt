package net.talritor.bluetti_cn.ui.footprint.bean

/**
 * Detail of one check-in. Status is a raw Int code.
 */
data class ClockDetail(
    val clockAddress: String,//地址
    val creTime: String,//创建时间
    val desc: String,//文字
    val picture: String,//图片路径
    val rejectReason: String,//拒绝原因
    val status: Int //打卡状态
)
