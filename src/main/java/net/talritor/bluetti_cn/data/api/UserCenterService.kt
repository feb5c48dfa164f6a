/*
 * Declares the suspend HTTP calls for a user-center backend, all under one gateway prefix. The
 * calls cover the contact form, the user profile and avatar, merchant application and withdrawal,
 * country and sub-area lookups, shipping addresses, district lists and account closing. Retrofit
 * generates the implementation, and each call returns a BaseResponse wrapping its payload. Since
 * every method is suspend, callers must invoke them from a coroutine. Address, profile and
 * withdrawal calls take an already serialized RequestBody, so callers build the JSON or other body
 * format themselves.
 */
package net.talritor.bluetti_cn.data.api

import net.talritor.bluetti_cn.data.model.UserInfo
import net.talritor.bluetti_cn.ui.service.data.entity.AreaEntity
import net.talritor.bluetti_cn.ui.service.data.entity.MerchantEntity
import net.talritor.bluetti_cn.ui.settings.bean.DistrictListBean
import net.talritor.bluetti_cn.ui.settings.bean.UserAddressBean
import net.talritor.lib_network.BaseResponse
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

interface UserCenterService {
    /**
     * GATEWAY_PREFIX must be a const val because annotation arguments have to be compile-time
     * constants. For example, "$GATEWAY_PREFIX/uc/v1/basic/get" becomes
     * "/api/bluuc/uc/v1/basic/get". Because that path starts with a slash, Retrofit resolves it
     * from the host root of the base URL and replaces any path the base URL carries.
     */
    companion object {
        /**
         * 接口网关API前缀
         */
        const val GATEWAY_PREFIX = "/api/bluuc"
    }

    /**
     * 联系我们
     */
    @Multipart
    @POST("$GATEWAY_PREFIX/uc/contactUs/v1/add")
    suspend fun contactUs(
        @Query("name") name: String,
        @Query("phone") phone: String,
        @Query("email") email: String,
        @Query("content") content: String,
        @Query("afterSaleOrderId") afterSaleOrderId: String,
        @Part parts: MutableList<MultipartBody.Part>
    ): BaseResponse<String>

    /**
     * 获取用户信息
     */

    @GET("$GATEWAY_PREFIX/uc/v1/basic/get")
    suspend fun getUserMessage(): BaseResponse<UserInfo>

    /**
     * 申请成为授权商
     */
    @Multipart
    @POST("$GATEWAY_PREFIX/uc/v1/merchant/apply/applyMerchant")
    suspend fun applyPartner(
        @Query("address") address: String,
        @Query("applyRemark") applyRemark: String? = null,//为什么申请成为授权商？
        @Query("cityCode") cityCode: String? = null,
        @Query("cityName") cityName: String? = null,
        @Query("countryCode") countryCode: String? = null,
        @Query("countryName") countryName: String? = null,
        @Query("districtCode") districtCode: String? = null,
        @Query("districtName") districtName: String? = null,
        @Query("email") email: String,
        @Part idCardFile: MutableList<MultipartBody.Part>,//类型	商店照片
        @Query("introduction") introduction: String? = null,
        @Query("latitude") latitude: String? = null,
        @Query("licenseCode") licenseCode: String,//个人填身份证号，企业填营业执照号
        @Part licenseFile: MutableList<MultipartBody.Part>,//个人填身份证，企业填营业执照
        @Query("longitude") longitude: String? = null,
        @Query("name") name: String,
        @Query("phone") phone: String,
        @Query("provinceCode") provinceCode: String? = null,
        @Query("provinceName") provinceName: String? = null,
        @Part surroundingFiles: MutableList<MultipartBody.Part>,
        @Query("userName") userName: String
    ): BaseResponse<String>

    /**
     * 获取申请的商家
     */
    @POST("$GATEWAY_PREFIX/uc/v1/merchant/get/userId/{userId}")
    suspend fun getApprovalMerchant(
        @Path("userId") userId: String,
    ): BaseResponse<MerchantEntity>

    /**
     * 查询国家列表
     */
    @POST("$GATEWAY_PREFIX/uc/v1/area/getCountryList")
    suspend fun getCountryList(): BaseResponse<List<AreaEntity>>

    /**
     * 查询当前父级地区下的数据
     *
     * @param id   父级Id
     */
    @POST("$GATEWAY_PREFIX/uc/v1/area/getListByParentId")
    suspend fun getCityList(
        @Query("parentId") id: Int,
    ): BaseResponse<List<AreaEntity>>

    /**
     * 查询用户地址列表
     */
    @GET("$GATEWAY_PREFIX/uc/china/v1/address/list")
    suspend fun getUserAddress(
    ): BaseResponse<List<UserAddressBean>>

    /**
     * 查询用户默认地址
     */
    @GET("$GATEWAY_PREFIX/uc/china/v1/address/getDefaultAddress")
    suspend fun getDefaultAddress(
    ): BaseResponse<UserAddressBean>

    /**
     * 修改默认地址
     */
    @GET("$GATEWAY_PREFIX/uc/china/v1/address/update/default/{id}")
    suspend fun setDefaultAddress(
        @Path("id") id: String,
    ): BaseResponse<String>

    /**
     * 删除收货地址
     */
    @GET("$GATEWAY_PREFIX/uc/china/v1/address/remove/{id}")
    suspend fun deleteAddress(
        @Path("id") id: String,
    ): BaseResponse<String>

    /**
     * 更新收货地址
     */
    @POST("$GATEWAY_PREFIX/uc/china/v1/address/update")
    suspend fun updateAddress(@Body addressEntity: RequestBody): BaseResponse<String>

    /**
     *   	新增用户收货地址    添加收货地址功能
     */
    @POST("$GATEWAY_PREFIX/uc/china/v1/address/save")
    suspend fun insertAddress(@Body addressEntity: RequestBody): BaseResponse<String>

    /**
     * 获取行政区划列表
     */
    @POST("$GATEWAY_PREFIX/uc/china/v1/districtList")
    suspend fun districtList(): BaseResponse<DistrictListBean>


    /**
     * 设置用户头像
     *
     * @param idCardFile 图片列表
     */
    @Multipart
    @POST("$GATEWAY_PREFIX/uc/v1/basic/update/avatar/{userId}")
    suspend fun setUserAvatar(
        @Path("userId") userId: String,
        @Part idCardFile: MutableList<MultipartBody.Part>
    ): BaseResponse<String>

    /**
     * 用户信息
     */
    @PUT("$GATEWAY_PREFIX/uc/v1/basic/update/{userId}")
    suspend fun updateUserInfo(
        @Path("userId") userId: String,
        @Body userInfo: RequestBody
    ): BaseResponse<String>

    /**
     * 注销账号
     */
    @DELETE("$GATEWAY_PREFIX/uc/v1/basic/closing")
    suspend fun closeAccount(@Query("captcha") captcha: String): BaseResponse<String>

    /**
     * 撤回授权商申请
     */
    @POST("$GATEWAY_PREFIX/uc/v1/merchant/apply/withdraw")
    suspend fun merchantApplyWithdraw(@Body body: RequestBody): BaseResponse<String>
}
