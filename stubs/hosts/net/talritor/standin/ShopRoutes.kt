/*
 * Stand-in server (see StandInServer): the shop (goods, orders, payment, invoices); payment always answers unpaid.
 * The shop serves its catalogue; orders are made from what the app sends and stay WAIT_PAID until the
 * user cancels them, as no payment is ever made: the billing host's pay page answers "unpaid".
 */
package net.talritor.standin

import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.UUID
import javax.imageio.ImageIO

/**
 * Keeps the shop's goods and orders in a ShopState that each ServerState creates once under the
 * key "shop", and registers the routes that read and change that state. Buying checks the goods,
 * SKU, quantity and address, stores the address as a JSON snapshot, places the order and returns a
 * pay link. Each pay link sets a fresh prepayId, and the /pay page accepts only the latest one.
 * Order lookups answer only the order's owner, and the order list shows the newest orders first.
 * An invoice request needs an order that is neither WAIT_PAID nor CLOSE and has no invoice yet.
 */
private const val HOST = "http://dev.gw.internal.example:18888"
private const val SYMBOL = "¥"
/** The shop's after-sale line, given with every order. */
private const val AFTER_SALE_PHONE = "4008001234"

class ShopSku(val id: String, val values: List<String>, val price: Double, val discountPrice: Double, val image: String)

class ShopGoods(
    val id: String, val modelNumber: String, val goodsName: String,
    val options: List<Pair<String, List<String>>>, val skus: List<ShopSku>,
    val hasDiscount: Boolean = false, val discountMsg: String = "",
) {
    val price: Double get() = skus.minOf { it.price }
    val discountPrice: Double get() = skus.minOf { it.discountPrice }
}

class ShopOrder(
    val orderNo: String, val uid: String, val creTime: String, var modTime: String, var status: String,
    val lineItems: List<Map<String, Any?>>, val totalPayAmount: Double, val address: Any?,
) {
    var invoice: Map<String, String>? = null
    /** The prepay id of the latest pay link the billing host gave out. */
    var prepayId: String? = null
    var trackName: String? = null
    var trackNo: String? = null
}

class ShopState {
    val goods: List<ShopGoods> = catalogue()
    val orders = linkedMapOf<String, ShopOrder>()
    private var nextOrder = 1

    private fun newOrderNo(): String = SimpleDateFormat("yyyyMMddHHmmss").format(Date()) + "%04d".format(nextOrder++)

    /** A new order of [quantity] of a SKU, shipping to [address], waiting for payment. */
    fun placeOrder(uid: String, g: ShopGoods, sku: ShopSku, quantity: Int, address: Any?): ShopOrder {
        val unit = if (g.hasDiscount) sku.discountPrice else sku.price
        val time = now()
        val order = ShopOrder(newOrderNo(), uid, time, time, "WAIT_PAID", listOf(mapOf(
            "title" to g.goodsName, "optionTitle" to sku.values.joinToString("/"), "currency" to "CNY",
            "currencySymbol" to SYMBOL, "quantity" to quantity, "price" to unit, "totalAmount" to unit * quantity,
            "imageUrl" to sku.image,
        )), unit * quantity, address)
        orders[order.orderNo] = order
        return order
    }

    /** The goods on sale: every combination of a product's options is a SKU of its own. */
    private fun catalogue(): List<ShopGoods> {
        fun skus(goodsId: String, options: List<List<String>>, basePrice: Double, discount: Double,
                 step: (List<Int>) -> Double): List<ShopSku> {
            var combos = listOf(listOf<Int>())
            for (values in options) combos = combos.flatMap { c -> values.indices.map { c + it } }
            return combos.mapIndexed { n, c ->
                val price = basePrice + step(c)
                ShopSku("$goodsId-${n + 1}", c.mapIndexed { i, v -> options[i][v] }, price, price * discount,
                    "$HOST/mall/img/$goodsId-${n + 1}.png")
            }
        }
        val colours = "颜色" to listOf("深空灰", "象牙白")
        val sets = "套餐" to listOf("单机", "主机+200W太阳能板")
        val p500 = listOf(colours, sets)
        val p1500 = listOf("套餐" to listOf("单机", "主机+扩展电池", "主机+扩展电池+350W太阳能板"))
        return listOf(
            ShopGoods("g500", "PS500", "PS500 便携储能电源", p500,
                skus("g500", p500.map { it.second }, 2999.0, 1.0) { it[0] * 100.0 + it[1] * 1200.0 }),
            ShopGoods("g1500", "PS1500", "PS1500 家庭储能电源", p1500,
                skus("g1500", p1500.map { it.second }, 6999.0, 0.9) { it[0] * 3000.0 }, true, "限时九折"),
        )
    }
}

val ServerState.shop: ShopState get() = part("shop") { ShopState() }

internal fun now(): String = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date())

private fun money(v: Double): String = "%.2f".format(v)

/** The text the shop gives with each status. */
private fun statusText(status: String) = when (status) {
    "WAIT_PAID" -> "待付款"
    "PAID" -> "待发货"
    "TRACKING" -> "已发货"
    else -> "已关闭"
}

private fun image(url: String) = mapOf("url" to url)

private fun ShopOrder.json() = mapOf(
    "id" to orderNo, "orderNo" to orderNo, "creTime" to creTime, "modTime" to modTime, "status" to status,
    "message" to statusText(status), "currency" to "CNY", "currencySymbol" to SYMBOL,
    "totalPayAmount" to totalPayAmount, "lineItems" to lineItems, "address" to address,
    "phone" to AFTER_SALE_PHONE, "invoiceVO" to invoice, "trackName" to trackName, "trackNo" to trackNo,
)

/** An order of the signed-in user, or a refusal. */
private fun StandInServer.order(call: StandInServer.Call, orderNo: String?): ShopOrder {
    val user = call.requireUser()
    return state.shop.orders[orderNo]?.takeIf { it.uid == user.uid } ?: refuse(30010001, "Order does not exist")
}

/** The pay link of the billing host for a waiting order (a new prepay id each time). */
private fun ShopOrder.payUrl(): String {
    prepayId = UUID.randomUUID().toString().replace("-", "")
    return "$HOST/pay/$orderNo?prepay_id=$prepayId&amount=${money(totalPayAmount)}"
}

fun StandInServer.shopRoutes() {
    get("/api/blumc/mall/goods/v1/goods") { _ ->
        state.shop.goods.map {
            mapOf("id" to it.id, "modelNumber" to it.modelNumber, "mianImg" to image("$HOST/mall/img/${it.id}.png"),
                "currencySymbol" to SYMBOL, "price" to it.price)
        }
    }

    get("/api/blumc/mall/goods/v1/goods/detail") { call ->
        val g = state.shop.goods.firstOrNull { it.id == call.query("id") } ?: refuse(30000001, "Goods do not exist")
        mapOf(
            "id" to g.id, "goodsName" to g.goodsName, "currencySymbol" to SYMBOL, "price" to money(g.price),
            "hasDiscount" to g.hasDiscount, "discountPrice" to money(g.discountPrice), "discountMsg" to g.discountMsg,
            "discount" to Math.round(g.discountPrice * 100 / g.price).toInt(),
            "goodsImgs" to (1..3).map { image("$HOST/mall/img/${g.id}-banner$it.png") },
            "infoImgs" to (1..2).map { image("$HOST/mall/img/${g.id}-info$it.png") },
            "goodsSpecificationsImage" to image("$HOST/mall/img/${g.id}-spec.png"),
            "optionList" to g.options.mapIndexed { i, (name, values) ->
                mapOf("id" to "${g.id}-o${i + 1}", "optionName" to name, "optionValue" to values)
            },
            "skuList" to g.skus.map { s ->
                mapOf("id" to s.id, "price" to s.price, "discountPrice" to s.discountPrice, "currencySymbol" to SYMBOL,
                    "skuImg" to image(s.image),
                    "skuOption" to s.values.mapIndexed { i, v -> mapOf("optionName" to g.options[i].first, "optionValue" to v) })
            },
        )
    }

    post("/api/blumc/mall/activity/order/v1/buy") { call ->
        val user = call.requireUser()
        val g = state.shop.goods.firstOrNull { it.id == call.str("goodsId") } ?: refuse(30000001, "Goods do not exist")
        val sku = g.skus.firstOrNull { it.id == call.str("skuId") } ?: refuse(30000002, "SKU does not exist")
        val quantity = call.json.get("quantity")?.asInt ?: 0
        if (quantity < 1) refuse(30000003, "Quantity must be at least 1")
        // the address as it is now: a later change of the address book leaves the order's as it was
        val address = state.userAddress(user, call.str("addressId"))?.let { gson.toJsonTree(it) }
            ?: refuse(30000004, "Shipping address does not exist")
        val order = state.shop.placeOrder(user.uid, g, sku, quantity, address)
        mapOf("orderNo" to order.orderNo, "payUrl" to order.payUrl())
    }

    post("/api/blumc/mall/activity/order/v1/list") { call ->
        val user = call.requireUser()
        val status = call.str("status").orEmpty()
        val pageNo = maxOf(call.json.get("pageNo")?.asInt ?: 1, 1)
        val pageSize = maxOf(call.json.get("pageSize")?.asInt ?: 10, 1)
        val all = state.shop.orders.values.filter { it.uid == user.uid && (status.isEmpty() || it.status == status) }
            .reversed()
        val page = all.drop((pageNo - 1) * pageSize).take(pageSize)
        val pages = (all.size + pageSize - 1) / pageSize
        mapOf("content" to page.map { it.json() }, "totalElements" to all.size, "totalPages" to pages,
            "first" to (pageNo == 1), "last" to (pageNo >= pages), "size" to pageSize, "number" to pageNo - 1)
    }

    get("/api/blumc/mall/activity/order/v1/{orderNo}") { call -> order(call, call.params["orderNo"]).json() }

    post("/api/blumc/mall/activity/order/v1/pay/{orderNo}") { call ->
        val order = order(call, call.params["orderNo"])
        if (order.status != "WAIT_PAID") refuse(30010002, "Order is not awaiting payment")
        order.payUrl()
    }

    post("/api/blumc/mall/activity/order/v1/close") { call ->
        val order = order(call, call.str("orderNo"))
        if (order.status != "WAIT_PAID") refuse(30010003, "Only an unpaid order can be cancelled")
        order.status = "CLOSE"
        order.modTime = now()
        "success"
    }

    fun invoice(call: StandInServer.Call, required: List<String>) {
        val order = order(call, call.str("orderNo"))
        if (order.status == "WAIT_PAID" || order.status == "CLOSE") refuse(30020001, "The order has not been paid")
        if (order.invoice != null) refuse(30020002, "An invoice has already been requested for this order")
        val fields = listOf("name", "email", "taxNo", "address", "phone", "bankName", "bankNo")
            .mapNotNull { k -> call.str(k)?.trim()?.takeIf { it.isNotEmpty() }?.let { k to it } }.toMap()
        required.firstOrNull { fields[it] == null }?.let { refuse(30020003, "Missing $it") }
        if (!Regex("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$").matches(fields.getValue("email"))) refuse(30020004, "Invalid email")
        order.invoice = fields + ("orderNo" to order.orderNo)
    }
    post("/api/blumc/mall/activity/order/v1/invoice/person") { call -> invoice(call, listOf("name", "email")); "success" }
    post("/api/blumc/mall/activity/order/v1/invoice/company") { call -> invoice(call, listOf("name", "email", "taxNo")); "success" }

    // the billing host's pay page: no payment is ever made here, so the order is always unpaid
    get("/pay/{orderNo}") { call ->
        val order = state.shop.orders[call.params["orderNo"]]
        val body = when {
            order == null || order.prepayId == null || order.prepayId != call.query("prepay_id") ->
                "<h1>Invalid payment link</h1>"
            order.status != "WAIT_PAID" -> "<h1>Order ${order.orderNo} is ${statusText(order.status)}</h1>"
            // the page hands the payment to the WeChat app; the payment is never made there
            else -> "<h1>Unpaid</h1><p>Order ${order.orderNo}: $SYMBOL${money(order.totalPayAmount)}</p>" +
                "<p>The payment has not been made.</p><a href=\"weixin://wap/pay?prepayid=${order.prepayId}\">WeChat</a>"
        }
        StandInServer.Raw("<html><body>$body</body></html>".toByteArray(), "text/html; charset=utf-8")
    }

    // the shop's pictures: a plain picture per name, its colour taken from the name
    get("/mall/img/{name}") { call ->
        val img = BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB)
        img.createGraphics().apply { color = Color(call.params.getValue("name").hashCode() or 0x404040); fillRect(0, 0, 64, 48); dispose() }
        StandInServer.Raw(ByteArrayOutputStream().also { ImageIO.write(img, "png", it) }.toByteArray(), "image/png")
    }
}
