package net.talritor.lib_ble.utils

/**
 * Conversions between bytes, hex text (two uppercase digits per byte) and bit strings.
 */
object HexUtil {

    private val HEX_DIGITS = "0123456789ABCDEF".toCharArray()

    /**
     * Each byte as two uppercase hex digits, separated by single spaces when addSpace is true:
     * [0x01, 0x03, 0xA0] gives "01 03 A0" or "0103A0". Null or empty data gives "".
     */
    fun formatHexString(data: ByteArray?, addSpace: Boolean): String {
        if (data == null || data.isEmpty()) return ""
        val sb = StringBuilder(data.size * 3)
        data.forEachIndexed { i, b ->
            if (addSpace && i > 0) sb.append(' ')
            sb.append(HEX_DIGITS[(b.toInt() shr 4) and 0x0f])
            sb.append(HEX_DIGITS[b.toInt() and 0x0f])
        }
        return sb.toString()
    }

    /**
     * Bytes of a hex string, two digits per byte, either case; spaces are ignored. "0103a0" gives
     * [0x01, 0x03, 0xA0]. An odd number of digits or a non-hex character throws
     * IllegalArgumentException.
     */
    fun hexStringToBytes(hexString: String): ByteArray {
        val hex = hexString.replace(" ", "")
        require(hex.length % 2 == 0) { "Odd number of hex digits: $hexString" }
        return ByteArray(hex.length / 2) { i ->
            ((digit(hex[2 * i]) shl 4) or digit(hex[2 * i + 1])).toByte()
        }
    }

    /** Four bits per hex digit, most significant first: "1A" gives "00011010". */
    fun hexStr2BinaryStr(hexStr: String): String {
        val sb = StringBuilder(hexStr.length * 4)
        hexStr.forEach { c ->
            val v = digit(c)
            for (bit in 3 downTo 0) {
                sb.append(if ((v shr bit) and 1 == 1) '1' else '0')
            }
        }
        return sb.toString()
    }

    /** One flag per character, in the same order: '1' is true, anything else false. */
    fun binaryStr2BooleanArr(binaryStr: String): BooleanArray =
        BooleanArray(binaryStr.length) { binaryStr[it] == '1' }

    private fun digit(c: Char): Int {
        val v = Character.digit(c, 16)
        require(v >= 0) { "Not a hex digit: $c" }
        return v
    }
}
