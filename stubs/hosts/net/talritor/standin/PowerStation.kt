/*
 * Stand-in for the power station's controller, the device the app talks to over Bluetooth LE (see
 * BleLink) and, through the cloud's IoT module, over MQTT: a Modbus-RTU slave at address 01 keeping
 * a map of 16-bit holding registers (the blocks the app reads: 10 basic and live data, 70 additional
 * data, 3000 settings, 5000 IoT module). It answers each request frame from its registers: reads
 * `01 03 AAAA NNNN` with `01 03 <2N> <registers> CRC`, single writes `01 06` with the echo, multiple
 * writes `01 10 AAAA NNNN BB …` with `01 10 AAAA NNNN CRC`; written values are stored and what the
 * controller does on them (joining a WiFi network, a factory reset) changes further registers. A
 * frame with a wrong CRC or another slave address gets no answer; an address outside the map gets the
 * Modbus exception 02, an unknown function 01. The transport is not its part: a link hands it whole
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
        // block 3000: settings (3062 is the factory-reset command)
        holds(3000, 0x3E, writable = true)
        takes(3062, 1)
        factorySettings.forEach { (r, v) -> registers[r] = v }
        onWrite(3062) { if (registers[3062] == 1) factoryReset() }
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
        bytes.size < 2 -> 0
        bytes[1].toInt() == 0x10 -> if (bytes.size < 7) 0 else 9 + (bytes[6].toInt() and 0xFF)
        else -> 8
    }

    /** The answer to one request frame, or null when the controller stays silent. */
    @Synchronized
    fun answer(frame: ByteArray): ByteArray? {
        val b = frame.map { it.toInt() and 0xFF }
        if (b.size < 8 || b[0] != 1 || crc(frame, frame.size - 2) != word(b, frame.size - 2, lowFirst = true)) return null
        val fn = b[1]
        return when (fn) {
            0x03 -> {
                val start = word(b, 2); val count = word(b, 4)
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
                else { store(start, (0 until count).map { word(b, 7 + 2 * it) }); reply(b.subList(0, 6)) }
            }
            else -> exception(fn, 1)
        }
    }

    private fun store(start: Int, values: List<Int>) {
        values.forEachIndexed { i, v -> registers[start + i] = v }
        writes += start to values
        (start until start + values.size).forEach { writeActions[it]?.invoke() }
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
