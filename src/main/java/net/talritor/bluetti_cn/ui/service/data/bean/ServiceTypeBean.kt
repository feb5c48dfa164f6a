package net.talritor.bluetti_cn.ui.service.data.bean

/**
 * 问题类型
 */
data class ServiceTypeBean(
    val id: String,
    /**
     * 售后服务类型
     */
    val afterSaleType: Int,
    /**
     * 售后服务名称
     */
    val afterSaleName: String,
    /**
     * 产品型号
     */
    val deviceModel: String,
    /**
     * 是否启用
     */
    val enable: Int
)
