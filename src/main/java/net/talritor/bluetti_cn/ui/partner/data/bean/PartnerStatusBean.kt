/*
 * Holds a merchant id with its numeric approval status.
 */
package net.talritor.bluetti_cn.ui.partner.data.bean

data class PartnerStatusBean(var merchantId: String, val approveStatus: Int)
