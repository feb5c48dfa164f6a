package net.talritor.bluetti_cn.ui.connect

import androidx.annotation.StringRes
import net.talritor.bluetti_cn.R

/**
 * 机器模式 单相,双相,并机模式
 */
enum class MachineMode(
    val value: Int,
    val address: Int,
    @StringRes val nameResId: Int
) {


    /**
     * 单相模式
     */
    SINGLE_PHASE(
        0, 0,
        R.string.machine_mode_single_phase
    ),

    /**
     * 双相模式
     */
    DOUBLE_PHASE(
        1, 1,
        R.string.machine_mode_double_phase
    ),

    /**
     * 并机模式
     */
    PARALLEL(
        2, 2,
        R.string.machine_mode_parallel
    );
}
