/*
 * Holds one product attribute: its id, its name, and its values as an ordered list of strings.
 */
package net.talritor.bluetti_cn.ui.shop_cn.bean

data class GoodsOption(
    /**
     * 商品属性id
     */
    val id: String,
    /**
     * 商品属性名称
     */
    val optionName: String,
    /**
     * 商品属性值
     */
    val optionValue: List<String>
)
