/*
 * Stand-in for the power station's controller, the device the app talks to over Bluetooth LE (see
 * BleLink) and, through the cloud's IoT module, over MQTT: a Modbus-RTU slave at address 01 keeping
 * a map of 16-bit holding registers (the blocks the app reads: 10 basic and live data, 70 additional
 * data, 91 the battery pack chosen in 3006, 2000 the page of the fault log chosen in 3059, 3000
 * settings, 5000 IoT module). It answers each request frame from its registers: reads
 * `01 03 AAAA NNNN` with `01 03 <2N> <registers> CRC`, single writes `01 06` with the echo, multiple
 * writes `01 10 AAAA NNNN BB …` with `01 10 AAAA NNNN CRC`; written values are stored and what the
 * controller does on them (joining a WiFi network, a factory reset) changes further registers. A
 * frame with a wrong CRC or another slave address gets no answer; an address outside the map gets the
 * Modbus exception 02, an unknown function 01. A firmware upgrade (OTA) is asked for by writing the
 * firmware type to 1080-1081; the controller answers `43` and then takes the image in XMODEM packets
 * (`02 idx ~idx <1024 bytes> CRC`, answered `06`, or `15` to send again) up to `04`, after which it
 * flashes the image, its progress in r5002, and then reports the version the image carries; below
 * MIN_UPGRADE_SOC it refuses the upgrade (`18`).
 * The transport is not its part: a link hands it whole
 * frames (frameLength tells where a frame ends) and carries the answer back.
 */
package net.talritor.standin

class PowerStation(
    val model: String = "EP600",
    val sn: Long = 2237_0123_4567L,
    val protocolVer: Int = 1018,
    /** Address the home router's DHCP gives the IoT module when it joins a WiFi network. */
    private val lanIp: IntArray = intArrayOf(192, 168, 1, 57),
) {
    private val registers = HashMap<Int, Int>()
    private val readable = mutableListOf<IntRange>()
    private val writable = mutableListOf<IntRange>()
    private val writeActions = HashMap<Int, () -> Unit>()

    /** Every write request served, as (first register, values), oldest first. */
    val writes = mutableListOf<Pair<Int, List<Int>>>()

    /** A fault the controller logged: when, its table (1-5) and bit. */
    class FaultRecord(val time: java.time.LocalDateTime, val table: Int, val bit: Int)

    /** The fault log, newest first; 5 records a page in block 2000. */
    val faultLog = mutableListOf<FaultRecord>()

    /** A battery pack: voltage in 0.01 V, SoC %, status, running status, software version. */
    class Pack(val voltage: Int, val soc: Int, val status: Int = 1, val running: Int = 1, var softVer: Int = 1011)

    /** The battery packs in the station, pack 1 first. */
    val packs = mutableListOf(Pack(5260, 76), Pack(5248, 74))

    /** Images flashed by firmware type (0 IoT, 1 ARM, 2 DSP, 3 BMS), the last one each. */
    val flashed = HashMap<Int, ByteArray>()
    private var otaType = -1                              // receiving an image of this type; -1: none
    private val image = java.io.ByteArrayOutputStream()
    private var flashing = false
    private var flashType = -1                            // the type of the image being flashed

    /** Settings as they leave the factory (block 3000), restored by a factory reset. */
    private val factorySettings = mapOf(
        3001 to 1,                                        // working mode: custom (ADVANCED)
        3003 to 50, 3007 to 1, 3008 to 1, 3009 to 1, 3011 to 1, 3013 to 1,
        3014 to 120,                                      // PV max current, 0.1 A
        3015 to 20, 3016 to 90,                           // SoC limits, %
        3017 to 400, 3018 to 400, 3019 to 150, 3020 to 150,
        3023 to 1, 3024 to 0, 3025 to 6, 3026 to 0,       // charge window 01:00-06:00
        3027 to 18, 3028 to 0, 3029 to 22, 3030 to 0,     // discharge window 18:00-22:00
        3034 to 1,                                        // LED on
        3035 to 1,                                        // UPS online
        3039 to 2, 3042 to 2, 3045 to 2, 3048 to 2, 3051 to 2, 3054 to 2, // six empty periods
        3057 to 2000, 3058 to 2000,
        3061 to 3,                                        // screen off after 1 min
    )

    init {
        // block 10: basic information and live data
        holds(10, 0x35)
        ascii(10, 6, model)
        registers[16] = protocolVer
        for (i in 0 until 4) registers[17 + i] = ((sn shr (16 * i)) and 0xFFFF).toInt() // low word first
        version(23, 1045); version(25, 1032); version(27, 1011); version(29, 1008) // ARM, DSP, BMS, IoT
        registers[36] = 320                               // PV input, W
        registers[38] = 150                               // AC load, W
        registers[39] = 25                                // DC load, W
        version(41, 123456)                             // PV energy in total, 0.1 kWh, low word first
        registers[43] = 76                                // battery SoC, %
        registers[44] = 1                                 // PV icon
        registers[46] = 1                                 // PV -> battery flowing
        registers[48] = 1                                 // battery -> AC flowing
        registers[49] = 1                                 // battery -> DC flowing
        registers[53] = 2                                 // discharging
        // block 70: additional data
        holds(70, 0x3C)
        registers[74] = 500; registers[80] = 500          // output and grid frequency, 0.1 Hz
        registers[86] = 58; registers[87] = 320; registers[88] = 55
        version(89, 8_642)
        version(124, 5_120); version(126, 1_370); version(128, 7_315) // inverter, feedback, load totals
        // block 91: the battery pack chosen in 3006; block 2000: the fault-log page chosen in 3059
        holds(91, 0x73)
        holds(2000, 0x1B)
        // block 3000: settings (3062 is the factory-reset command)
        holds(3000, 0x3E, writable = true)
        takes(3062, 1)
        factorySettings.forEach { (r, v) -> registers[r] = v }
        onWrite(3062) { if (registers[3062] == 1) factoryReset() }
        onWrite(3006) { showPack(registers[3006]!!) }
        registers[3006] = 1; showPack(1)
        onWrite(3059) { showFaultPage(registers[3059]!!) }
        onWrite(3021) { if (registers[3021] == 1) { faultLog.clear(); registers[3021] = 0 } }
        onWrite(3022) { if (registers[3022] == 1) { listOf(89, 90, 124, 125, 126, 127, 128, 129).forEach { registers[it] = 0 }; registers[3022] = 0 } }
        takes(OTA_REQUEST, 2)
        // block 5000: the IoT (WiFi) module
        holds(5000, 0x32)
        takes(5017, 32)
        for (i in 0 until 3) registers[5006 + i] = 0x3C71 + 0x1111 * i   // MAC
        for (i in 0 until 4) registers[5013 + i] = ((sn shr (16 * i)) and 0xFFFF).toInt()
        onWrite(5017) { joinWifi() }
    }

    /** Registers start..start+count-1 answer reads (all 0 until set); writable: writes too. */
    fun holds(start: Int, count: Int, writable: Boolean = false) {
        readable += start until start + count
        if (writable) this.writable += start until start + count
        for (r in start until start + count) registers.putIfAbsent(r, 0)
    }

    /** Registers start..start+count-1 take writes (commands and settings that are not read back). */
    fun takes(start: Int, count: Int) {
        writable += start until start + count
    }

    /** What the controller does once a write covering reg has been stored. */
    fun onWrite(reg: Int, action: () -> Unit) {
        writeActions[reg] = action
    }

    @Synchronized operator fun get(reg: Int): Int = registers[reg] ?: 0
    @Synchronized operator fun set(reg: Int, value: Int) { registers[reg] = value and 0xFFFF }

    /** SSID and password the IoT module was given (registers 5017-5032 and 5033-5048). */
    @Synchronized fun wifi(): Pair<String, String> = wifiText(5017) to wifiText(5033)

    /**
     * Length of the frame at the head of bytes, or 0 while too few bytes have arrived to tell. A
     * request is 8 bytes, except a multiple write: 7 header bytes, the data, 2 CRC bytes.
     */
    fun frameLength(bytes: ByteArray): Int = when {
        otaType >= 0 && bytes.isNotEmpty() && bytes[0].toInt() == 0x04 -> 1
        otaType >= 0 && bytes.isNotEmpty() && bytes[0].toInt() == 0x02 -> 5 + OTA_PACKET
        bytes.size < 2 -> 0
        bytes[1].toInt() == 0x10 -> if (bytes.size < 7) 0 else 9 + (bytes[6].toInt() and 0xFF)
        else -> 8
    }

    /** The answer to one request frame, or null when the controller stays silent. */
    @Synchronized
    fun answer(frame: ByteArray): ByteArray? {
        val b = frame.map { it.toInt() and 0xFF }
        if (otaType >= 0 && (b[0] == 0x02 || b[0] == 0x04)) return byteArrayOf(otaPacket(b).toByte())
        if (b.size < 8 || b[0] != 1 || crc(frame, frame.size - 2) != word(b, frame.size - 2, lowFirst = true)) return null
        val fn = b[1]
        return when (fn) {
            0x03 -> {
                val start = word(b, 2); val count = word(b, 4)
                if (flashing && start == 5002) flashStep()
                if (count !in 1..125 || !covered(readable, start, count)) exception(fn, 2)
                else reply(listOf(1, 3, 2 * count) + (start until start + count).flatMap { listOf(get(it) shr 8, get(it) and 0xFF) })
            }
            0x06 -> {
                val reg = word(b, 2)
                if (!covered(writable, reg, 1)) exception(fn, 2)
                else { store(reg, listOf(word(b, 4))); frame.copyOf() }
            }
            0x10 -> {
                val start = word(b, 2); val count = word(b, 4)
                if (b[6] != 2 * count || b.size != 9 + 2 * count) exception(fn, 3)
                else if (!covered(writable, start, count)) exception(fn, 2)
                else if (start == OTA_REQUEST) byteArrayOf(otaRequest(word(b, 7)).toByte())
                else { store(start, (0 until count).map { word(b, 7 + 2 * it) }); reply(b.subList(0, 6)) }
            }
            else -> exception(fn, 1)
        }
    }

    /**
     * An alarm (table 0, r54) or fault (tables 1-5, r58-r62) comes up: its bit is set. Faults are
     * logged under their table, the ones the history (block 2000) names; it has none for alarms.
     */
    @Synchronized
    fun fault(table: Int, bit: Int, time: java.time.LocalDateTime = java.time.LocalDateTime.now()) {
        val reg = if (table == 0) 54 else 57 + table
        registers[reg] = get(reg) or (1 shl bit)
        if (table in 1..5) faultLog.add(0, FaultRecord(time, table, bit))
    }

    /** The alarm or fault is gone (it stays in the log). */
    @Synchronized
    fun clearFault(table: Int, bit: Int) {
        val reg = if (table == 0) 54 else 57 + table
        registers[reg] = get(reg) and (1 shl bit).inv()
    }

    /** Block 91 shows pack index (1-based): its own values and the station's totals. */
    private fun showPack(index: Int) {
        val pack = packs.getOrNull(index - 1) ?: return
        registers[91] = packs.size
        registers[92] = packs.sumOf { it.voltage } / packs.size
        registers[93] = 0
        registers[94] = get(43)
        registers[95] = 25 + 40
        registers[96] = index
        registers[97] = pack.status
        registers[98] = pack.voltage
        registers[99] = pack.soc
        registers[100] = pack.running
        version(201, pack.softVer)
        registers[205] = (1 shl 8) or 0                   // online, not in parallel
    }

    /** Block 2000 shows page (1-based) of the fault log: pages, page, 5 records yy MM dd hh mm ss - table code. */
    private fun showFaultPage(page: Int) {
        registers[2000] = (faultLog.size + 4) / 5
        registers[2001] = page
        for (i in 0 until 5) {
            val r = faultLog.getOrNull((page - 1) * 5 + i)
            val at = 2002 + 5 * i
            if (r == null) { (at until at + 5).forEach { registers[it] = 0 }; continue }
            val t = r.time
            registers[at] = ((t.year % 100) shl 8) or t.monthValue
            registers[at + 1] = (t.dayOfMonth shl 8) or t.hour
            registers[at + 2] = (t.minute shl 8) or t.second
            registers[at + 3] = r.table
            registers[at + 4] = 1 shl r.bit
        }
    }

    /** The app asks to upgrade firmware of type: `43` go ahead, `18` refused (battery too low). */
    private fun otaRequest(type: Int): Int {
        if (get(43) < MIN_UPGRADE_SOC) return 0x18
        otaType = type; image.reset(); flashing = false
        registers[5002] = 0
        return 0x43
    }

    /** A packet of the image (`06` taken, `15` again) or the end `04` (`06`: flashing starts). */
    private fun otaPacket(b: List<Int>): Int {
        if (b[0] == 0x04) {
            if (image.size() == 0) return 0x15
            flashed[otaType] = image.toByteArray()
            flashType = otaType; otaType = -1; flashing = true
            return 0x06
        }
        if (b.size != 5 + OTA_PACKET) return 0x15
        val data = ByteArray(OTA_PACKET) { b[3 + it].toByte() }
        val expected = image.size() / OTA_PACKET + 1
        val crc = (b[3 + OTA_PACKET] shl 8) or b[4 + OTA_PACKET]
        if (b[1] != (expected and 0xFF) || b[2] != 255 - b[1] || crc != xmodem(data)) return 0x15
        image.write(data)
        return 0x06
    }

    private fun store(start: Int, values: List<Int>) {
        values.forEachIndexed { i, v -> registers[start + i] = v }
        writes += start to values
        (start until start + values.size).forEach { writeActions[it]?.invoke() }
    }

    /** Flashing goes on as the app watches it: each look at r5002 finds it 50 % further. */
    private fun flashStep() {
        registers[5002] = minOf(100, get(5002) + 50)
        if (get(5002) == 100) { flashing = false; reportVersion(flashType, flashed[flashType]!!) }
    }

    /** Once flashed, the device reports the version the image carries in its first 4 bytes (big-endian). */
    private fun reportVersion(type: Int, image: ByteArray) {
        val ver = java.nio.ByteBuffer.wrap(image).int
        if (type == 3) packs.getOrNull(get(3006) - 1)?.softVer = ver   // the pack chosen in 3006
        else version(when (type) { 0 -> 29; 1 -> 23; else -> 25 }, ver)
    }

    private fun factoryReset() {
        factorySettings.forEach { (r, v) -> registers[r] = v }
        registers[3062] = 0
    }

    /** The module joins the network it was given; the router leases it lanIp. No SSID: offline. */
    private fun joinWifi() {
        val online = wifiText(5017).isNotEmpty()
        registers[5000] = if (online) 2 else 0            // network status: 2 connected
        registers[5001] = if (online) 1 else 0            // cloud (MQTT) link
        registers[5004] = if (online) (lanIp[1] shl 8) or lanIp[0] else 0 // bytes swapped in each word
        registers[5005] = if (online) (lanIp[3] shl 8) or lanIp[2] else 0
        registers[5049] = if (online) 0xC6 else 0         // RSSI
    }

    /** Two characters per register, the first in the low byte; a zero byte ends the text. */
    private fun wifiText(start: Int): String = buildString {
        for (r in start until start + 16) {
            val lo = this@PowerStation[r] and 0xFF; val hi = this@PowerStation[r] shr 8
            if (lo == 0) break
            append(lo.toChar())
            if (hi == 0) break
            append(hi.toChar())
        }
    }

    /** Text two characters per register, the first in the high byte, zero padded. */
    private fun ascii(start: Int, count: Int, text: String) {
        for (i in 0 until count) {
            val hi = text.getOrNull(2 * i)?.code ?: 0; val lo = text.getOrNull(2 * i + 1)?.code ?: 0
            registers[start + i] = (hi shl 8) or lo
        }
    }

    /** A 32-bit value in two registers, the low word first. */
    private fun version(start: Int, value: Int) {
        registers[start] = value and 0xFFFF
        registers[start + 1] = value ushr 16
    }

    private fun covered(ranges: List<IntRange>, start: Int, count: Int) =
        (start until start + count).all { r -> ranges.any { r in it } }

    private fun exception(fn: Int, code: Int) = reply(listOf(1, fn or 0x80, code))

    private fun reply(bytes: List<Int>): ByteArray {
        val body = ByteArray(bytes.size) { bytes[it].toByte() }
        val crc = crc(body, body.size)
        return body + byteArrayOf((crc and 0xFF).toByte(), (crc shr 8).toByte())
    }

    private fun word(b: List<Int>, at: Int, lowFirst: Boolean = false) =
        if (lowFirst) b[at] or (b[at + 1] shl 8) else (b[at] shl 8) or b[at + 1]

    companion object {
        /** First of the two registers an upgrade request is written to (0x0438). */
        const val OTA_REQUEST = 0x0438
        const val OTA_PACKET = 1024
        /** Below this battery SoC (%) the controller refuses a firmware upgrade. */
        const val MIN_UPGRADE_SOC = 20

        /** CRC-16/XMODEM (polynomial 0x1021, initial 0) of the bytes. */
        fun xmodem(bytes: ByteArray): Int {
            var crc = 0
            for (x in bytes) {
                crc = crc xor ((x.toInt() and 0xFF) shl 8)
                repeat(8) { crc = if (crc and 0x8000 != 0) ((crc shl 1) xor 0x1021) and 0xFFFF else (crc shl 1) and 0xFFFF }
            }
            return crc
        }

        /** Modbus CRC-16 (polynomial 0xA001 reflected, initial 0xFFFF) of the first n bytes. */
        fun crc(bytes: ByteArray, n: Int): Int {
            var crc = 0xFFFF
            for (i in 0 until n) {
                crc = crc xor (bytes[i].toInt() and 0xFF)
                repeat(8) { crc = if (crc and 1 != 0) (crc ushr 1) xor 0xA001 else crc ushr 1 }
            }
            return crc
        }
    }
}
