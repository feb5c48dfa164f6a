/*
 * Retrofit calls for the shop: goods list and details, then order create, check, close, detail,
 * list, refund, invoice and pay. Calls that change an order post a caller-built body, while
 * orderCheck, orderDetails and orderPay name the order only by orderNo in the URL path. Each call
 * suspends and returns a BaseResponse.
 */
package net.talritor.bluetti_cn.data.api

import net.talritor.bluetti_cn.data.model.BasePageInfo
import net.talritor.bluetti_cn.ui.shop_cn.bean.CNGoodsBean
import net.talritor.bluetti_cn.ui.shop_cn.bean.GoodsDetailsBean
import net.talritor.bluetti_cn.ui.shop_cn.bean.GoodsOrder
import net.talritor.bluetti_cn.ui.shop_cn.bean.OrderCheckoutBean
import net.talritor.lib_network.BaseResponse
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit URL-encodes each orderNo path value, so a '/' inside it stays within one path segment.
 * orderPay declares no body, so Retrofit posts an empty one. goodsList takes no paging arguments
 * and gets the whole list in one reply. Personal and company invoices use separate endpoints, so
 * the caller chooses which one to call.
 */
interface ShopCNApiService {
    companion object {
        /**
         * The paths spell this prefix out literally; none of them reads the constant.
         */
        const val GATEWAY_PREFIX =  "/api/blumc"
    }
    //获取商品列表
    @GET("/api/blumc/mall/goods/v1/goods")
    suspend fun goodsList(): BaseResponse<List<CNGoodsBean>>

    //商品详情
    @GET("/api/blumc/mall/goods/v1/goods/detail")
    suspend fun goodsDetails(@Query("id") id: String): BaseResponse<GoodsDetailsBean>

    //创建订单
    @POST("/api/blumc/mall/activity/order/v1/buy")
    suspend fun orderCreate(@Body requestBody: RequestBody): BaseResponse<OrderCheckoutBean>

    //核验订单
    @GET("/api/blumc/mall/activity/order/v1/check/{orderNo}")
    suspend fun orderCheck(@Path("orderNo") orderNo: String):BaseResponse<String>

    //关闭订单
    @POST("/api/blumc/mall/activity/order/v1/close")
    suspend fun orderCancel(@Body requestBody: RequestBody): BaseResponse<String>

    //订单详情
    @GET("/api/blumc/mall/activity/order/v1/{orderNo}")
    suspend fun orderDetails(@Path("orderNo") orderNo: String):BaseResponse<GoodsOrder>

    //订单列表
    @POST("/api/blumc/mall/activity/order/v1/list")
    suspend fun orderList(@Body requestBody: RequestBody):BaseResponse<BasePageInfo<GoodsOrder,Any>>

    //退款申请
    @POST("/api/blumc/mall/activity/order/v1/refund")
    suspend fun orderRefund(@Body requestBody: RequestBody): BaseResponse<String>

    //订单发票申请（中国）个人
    @POST("/api/blumc/mall/activity/order/v1/invoice/person")
    suspend fun personInvoiceApply(@Body requestBody: RequestBody): BaseResponse<String>

    //订单发票申请（中国）公司
    @POST("/api/blumc/mall/activity/order/v1/invoice/company")
    suspend fun companyInvoiceApply(@Body requestBody: RequestBody): BaseResponse<String>

    //订单支付
    @POST("/api/blumc/mall/activity/order/v1/pay/{orderNo}")
    suspend fun orderPay(@Path("orderNo") orderNo: String):BaseResponse<String>
}
