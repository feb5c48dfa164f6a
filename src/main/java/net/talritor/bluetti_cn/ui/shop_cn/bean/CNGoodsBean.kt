/*
 * Parcelable product summary with its id, model number, price, currency symbol and main image.
 */
package net.talritor.bluetti_cn.ui.shop_cn.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CNGoodsBean(
    val currencySymbol: String,
    val id: String,
    val mianImg: ShopImageBean,
    val modelNumber: String,
    val price: Double
) : Parcelable
