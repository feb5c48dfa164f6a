/*
 * Pairs a checkout id with the web URL for that checkout.
 */
package net.talritor.bluetti_cn.ui.shop_cn.bean

data class GoodsCheckoutBean(
    val id: String,
    val webUrl: String
)
