/*
 * Paged order request that adds an order-group code to the base paging parameters.
 */
package net.talritor.bluetti_cn.ui.partner.data.bean

import java.io.Serializable

import net.talritor.bluetti_cn.data.model.BasePageParams

data class PNOrderPageReq(
    val merchantOrderGroup: Int
) : BasePageParams(), Serializable {}
