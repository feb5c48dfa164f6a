package net.talritor.bluetti_cn.ui.shop_cn.bean

/**
 * 下单结果：订单号和微信H5支付地址
 */
data class OrderCheckoutBean(
    val orderNo: String?,
    val payUrl: String?
)
