/*
 * Holds the string codes for shop order states, the string key names for an order's status,
 * number, id and invoice object, and one numeric request code.
 */
package net.talritor.bluetti_cn.ui.shop_cn.helper

object ShopConstants {

    const val ORDER_STATUS_WAIT_PAID = "WAIT_PAID"//等待付款

    const val ORDER_STATUS_TRACKING = "TRACKING"//等待/配送中

    const val ORDER_STATUS_CLOSE = "CLOSE"//交易关闭

    const val ORDER_STATUS_REFUNDING = "REFUNDING"//退款中

    const val ORDER_STATUS_ALREADY_PAID = "PAID"//已经付款

    const val ORDER_STATUS_REFUNDED = "REFUNDED"//已退款


    const val EXTRA_ORDER_STATUS = "OrderStatus"

    const val EXTRA_ORDER_NO = "OrderNo"

    const val EXTRA_ORDER_ID = "OrderId"

    const val EXTRA_INVOICE_BEAN = "invoice_bean"

    const val CODE_REFRESH = 100

}
