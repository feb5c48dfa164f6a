/*
 * Mutable holder for pack data: totals for voltage, current and SoC, plus one pack's index,
 * voltage, SoC, status codes, software version and downloaded flag.
 */
package net.talritor.bluetti_cn.ui.connect.bean

data class BmsPack(
    var total: Int = 0,
    var totalVoltage: Float = 0f,
    var totalCurrent: Float = 0f,
    var totalSoc: Int = 0,
    var temperature: Int = 0,
    var packIndex: Int = 1,
    var status: Int = 0,
    var voltage: Float = 0f,
    var soc: Int = 0,
    var runningStatus: Int = 0,
    var currentPackSoftVer: Int = 0,
    var onlineStatus: Int = 0,
    var parallelStatus: Int = 0,
    var fileDownloaded: Boolean = false,
)
