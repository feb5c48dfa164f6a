/*
 * The host's part in the after-sale screens: orders the user applied for earlier (with the voucher
 * picture uploaded for them), and what a service partner does to an order outside the app (takes
 * it, finishes it).
 */
package net.talritor.standin

/**
 * An order the user applied for earlier for their bound device [sn]: kind [type] (a repair names
 * [faultCode]), to their address [addressId], with a voucher picture uploaded under the form's
 * pre-upload id as the app does.
 */
fun ServerState.afterSaleApplied(uid: String, sn: String, type: Int, addressId: String, desc: String, faultCode: String? = null): AfterSaleOrder {
    val preUploadId = "pre" + newId()
    files.preUploads[preUploadId] = uid
    val voucher = StoredFile(newId(), uid, preUploadId, "voucher", "voucher.jpg", "image/jpeg", desc.toByteArray())
    files.files[voucher.id] = voucher
    return applyAfterSale(uid, preUploadId, sn, type, faultCode, desc, addressId, "", voucher.id)
}

/** A service partner takes the applied order: it is now in service. */
fun AfterSaleOrder.taken(merchantId: String = "M1"): AfterSaleOrder = apply {
    check(status == AfterSaleOrder.APPLIED) { "order $id is $status" }
    status = AfterSaleOrder.IN_SERVICE
    this.merchantId = merchantId
    takingOrderTime = afterSaleTime()
}

/** The partner reports the service done, with what was done. */
fun AfterSaleOrder.finished(desc: String): AfterSaleOrder = apply {
    check(status == AfterSaleOrder.IN_SERVICE) { "order $id is $status" }
    status = AfterSaleOrder.FINISHED
    finishDesc = desc
    finishTime = afterSaleTime()
}
