/*
 * Bundles a command for one serial number: its MessageSendType plus integer settings and a timer,
 * all defaulting to zero when omitted.
 */
package net.talritor.bluetti_cn.ui.device.data.bean

import net.talritor.bluetti_cn.ui.device.data.em.MessageSendType

data class DataSendCmd(
    val sn: String,
    val sendType: MessageSendType,
    val openClose: Int = 0,
    val workType: Int = 0,
    val socLow: Int = 0,
    val socHigh: Int = 0,
    val timer: DataCmdTimer = DataCmdTimer(0, 0, 0, 0)
)
