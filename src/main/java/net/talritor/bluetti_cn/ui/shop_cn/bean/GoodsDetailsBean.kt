/*
 * Holds one product's detail data: identity, name, currency, prices, discount state, image lists,
 * attribute options and SKUs. As a data class with no logic, it gets equals, hashCode, copy and
 * toString from all thirteen constructor properties.
 */
package net.talritor.bluetti_cn.ui.shop_cn.bean

/**
 * Every property is non-null with no default, so each must be supplied. Prices stay as strings
 * rather than numbers.
 */
data class GoodsDetailsBean(
    /**
     * 商品id
     */
    val id: String,
    /**
     * 货币符号
     */
    val currencySymbol: String,
    /**
     * 商品详情图片
     */
    val goodsImgs: List<ShopImageBean>,
    /**
     * 商品名称
     */
    val goodsName: String,
    /**
     * 商品规格图片
     */
    val goodsSpecificationsImage: ShopImageBean,
    /**
     * 商品详细信息
     */
    val infoImgs: List<ShopImageBean>,
    /**
     * 商品属性集合
     */
    val optionList: List<GoodsOption>,
    /**
     * 商品原价
     */
    val price: String,
    /**
     * sku集合
     */
    val skuList: List<GoodsSku>,
    /**
     * 是否有优惠
     */
    val hasDiscount: Boolean,
    /**
     * 优惠价格描述
     */
    val discountMsg: String,
    /**
     * 优惠价格
     */
    val discountPrice: String,
    val discount: Int
)
