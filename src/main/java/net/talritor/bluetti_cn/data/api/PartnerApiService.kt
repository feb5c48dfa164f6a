/*
 * Retrofit calls for the partner flow: reading the current application and its approval status,
 * applying or cancelling, and acting on orders. No call here passes a user id. Order actions post
 * bodies the caller builds, and each call suspends until a BaseResponse arrives.
 */
package net.talritor.bluetti_cn.data.api

import net.talritor.bluetti_cn.data.model.BasePageInfo
import net.talritor.bluetti_cn.ui.partner.data.bean.OptionsBean
import net.talritor.bluetti_cn.ui.partner.data.bean.PartnerInfoBean
import net.talritor.bluetti_cn.ui.partner.data.bean.PartnerOrderBean
import net.talritor.bluetti_cn.ui.partner.data.bean.PartnerStatusBean
import net.talritor.lib_network.BaseResponse
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface PartnerApiService {
    companion object{
        const val GATEWAY_PREFIX = "/api/bluas"
    }
    @GET("/api/bluas/merchant/v1/query")
    suspend fun partnerInfoQuery(): BaseResponse<PartnerInfoBean>

    @GET("/api/bluas/merchant/v1/queryApproveStatus")
    suspend fun queryApproveStatus(): BaseResponse<PartnerStatusBean>

    /**
     * The id travels in the query string as id=…, URL-encoded by Retrofit, and this GET carries no
     * body.
     */
    @GET("/api/bluas/merchant/v1/cancel")
    suspend fun partnerApplicationCancel(@Query("id") id: String): BaseResponse<String>

    @POST("/api/bluas/merchant/v1/save")
    suspend fun partnerApply(@Body body: RequestBody): BaseResponse<PartnerInfoBean>

    /**
     * This method takes only the body, so any paging fields must be in the body the caller builds.
     * The reply is one BasePageInfo of PartnerOrderBean.
     */
    @POST("/api/bluas/merchant/v1/orderPage")
    suspend fun partnerOrderPage(@Body body: RequestBody): BaseResponse<BasePageInfo<PartnerOrderBean, Any>>

    @POST("/api/bluas/merchant/v1/confirmTaking")
    suspend fun partnerTakeOrder(@Body body: RequestBody): BaseResponse<String>

    @POST("/api/bluas/merchant/v1/requestSupport")
    suspend fun requestSupport(@Body body: RequestBody): BaseResponse<String>

    @POST("/api/bluas/merchant/v1/finish")
    suspend fun orderComplete(@Body body: RequestBody): BaseResponse<String>

    /**
     * No body is declared, so Retrofit sends an empty POST body; employeeTypes below works the
     * same way.
     */
    @POST("/api/bluas/merchant/v1/yearRevenueTypes")
    suspend fun yearRevenueTypes(): BaseResponse<List<OptionsBean>>

    @POST("/api/bluas/merchant/v1/employeeTypes")
    suspend fun employeeTypes(): BaseResponse<List<OptionsBean>>

}
