package net.talritor.bluetti_cn.ui.connect.bean

/**
 * 通用选择框样式
 */
data class SelectTextBean(
    var type: Int = 0,
    var showName: String = "",
    var isSelected: Boolean = false
)
