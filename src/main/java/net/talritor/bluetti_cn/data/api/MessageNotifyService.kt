/*
 * Captcha calls: one sends a code and one validates it. Both post a caller-built body and suspend
 * until a BaseResponse<String> comes back.
 */
package net.talritor.bluetti_cn.data.api

import net.talritor.lib_network.BaseResponse
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

interface MessageNotifyService {
    companion object {
        /**
         * This prefix is repeated literally in both paths; the annotations do not read the
         * constant.
         */
        const val GATEWAY_PREFIX =  "/api/midpnc"
    }
    //获取验证码
    @POST("/api/midpnc/captcha/send/v1")
    suspend fun getCaptcha(@Body requestBody: RequestBody): BaseResponse<String>

    //校验验证码
    @POST("/api/midpnc/captcha/validate/v1")
    suspend fun captchaValidate(@Body requestBody: RequestBody): BaseResponse<String>
}
