package net.talritor.lib_mqtt.utils

import java.nio.ByteBuffer
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/**
 * Time-based one-time passwords (RFC 6238) used as the MQTT password.
 */
object TotpUtils {

    private const val ALGORITHM = "HmacSHA1"
    private const val TIME_STEP_SECONDS = 30L
    private const val DIGITS = 6

    /**
     * Standard RFC 6238 TOTP: HMAC-SHA1, 30 s time step counted from the Unix epoch, 6 decimal
     * digits (dynamic truncation of RFC 4226), left-padded with zeros.
     *
     * The shared key is derived from the login token rather than provisioned separately: it is
     * the UTF-8 bytes of [tokenPayload] immediately followed by those of [tokenHeader] (the JWT's
     * second and first dot-separated parts, as ConnectManager passes them). The time is the
     * server's clock, so a device with a wrong clock still produces the code the broker expects.
     *
     * @param tokenPayload second part of the JWT (also used in the MQTT user name)
     * @param tokenHeader first part of the JWT
     * @param serverUtcMillis server time in milliseconds since the Unix epoch (UTC)
     * @return the 6-digit code for the 30 s window containing serverUtcMillis
     */
    fun generateTotp(tokenPayload: String, tokenHeader: String, serverUtcMillis: Long): String {
        val key = (tokenPayload + tokenHeader).toByteArray(Charsets.UTF_8)
        val counter = Math.floorDiv(serverUtcMillis / 1000L, TIME_STEP_SECONDS)
        val mac = Mac.getInstance(ALGORITHM)
        mac.init(SecretKeySpec(key, ALGORITHM))
        val hash = mac.doFinal(ByteBuffer.allocate(8).putLong(counter).array())

        val offset = hash[hash.size - 1].toInt() and 0x0f
        val binary = ((hash[offset].toInt() and 0x7f) shl 24) or
            ((hash[offset + 1].toInt() and 0xff) shl 16) or
            ((hash[offset + 2].toInt() and 0xff) shl 8) or
            (hash[offset + 3].toInt() and 0xff)
        var modulus = 1
        repeat(DIGITS) { modulus *= 10 }
        return (binary % modulus).toString().padStart(DIGITS, '0')
    }
}
