/*
 * Holds an image URL with its integer width and height, unchecked.
 */
package net.talritor.bluetti_cn.ui.shop_cn.bean

data class GoodsImg(
    val height: Int,
    val url: String,
    val width: Int
)
