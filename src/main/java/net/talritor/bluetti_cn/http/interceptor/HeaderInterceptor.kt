/*
 * Adds a fixed set of headers to each outgoing OkHttp request before passing it on down the chain.
 * Token, device id and version are read through getters on every call, so a newly stored token
 * applies to the next request.
 */
package net.talritor.bluetti_cn.http.interceptor

import android.provider.Settings

import java.io.IOException

import net.talritor.bluetti_cn.http.env.EnvManager
import net.talritor.lib_base.base.BaseApp
import net.talritor.lib_base.utils.getVersionName
import net.talritor.lib_base.utils.getSpValue

import okhttp3.Interceptor
import okhttp3.Response

/**
 * 请求header 拦截器
 */
class HeaderInterceptor: Interceptor{
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()
        // Content type is form-encoded only when the full URL text contains accessToken; every
        // other request is labelled as UTF-8 JSON.
        val request = original.newBuilder()
            .header("Content-type", if(original.url.toString().contains("accessToken")) "application/x-www-form-urlencoded" else "application/json;charset=utf-8")
            .header("x-os", "Android")
            .header("x-app-key", "YOUR_APP_KEY")
            .header("Accept-Language", "zh-CN")
            .header("x-app-ver", versionName)
            .header("x-device-id", deviceId)
        // Authorization goes on any URL containing EnvManager.baseUrl even when the stored token
        // is empty, but on login URLs only once a token is stored.
        if(original.url.toString().contains(EnvManager.baseUrl) || (original.url.toString().contains(EnvManager.LOGIN_URL) && token.isNotEmpty())){
            request.header("Authorization", token)
        }
        return chain.proceed(request.build())
    }

    private val token: String
        get() = BaseApp.context.getSpValue("Token", "") as String

    private val deviceId: String
        get() {
            var deviceId = Settings.Secure.getString(BaseApp.context.contentResolver, Settings.Secure.ANDROID_ID)

            deviceId = if(deviceId.isNotEmpty()) deviceId else BaseApp.context.getSpValue("DEVICE_UNIQUE_ID", "") as String

            return deviceId
        }


    private val versionName:String
        get() = BaseApp.context.getVersionName()

}
