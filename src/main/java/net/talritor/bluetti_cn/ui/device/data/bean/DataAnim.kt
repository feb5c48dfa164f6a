/*
 * Keeps two counters plus a mode that selects which counter getCount reports.
 */
package net.talritor.bluetti_cn.ui.device.data.bean

data class DataAnim(
    var isAnim: Boolean,
    var allCount: Int = 0,
    var upCount: Int = 0,
    var mode: Int
) {
    fun addAllCount() {
        allCount += 1
    }

    fun addUpCount() {
        upCount += 1
    }

    /**
     * Mode 1 returns upCount; mode 2 and every other value return allCount.
     */
    fun getCount(): Int {
        return if (mode == 1) {
            upCount
        } else if (mode == 2) {
            allCount
        } else {
            allCount
        }
    }
}
