/*
 * Stand-in server (see StandInServer): the check-in campaign (places, check-ins, scores).
 * The host's catalogue holds the campaign's provinces and places (BD-09 coordinates, radius in km),
 * the entry codes it issued and the participants who checked in earlier. Accounts of the app join
 * with an entry code and check in with a photo taken at a place; the campaign's staff review each
 * check-in, and an approved one earns the place's points (and the egg bonus when the staff award it).
 */
package net.talritor.standin

import java.text.SimpleDateFormat
import java.util.Date
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin
import kotlin.math.sqrt

private const val PHOTOS = "http://dev.gw.internal.example:18888/img/footprint"

class FootprintProvince(val provCode: String, val provName: String, val provAbbr: String)

/** A place of the campaign; a place with a [riskWarn] lies in a risk area, where no one checks in. */
class FootprintPlace(
    val locationId: String, val province: String, val address: String, val introduce: String,
    val clockRequire: String, val latitude: Double, val longitude: Double, val radiusKm: Double,
    val integral: Int, val eggIntegral: Int = 0, val eggClock: String? = null, val riskWarn: String? = null,
) {
    val picture: String get() = "$PHOTOS/place-$locationId.jpg"
}

/** Who joined the campaign, with the code they were issued, and the details they keep up to date. */
class FootprintParticipant(
    val uid: String, val code: String, val participantId: String, val flagNumber: String, var telphone: String,
    val avatar: String? = null,
) {
    var idCard = ""
    var licensePlate = ""
    var mailingAddress = ""
}

/** One check-in: 1 under review, 2 approved, 3 rejected (with the staff's reason). */
class FootprintCheckIn(
    val id: String, val uid: String, val place: FootprintPlace, val clockAddress: String, val desc: String,
    val latitude: Double, val longitude: Double, val cheatProbability: Int, val picture: String, val creTime: String,
) {
    var status = 1
    var rejectReason: String? = null
    var egg = false
    val points: Int get() = if (status == 2) place.integral + (if (egg) place.eggIntegral else 0) else 0
}

class FootprintState {
    /** false until the campaign starts: places are shown, check-ins are not taken */
    var isKickOff = true
    var message = "The check-in campaign starts on 1 May"
    val provinces = listOf(
        FootprintProvince("110000", "北京市", "京"),
        FootprintProvince("330000", "浙江省", "浙"),
        FootprintProvince("510000", "四川省", "川"),
    )
    val places = listOf(
        FootprintPlace("1", "北京市", "天安门广场", "The square at the heart of Beijing.", "A photo with the flagpole",
            39.9151, 116.4039, 0.5, 10),
        FootprintPlace("2", "北京市", "八达岭长城", "The best kept part of the Great Wall.", "A photo on the wall",
            40.3620, 116.0236, 1.0, 20, 5, "Check in before 8 am for a bonus"),
        FootprintPlace("3", "浙江省", "西湖断桥", "The Broken Bridge of the West Lake.", "A photo of the bridge",
            30.2622, 120.1575, 0.5, 10),
        FootprintPlace("4", "浙江省", "灵隐寺", "A temple of the fourth century.", "A photo at the gate",
            30.2465, 120.1072, 0.5, 15),
        FootprintPlace("5", "四川省", "峨眉山金顶", "The Golden Summit of Mount Emei.", "A photo at the summit",
            29.5286, 103.3380, 2.0, 30, riskWarn = "Closed after heavy rain: check-ins are paused"),
    )
    /** entry codes the campaign issued */
    val codes = listOf("FP1001", "FP1002", "FP8K2Q", "FP3M7X", "FP9T4C")
    val participants = linkedMapOf<String, FootprintParticipant>()
    val checkIns = mutableListOf<FootprintCheckIn>()
    /** photos the check-ins sent, by file name */
    val photos = hashMapOf<String, ByteArray>()
    private var nextId = 1

    init {
        // participants who checked in earlier, their check-ins reviewed
        join("fp-1", "FP1001", "13900000011", "$PHOTOS/avatar-1.jpg")
        join("fp-2", "FP1002", "13900000022", "$PHOTOS/avatar-2.jpg")
        review(checkIn("fp-1", place("1"), "北京市东城区", "", 39.9150, 116.4040, 0, "seed-1.jpg"), approve = true)
        review(checkIn("fp-1", place("3"), "杭州市西湖区", "", 30.2620, 120.1570, 0, "seed-2.jpg"), approve = true)
        review(checkIn("fp-2", place("2"), "北京市延庆区", "", 40.3621, 116.0230, 0, "seed-3.jpg"), approve = true, egg = true)
    }

    fun place(id: String): FootprintPlace = places.firstOrNull { it.locationId == id } ?: refuse(30004, "No such place")

    /** [uid] joins with [code]; a code joins one participant only. */
    fun join(uid: String, code: String, phone: String, avatar: String? = null): FootprintParticipant {
        participants[uid]?.let { return it }
        if (code !in codes) refuse(30001, "Invalid entry code")
        if (participants.values.any { it.code == code }) refuse(30003, "This entry code has been used")
        val n = participants.size + 1
        return FootprintParticipant(uid, code, "P%05d".format(n), "No.%04d".format(n), phone, avatar).also { participants[uid] = it }
    }

    fun checkIn(uid: String, place: FootprintPlace, clockAddress: String, desc: String, latitude: Double, longitude: Double,
                cheatProbability: Int, photo: String): FootprintCheckIn =
        FootprintCheckIn((nextId++).toString(), uid, place, clockAddress, desc, latitude, longitude, cheatProbability,
            "$PHOTOS/$photo", SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date())).also { checkIns += it }

    /** The staff's review of a check-in under review. */
    fun review(checkIn: FootprintCheckIn, approve: Boolean, egg: Boolean = false, reason: String? = null) {
        check(checkIn.status == 1) { "check-in ${checkIn.id} was reviewed already" }
        checkIn.status = if (approve) 2 else 3
        checkIn.egg = approve && egg && checkIn.place.eggIntegral > 0
        checkIn.rejectReason = reason
    }

    /** The latest check-in of [uid] at each place they checked in. */
    fun latestOf(uid: String): Map<FootprintPlace, FootprintCheckIn> =
        checkIns.filter { it.uid == uid }.associateBy { it.place }

    fun score(uid: String): Int = latestOf(uid).values.sumOf { it.points }
}

val ServerState.footprint: FootprintState get() = part("footprint") { FootprintState() }

/** Great-circle distance in metres. */
private fun metres(lat1: Double, lng1: Double, lat2: Double, lng2: Double): Double {
    val dLat = Math.toRadians(lat2 - lat1)
    val dLng = Math.toRadians(lng2 - lng1)
    val h = sin(dLat / 2) * sin(dLat / 2) + cos(Math.toRadians(lat1)) * cos(Math.toRadians(lat2)) * sin(dLng / 2) * sin(dLng / 2)
    return 2 * 6_371_008.8 * asin(min(1.0, sqrt(h)))
}

private val StandInServer.fp: FootprintState get() = state.footprint

/** 139****0011 */
private fun masked(phone: String) = if (phone.length == 11) phone.take(3) + "****" + phone.takeLast(4) else phone

fun StandInServer.footprintRoutes() {
    val prefix = "/api/blucomm/activity"

    fun StandInServer.Call.participant(): FootprintParticipant =
        fp.participants[requireUser().uid] ?: refuse(30002, "Join the campaign with your entry code first")

    // a place as the user sees it: their status there (0 when they have not checked in)
    fun placeJson(p: FootprintPlace, uid: String): Map<String, Any?> = mapOf(
        "locationId" to p.locationId, "province" to p.province, "address" to p.address, "introduce" to p.introduce,
        "clockRequire" to p.clockRequire, "picture" to p.picture, "latitude" to p.latitude, "longitude" to p.longitude,
        "radius" to p.radiusKm, "integral" to p.integral, "eggFlag" to (p.eggIntegral > 0), "eggIntegral" to p.eggIntegral,
        "eggClock" to p.eggClock, "isRiskArea" to (p.riskWarn != null), "riskWarn" to p.riskWarn,
        "status" to (fp.latestOf(uid)[p]?.status ?: 0))

    get("$prefix/v1/isJoin") { call -> mapOf("isJoin" to (call.requireUser().uid in fp.participants)) }

    post("$prefix/v1/bind") { call ->
        val account = call.requireUser()
        fp.join(account.uid, call.str("code") ?: refuse(30001, "Invalid entry code"), account.phone ?: "").participantId
    }

    // every place, with the user's status at each
    get("$prefix/v2/coordinatesAll2V2") { call ->
        val uid = call.requireUser().uid
        mapOf("isKickOff" to fp.isKickOff, "message" to fp.message, "locations" to fp.places.map { placeJson(it, uid) })
    }

    get("$prefix/v1/clockDetail") { call ->
        val uid = call.requireUser().uid
        val place = fp.place(call.query("locationId") ?: "")
        val c = fp.latestOf(uid)[place]
        mapOf("isKickOff" to fp.isKickOff, "message" to fp.message, "location" to placeJson(place, uid),
            "clockDetail" to c?.let {
                mapOf("desc" to it.desc, "picture" to it.picture, "rejectReason" to it.rejectReason, "status" to it.status,
                    "creTime" to it.creTime, "clockAddress" to it.clockAddress)
            })
    }

    // a check-in: the photo taken at the place, sent from within its radius
    post("$prefix/v1/clock") { call ->
        val uid = call.participant().uid
        if (!fp.isKickOff) refuse(30008, fp.message)
        val place = fp.place(call.query("locationId") ?: "")
        place.riskWarn?.let { refuse(30009, it) }
        if (fp.latestOf(uid)[place]?.status in listOf(1, 2)) refuse(30010, "You have checked in at ${place.address}")
        val lat = call.query("latitude")?.toDoubleOrNull() ?: refuse(400, "No location")
        val lng = call.query("longitude")?.toDoubleOrNull() ?: refuse(400, "No location")
        if (metres(lat, lng, place.latitude, place.longitude) >= place.radiusKm * 1000) {
            refuse(30005, "You are not within the check-in range of ${place.address}")
        }
        val photo = call.parts.firstOrNull { it.name == "file" && it.bytes.isNotEmpty() } ?: refuse(30011, "A photo is needed")
        val name = "clock-${state.newId()}.jpg"
        fp.photos[name] = photo.bytes
        fp.checkIn(uid, place, call.query("clockAddress").orEmpty(), call.query("desc").orEmpty(), lat, lng,
            call.query("cheatProbability")?.toIntOrNull() ?: 0, name)
        true
    }

    get("$prefix/v1/provinceList") { _ ->
        fp.provinces.filter { pr -> fp.places.any { it.province == pr.provName } }
    }

    // the places of a province ("": the campaign's first province), their count and points
    get("$prefix/v1/locationsByProvince") { call ->
        val uid = call.requireUser().uid
        val province = call.query("province").orEmpty().ifEmpty { fp.provinces.first().provName }
        val places = fp.places.filter { it.province == province }
        mapOf("integralCount" to places.sumOf { it.integral }, "locationCount" to places.size,
            "locations" to places.map { placeJson(it, uid) })
    }

    get("$prefix/v1/clockedProvinceList") { call ->
        val clocked = fp.latestOf(call.requireUser().uid).keys.map { it.province }
        fp.provinces.filter { it.provName in clocked }
    }

    // the user's check-ins in a province ("": all); counted are the approved ones and their points
    get("$prefix/v1/clockRecordByProvince") { call ->
        val province = call.query("province").orEmpty()
        val records = fp.latestOf(call.requireUser().uid).values.filter { province.isEmpty() || it.place.province == province }
        mapOf("integralCount" to records.sumOf { it.points }, "locationCount" to records.count { it.status == 2 },
            "locations" to records.map {
                mapOf("locationPicture" to it.place.picture, "address" to it.place.address, "clockPicture" to it.picture,
                    "desc" to it.desc, "integral" to it.place.integral, "isEgg" to it.egg, "eggIntegral" to it.place.eggIntegral,
                    "eggFlag" to (it.place.eggIntegral > 0), "eggClock" to it.place.eggClock, "rejectReason" to it.rejectReason,
                    "status" to it.status)
            })
    }

    // the user's progress: points of the campaign's total, level by that share, rank among participants
    get("$prefix/v1/userActivityInfo") { call ->
        val me = call.participant()
        val account = state.accounts.getValue(me.uid)
        val score = fp.score(me.uid)
        val total = fp.places.sumOf { it.integral + it.eggIntegral }
        val share = score.toDouble() / total
        val level = when { share >= 2.0 / 3 -> 1; share >= 1.0 / 3 -> 2; else -> 3 }
        val nextLevelAt = when (level) { 3 -> (total + 2) / 3; 2 -> (2 * total + 2) / 3; else -> score }
        mapOf("clockCount" to fp.latestOf(me.uid).values.count { it.status == 2 }, "integral" to score,
            "isShowRank" to (score > 0), "rank" to 1 + fp.participants.keys.count { fp.score(it) > score },
            "rankVO" to mapOf("percentage" to share, "rankLevel" to level, "rankIntegral" to nextLevelAt - score,
                "totalIntegral" to total.toDouble()),
            "userInfoVo" to mapOf("avatar" to account.avatar, "fullName" to account.nickName, "sex" to (account.sex ?: 0),
                "idCard" to me.idCard, "telphone" to me.telphone, "flagNumber" to me.flagNumber,
                "licensePlate" to me.licensePlate, "mailingAddress" to me.mailingAddress,
                "participantId" to me.participantId, "code" to me.code))
    }

    // the participant's own details; at most 3 plates, none empty
    post("$prefix/v1/updateUserInfo") { call ->
        val me = call.participant()
        if (call.str("participantId") != me.participantId) refuse(403, "Not your details")
        val plates = call.str("licensePlate").orEmpty()
        if (plates.isNotEmpty() && (plates.split(',').size > 3 || plates.split(',').any { it.isBlank() })) {
            refuse(30007, "Up to 3 licence plates")
        }
        me.idCard = call.str("idCard").orEmpty()
        me.licensePlate = plates
        me.mailingAddress = call.str("mailingAddress").orEmpty()
        me.telphone = call.str("telphone").orEmpty().ifEmpty { me.telphone }
        true
    }

    // participants with points, the most first
    get("$prefix/v1/integralSingleRank") { call ->
        call.requireUser()
        fp.participants.values.map { it to fp.score(it.uid) }.filter { it.second > 0 }.sortedByDescending { it.second }
            .map { (p, score) ->
                mapOf("score" to score.toDouble(), "telphone" to masked(p.telphone),
                    "avatar" to (p.avatar ?: state.accounts[p.uid]?.avatar))
            }
    }

    get("/img/footprint/{name}") { call ->
        StandInServer.Raw(fp.photos[call.params.getValue("name")] ?: refuse(404, "No such picture"), "image/jpeg")
    }
}
