package net.talritor.bluetti_cn.ui.community.bean

/**
 * An uploaded file: id is what a post refers to, fileServer + filePath its address.
 */
data class BeanUpLoadFile(
    val id: String = "",
    val filePath: String = "",
    val fileServer: String = "",
)
