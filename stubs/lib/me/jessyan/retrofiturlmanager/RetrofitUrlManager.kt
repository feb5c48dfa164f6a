// Stand-in for RetrofitUrlManager (library not served): only the calls this app makes. It routes
// requests that name a domain in their "Domain-Name" header to the URL put for that domain.
package me.jessyan.retrofiturlmanager

import java.util.concurrent.ConcurrentHashMap
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Keeps domain name → URL pairs and an OkHttp interceptor that applies them. A request carrying
 * the header `Domain-Name: <name>` loses that header and is sent to the URL put for `<name>`:
 * scheme, host and port are taken from that URL, and its path is put in front of the request's
 * path (in place of the path of [baseUrl], when one is set and the request's path starts with it).
 * Query and fragment are kept. Requests without the header pass unchanged; a name never put only
 * loses its header.
 */
class RetrofitUrlManager private constructor() {

    private val domains = ConcurrentHashMap<String, HttpUrl>()

    /** The app's global base URL, when one is set; its path is the one a domain URL replaces. */
    @Volatile
    var baseUrl: HttpUrl? = null

    private val interceptor = Interceptor { chain -> chain.proceed(processRequest(chain.request())) }

    /** Puts (or replaces) the URL requests naming [domainName] are sent to. */
    fun putDomain(domainName: String, domainUrl: String) {
        domains[domainName] = domainUrl.toHttpUrl()
    }

    /** Adds the routing interceptor to [builder] and returns the same builder. */
    fun with(builder: OkHttpClient.Builder): OkHttpClient.Builder = builder.addInterceptor(interceptor)

    /** The request as it is sent: see the class comment. */
    fun processRequest(request: Request): Request {
        val domainName = request.header(DOMAIN_NAME) ?: return request
        val builder = request.newBuilder().removeHeader(DOMAIN_NAME)
        val domainUrl = domains[domainName] ?: return builder.build()
        val url = request.url
        var path = url.encodedPath
        val basePath = baseUrl?.encodedPath?.trimEnd('/')
        if (!basePath.isNullOrEmpty() && (path == basePath || path.startsWith("$basePath/"))) {
            path = path.substring(basePath.length).ifEmpty { "/" }
        }
        val newUrl = url.newBuilder()
            .scheme(domainUrl.scheme)
            .host(domainUrl.host)
            .port(domainUrl.port)
            .encodedPath(domainUrl.encodedPath.trimEnd('/') + path)
            .build()
        return builder.url(newUrl).build()
    }

    companion object {
        const val DOMAIN_NAME = "Domain-Name"

        private val manager by lazy { RetrofitUrlManager() }

        @JvmStatic
        fun getInstance(): RetrofitUrlManager = manager
    }
}
