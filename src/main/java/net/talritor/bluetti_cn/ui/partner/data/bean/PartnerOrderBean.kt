/*
 * After-sale order data: type and status as codes with display names, device model and picture,
 * operation time, timeout flag and address.
 */
package net.talritor.bluetti_cn.ui.partner.data.bean

import net.talritor.bluetti_cn.ui.settings.bean.UserAddressBean

data class PartnerOrderBean(
    val afterSaleOrderId: String,
    val afterSaleType: Int,
    val afterSaleTypeName: String,
    val currentStatus: Int,
    val currentStatusName: String,
    val deviceModel: String,
    val devicePic: String,
    val operateTime: String,
    val timeOutFlag: Boolean,
    val addressDetail: UserAddressBean
)
