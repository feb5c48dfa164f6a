/*
 * Lists the run states of a battery pack, pairing each device value from 0 to 2 with a display
 * string.
 */
package net.talritor.bluetti_cn.ui.connect

import net.talritor.bluetti_cn.R

/**
 * 电池包运行状态
 */
enum class BMSRunningStatus(val value: Int, val nameResId: Int) {
    NONE(0, R.string.bms_running_status_none),
    CHARGE(1, R.string.bms_running_status_charge),
    DISCHARGE(2, R.string.bms_running_status_discharge)
}
