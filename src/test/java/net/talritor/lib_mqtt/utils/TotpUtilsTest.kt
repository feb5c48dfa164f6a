package net.talritor.lib_mqtt.utils

import org.junit.Assert.assertEquals
import org.junit.Test

class TotpUtilsTest {

    @Test
    fun matchesRfc6238Sha1VectorsWithKeyPayloadThenHeader() {
        // RFC 6238 appendix B key "12345678901234567890", split unevenly so the order counts;
        // the six-digit code is the last six digits of the eight-digit vector.
        val payload = "1234567890123"
        val header = "4567890"
        mapOf(
            59L to "287082", 1111111109L to "081804", 1111111111L to "050471",
            1234567890L to "005924", 2000000000L to "279037", 20000000000L to "353130"
        ).forEach { (seconds, code) ->
            assertEquals("t=$seconds", code, TotpUtils.generateTotp(payload, header, seconds * 1000))
        }
        // Milliseconds within the same 30 s window give the same code.
        assertEquals("287082", TotpUtils.generateTotp(payload, header, 30_000))
        assertEquals("287082", TotpUtils.generateTotp(payload, header, 59_999))
    }
}
