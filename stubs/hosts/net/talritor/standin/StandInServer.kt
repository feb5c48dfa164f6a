/*
 * Stand-in for the cloud gateway and the SSO server that the app talks to over HTTP (hosts that are
 * not rebuilt here). One small server on this machine, with in-memory state, answering the endpoints
 * the app's jobs call in the app's `{code, message, data}` envelope. Every answer is computed from
 * what the app sent and from the state earlier requests left; captchas are printed on stdout, as an
 * SMS or mail gateway would deliver them. Payment answers "unpaid", always.
 */
package net.talritor.standin

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.Headers
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartReader
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import java.net.InetAddress
import java.net.URLDecoder

class StandInServer(val port: Int = PORT) {

    /** A request as the handlers see it. */
    class Call(val request: RecordedRequest, val params: Map<String, String>, private val server: StandInServer) {
        val method: String get() = request.method ?: "GET"
        val path: String = request.requestUrl?.encodedPath ?: ""
        val bodyBytes: ByteArray = request.body.readByteArray()
        val body: String get() = String(bodyBytes)
        val token: String? get() = request.getHeader("Authorization")?.takeIf { it.isNotBlank() }

        fun query(name: String): String? = request.requestUrl?.queryParameter(name)

        /** The JSON body, or an empty object. */
        val json: JsonObject by lazy {
            runCatching { JsonParser.parseString(body).asJsonObject }.getOrNull() ?: JsonObject()
        }

        fun str(name: String): String? = json.get(name)?.takeIf { !it.isJsonNull }?.asString

        /** Fields of an application/x-www-form-urlencoded body. */
        val form: Map<String, String> by lazy {
            body.split('&').filter { it.contains('=') }.associate {
                val (k, v) = it.split('=', limit = 2)
                URLDecoder.decode(k, "UTF-8") to URLDecoder.decode(v, "UTF-8")
            }
        }

        /** Parts of a multipart body: name to (file name, bytes). */
        val parts: List<Part> by lazy {
            val boundary = request.getHeader("Content-Type")?.toMediaTypeOrNull()?.parameter("boundary")
                ?: return@lazy emptyList()
            val out = mutableListOf<Part>()
            MultipartReader(Buffer().write(bodyBytes), boundary).use { reader ->
                while (true) {
                    val part = reader.nextPart() ?: break
                    out += Part(part.headers, part.body.readByteArray())
                }
            }
            out
        }

        /** The signed-in account, or null when the token is missing or unknown. */
        val user: Account? get() = token?.let { server.state.sessions[it] }?.let { server.state.accounts[it] }
    }

    class Part(val headers: Headers, val bytes: ByteArray) {
        private val disposition = headers["Content-Disposition"] ?: ""
        val name: String? = Regex("name=\"([^\"]*)\"").find(disposition)?.groupValues?.get(1)
        val fileName: String? = Regex("filename=\"([^\"]*)\"").find(disposition)?.groupValues?.get(1)
    }

    /** Thrown by a handler to answer with an error envelope. */
    class Refusal(val code: Int, override val message: String) : RuntimeException(message)

    private class Route(val method: String, val pattern: Regex, val names: List<String>, val handler: (Call) -> Any?)

    var state = ServerState()
        private set
    val gson: Gson = GsonBuilder().serializeNulls().create()
    private val routes = mutableListOf<Route>()
    private val web = MockWebServer()
    /** Every request seen, for a run to read back. */
    val log: MutableList<String> = java.util.concurrent.CopyOnWriteArrayList()

    /** Adds a route; `{name}` in the path matches one segment, handed to the handler as a param. */
    fun route(method: String, path: String, handler: (Call) -> Any?) {
        val names = Regex("\\{(\\w+)}").findAll(path).map { it.groupValues[1] }.toList()
        val pattern = Regex("^" + path.replace(Regex("\\{\\w+}"), "([^/]+)") + "$")
        routes += Route(method, pattern, names, handler)
    }

    fun get(path: String, handler: (Call) -> Any?) = route("GET", path, handler)
    fun post(path: String, handler: (Call) -> Any?) = route("POST", path, handler)
    fun put(path: String, handler: (Call) -> Any?) = route("PUT", path, handler)
    fun delete(path: String, handler: (Call) -> Any?) = route("DELETE", path, handler)

    /** Raw answers (a file download) bypass the envelope. */
    class Raw(val bytes: ByteArray, val contentType: String = "application/octet-stream")

    init {
        web.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = answer(request)
        }
        commonRoutes()
        accountRoutes()
        settingsRoutes()
        deviceRoutes()
        firmwareRoutes()
        communityRoutes()
        shopRoutes()
        afterSaleRoutes()
        fileRoutes()
        partnerRoutes()
        footprintRoutes()
    }

    private fun answer(request: RecordedRequest): MockResponse {
        val path = request.requestUrl?.encodedPath ?: ""
        log += "${request.method} $path"
        for (r in routes) {
            if (r.method != request.method) continue
            val m = r.pattern.matchEntire(path) ?: continue
            val call = Call(request, r.names.zip(m.groupValues.drop(1)).toMap(), this)
            return try {
                when (val data = synchronized(state) { r.handler(call) }) {
                    is Raw -> MockResponse().setHeader("Content-Type", data.contentType).setBody(Buffer().write(data.bytes))
                    else -> envelope(0, "success", data)
                }
            } catch (e: Refusal) {
                envelope(e.code, e.message, null)
            }
        }
        return MockResponse().setResponseCode(404).setBody("no such endpoint: ${request.method} $path")
    }

    private fun envelope(code: Int, message: String, data: Any?): MockResponse {
        val out = JsonObject()
        out.addProperty("code", code)
        out.addProperty("message", message)
        out.add("data", if (data is JsonElement) data else gson.toJsonTree(data))
        return MockResponse().setHeader("Content-Type", "application/json").setBody(gson.toJson(out))
    }

    fun start(): StandInServer {
        web.start(InetAddress.getByName("127.0.0.1"), port)
        return this
    }

    fun stop() = web.shutdown()

    /** Forgets everything earlier requests left (between runs). */
    fun reset() {
        state = ServerState()
        log.clear()
    }

    companion object {
        const val PORT = 18888
    }
}

/** The signed-in account or a refusal as the gateway gives it (801: the login has expired). */
fun StandInServer.Call.requireUser(): Account = user ?: throw StandInServer.Refusal(801, "Login expired")

fun refuse(code: Int, message: String): Nothing = throw StandInServer.Refusal(code, message)
