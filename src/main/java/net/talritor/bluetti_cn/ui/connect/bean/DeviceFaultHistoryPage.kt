package net.talritor.bluetti_cn.ui.connect.bean

/**
 * Instructions: one page of the fault history (block 2000). Pages are numbered from 1; a device
 * without history reports totalPage 0.
 */
data class DeviceFaultHistoryPage(
    var totalPage: Int = 0,
    var currentPage: Int = 0,
    val faultHistoryList: MutableList<DeviceFaultHistoryBean> = mutableListOf()
)
