/*
 * Checks that HexUtil turns bytes into uppercase hex text, with or without spaces, reads such text
 * back, and expands hex into a bit string and then a flag array.
 */
package net.talritor.lib_ble.utils

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class HexUtilTest {

    /**
     * 0xA0 and 0xFF are negative as signed bytes, so formatting them must still give A0 and FF.
     */
    private val bytes = byteArrayOf(0x01, 0x03, 0xA0.toByte(), 0xFF.toByte(), 0x00)

    @Test
    fun hexTextIsTwoUppercaseDigitsPerByteAndReadsBack() {
        assertEquals("01 03 A0 FF 00", HexUtil.formatHexString(bytes, true))
        assertEquals("0103A0FF00", HexUtil.formatHexString(bytes, false))
        assertEquals("", HexUtil.formatHexString(null, true))
        assertArrayEquals(bytes, HexUtil.hexStringToBytes("0103a0ff00"))
        // The spaced form parses back to the same bytes, so the spaces between pairs are skipped.
        assertArrayEquals(bytes, HexUtil.hexStringToBytes(HexUtil.formatHexString(bytes, true)))
        assertThrows(IllegalArgumentException::class.java) { HexUtil.hexStringToBytes("010") }
        assertThrows(IllegalArgumentException::class.java) { HexUtil.hexStringToBytes("0G") }
    }

    @Test
    fun twoRegisterBytesGiveSixteenFlagsMostSignificantFirst() {
        // ProtocolParse joins two two-digit entries, e.g. "01" + "A0", and reads one flag per bit.
        val bits = HexUtil.hexStr2BinaryStr("01A0")
        assertEquals("0000000110100000", bits)
        assertEquals("00000000", HexUtil.hexStr2BinaryStr("00"))
        val flags = HexUtil.binaryStr2BooleanArr(bits)
        assertEquals(16, flags.size)
        // Index 0 is the top bit of the first byte: 0x01 sets index 7, and 0xA0 sets indices 8 and
        // 10.
        assertEquals(listOf(7, 8, 10), flags.indices.filter { flags[it] })
    }
}
