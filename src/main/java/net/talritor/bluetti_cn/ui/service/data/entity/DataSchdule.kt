/*
 * Holds one after-sale progress entry: status name, content, time, optional remark and image URLs.
 */
package net.talritor.bluetti_cn.ui.service.data.entity

data class DataSchdule(
    //售后状态
    val afterSaleOrderStatusName: String,
    // 售后内容
    val content: String,
    // 时间
    val time: String,
    //备注
    val remark: String? = null,
    //图片集合地址
    var url: List<String> = mutableListOf()
)
