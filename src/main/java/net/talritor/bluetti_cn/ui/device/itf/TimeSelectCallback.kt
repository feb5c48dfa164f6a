package net.talritor.bluetti_cn.ui.device.itf

/**
 * Result of a time-window picker: selectTime holds start hour, start minute, end hour and end
 * minute; time is the same window as text, "HH:mm-HH:mm".
 */
fun interface TimeSelectCallback {
    fun callBack(selectTime: IntArray, time: String?)
}
