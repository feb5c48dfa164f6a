/*
 * Start and end times as separate hour and minute fields, each defaulting to zero.
 */
package net.talritor.bluetti_cn.ui.device.data.bean

data class DataCmdTimer(
    val startHour: Int = 0,
    val startMin: Int = 0,
    val endHour: Int = 0,
    val endMin: Int = 0
)
