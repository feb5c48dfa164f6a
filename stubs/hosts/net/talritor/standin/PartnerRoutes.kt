/*
 * Stand-in server (see StandInServer): the partner programme (applications, orders).
 *
 * An account applies to become a partner (save); the application waits for a reviewer (status 0),
 * who takes it into review (1) and passes (2) or rejects (3) it (PartnerHost's reviewPartner, as the
 * reviewers' back office would); the applicant may withdraw a waiting one (4) and apply again.
 * A passed partner sees the after-sale orders customers applied for (AfterSaleRoutes) that no partner
 * has taken yet, takes them, finishes them or asks for support.
 */
package net.talritor.standin

import com.google.gson.Gson
import com.google.gson.JsonObject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

private const val MERCHANT = "/api/bluas/merchant/v1"

/** An option of the application form's pickers. */
class PartnerOption(val id: String, val name: String)

/** An application (one per account): the form as the app sent it, and the review's outcome. */
class PartnerApplication(val id: String, val uid: String, val merchantNo: String) {
    var form = JsonObject()
    var approveStatus = WAITING
    var approveDesc: String? = null

    companion object {
        const val NONE = -1
        const val WAITING = 0
        const val IN_REVIEW = 1
        const val PASS = 2
        const val REJECT = 3
        const val CANCELLED = 4
    }
}

class PartnerState {
    val employeeTypes = listOf(PartnerOption("1", "1-10"), PartnerOption("2", "11-50"),
        PartnerOption("3", "51-200"), PartnerOption("4", "More than 200"))
    val revenueTypes = listOf(PartnerOption("1", "Under 100,000 USD"), PartnerOption("2", "100,000-1,000,000 USD"),
        PartnerOption("3", "Over 1,000,000 USD"))
    /** uid to the account's application */
    val applications = linkedMapOf<String, PartnerApplication>()
    /** What a partner adds to the after-sale orders it serves, by order id. */
    val served = hashMapOf<String, ServedOrder>()
}

/** A partner's part of an after-sale order: the day it promised to finish by, its photos, its support request. */
class ServedOrder(val dueDate: String) {
    var finishFiles: List<StoredFile> = emptyList()
    var supportDesc: String? = null
    var supportFiles: List<StoredFile> = emptyList()
}

val ServerState.partner: PartnerState get() = part("partner") { PartnerState() }

private fun now(pattern: String) = SimpleDateFormat(pattern, Locale.US).format(Date())

private val fileFields = listOf("photoIdFront", "photoIdBack", "professionalLicensePhoto", "businessLogo", "businessPhoto", "businessLicensePhoto")

private fun ids(text: String?): List<String> = text.orEmpty().split(",").map { it.trim() }.filter { it.isNotEmpty() }

private fun JsonObject.text(name: String): String? = get(name)?.takeIf { !it.isJsonNull }?.asString

/** The application as the query answers it: the form, its files, the picked options' names and the review. */
private fun ServerState.partnerInfo(app: PartnerApplication): JsonObject = app.form.deepCopy().apply {
    addProperty("id", app.id)
    addProperty("merchantNo", app.merchantNo)
    addProperty("approveStatus", app.approveStatus)
    addProperty("approveDesc", app.approveDesc)
    for (field in fileFields) {
        val named = ids(text(field)).mapNotNull { files.files[it] }
        add("${field}Files", Gson().toJsonTree(named.map { mapOf("fileId" to it.id, "fileUrl" to it.url) }))
    }
    addProperty("employeeNumberValue", partner.employeeTypes.firstOrNull { it.id == text("employeeNumber") }?.name)
    addProperty("lastYearRevenueValue", partner.revenueTypes.firstOrNull { it.id == text("lastYearRevenue") }?.name)
}

/** An after-sale order as a partner's order list shows it. */
private fun ServerState.partnerOrderItem(o: AfterSaleOrder): Map<String, Any?> = afterSaleDetail(o) + mapOf(
    "operateTime" to (o.finishTime ?: o.takingOrderTime ?: o.creTime),
    "timeOutFlag" to (o.status == AfterSaleOrder.IN_SERVICE && partner.served[o.id]?.let { now("yyyy-MM-dd") > it.dueDate } == true),
)

fun StandInServer.partnerRoutes() {
    /** The signed-in account's application that has passed review, or a refusal. */
    fun StandInServer.Call.merchant(): PartnerApplication {
        val app = state.partner.applications[requireUser().uid]
        if (app == null || app.approveStatus != PartnerApplication.PASS) refuse(20060001, "Not a partner")
        return app
    }

    /** The order the partner serves now, named by the request. */
    fun StandInServer.Call.servedOrder(): AfterSaleOrder {
        val merchant = merchant()
        val order = state.afterSale.orders[str("afterSaleOrderId")]
        if (order == null || order.merchantId != merchant.id) refuse(20060002, "No such order")
        if (order.status != AfterSaleOrder.IN_SERVICE) refuse(20060003, "The order is not in service")
        return order
    }

    post("$MERCHANT/employeeTypes") { state.partner.employeeTypes }
    post("$MERCHANT/yearRevenueTypes") { state.partner.revenueTypes }

    get("$MERCHANT/queryApproveStatus") { call ->
        val app = state.partner.applications[call.requireUser().uid]
        mapOf("merchantId" to app?.id, "approveStatus" to (app?.approveStatus ?: PartnerApplication.NONE))
    }

    get("$MERCHANT/query") { call ->
        state.partner.applications[call.requireUser().uid]?.let { state.partnerInfo(it) }
    }

    // A new application, or a withdrawn or rejected one sent again: it waits for review anew. Its
    // files are those of the earlier application or uploaded under the form's pre-upload id.
    post("$MERCHANT/save") { call ->
        val user = call.requireUser()
        val old = state.partner.applications[user.uid]
        if (old != null && old.approveStatus !in listOf(PartnerApplication.REJECT, PartnerApplication.CANCELLED)) {
            refuse(20060004, "An application is already under way")
        }
        val required = listOf("name", "surName", "phone", "email", "businessName", "countryCode", "city", "businessAddress",
            "businessPhone", "registrationYear", "businessProfile", "photoIdFront", "photoIdBack", "businessLicense",
            "businessLicensePhoto", "bankName", "bankAddress", "accountNumber")
        required.firstOrNull { call.str(it).isNullOrBlank() }?.let { refuse(20060005, "$it is required") }
        if (call.json.get("wareHouse")?.asInt == 1) {
            listOf("wareHouseAddress", "wareHouseTel", "wareHouseContact", "wareHouseArea")
                .firstOrNull { call.str(it).isNullOrBlank() }?.let { refuse(20060005, "$it is required") }
        }
        if (state.partner.employeeTypes.none { it.id == call.str("employeeNumber") }) refuse(20060006, "Unknown staff count")
        if (state.partner.revenueTypes.none { it.id == call.str("lastYearRevenue") }) refuse(20060006, "Unknown revenue")
        val kept = fileFields.flatMap { ids(old?.form?.text(it)) }.toSet()
        val preUploadId = call.str("preUploadId").orEmpty()
        fileFields.forEach { field -> state.files.named(ids(call.str(field)).filter { it !in kept }.joinToString(","), user.uid, preUploadId) }
        val app = old ?: PartnerApplication(state.newId(), user.uid, "M" + state.newId())
        app.form = call.json.deepCopy().apply {
            listOf("id", "merchantNo", "approveStatus", "approveDesc").forEach { remove(it) }
            entrySet().removeIf { it.key.endsWith("Files") || it.key.endsWith("Value") }
        }
        app.approveStatus = PartnerApplication.WAITING
        app.approveDesc = null
        state.partner.applications[user.uid] = app
        state.partnerInfo(app)
    }

    // Only an application still waiting for a reviewer can be withdrawn.
    get("$MERCHANT/cancel") { call ->
        val app = state.partner.applications[call.requireUser().uid]
        if (app == null || app.id != call.query("id")) refuse(20060007, "No such application")
        if (app.approveStatus != PartnerApplication.WAITING) refuse(20060008, "The application is already being reviewed")
        app.approveStatus = PartnerApplication.CANCELLED
        null
    }

    // 1: the customers' orders no partner has taken, oldest first; 2: the partner's orders in
    // service; 3: those it finished, latest first.
    post("$MERCHANT/orderPage") { call ->
        val merchant = call.merchant()
        val orders = state.afterSale.orders.values
        val all = when (call.json.get("merchantOrderGroup")?.asInt) {
            1 -> orders.filter { it.status == AfterSaleOrder.APPLIED && it.merchantId == null }
            2 -> orders.filter { it.merchantId == merchant.id && it.status == AfterSaleOrder.IN_SERVICE }
            3 -> orders.filter { it.merchantId == merchant.id && it.status == AfterSaleOrder.FINISHED }.sortedByDescending { it.finishTime }
            else -> refuse(20060009, "Unknown order group")
        }
        val pageNo = call.json.get("pageNo")?.asInt ?: 1
        val pageSize = (call.json.get("pageSize")?.asInt ?: 20).coerceAtLeast(1)
        val totalPages = (all.size + pageSize - 1) / pageSize
        mapOf("content" to all.drop((pageNo - 1) * pageSize).take(pageSize).map { state.partnerOrderItem(it) },
            "totalElements" to all.size, "totalPages" to totalPages, "size" to pageSize, "number" to pageNo - 1,
            "first" to (pageNo == 1), "last" to (pageNo >= totalPages))
    }

    // Takes orders no partner has taken yet; the partner promises to finish within dayInterval days.
    post("$MERCHANT/confirmTaking") { call ->
        val merchant = call.merchant()
        val days = call.json.get("dayInterval")?.asInt ?: refuse(20060010, "dayInterval is required")
        val orders = call.json.getAsJsonArray("afterSaleOrderIds")?.map { id ->
            state.afterSale.orders[id.asString] ?: refuse(20060002, "No such order")
        }.orEmpty()
        if (orders.isEmpty()) refuse(20060002, "No order given")
        if (orders.any { it.merchantId != null || it.status != AfterSaleOrder.APPLIED }) refuse(20060011, "The order has been taken")
        val due = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date(System.currentTimeMillis() + days * 86_400_000L))
        orders.forEach {
            it.merchantId = merchant.id
            it.status = AfterSaleOrder.IN_SERVICE
            it.takingOrderTime = afterSaleTime()
            state.partner.served[it.id] = ServedOrder(due)
        }
        null
    }

    // The service day lies between the taking day and today; at least one photo shows the work.
    post("$MERCHANT/finish") { call ->
        val order = call.servedOrder()
        val day = call.str("finishTime") ?: refuse(20060005, "finishTime is required")
        if (day < order.takingOrderTime!!.take(10) || day > now("yyyy-MM-dd")) refuse(20060012, "The service date is out of range")
        if (call.str("finishDesc").isNullOrBlank()) refuse(20060005, "finishDesc is required")
        val photos = state.files.named(call.str("fileIds"), call.requireUser().uid, call.str("preUploadId").orEmpty())
        if (photos.isEmpty()) refuse(20060005, "A photo is required")
        order.status = AfterSaleOrder.FINISHED
        order.finishTime = day
        order.finishDesc = call.str("finishDesc")
        state.partner.served[order.id]!!.finishFiles = photos
        null
    }

    // Support is asked for once per order.
    post("$MERCHANT/requestSupport") { call ->
        val order = call.servedOrder()
        if (order.supportFlag) refuse(20060013, "Support has been asked for already")
        val served = state.partner.served[order.id]!!
        served.supportDesc = call.str("desc")?.takeIf { it.isNotBlank() } ?: refuse(20060005, "desc is required")
        served.supportFiles = state.files.named(call.str("fileIds"), call.requireUser().uid, call.str("preUploadId").orEmpty())
        order.supportFlag = true
        null
    }
}
