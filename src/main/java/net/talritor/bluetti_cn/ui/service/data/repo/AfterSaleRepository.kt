/*
 * Wraps each after-sale and FAQ endpoint of AfterSaleApiService in a suspend function that returns
 * an ApiResult. Each method builds its payload, either as a JSON body, as multipart parts, or by
 * passing a caller-built RequestBody or a plain string straight through. It then calls the service
 * inside callRequest and unwraps the reply with handleResponse, both inherited from
 * BaseRepository. The injected service is the only shared state, so the methods can be called in
 * any order.
 */
package net.talritor.bluetti_cn.ui.service.data.repo

import com.google.gson.Gson

import java.io.File

import net.talritor.bluetti_cn.data.api.AfterSaleApiService
import net.talritor.bluetti_cn.data.model.BasePageInfo
import net.talritor.bluetti_cn.data.model.BasePageParams
import net.talritor.bluetti_cn.ui.service.data.bean.DeviceModelFault
import net.talritor.bluetti_cn.ui.service.data.bean.ServiceDeviceBean
import net.talritor.bluetti_cn.ui.service.data.bean.ServiceOrderBean
import net.talritor.bluetti_cn.ui.service.data.bean.ServiceOrderDetails
import net.talritor.bluetti_cn.ui.service.data.bean.ServiceTypeBean
import net.talritor.bluetti_cn.ui.settings.bean.FaqBean
import net.talritor.bluetti_cn.ui.settings.bean.FaqCategoryListBean
import net.talritor.lib_base.utils.toJson
import net.talritor.lib_network.ApiResult
import net.talritor.lib_network.BaseRepository

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class AfterSaleRepository(private val afterSaleService: AfterSaleApiService) : BaseRepository() {

    suspend fun getAfterSaleApplyDevice(params: BasePageParams): ApiResult<BasePageInfo<ServiceDeviceBean, Any>> {
        // Serializes the paging params with a fresh Gson instance and sends the resulting JSON as
        // a UTF-8 JSON request body.
        val toJson = Gson().toJson(params)
        val requestBody = toJson.toRequestBody("application/json;charset=utf-8".toMediaType())
        return callRequest { afterSaleService.getAfterSaleApplyDevice(requestBody).handleResponse() }
    }


    suspend fun getAfterSaleType(deviceMode: String): ApiResult<List<ServiceTypeBean>> {
        return callRequest { afterSaleService.getAfterSaleType(deviceMode).handleResponse() }

    }

    suspend fun getAfterSaleOrderList(orderGroup: Int): ApiResult<BasePageInfo<ServiceOrderBean, Any>> {
        // Always requests page 1 with a page size of 999, so the whole order group comes back in
        // one call with no paging on the caller's side; any orders past the 999th are not fetched.
        val toJson = mutableMapOf(
            "orderGroup" to orderGroup,
            "pageNo" to 1,
            "pageSize" to 999
        ).toJson()
        val requestBody =
            toJson.toRequestBody("application/json;charset=utf-8".toMediaType())
        return callRequest { afterSaleService.getAfterSaleOrderList(requestBody).handleResponse() }
    }

    suspend fun getAfterSaleOrderById(orderId: String): ApiResult<ServiceOrderDetails> {
        return callRequest { afterSaleService.getAfterSaleOrderById(orderId).handleResponse() }
    }

    suspend fun getFaultTypeList(deviceMode: String): ApiResult<List<DeviceModelFault>> {
        return callRequest { afterSaleService.getFaultTypeList(deviceMode).handleResponse() }
    }

    /**
     * The body is sent exactly as given, so the caller must build its content and media type; the
     * same holds for the cancel and review calls below.
     */
    suspend fun afterSaleServiceApply(requestBody: RequestBody): ApiResult<String> {
        return callRequest { afterSaleService.afterSaleServiceApply(requestBody).handleResponse() }
    }

    suspend fun serviceOrderCancel(body: RequestBody): ApiResult<String> {
        return callRequest { afterSaleService.serviceOrderCancel(body).handleResponse() }
    }

    suspend fun afterSaleOrderReview(body: RequestBody): ApiResult<String> {
        return callRequest { afterSaleService.afterSaleOrderReview(body).handleResponse() }
    }

    suspend fun contactUs(
        name: String, phone: String, email: String,
        content: String, afterSaleOrderId: String, files: List<File> = arrayListOf()
    ): ApiResult<String> {
        val imageParts = files.map {
            val requestFile = it.asRequestBody("image/*".toMediaType())
            MultipartBody.Part.createFormData(
                "file",
                it.name,
                requestFile
            )
        }.toMutableList().also {
            // Ensures contactUs always receives at least one part, even when files is left at its
            // default empty list.
            if (it.isEmpty()) {
                // Send a single empty part when there are no files
                it.add(MultipartBody.Part.createFormData("", ""))
            }
        }

        return callRequest {
            afterSaleService.contactUs(
                name,
                phone,
                email,
                content,
                afterSaleOrderId,
                imageParts
            ).handleResponse()
        }
    }

    suspend fun faqCategoryList(): ApiResult<List<FaqCategoryListBean>> {
        return callRequest { afterSaleService.faqCategoryList().handleResponse() }
    }


    suspend fun faqList(pageNo: Int, categoryId: String): ApiResult<FaqBean> {

        return callRequest {
            // The page size is fixed at 10 and pageNo is passed through unchanged, so the caller
            // tracks which page to ask for next; this body is built inside the callRequest block
            // rather than before it.
            val toJson = mutableMapOf(
                "pageNo" to pageNo,
                "categoryId" to categoryId,
                "pageSize" to 10
            ).toJson()
            val requestBody =
                toJson.toRequestBody("application/json;charset=utf-8".toMediaType())
            afterSaleService.faqList(requestBody).handleResponse()
        }
    }

}
