/*
 * Pairs a remark name with an optional, reassignable user group id.
 */
package net.talritor.bluetti_cn.ui.device.data.bean

data class BeanRemarkName(val remarkName: String, var userGroupId: Int?)
