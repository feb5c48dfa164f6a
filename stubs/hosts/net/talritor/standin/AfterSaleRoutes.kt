/*
 * Stand-in server (see StandInServer): after-sale service orders.
 * The host's catalogue holds the after-sale kinds each device model is served with and the faults
 * a repair can name. A signed-in user applies for one of their bound devices, with an address of
 * theirs and files uploaded under the form's pre-upload id (see FileRoutes); the order then goes
 * applied (1) → in service (2) → finished (3), or cancelled (-1) while open. Taking and finishing
 * an order is the service partner's or back office's part (AfterSaleHost, PartnerRoutes).
 */
package net.talritor.standin

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** An after-sale kind of the catalogue: 1 install, 2 repair (the app's AfterSaleType codes). */
class AfterSaleKind(val type: Int, val name: String)

class AfterSaleOrder(
    val id: String, val uid: String, val device: Device, val kind: AfterSaleKind,
    val faultCode: String?, val faultValue: String?, val desc: String, val address: Address,
    val preUploadId: String, val files: List<StoredFile>, val certificates: List<StoredFile>, val creTime: String,
) {
    var status = APPLIED
    var merchantId: String? = null
    var takingOrderTime: String? = null
    var finishTime: String? = null
    var finishDesc: String? = null
    var cancelTime: String? = null
    var cancelReason: String? = null
    var evaluated = false
    var evaluateScore: Float? = null
    var evaluateContent: String? = null
    var supportFlag = false

    val open: Boolean get() = status == APPLIED || status == IN_SERVICE

    companion object {
        const val CANCELLED = -1
        const val APPLIED = 1
        const val IN_SERVICE = 2
        const val FINISHED = 3
        val statusNames = mapOf(CANCELLED to "申请已取消", APPLIED to "申请中", IN_SERVICE to "服务中", FINISHED to "服务完成")
    }
}

class AfterSaleState(models: Collection<DeviceModel>) {
    private val install = AfterSaleKind(1, "安装")
    private val repair = AfterSaleKind(2, "维修")

    /** model code to the kinds it is served with: every model is repaired, the home units are also installed */
    val kinds: Map<String, List<AfterSaleKind>> = models.associate { m ->
        m.code to if (m.code.startsWith("EP")) listOf(install, repair) else listOf(repair)
    }

    /** model code to the faults a repair may name (code to text); networked models can also fail to go online */
    val faults: Map<String, List<Pair<String, String>>> = models.associate { m ->
        m.code to listOf("F01" to "无法开机", "F02" to "无法充电", "F03" to "交流无输出", "F04" to "屏幕显示异常") +
            (if (m.networked) listOf("F05" to "无法联网") else emptyList())
    }

    /** order id to order, in the order they were applied for */
    val orders = linkedMapOf<String, AfterSaleOrder>()

    fun ownOrder(uid: String, id: String?): AfterSaleOrder =
        orders[id]?.takeIf { it.uid == uid } ?: refuse(20040010, "Order does not exist")
}

val ServerState.afterSale: AfterSaleState get() = part("afterSale") { AfterSaleState(devices.models.values) }

/** The time as the after-sale gateway writes it. */
fun afterSaleTime(): String = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(Date())

/**
 * An apply as the gateway checks it: the form's pre-upload id, a device the user has bound, a kind
 * its model is served with, a known fault for a repair, the user's address and a voucher among the
 * files uploaded under the pre-upload id.
 */
fun ServerState.applyAfterSale(
    uid: String, preUploadId: String?, deviceSn: String?, type: Int?, faultCode: String?, desc: String?,
    addressId: String?, fileIds: String?, certificateFileIds: String?,
): AfterSaleOrder {
    if (preUploadId == null || files.preUploads[preUploadId] != uid) refuse(20030001, "Unknown preUploadId")
    val device = devices.devices[deviceSn]?.takeIf { it.ownerUid == uid } ?: refuse(20040001, "Device is not bound to this account")
    val kind = afterSale.kinds[device.model]?.firstOrNull { it.type == type } ?: refuse(20040002, "After-sale type not served for ${device.model}")
    val fault = if (kind.type == 2) {
        afterSale.faults[device.model]?.firstOrNull { it.first == faultCode } ?: refuse(20040003, "Unknown fault")
    } else null
    val address = settings.addressesOf(uid).firstOrNull { it.id == addressId } ?: refuse(20040004, "Address does not exist")
    val certificates = files.named(certificateFileIds, uid, preUploadId)
    if (certificates.isEmpty()) refuse(20040005, "The purchase voucher is required")
    val order = AfterSaleOrder("AS" + newId(), uid, device, kind, fault?.first, fault?.second, desc.orEmpty(), address,
        preUploadId, files.named(fileIds, uid, preUploadId), certificates, afterSaleTime())
    afterSale.orders[order.id] = order
    return order
}

private fun page(items: List<Any>, call: StandInServer.Call): Map<String, Any> {
    val pageNo = call.json.get("pageNo")?.asInt ?: 1
    val pageSize = (call.json.get("pageSize")?.asInt ?: 20).coerceAtLeast(1)
    val content = items.drop((pageNo - 1) * pageSize).take(pageSize)
    val pages = (items.size + pageSize - 1) / pageSize
    return mapOf(
        "content" to content, "totalElements" to items.size, "totalPages" to pages, "last" to (pageNo >= pages),
        "first" to (pageNo == 1), "size" to pageSize, "number" to pageNo - 1
    )
}

private fun ServerState.deviceFields(d: Device) = mapOf(
    "deviceName" to (d.name ?: d.model), "deviceSn" to d.sn, "deviceModel" to d.model,
    "devicePic" to (devices.models[d.model]?.imgUrl ?: "")
)

/** The app's ServiceOrderBean (a row of the order lists). */
fun ServerState.afterSaleItem(o: AfterSaleOrder): Map<String, Any?> = mapOf(
    "afterSaleOrderId" to o.id, "afterSaleType" to o.kind.type, "afterSaleTypeName" to o.kind.name,
    "currentStatus" to o.status, "currentStatusName" to AfterSaleOrder.statusNames[o.status], "evaluateFlag" to o.evaluated
) + deviceFields(o.device)

/** The app's ServiceOrderDetails. */
fun ServerState.afterSaleDetail(o: AfterSaleOrder): Map<String, Any?> = afterSaleItem(o) + mapOf(
    "desc" to o.desc, "countryCode" to "CN", "currentMerchantId" to o.merchantId, "enable" to 1,
    "faultValue" to o.faultValue,
    "files" to (o.files + o.certificates).map { mapOf("fileId" to it.id, "fileUrl" to it.url) },
    "creTime" to o.creTime, "takingOrderTime" to (o.takingOrderTime ?: ""),
    "cancelTime" to o.cancelTime, "cancelReason" to o.cancelReason,
    "finishTime" to o.finishTime, "finishDesc" to o.finishDesc,
    "evaluateContent" to o.evaluateContent, "evaluateScore" to o.evaluateScore?.toString(),
    "supportFlag" to o.supportFlag,
    "addressDetail" to o.address.let {
        mapOf(
            "id" to it.id, "provinceCode" to it.provinceCode, "provinceName" to it.provinceName, "cityCode" to it.cityCode,
            "cityName" to it.cityName, "districtCode" to it.districtCode, "districtName" to it.districtName,
            "address" to it.address, "consignee" to it.consignee, "email" to it.email, "phone" to it.phone,
            "zip" to it.zip, "defaultFlag" to it.defaultFlag
        )
    }
)

fun StandInServer.afterSaleRoutes() {
    val prefix = "/api/bluas/afterSaleOrder/v1"

    // the user's bound devices, all eligible
    post("$prefix/applyDevicesPage") { call ->
        val user = call.requireUser()
        val own = state.devices.devices.values.filter { it.ownerUid == user.uid }.sortedBy { it.bindTime }
        page(own.map { mapOf("deviceId" to it.id) + state.deviceFields(it) }, call)
    }

    get("$prefix/afterSaleType/{model}") { call ->
        call.requireUser()
        val model = call.params.getValue("model")
        state.afterSale.kinds[model].orEmpty().map {
            mapOf("id" to "$model-${it.type}", "afterSaleType" to it.type, "afterSaleName" to it.name, "deviceModel" to model, "enable" to 1)
        }
    }

    get("/api/bluas/deviceModelFault/v1/getFaultsByModel/{model}") { call ->
        call.requireUser()
        state.afterSale.faults[call.params.getValue("model")].orEmpty().map { mapOf("code" to it.first, "value" to it.second) }
    }

    post("$prefix/apply") { call ->
        val user = call.requireUser()
        state.applyAfterSale(user.uid, call.str("preUploadId"), call.str("deviceSn"), call.json.get("afterSaleType")?.asInt,
            call.str("faultCode"), call.str("desc"), call.str("addressId"), call.str("fileIds"), call.str("certificateFileIds")).id
    }

    // group 1: open orders; otherwise the closed ones (finished or cancelled); newest first
    post("$prefix/orderPage") { call ->
        val user = call.requireUser()
        val openGroup = call.json.get("orderGroup")?.asInt == 1
        val mine = state.afterSale.orders.values.filter { it.uid == user.uid && it.open == openGroup }.reversed()
        page(mine.map { state.afterSaleItem(it) }, call)
    }

    get("$prefix/detail/{id}") { call ->
        val user = call.requireUser()
        // the customer who applied, or the partner serving the order
        val served = state.afterSale.orders[call.params["id"]]?.takeIf { o -> o.merchantId != null && o.merchantId == state.partner.applications[user.uid]?.id }
        state.afterSaleDetail(served ?: state.afterSale.ownOrder(user.uid, call.params["id"]))
    }

    post("$prefix/cancel") { call ->
        val user = call.requireUser()
        val order = state.afterSale.ownOrder(user.uid, call.str("afterSaleOrderId"))
        if (!order.open) refuse(20040011, "The order can no longer be cancelled")
        order.status = AfterSaleOrder.CANCELLED
        order.cancelReason = call.str("desc")
        order.cancelTime = afterSaleTime()
        null
    }

    post("$prefix/evaluate") { call ->
        val user = call.requireUser()
        val order = state.afterSale.ownOrder(user.uid, call.str("afterSaleOrderId"))
        if (order.status != AfterSaleOrder.FINISHED) refuse(20040012, "Only a finished order can be reviewed")
        if (order.evaluated) refuse(20040013, "The order has been reviewed")
        order.evaluated = true
        order.evaluateScore = call.json.get("score")?.asFloat ?: 0f
        order.evaluateContent = call.str("content")
        null
    }
}
