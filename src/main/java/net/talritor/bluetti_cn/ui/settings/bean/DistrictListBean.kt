/*
 * Same region fields as DistrictChildren, but plain data with a nullable parentCode and no Parcel
 * support.
 */
package net.talritor.bluetti_cn.ui.settings.bean

data class DistrictListBean(
    val children: List<DistrictChildren>,
    val code: String,//行政区域code
    val codePath: String,//行政区域路径code
    val id: String,//区域ID
    val level: Int,//区域层级
    val name: String,//行政区域名称
    val namePath: String,//行政区域路径名称
    val parentCode: String?=null
)
