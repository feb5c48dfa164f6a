/*
 * Declares the Retrofit endpoints for after-sale service: applying for warranty, reviewing,
 * paging, reading and cancelling orders, a contact form with attachments, and the lookups the
 * apply flow needs (eligible devices, service types and faults per model, FAQ categories and
 * entries). Every method is a suspend call whose payload arrives inside BaseResponse. Each POST
 * that takes a RequestBody leaves its encoding and content type to the caller. contactUs sends its
 * text fields as query parameters and only the attachments as multipart parts.
 */
package net.talritor.bluetti_cn.data.api

import net.talritor.bluetti_cn.data.model.BasePageInfo
import net.talritor.bluetti_cn.ui.service.data.bean.DeviceModelFault
import net.talritor.bluetti_cn.ui.service.data.bean.ServiceDeviceBean
import net.talritor.bluetti_cn.ui.service.data.bean.ServiceOrderBean
import net.talritor.bluetti_cn.ui.service.data.bean.ServiceOrderDetails
import net.talritor.bluetti_cn.ui.service.data.bean.ServiceTypeBean
import net.talritor.bluetti_cn.ui.settings.bean.FaqBean
import net.talritor.bluetti_cn.ui.settings.bean.FaqCategoryListBean
import net.talritor.lib_network.BaseResponse
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

interface AfterSaleApiService {

    companion object {
        /**
         * The leading slash makes Retrofit resolve every path here against the host root, dropping
         * any path segment of the base URL. Editing this value moves all endpoints of the
         * interface and URL_HOST together.
         */
        const val GATEWAY_PREFIX = "/api/bluas"

        /**
         * FAQ detail path ending in a slash so an id can be appended directly: URL_HOST + "42"
         * gives "/api/bluas/faq/v1/detail/42". It is a relative path and needs a host in front
         * before it can be loaded.
         */
        const val URL_HOST = "$GATEWAY_PREFIX/faq/v1/detail/"
    }

    /**
     * 保修申请
     */
    @POST("$GATEWAY_PREFIX/afterSaleOrder/v1/apply")
    suspend fun afterSaleServiceApply(@Body body: RequestBody): BaseResponse<String>

    /**
     * 售后单评价
     */
    @POST("$GATEWAY_PREFIX/afterSaleOrder/v1/evaluate")
    suspend fun afterSaleOrderReview(@Body body: RequestBody): BaseResponse<String>

    /**
     * 保修单列表
     */
    @POST("$GATEWAY_PREFIX/afterSaleOrder/v1/orderPage")
    suspend fun getAfterSaleOrderList(@Body body: RequestBody):
            BaseResponse<BasePageInfo<ServiceOrderBean, Any>>

    /**
     * 根据订单id获取售后单详情
     */
    @GET("$GATEWAY_PREFIX/afterSaleOrder/v1/detail/{id}")
    suspend fun getAfterSaleOrderById(@Path("id") id: String): BaseResponse<ServiceOrderDetails>

    /**
     * 取消售后单
     */
    @POST("$GATEWAY_PREFIX/afterSaleOrder/v1/cancel")
    suspend fun serviceOrderCancel(@Body body: RequestBody): BaseResponse<String>

    /**
     * 联系我们
     */
    @Multipart
    @POST("$GATEWAY_PREFIX/contactUs/v1/add")
    suspend fun contactUs(
        @Query("name") name: String,  //名字
        @Query("phone") phone: String,  //手机号
        @Query("email") email: String,  //邮箱
        @Query("content") content: String,  //内容
        @Query("afterSaleOrderId") afterSaleOrderId: String, //售后单号
        @Part parts: List<MultipartBody.Part>
    ): BaseResponse<String>

    /**
     * 获取可申请保修设备
     */
    @POST("$GATEWAY_PREFIX/afterSaleOrder/v1/applyDevicesPage")
    suspend fun getAfterSaleApplyDevice(@Body body: RequestBody): BaseResponse<BasePageInfo<ServiceDeviceBean, Any>>

    /**
     * 获取保修类型
     */
    @GET("$GATEWAY_PREFIX/afterSaleOrder/v1/afterSaleType/{modelCode}")
    suspend fun getAfterSaleType(@Path("modelCode") deviceMode: String): BaseResponse<List<ServiceTypeBean>>

    /**
     * 根据model获取故障类型列表
     */
    @GET("$GATEWAY_PREFIX/deviceModelFault/v1/getFaultsByModel/{deviceMode}")
    suspend fun getFaultTypeList(@Path("deviceMode") deviceMode: String): BaseResponse<List<DeviceModelFault>>

    /**
     * 获取faq分类列表
     */
    @POST("$GATEWAY_PREFIX/faq/v1/faqCategoryList")
    suspend fun faqCategoryList(): BaseResponse<List<FaqCategoryListBean>>

    /**
     * 获取faq问答列表
     */
    @POST("$GATEWAY_PREFIX/faq/v1/findByCategoryId")
    suspend fun faqList(@Body requestBody: RequestBody): BaseResponse<FaqBean>
}
