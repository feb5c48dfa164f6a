/*
 * Pairs an address with an integer result code that defaults to 1.
 */
package net.talritor.bluetti_cn.ui.connect.bean

data class DeviceOperationResult(
    val addr: Int = 0,
    var result: Int = 1
)
