/*
 * Lists the firmware modules that can be upgraded. Each has a numeric value from 0 to 3, a fixed
 * command string in startCmd, and a string resource that names it on screen.
 */
package net.talritor.bluetti_cn.ui.connect

import androidx.annotation.StringRes
import net.talritor.bluetti_cn.R

enum class DeviceFirmware(
    val value: Int,
    val startCmd: String,
    @StringRes val nameResId: Int
) {

    /**
     * IOT固件
     */
    IOT(0, "0110043800020400000000C3DD", R.string.firmware_iot),

    /**
     * ARM主控固件
     */
    ARM(1, "0110043800020400010000921D", R.string.arm),

    /**
     * DSP固件
     */
    DSP(
        2, "0110043800020400020000621D", R.string.dsp
    ),

    /**
     * BMS固件
     */
    BMS(3, "011004380002040003000033DD", R.string.bms),
}
