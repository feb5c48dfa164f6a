/*
 * Interceptor that prepares request parameters for encryption, only for requests whose scheme and
 * host match the RetrofitUrlManager base URL. GET and DELETE calls with a query get a URL with a
 * single param value; other calls have their body read, URL-decoded and placed in a new body for
 * POST or PUT. Multipart bodies and any exception along the way send the request on as it came in.
 */
package net.talritor.lib_network.interceptor

import com.orhanobut.logger.Logger

import java.net.URLDecoder
import java.nio.charset.Charset
import java.util.Locale

import me.jessyan.retrofiturlmanager.RetrofitUrlManager

import okhttp3.Interceptor
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

import okio.Buffer

/**
 *@Description: 请求参数加密拦截器
 **/
class RequestEncryptInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        val UTF8 = Charset.forName("UTF-8")
        val builder = request.newBuilder()
        // Lowercased and trimmed so the comparisons below against "get", "delete", "post" and
        // "put" match regardless of case.
        val method = request.method.lowercase(Locale.getDefault()).trim()
        // url.port returns the scheme's default when none is given, so realUrl always names a
        // port, e.g. an https URL yields host:443 followed by the encoded path, with no query.
        val url = request.url
        //要包含参数的url
        val realUrl = (url.scheme + "://" + url.host + ":" + url.port
                + url.encodedPath).trim()
        // No port or path here: this prefix must begin with the manager's base URL string,
        // otherwise the request is passed on untouched.
        val baseUrl = (url.scheme + "://" + url.host + "/").trim()
        val manager = RetrofitUrlManager.getInstance()
        if (!baseUrl.startsWith(manager.baseUrl.toString()))
            return chain.proceed(request)
        // A DELETE without a query falls to the body branch, where a null body means nothing is
        // changed.
        if ((method == "get" || method == "delete") && url.encodedQuery != null) {
            //对url中的params的value进行加密
            try {
                val oldParam = request.url.encodedQuery
                val newParam = "这里调用加密的方法，自行修改"
                // Every original query pair is dropped; a GET to /list?page=1&size=20 becomes
                // /list?param= followed by newParam.
                val newUrl = "$realUrl?param=$newParam"
                request = request.newBuilder().url(newUrl).build()
            } catch (e: Exception) {
                e.printStackTrace()
                return chain.proceed(request)
            }
        } else {
            val body = request.body
            if (body != null) {
                val mediaType = body.contentType()
                val charset = mediaType?.charset(UTF8)
                // multipart 请求不处理
                if (mediaType?.type?.lowercase(Locale.getDefault()).equals("multipart")) {
                    return chain.proceed(request)
                }
                try {
                    //获取body数据，然后进行加密，封装到新构造的body中
                    val buffer = Buffer()
                    body.writeTo(buffer)
                    // charset is null only when the body has no media type; the !! then throws
                    // inside the try and the request goes out unchanged.
                    val oldParamsJson = buffer.readString(charset!!)
                    //解码
                    val result = URLDecoder.decode(oldParamsJson.trim(), "utf-8")

                    //替换原来的body
                    val newBody = "这里调用加密的方法，自行修改".toRequestBody(mediaType)
                    val builderRequest = request.newBuilder()
                    // Methods other than post and put, e.g. patch, leave the builder's body as it
                    // was.
                    when (method) {
                        "post" -> builderRequest.post(newBody)
                        "put" -> builderRequest.put(newBody)
                    }
                    val newRequest = builderRequest.build()
                } catch (e: Exception) {
                    // Any failure here, including a failed read or a malformed percent escape in
                    // the decode, is logged and the unmodified request proceeds.
                    Logger.e("加密异常>>>>>>>>>>>>>>>>>>$e")
                    return chain.proceed(request)
                }
            }
        }

        val newBuilder = builder

        return chain.proceed(newBuilder.build())

    }

}
