/*
 * Stand-in for the cloud's MQTT broker: a served broker (Moquette) started in-process on the DEV IoT
 * host's port. It lets in a client whose user name is `tid:<token payload>` of a session the SSO
 * stand-in opened and whose password is that session's time-based code (RFC 6238 over the token's
 * payload and header, 30 s steps, the current or the previous step), and any client named `device:*`
 * (the power station stand-ins). Relays messages between them.
 */
package net.talritor.standin

import io.moquette.BrokerConstants
import io.moquette.broker.Server
import io.moquette.broker.config.MemoryConfig
import io.moquette.broker.security.IAuthenticator
import java.nio.ByteBuffer
import java.util.Properties
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

class Broker(private val sessions: () -> Collection<String>, val port: Int = PORT) {
    private val server = Server()

    fun start(): Broker {
        val props = Properties().apply {
            setProperty(BrokerConstants.HOST_PROPERTY_NAME, "127.0.0.1")
            setProperty(BrokerConstants.PORT_PROPERTY_NAME, port.toString())
            setProperty(BrokerConstants.WEB_SOCKET_PORT_PROPERTY_NAME, BrokerConstants.DISABLED_PORT_BIND)
            setProperty(BrokerConstants.ALLOW_ANONYMOUS_PROPERTY_NAME, "false")
            setProperty(BrokerConstants.PERSISTENCE_ENABLED_PROPERTY_NAME, "false")
            setProperty(BrokerConstants.NETTY_EPOLL_PROPERTY_NAME, "false")
        }
        val authenticator = IAuthenticator { clientId, user, password -> admits(clientId, user, password?.let { String(it) }) }
        server.startServer(MemoryConfig(props), emptyList(), null, authenticator, null)
        return this
    }

    fun stop() = server.stopServer()

    /** Ends a client's connection, as a network loss between them would. */
    fun drop(clientId: String): Boolean = server.disconnectClient(clientId)

    private fun admits(clientId: String?, user: String?, password: String?): Boolean {
        if (clientId?.startsWith("device:") == true) return true
        if (user == null || !user.startsWith("tid:") || password == null) return false
        val payload = user.removePrefix("tid:")
        val now = System.currentTimeMillis() / 1000 / 30
        return sessions().map { it.split(".") }.filter { it.size == 3 && it[1] == payload }
            .any { parts -> (now - 1..now).any { step -> code(parts[1] + parts[0], step) == password } }
    }

    /** RFC 6238 / RFC 4226: HMAC-SHA1 of the step, dynamic truncation, 6 digits. */
    private fun code(key: String, step: Long): String {
        val mac = Mac.getInstance("HmacSHA1").apply { init(SecretKeySpec(key.toByteArray(), "HmacSHA1")) }
        val h = mac.doFinal(ByteBuffer.allocate(8).putLong(step).array())
        val o = h.last().toInt() and 0x0f
        val n = ((h[o].toInt() and 0x7f) shl 24) or ((h[o + 1].toInt() and 0xff) shl 16) or
            ((h[o + 2].toInt() and 0xff) shl 8) or (h[o + 3].toInt() and 0xff)
        return (n % 1_000_000).toString().padStart(6, '0')
    }

    companion object {
        const val PORT = 18760
    }
}
