/*
 * Exposes the shop's goods, order and invoice endpoints as suspend functions that return ApiResult
 * values. Each method calls one matching method on the injected service. It passes that response
 * to handleResponse inside callRequest, both inherited from BaseRepository, so every endpoint gets
 * the same wrapping.
 */
package net.talritor.bluetti_cn.ui.shop_cn.data

import net.talritor.bluetti_cn.data.api.ShopCNApiService
import net.talritor.bluetti_cn.data.model.BasePageInfo
import net.talritor.bluetti_cn.ui.shop_cn.bean.CNGoodsBean
import net.talritor.bluetti_cn.ui.shop_cn.bean.GoodsDetailsBean
import net.talritor.bluetti_cn.ui.shop_cn.bean.GoodsOrder
import net.talritor.bluetti_cn.ui.shop_cn.bean.OrderCheckoutBean
import net.talritor.lib_network.ApiResult
import net.talritor.lib_network.BaseRepository
import okhttp3.RequestBody

/**
 * The service comes in through the constructor and is the only state this class holds.
 */
class ShopRepository(private var api: ShopCNApiService) : BaseRepository() {

    suspend fun goodsList(): ApiResult<List<CNGoodsBean>> = callRequest { handleResponse(api.goodsList()) }
    suspend fun goodsDetails(id: String): ApiResult<GoodsDetailsBean> = callRequest { handleResponse(api.goodsDetails(id)) }
    /**
     * The body goes to the service untouched, so callers must build its contents.
     */
    suspend fun orderCreate(requestBody: RequestBody): ApiResult<OrderCheckoutBean> =
        callRequest { handleResponse(api.orderCreate(requestBody)) }

    suspend fun orderCancel(requestBody: RequestBody): ApiResult<String> =
        callRequest { handleResponse(api.orderCancel(requestBody)) }

    /**
     * Pages come back as BasePageInfo with GoodsOrder items and Any as the second type argument.
     */
    suspend fun orderList(requestBody: RequestBody): ApiResult<BasePageInfo<GoodsOrder, Any>> =
        callRequest { handleResponse(api.orderList(requestBody)) }

    suspend fun orderDetails(orderNo: String): ApiResult<GoodsOrder> =
        callRequest { handleResponse(api.orderDetails(orderNo)) }

    /**
     * Paying, like cancel, refund, check and the invoice calls, yields only a String rather than a
     * typed bean.
     */
    suspend fun orderPay(orderNo: String): ApiResult<String> = callRequest { handleResponse(api.orderPay(orderNo)) }

    suspend fun orderRefund(requestBody: RequestBody): ApiResult<String> =
        callRequest { handleResponse(api.orderRefund(requestBody)) }

    suspend fun orderCheck(orderNo: String): ApiResult<String> = callRequest { handleResponse(api.orderCheck(orderNo)) }

    /**
     * Company and personal invoice requests differ only in which service method receives the body.
     */
    suspend fun companyInvoiceApply(requestBody: RequestBody): ApiResult<String> =
        callRequest { handleResponse(api.companyInvoiceApply(requestBody)) }

    suspend fun personInvoiceApply(requestBody: RequestBody): ApiResult<String> =
        callRequest { handleResponse(api.personInvoiceApply(requestBody)) }
}
