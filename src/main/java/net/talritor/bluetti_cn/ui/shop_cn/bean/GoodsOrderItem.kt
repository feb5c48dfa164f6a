/*
 * Holds one order line: product and option titles, quantity, unit price, line total, currency and
 * image.
 */
package net.talritor.bluetti_cn.ui.shop_cn.bean

data class GoodsOrderItem(
    val title: String,
    val optionTitle: String,
    val currency: String,
    val currencySymbol: String,
    val quantity: Int,
    val price: Double,
    val totalAmount: Double,
    val imageUrl: String,
)
