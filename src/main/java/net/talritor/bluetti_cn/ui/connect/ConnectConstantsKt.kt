/*
 * Turns a raw mode number into a WorkingMode by checking four modes in turn; JvmName keeps the
 * Java facade class named ConnectConstantsKt instead of ConnectConstantsKtKt.
 */
@file:JvmName("ConnectConstantsKt")

package net.talritor.bluetti_cn.ui.connect

fun getWorkingMode(value: Int): WorkingMode {
    return if (value == WorkingMode.ADVANCED.value) {
        WorkingMode.ADVANCED
    } else if (value == WorkingMode.ECONOMIC.value) {
        WorkingMode.ECONOMIC
    } else if (value == WorkingMode.UPS.value) {
        WorkingMode.UPS
    } else if (value == WorkingMode.PEAR_CUT.value) {
        WorkingMode.PEAR_CUT
    } else {
        // 未知模式值默认按ADVANCED处理
        WorkingMode.ADVANCED
    }
}
