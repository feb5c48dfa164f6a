/*
 * The host's part in the shop screens: orders the user placed earlier, and what the shop's back
 * office records about an order outside the app. The stand-in billing host never takes a payment:
 * a paid or shipped order is made by the shop test alone.
 */
package net.talritor.standin

/** An order the user placed earlier: [quantity] of SKU number [sku] of goods [goodsId], to their address [addressId]. */
fun ServerState.orderPlaced(uid: String, goodsId: String, sku: Int, quantity: Int, addressId: String): ShopOrder {
    val goods = shop.goods.first { it.id == goodsId }
    val address = settings.addressesOf(uid).first { it.id == addressId }
    return shop.placeOrder(uid, goods, goods.skus[sku], quantity, address)
}
