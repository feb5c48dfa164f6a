package net.talritor.bluetti_cn.ui.service.data.bean

/**
 * 售后单bean
 */
data class ServiceOrderBean(
    val afterSaleOrderId: String,
    val afterSaleType: Int,
    val afterSaleTypeName: String,
    val currentStatus: Int,
    val currentStatusName: String,
    val deviceName: String,
    val deviceSn: String,
    val deviceModel: String,
    val devicePic: String,
    val evaluateFlag: Boolean
)
