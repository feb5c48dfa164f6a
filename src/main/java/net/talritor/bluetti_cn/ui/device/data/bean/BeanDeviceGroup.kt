/*
 * Wraps a ContentData list with count fields; only empty can be reassigned.
 */
package net.talritor.bluetti_cn.ui.device.data.bean

data class BeanDeviceGroup(
    val content: ArrayList<ContentData>,
    val totalElements: String,
    val size: Int,
    val number: Int,
    var empty: Boolean
)
