package net.talritor.bluetti_cn.ui.shop_cn.bean

/**
 * 属性，比如型号,颜色,电压等
 */
data class SkuOption(
    val optionName: String,
    val optionValue: String
)
