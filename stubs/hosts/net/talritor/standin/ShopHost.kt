/*
 * The host's part in the shop screens: orders the user placed earlier, and what the shop's back
 * office records about an order outside the app (a payment it received, a parcel it shipped). The
 * stand-in billing host never takes a payment, so a paid or shipped order exists only this way.
 */
package net.talritor.standin

/** An order the user placed earlier: [quantity] of SKU number [sku] of goods [goodsId], to their address [addressId]. */
fun ServerState.orderPlaced(uid: String, goodsId: String, sku: Int, quantity: Int, addressId: String): ShopOrder {
    val goods = shop.goods.first { it.id == goodsId }
    val address = settings.addressesOf(uid).first { it.id == addressId }
    return shop.placeOrder(uid, goods, goods.skus[sku], quantity, address)
}

/** The back office records the order's payment: it now waits to be shipped. */
fun ShopOrder.paid(): ShopOrder = apply {
    check(status == "WAIT_PAID") { "order $orderNo is $status" }
    status = "PAID"
    modTime = now()
}

/** The back office records the parcel handed to [carrier] under [trackingNo]. */
fun ShopOrder.shipped(carrier: String, trackingNo: String): ShopOrder = apply {
    check(status == "PAID") { "order $orderNo is $status" }
    status = "TRACKING"
    trackName = carrier
    trackNo = trackingNo
    modTime = now()
}
