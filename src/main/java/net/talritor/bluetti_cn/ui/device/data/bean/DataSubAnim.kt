/*
 * Produces ten consecutive numbers that start after marker and wrap past count, while markerAdd
 * cycles marker from 0 up to count.
 */
package net.talritor.bluetti_cn.ui.device.data.bean

data class DataSubAnim(
    var isAnim: Boolean = false,
    var count: Int = 0,
    var marker: Int = 0
) {

    //10个数字
    private val numCount = 10
    fun countAdd() {
        count++
    }

    fun markerAdd() {
        marker++
        if (marker > count) {
            marker = 0
        }
    }

    fun getList(): ArrayList<Int> {
        val progression = 1..numCount
        val result = arrayListOf<Int>()
        for (i in progression) {
            // Values past count wrap once, so count 12 and marker 5 give 6 through 12, then 1, 2,
            // 3.
            if (i + marker > count) {
                //当数字高度大于整体滚动高度时，取二者得差
                result.add(i + marker - count)
            } else {
                result.add(i + marker)
            }
        }
        return result
    }
}
