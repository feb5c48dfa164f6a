/*
 * Holds one sellable product variant with its price, discounted price, image and option list.
 */
package net.talritor.bluetti_cn.ui.shop_cn.bean

data class GoodsSku(
    val currencySymbol: String,
    val id: String,
    val price: Double,
    val discountPrice: Double,
    val skuImg: ShopImageBean,
    val skuOption: List<SkuOption>,
)
