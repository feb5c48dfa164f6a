/*
 * Gives the battery pack states init, working and stop, each with a numeric value and a display
 * string.
 */
package net.talritor.bluetti_cn.ui.connect

import net.talritor.bluetti_cn.R

/**
 * 电池包状态
 */
enum class BMSStatus(val value: Int, val nameResId: Int) {
    INIT(0, R.string.bms_status_init),
    NORMAL_WORKING(1, R.string.bms_status_working),
    STOP(2, R.string.bms_status_stop)
}
