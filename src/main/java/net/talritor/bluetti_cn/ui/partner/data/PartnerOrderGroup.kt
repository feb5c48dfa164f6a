package net.talritor.bluetti_cn.ui.partner.data

/**
 * 订单组
 */
enum class PartnerOrderGroup(val value: Int) {
    /**
     * The numeric value, not the ordinal, is the group code; codes start at 1.
     */
    TO_TAKE(1),//待接单
    SERVING(2),//服务中
    COMPLETED(3),//已完成
}
