package net.talritor.bluetti_cn.ui.shop_cn.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 发票信息；个人发票只有name和email，企业发票另有税号等。Gson不输出为null的字段
 */
@Parcelize
data class InvoiceBean(
    val orderNo: String? = null,
    val name: String? = null,
    val email: String? = null,
    val taxNo: String? = null,//税号
    val address: String? = null,
    val phone: String? = null,
    val bankName: String? = null,
    val bankNo: String? = null
) : Parcelable
