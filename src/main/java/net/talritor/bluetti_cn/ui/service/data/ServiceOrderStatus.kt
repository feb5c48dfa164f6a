/*
 * Integer status codes for a service order, from cancelled (-1) up to finished (3).
 */
package net.talritor.bluetti_cn.ui.service.data

enum class ServiceOrderStatus(val value: Int) {
    /**
     * 申请已取消
     */
    CANCEL(-1),

    /**
     * 申请中
     */
    APPLY(1),

    /**
     * 服务中
     */
    SERVICE(2),

    /**
     * 服务完成
     */
    FINISH(3)
}
