/*
 * Customizes the OkHttp builder of the base Retrofit client by adding the header interceptor, and
 * stores a login token in shared preferences under the "Token" key.
 */
package net.talritor.bluetti_cn.http

import java.io.File

import net.talritor.bluetti_cn.http.interceptor.HeaderInterceptor
import net.talritor.lib_base.base.BaseApp
import net.talritor.lib_base.utils.putSpValue
import net.talritor.lib_network.BaseRetrofitClient

import okhttp3.Cache
import okhttp3.OkHttpClient

object BluettiCNRetrofitClient : BaseRetrofitClient() {


    override fun handleBuilder(builder: OkHttpClient.Builder) {
        val file = File(BaseApp.context.cacheDir, "httpCache")
        // 缓存 20M，未设置到 builder
        Cache(
            file,
            (20 * 1024 * 1024).toLong()
        )
        // Each request built by this client then passes through HeaderInterceptor.
        builder.addInterceptor(HeaderInterceptor())
    }


    fun setToken(token: String) = putSpValue(BaseApp.context, "Token", token)

}
