/*
 * OkHttp interceptor that forces cached data when offline and rewrites each response's
 * Cache-Control: 60 seconds max-age online, or only-if-cached with 28 days max-stale offline.
 */
package net.talritor.lib_network.interceptor

import net.talritor.lib_base.base.BaseApp
import net.talritor.lib_base.utils.NetworkUtil

import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class CacheInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        var asCacheBuilder: Request = request
        // toString() is empty when the request carries no cache directives, so only requests that
        // already set one are forced to the cache offline.
        val authorization = asCacheBuilder.cacheControl.toString()
        if (!NetworkUtil.isAvailable(BaseApp.context) && authorization.isNotEmpty()) {
            //无网络 强制使用缓存数据
            asCacheBuilder = asCacheBuilder.newBuilder()
                .cacheControl(CacheControl.FORCE_CACHE)
                .build()
        }
        var response = chain.proceed(asCacheBuilder)
        // Connectivity is checked again after the call returns, so the header chosen follows the
        // state at that moment, not the one used above.
        if (NetworkUtil.isAvailable(BaseApp.context)) {
            response = response.newBuilder()
                .removeHeader("Pragma")
                .header("Cache-Control", "public, max-age=" + 60)
                .build()
        } else {
            response = response.newBuilder()
                .removeHeader("Pragma")
                .header("Cache-Control", "public, only-if-cached, max-stale=" + 60 * 60 * 24 * 28)
                .build()
        }
        return response
    }

}
