/*
 * Exposes after-sale service calls to the UI as LiveData, each built from a flow that emits one
 * repository result. Read calls pass their arguments straight to AfterSaleRepository. Write calls
 * first serialize their input into a JSON RequestBody on the calling thread, then send it inside
 * the flow. asLiveData starts the flow only once the LiveData has an active observer, and each
 * call builds a new LiveData with its own request.
 */
package net.talritor.bluetti_cn.ui.service.data.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData

import com.google.gson.Gson

import java.io.File

import kotlinx.coroutines.flow.flow

import net.talritor.bluetti_cn.data.model.BasePageInfo
import net.talritor.bluetti_cn.data.model.BasePageParams
import net.talritor.bluetti_cn.ui.service.data.bean.DeviceModelFault
import net.talritor.bluetti_cn.ui.service.data.bean.ServiceApplyBean
import net.talritor.bluetti_cn.ui.service.data.bean.ServiceDeviceBean
import net.talritor.bluetti_cn.ui.service.data.bean.ServiceOrderBean
import net.talritor.bluetti_cn.ui.service.data.bean.ServiceOrderDetails
import net.talritor.bluetti_cn.ui.service.data.bean.ServiceReviewReq
import net.talritor.bluetti_cn.ui.service.data.bean.ServiceTypeBean
import net.talritor.bluetti_cn.ui.service.data.repo.AfterSaleRepository
import net.talritor.bluetti_cn.ui.settings.bean.FaqBean
import net.talritor.bluetti_cn.ui.settings.bean.FaqCategoryListBean
import net.talritor.lib_base.utils.toJson
import net.talritor.lib_network.ApiResult

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class AfterSaleViewModel(private val repository: AfterSaleRepository) : ViewModel() {

    /**
     * Always sends the fixed page parameters 1 and 999, so callers cannot choose a page.
     */
    fun getAfterSaleApplyDevice(): LiveData<ApiResult<BasePageInfo<ServiceDeviceBean, Any>>> = flow {
        emit(repository.getAfterSaleApplyDevice(BasePageParams(1, 999)))
    }.asLiveData()

    fun getAfterSaleType(deviceMode: String): LiveData<ApiResult<List<ServiceTypeBean>>> = flow {
        emit(repository.getAfterSaleType(deviceMode))
    }.asLiveData()

    fun getAfterSaleOrderList(orderGroup: Int): LiveData<ApiResult<BasePageInfo<ServiceOrderBean, Any>>> = flow {
        emit(repository.getAfterSaleOrderList(orderGroup))
    }.asLiveData()

    fun getAfterSaleOrderById(orderId: String): LiveData<ApiResult<ServiceOrderDetails>> = flow {
        emit(repository.getAfterSaleOrderById(orderId))
    }.asLiveData()

    fun getFaultTypeList(deviceMode: String): LiveData<ApiResult<List<DeviceModelFault>>> = flow {
        emit(repository.getFaultTypeList(deviceMode))
    }.asLiveData()

    fun afterSaleServiceApply(applyBean: ServiceApplyBean): LiveData<ApiResult<Any>> {
        // Serialization runs when this method is called, not when the LiveData is observed, so a
        // Gson exception is thrown to the caller instead of arriving as an ApiResult.
        val json = Gson().toJson(applyBean)
        val body: RequestBody = json.toRequestBody("application/json;charset=utf-8".toMediaType())
        return flow {
            emit(repository.afterSaleServiceApply(body))
        }.asLiveData()
    }

    /**
     * 售后申请-取消申请售后
     * [orderId] 售后单 ID
     * [desc] 取消原因
     */
    fun serviceOrderCancel(orderId: String, desc: String? = null): LiveData<ApiResult<Any>> {
        // The map allows null values, so desc is stored even when no reason is given; for example,
        // orderId "A1" with no reason puts afterSaleOrderId "A1" and desc null into the map.
        val params = mutableMapOf<String, String?>()
        params["afterSaleOrderId"] = orderId
        params["desc"] = desc
        // Builds the body with the toJson extension instead of a new Gson, using the same JSON
        // media type as the other write calls.
        val body: RequestBody = params.toJson().toRequestBody("application/json;charset=utf-8".toMediaType())
        return flow {
            emit(repository.serviceOrderCancel(body))
        }.asLiveData()
    }

    /**
     * 售后申请-用户评价
     */
    fun serviceReview(req: ServiceReviewReq): LiveData<ApiResult<Any>> {
        val json = Gson().toJson(req)
        val body: RequestBody = json.toRequestBody("application/json;charset=utf-8".toMediaType())
        return flow {
            // The review body is sent through afterSaleOrderReview; no field of req is checked
            // here.
            emit(repository.afterSaleOrderReview(body))
        }.asLiveData()
    }

    /**
     * files defaults to an empty list, so a message can be sent without attachments. A message
     * not about an order sends an empty afterSaleOrderId.
     */
    fun contactUs(name:String, phone:String, email:String, content:String, afterSaleOrderId:String?, files:List<File> = mutableListOf()):LiveData<ApiResult<String>> = flow {
        // orEmpty turns a null afterSaleOrderId into an empty string before it reaches the
        // repository.
        emit(repository.contactUs(name, phone, email, content, afterSaleOrderId.orEmpty(), files))
    }.asLiveData()

    fun faqCategoryList():LiveData<ApiResult<List<FaqCategoryListBean>>> = flow {
        emit(repository.faqCategoryList())
    }.asLiveData()

    // 获取FAQ列表
    fun faqList(pageNo:Int, categoryId:String): LiveData<ApiResult<FaqBean>> = flow {
        emit(repository.faqList(pageNo, categoryId))
    }.asLiveData()

    /**
     * Keeps only the map's values, in its iteration order, and drops the keys; a null map gives an
     * empty list. No request is made, and the result is a new mutable list.
     */
    fun getImageUrlList(map:Map<String,String>?):MutableList<String> {
        return map?.values?.toMutableList() ?: mutableListOf<String>()
    }

}
