/*
 * Working modes a device can run in. Each has a value and an address that are equal and count from
 * 1, plus a string resource for the mode's display name.
 */
package net.talritor.bluetti_cn.ui.connect

import androidx.annotation.StringRes
import net.talritor.bluetti_cn.R

enum class WorkingMode(
    val value: Int, val address: Int,
    @StringRes val nameResId: Int
) {
    /**
     * 自定义模式
     */
    ADVANCED(
        1, 1,
        R.string.working_mode_advanced
    ),

    /**
     * 节电模式
     */
    ECONOMIC(
        2, 2,
        R.string.working_mode_economic
    ),

    /**
     * UPS模式
     */
    UPS(
        3, 3,
        R.string.working_mode_ups
    ),

    /**
     * 削峰填谷模式
     */
    PEAR_CUT(
        4, 4,
        R.string.working_mode_peak_cut
    )
}
