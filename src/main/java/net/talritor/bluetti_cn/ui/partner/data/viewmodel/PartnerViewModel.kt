/*
 * Exposes the partner server calls to the UI as LiveData, plus helpers that pull image URLs out of
 * server image lists. Most methods wrap one suspend repository call in a cold flow turned into
 * LiveData, so the request runs once the result is observed. Request bodies are JSON, built from
 * maps with toJson or from beans with Gson. The order list is paged through a DataSource.Factory
 * that remembers the latest source it built, so refreshOrdersPage can invalidate it and make
 * paging build a fresh one.
 */
package net.talritor.bluetti_cn.ui.partner.data.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.paging.DataSource
import androidx.paging.PagedList
import androidx.paging.toLiveData

import com.google.gson.Gson

import kotlinx.coroutines.flow.flow

import net.talritor.bluetti_cn.ui.partner.data.bean.ImageShowBean
import net.talritor.bluetti_cn.ui.partner.data.bean.ImageType
import net.talritor.bluetti_cn.ui.partner.data.bean.NerworkImageBean
import net.talritor.bluetti_cn.ui.partner.data.bean.OptionsBean
import net.talritor.bluetti_cn.ui.partner.data.bean.PNRequestSupportReq
import net.talritor.bluetti_cn.ui.partner.data.bean.PartnerInfoBean
import net.talritor.bluetti_cn.ui.partner.data.bean.PartnerOrderBean
import net.talritor.bluetti_cn.ui.partner.data.bean.PartnerStatusBean
import net.talritor.bluetti_cn.ui.partner.data.datasource.PartnerOrdersPageDataSource
import net.talritor.bluetti_cn.ui.partner.data.repository.PartnerRepository
import net.talritor.lib_base.utils.toJson
import net.talritor.lib_network.ApiResult

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * 合作商相关接口
 */
class PartnerViewModel(private var repository: PartnerRepository) : ViewModel() {

    /**
     * Each call returns a new LiveData, so calling again issues a new request rather than reusing
     * the previous result.
     */
    fun queryApproveStatus(): LiveData<ApiResult<PartnerStatusBean>> =
        flow { emit(repository.queryApproveStatus()) }.asLiveData()

    /**
     * Null until paging first asks the factory for a source, so refreshing before the list is
     * observed does nothing.
     */
    private var orderListDataSource: DataSource<Int, PartnerOrderBean>? = null

    /**
     * 合作商订单分页列表
     */
    fun ordersPage(groupFlag: Int): LiveData<PagedList<PartnerOrderBean>> {
        // The page size is also handed to the data source so its requests match the pager; a
        // prefetch distance of 3 loads the next page once the list is within 3 items of its end.
        val pagedListConfig = PagedList.Config.Builder()
            .setPageSize(15)
            .setPrefetchDistance(3)
            .build()

        return object : DataSource.Factory<Int, PartnerOrderBean>() {
            override fun create(): DataSource<Int, PartnerOrderBean> {
                val trackDetailListDataSource =
                    PartnerOrdersPageDataSource(repository, groupFlag, pagedListConfig.pageSize)
                // Replaced on every create, including those after invalidation, so refresh always
                // targets the source currently in use.
                orderListDataSource = trackDetailListDataSource
                return trackDetailListDataSource
            }
        }.toLiveData(pagedListConfig)
    }

    fun refreshOrdersPage() {
        // Invalidation makes the paged LiveData request a new source from the factory, reloading
        // from the first page with the same groupFlag.
        orderListDataSource?.invalidate()
    }

    /**
     * 合作商接单接口，一次可批量
     */
    fun partnerTakeOrder(orderIds: List<String>, dayInterval: Int = 7): LiveData<ApiResult<String>> {
        // All ids go in one request, sent as a JSON list alongside the day interval, which is 7
        // unless the caller passes another.
        val params = mutableMapOf("afterSaleOrderIds" to orderIds, "dayInterval" to dayInterval)
        val body = params.toJson().toRequestBody("application/json;charset=utf-8".toMediaType())
        return flow { emit(repository.partnerTakeOrder(body)) }.asLiveData()
    }

    /**
     * 合作商订单完结接口
     */
    fun orderComplete(afterSaleOrderId:String,finishDesc:String,finishTime:String,fileIds:String? = null, preUploadId:String?)
    : LiveData<ApiResult<String>> {
        // The map is typed Any? so the nullable file and pre-upload ids can be put in as they are.
        val params = mutableMapOf<String,Any?>("afterSaleOrderId" to afterSaleOrderId,"finishDesc" to finishDesc,
            "finishTime" to finishTime,"fileIds" to fileIds,"preUploadId" to preUploadId)
        val body = params.toJson().toRequestBody("application/json;charset=utf-8".toMediaType())
        return flow { emit(repository.orderComplete(body)) }.asLiveData()
    }

    /**
     * 技术支持申请
     */
    fun requestSupport(reqParams: PNRequestSupportReq): LiveData<ApiResult<String>> {
        // The whole request bean is serialized by a new Gson instance with default settings.
        val params = Gson().toJson(reqParams)
        val body = params.toRequestBody("application/json;charset=utf-8".toMediaType())
        return flow { emit(repository.requestSupport(body)) }.asLiveData()
    }

    /**
     * 合作商信息查询
     */
    fun partnerInfoQuery(): LiveData<ApiResult<PartnerInfoBean>> {
        return flow { emit(repository.partnerInfoQuery()) }.asLiveData()
    }

    fun partnerApply(reqParams: PartnerInfoBean):LiveData<ApiResult<PartnerInfoBean>> {
        val params = Gson().toJson(reqParams)
        val body = params.toRequestBody("application/json;charset=utf-8".toMediaType())
        return flow { emit(repository.partnerApply(body)) }.asLiveData()
    }

    /**
     * 取消入住申请
     */
    fun partnerApplicationCancel(id: String): LiveData<ApiResult<String>> {
        // The id is passed straight to the repository; no JSON body is built.
        return flow { emit(repository.partnerApplicationCancel(id)) }.asLiveData()
    }

    fun yearRevenueTypes(): LiveData<ApiResult<List<OptionsBean>>> {
        return flow { emit(repository.yearRevenueTypes()) }.asLiveData()
    }

    fun employeeTypes(): LiveData<ApiResult<List<OptionsBean>>> {
        return flow { emit(repository.employeeTypes()) }.asLiveData()
    }

    /**
     * 取出网络图片的url，用于展示
     */
    fun getImageBeanList(list: List<NerworkImageBean>?): List<ImageShowBean> {
        // Every URL becomes a server-type entry with a null second argument.
        return getImageUrlList(list).map { ImageShowBean(ImageType.SERVER, null, it) }.toMutableList()
    }

    fun getImageUrlList(list: List<NerworkImageBean>?): List<String> {
        if (list == null) {
            return ArrayList()
        }
        // Entries without a URL are dropped, so [a, null, b] gives [a, b]; a null list gives an
        // empty list.
        return list.filter { it.fileUrl != null }.map { it.fileUrl ?: "" }.toMutableList()
    }

    fun getSingleImageUrl(list: List<NerworkImageBean>?): String {
        if (!list.isNullOrEmpty()) {
            // Only the first entry is read; a null or empty list, or a first entry without a URL,
            // gives an empty string.
            return list[0].fileUrl ?: ""
        } else {
            return ""
        }
    }
}
