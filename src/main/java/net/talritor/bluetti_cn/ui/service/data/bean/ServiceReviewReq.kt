/*
 * Holds an after-sale order review; @Parcelize generates its Parcelable code for Bundle passing.
 */
package net.talritor.bluetti_cn.ui.service.data.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ServiceReviewReq(
    val afterSaleOrderId: String,
    val content: String,
    val score: Float
) : Parcelable
