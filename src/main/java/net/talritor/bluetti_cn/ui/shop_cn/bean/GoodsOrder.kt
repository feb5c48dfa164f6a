/*
 * Holds one shop order's data: its line items, total paid, currency, status, delivery address,
 * invoice and shipment tracking.
 */
package net.talritor.bluetti_cn.ui.shop_cn.bean

import com.google.gson.annotations.SerializedName
import net.talritor.bluetti_cn.ui.settings.bean.UserAddressBean

/**
 * Only afterSalePhone is renamed: Gson reads and writes it under the JSON key "phone", while every
 * other field uses its own name.
 */
data class GoodsOrder(
    val id: String,
    val orderNo: String,
    val creTime: String,
    val modTime: String,
    val status: String,
    val message: String,
    val currency: String,
    val currencySymbol: String,
    val totalPayAmount: Double,
    val lineItems: List<GoodsOrderItem>,
    val address: UserAddressBean,
    @SerializedName("phone")
    val afterSalePhone: String,
    val invoiceVO: InvoiceBean,
    val trackName: String,
    val trackNo: String,
)
