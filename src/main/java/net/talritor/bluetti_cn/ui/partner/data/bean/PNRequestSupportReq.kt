/*
 * Support request for an after-sale order with a description, extending the file upload
 * parameters.
 */
package net.talritor.bluetti_cn.ui.partner.data.bean

import java.io.Serializable

import net.talritor.bluetti_cn.data.model.FileUploadParams

data class PNRequestSupportReq(
    val afterSaleOrderId: String,
    val desc: String
) : FileUploadParams(), Serializable {}
