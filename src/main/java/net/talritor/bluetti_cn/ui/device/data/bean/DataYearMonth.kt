/*
 * Groups a year label with its possibly null list of DataMonth records.
 */
package net.talritor.bluetti_cn.ui.device.data.bean

data class DataYearMonth(
    val year:String,
    val data : List<DataMonth>?
)
