/*
 * Partner-program network access: each suspend method calls one PartnerApiService endpoint inside
 * BaseRepository's callRequest, passes the response through handleResponse, and returns the
 * resulting ApiResult. The class keeps no state beyond the injected service. Only partnerOrderPage
 * builds its own request body from a bean; the other body-taking methods forward a RequestBody the
 * caller has already built.
 */
package net.talritor.bluetti_cn.ui.partner.data.repository

import com.google.gson.Gson
import net.talritor.bluetti_cn.data.api.PartnerApiService
import net.talritor.bluetti_cn.data.model.BasePageInfo
import net.talritor.bluetti_cn.ui.partner.data.bean.OptionsBean
import net.talritor.bluetti_cn.ui.partner.data.bean.PNOrderPageReq
import net.talritor.bluetti_cn.ui.partner.data.bean.PartnerInfoBean
import net.talritor.bluetti_cn.ui.partner.data.bean.PartnerOrderBean
import net.talritor.bluetti_cn.ui.partner.data.bean.PartnerStatusBean
import net.talritor.lib_network.ApiResult
import net.talritor.lib_network.BaseRepository
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class PartnerRepository(private val partnerApiService: PartnerApiService) :
    BaseRepository() {
    suspend fun queryApproveStatus(): ApiResult<PartnerStatusBean> {
        return callRequest {
            handleResponse(partnerApiService.queryApproveStatus())
        }
    }

    suspend fun partnerOrderPage(reqParams: PNOrderPageReq): ApiResult<BasePageInfo<PartnerOrderBean, Any>> {
        // A new Gson instance serializes reqParams on every call, and the UTF-8 JSON media type
        // makes the endpoint receive the bean as a JSON object body.
        val post =
            Gson().toJson(reqParams).toRequestBody("application/json;charset=utf-8".toMediaType())
        return callRequest {
            handleResponse(partnerApiService.partnerOrderPage(post))
        }
    }

    /**
     * The caller must build and encode this body; it is passed to the service unchanged, as in
     * orderComplete and requestSupport.
     */
    suspend fun partnerTakeOrder(body: RequestBody): ApiResult<String> {
        return callRequest {
            handleResponse(partnerApiService.partnerTakeOrder(body))
        }
    }

    suspend fun orderComplete(requestBody: RequestBody): ApiResult<String> {
        return callRequest {
            handleResponse(partnerApiService.orderComplete(requestBody))
        }
    }

    suspend fun requestSupport(requestBody: RequestBody): ApiResult<String> {
        return callRequest {
            handleResponse(partnerApiService.requestSupport(requestBody))
        }
    }

    suspend fun partnerInfoQuery(): ApiResult<PartnerInfoBean> {
        return callRequest {
            handleResponse(partnerApiService.partnerInfoQuery())
        }
    }

    /**
     * Unlike the other body-posting calls, which yield ApiResult<String>, this one yields a
     * PartnerInfoBean, the same type partnerInfoQuery returns.
     */
    suspend fun partnerApply(requestBody: RequestBody): ApiResult<PartnerInfoBean> {
        return callRequest {
            handleResponse(partnerApiService.partnerApply(requestBody))
        }
    }

    /**
     * The id is not checked here, so an empty string reaches the service call as is.
     */
    suspend fun partnerApplicationCancel(id: String): ApiResult<String> {
        return callRequest {
            handleResponse(partnerApiService.partnerApplicationCancel(id))
        }
    }
    /**
     * This method and employeeTypes take no input and each return a list of OptionsBean from its
     * own endpoint.
     */
    suspend fun yearRevenueTypes(): ApiResult<List<OptionsBean>> {
        return callRequest {
            handleResponse(partnerApiService.yearRevenueTypes())
        }
    }
    suspend fun employeeTypes(): ApiResult<List<OptionsBean>> {
        return callRequest {
            handleResponse(partnerApiService.employeeTypes())
        }
    }
}
