package net.talritor.bluetti_cn.ui.settings.bean

/**
 * FAQ分类；children为分类下的设备类型，可为空
 */
data class FaqCategoryListBean(
    val id: String = "",
    val name: String = "",
    val children: List<DeviceType>? = null
)
