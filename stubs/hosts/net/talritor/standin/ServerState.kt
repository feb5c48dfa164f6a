/*
 * In-memory state of the stand-in server (see StandInServer): what earlier requests left behind.
 */
package net.talritor.standin

import java.security.MessageDigest
import java.util.Base64
import java.util.UUID

class Account(
    val uid: String,
    var phone: String?,
    var email: String?,
    /** As the app sends it at login: its SHA-256, in hex. */
    var passwordHash: String,
    var nickName: String? = null,
    var avatar: String? = null,
    var sex: Int? = null,
    var closed: Boolean = false,
)

class ServerState {
    val accounts = linkedMapOf<String, Account>()
    /** token to uid */
    val sessions = hashMapOf<String, String>()
    /** recipient to the last captcha sent there */
    val captchas = hashMapOf<String, String>()
    /** The app version the version check offers; null means the installed one is the latest. */
    var latestAppVersion: String? = null
    var forcedUpdate = false
    private var nextId = 1000L
    private val parts = hashMapOf<String, Any>()

    /** The state of one area of the server (devices, shop, ...), made on first use. */
    @Suppress("UNCHECKED_CAST")
    fun <T : Any> part(key: String, create: () -> T): T = parts.getOrPut(key, create) as T

    /** An account as registering through the app leaves it (the password as the app hashes it at login). */
    fun addAccount(phone: String?, email: String?, password: String, nickName: String? = null): Account {
        val account = Account(newId(), phone, email, sha256(password), nickName)
        accounts[account.uid] = account
        return account
    }

    fun newId(): String = (nextId++).toString()

    fun findAccount(name: String): Account? =
        accounts.values.firstOrNull { !it.closed && (it.phone == name || it.email == name) }

    /** A token shaped like a JWT (header.payload.signature), as the app's MQTT code splits it. */
    fun openSession(account: Account): String {
        val enc = Base64.getUrlEncoder().withoutPadding()
        val header = enc.encodeToString("""{"alg":"HS256","typ":"JWT"}""".toByteArray())
        val payload = enc.encodeToString(
            """{"uid":"${account.uid}","iat":${System.currentTimeMillis() / 1000},"jti":"${UUID.randomUUID()}"}""".toByteArray()
        )
        val signature = enc.encodeToString(UUID.randomUUID().toString().toByteArray())
        val token = "$header.$payload.$signature"
        sessions[token] = account.uid
        return token
    }

    /** Makes a 6-digit captcha for the recipient and delivers it the way an SMS/mail gateway would: printed. */
    fun sendCaptcha(recipient: String): String {
        val code = (100000 + java.security.SecureRandom().nextInt(900000)).toString()
        captchas[recipient] = code
        println("[stand-in server] captcha for $recipient: $code")
        return code
    }

    /** A captcha is good once. */
    fun checkCaptcha(recipient: String?, captcha: String?) {
        if (recipient == null || captcha.isNullOrEmpty() || captchas[recipient] != captcha) refuse(20005001, "Wrong verification code")
        captchas.remove(recipient)
    }
}

fun sha256(text: String): String =
    MessageDigest.getInstance("SHA-256").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }
