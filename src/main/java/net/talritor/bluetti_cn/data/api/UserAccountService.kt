/*
 * Retrofit calls for accounts: log in and out, read the user, register, change phone, mail or
 * password, reset a forgotten password, and read the server time. Login, logout and getUserInfo
 * use root paths and send a Domain-Name header. Every other call except getSyncTime sits under
 * GATEWAY_PREFIX and sends no such header.
 */
package net.talritor.bluetti_cn.data.api

import net.talritor.bluetti_cn.data.model.LoginResult
import net.talritor.bluetti_cn.data.model.UserAccount
import net.talritor.bluetti_cn.data.model.UserInfo
import net.talritor.lib_network.BaseResponse
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query

interface UserAccountService {
    companion object {
        const val GATEWAY_PREFIX = "/api/midpauthc"
    }

    //登录
    @FormUrlEncoded
    @Headers("Domain-Name: login_domain")
    @POST(value = "/accessToken")
    suspend fun login(
        @Field("username") username: String,
        @Field("password") password: String,
        @Field("captcha") captcha: String
    ): BaseResponse<LoginResult>

    //注销
    @DELETE("/api/logout")
    @Headers("Domain-Name: login_domain")
    suspend fun logout(): BaseResponse<String>

    /**
     * The header is sent verbatim as Domain-Name: login_domain, the same literal value that login
     * and logout carry.
     */
    @GET("/api/userInfo")
    @Headers(
        "Domain-Name: login_domain"
    )
    suspend fun getUserInfo(): BaseResponse<UserInfo>

    //获取客户信息
    @GET("/api/midpauthc/user/account/v1")
    suspend fun getAccount(@Query("uid") userId: String): BaseResponse<UserAccount>

    //注册
    @POST("/api/midpauthc/user/mgt/register/v1")
    suspend fun register(@Body requestBody: RequestBody): BaseResponse<String>

    //修改手机号
    @PUT("/api/midpauthc/user/v1/update/phone")
    suspend fun updatePhone(@Body requestBody: RequestBody): BaseResponse<String>

    //修改邮箱
    @PUT("/api/midpauthc/user/update/mail/v1")
    suspend fun updateEmail(@Body requestBody: RequestBody): BaseResponse<String>

    //get captcha for user management
    @FormUrlEncoded
    @POST("/api/midpauthc/user/mgt/getCaptcha/v1")
    suspend fun getCaptcha(@Field("mail") email: String): BaseResponse<String>

    //change password
    @PUT("/api/midpauthc/user/update/password/v1")
    suspend fun changePwd(@Body body: RequestBody): BaseResponse<String>

    // forgot password step1
    @POST("/api/midpauthc/user/mgt/forgotpwd/step1/v1")
    suspend fun forgotPwdStep1(@Body requestBody: RequestBody): BaseResponse<String>

    // forgot password step2
    @POST("/api/midpauthc/user/mgt/forgotpwd/step2/v1")
    suspend fun forgotPwdStep2(@Body requestBody: RequestBody): BaseResponse<String>

    /**
     * The path has no gateway prefix and no Domain-Name header, so it resolves against the host of
     * the base URL. The reply's data is a Long.
     */
    @GET("/sync-time")
    suspend fun getSyncTime(): BaseResponse<Long>
}
