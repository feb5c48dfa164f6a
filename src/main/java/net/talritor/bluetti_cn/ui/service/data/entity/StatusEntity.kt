package net.talritor.bluetti_cn.ui.service.data.entity

/**
 * 跟进进度
 */
data class StatusEntity(
    var afterSaleOrderStatus: Int,//订单进度状态码
    var afterSaleOrderStatusName: String,//订单状态在该时间的文本
    var operatorRole: Int = 0,//操作人角色
    var operatorRoleName: String? = null,//操作人角色名称
    var operatorId: String? = null,//操作人ID
    var operatorName: String? = null,//操作人名称
    var operatingTime: String? = null,//操作时间
    var remark: String? = null,
    var imgUrl: List<String> = mutableListOf()
)
