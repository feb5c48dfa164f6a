package net.talritor.bluetti_cn.ui.shop_cn.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 商城图片
 */
@Parcelize
data class ShopImageBean(
    val url: String
) : Parcelable
