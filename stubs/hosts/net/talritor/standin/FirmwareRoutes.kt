/*
 * Stand-in server (see StandInServer): firmware versions, downloads and upgrade records.
 * The host keeps the firmware it published per model and type (0 IoT, 1 ARM, 2 DSP, 3 BMS), each an
 * image with its MD5; the latest-version list gives, for the model the app asks about, the newest
 * of each type with its download address. Upgrade records are saved as the app starts an upgrade
 * and updated with how it ended.
 */
package net.talritor.standin

import java.security.MessageDigest

/** A published firmware image; fileMd5 is the MD5 of the image as published. */
class Firmware(val id: String, val model: String, val type: Int, val version: Int, var bytes: ByteArray) {
    val fileMd5: String = md5(bytes)
    val downloadUrl: String get() = "http://dev.gw.internal.example:18888/files/firmware/$id.bin"
}

/** An upgrade the app reported: device, firmware, versions, and its status (upgrading, success, failure). */
class UpgradeRecord(val id: String, val deviceSn: String?, val firmwareType: Int, val oldVer: String?, val upgradeVer: String?) {
    var status = "upgrading"
}

class FirmwareState {
    val published = mutableListOf<Firmware>()
    val records = linkedMapOf<String, UpgradeRecord>()

    init {
        // what the factory released for the EP600 and the AC300: a newer ARM, IoT and BMS firmware
        for (model in listOf("EP600", "AC300")) {
            publish(model, 0, 1009, 1800)
            publish(model, 1, 1046, 2600)
            publish(model, 2, 1032, 2100)
            publish(model, 3, 1012, 1500)
        }
    }

    /**
     * Publishes an image of size bytes (made from model, type and version, which its first 4 bytes
     * carry, big-endian) as the newest of its type.
     */
    fun publish(model: String, type: Int, version: Int, size: Int): Firmware {
        val seed = java.util.Random((model.hashCode() * 31L + type) * 31 + version)
        val image = ByteArray(size).also { seed.nextBytes(it); java.nio.ByteBuffer.wrap(it).putInt(version) }
        return Firmware((published.size + 1).toString(), model, type, version, image).also { published += it }
    }

    /** The newest published firmware of each type for the model. */
    fun latest(model: String): List<Firmware> =
        published.filter { it.model == model }.groupBy { it.type }.map { (_, list) -> list.maxByOrNull { it.version }!! }
}

val ServerState.firmware: FirmwareState get() = part("firmware") { FirmwareState() }

private fun md5(bytes: ByteArray) = MessageDigest.getInstance("MD5").digest(bytes).joinToString("") { "%02x".format(it) }

fun StandInServer.firmwareRoutes() {
    val prefix = "/api/blusmartprod/device"

    post("$prefix/model/version/v2/latest/firmwareVerList") { call ->
        val model = call.str("model") ?: refuse(400, "model is required")
        state.firmware.latest(model).map {
            mapOf("firmwareType" to it.type, "version" to it.version.toString(), "modelCode" to it.model,
                "downloadUrl" to it.downloadUrl, "fileMd5" to it.fileMd5)
        }
    }

    get("/files/firmware/{name}") { call ->
        val id = call.params["name"]!!.removeSuffix(".bin")
        val firmware = state.firmware.published.firstOrNull { it.id == id } ?: refuse(404, "No such file")
        StandInServer.Raw(firmware.bytes)
    }

    post("$prefix/upgrade/record/v1/save") { call ->
        val record = UpgradeRecord(state.newId(), call.str("deviceSn"), call.json.get("firmwareType")?.asInt ?: -1,
            call.str("oldVer"), call.str("upgradeVer"))
        state.firmware.records[record.id] = record
        record.id
    }

    post("$prefix/upgrade/record/v1/update") { call ->
        val record = state.firmware.records[call.str("recordId")] ?: refuse(400, "No such record")
        record.status = call.str("upgradeStatus") ?: record.status
        record.id
    }
}
