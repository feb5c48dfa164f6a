/*
 * Pairs a serial number with one value kept as a string.
 */
package net.talritor.bluetti_cn.ui.device.data.bean

data class DataSnToday(
    val sn: String,
    val todayGeneraedPower: String
)
