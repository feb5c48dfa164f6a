/*
 * Exposes device-group operations of SmartProductService as suspend functions that each return an
 * ApiResult. Every method runs its service call inside callRequest and passes the raw response
 * through handleResponse. The add, update and remark-name methods first turn their arguments into
 * a JSON request body with Gson, while the others pass identifiers straight to the service. The
 * only state is the service reference.
 */
package net.talritor.bluetti_cn.ui.device.data.repository

import com.google.gson.Gson
import net.talritor.bluetti_cn.data.api.SmartProductService
import net.talritor.bluetti_cn.data.model.BasePageInfo
import net.talritor.bluetti_cn.ui.device.data.bean.BeanDeviceGroup
import net.talritor.bluetti_cn.ui.device.data.bean.BeanGroupMember
import net.talritor.bluetti_cn.ui.device.data.bean.BeanRemarkName
import net.talritor.bluetti_cn.ui.device.data.bean.DeviceBean
import net.talritor.lib_network.ApiResult
import net.talritor.lib_network.BaseRepository
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

class DeviceGroupRepository(private var api: SmartProductService) : BaseRepository() {

    suspend fun deviceGroupAdd(
        groupName: String?,
        userId: String?
    ): ApiResult<String> {
        // Gson omits null map entries by default, so a null groupName yields a body like
        // {"userId":"7"} with no groupName key.
        val map: MutableMap<String, Any?> = mutableMapOf<String, Any?>()
        map["groupName"] = groupName
        map["userId"] = userId
        // Serialization here runs before callRequest is entered, so it sits outside the wrapped
        // block, unlike in deviceGroupUpdate.
        val json = Gson().toJson(map)
        val requestBody = json.toRequestBody("application/json; charset=utf-8".toMediaType())
        return callRequest { handleResponse(api.deviceGroupAdd(requestBody)) }
    }

    suspend fun deviceGroupDelete(groupId: String): ApiResult<String> {
        return callRequest { handleResponse(api.deviceGroupDelete(groupId)) }
    }

    suspend fun deviceGroupList(userId: String): ApiResult<BeanDeviceGroup> {
        return callRequest { handleResponse(api.deviceGroupList(userId)) }
    }

    suspend fun deviceListPage(
        groupId: Long,
        userId: String,
        pageSize: Int,
        pageNo: Int
    ): ApiResult<BasePageInfo<DeviceBean, Any>> {
        // Paging values are forwarded unchanged in this order, with no range check on pageSize or
        // pageNo.
        return callRequest { handleResponse(api.findDevicePage(groupId, userId, pageSize, pageNo)) }
    }

    suspend fun deviceGroupFind(
        groupId: String,
        userId: String
    ): ApiResult<BeanGroupMember> {
        return callRequest { handleResponse(api.deviceGroupFind(groupId, userId)) }
    }

    suspend fun deviceGroupUpdate(
        groupId: String?,
        groupName: String?
    ): ApiResult<String> {
        return callRequest {
            // This map is built inside the callRequest block, so serialization runs within the
            // wrapped call.
            val map: MutableMap<String, Any?> = mutableMapOf<String, Any?>()
            map["groupId"] = groupId
            map["groupName"] = groupName
            val json = Gson().toJson(map)
            val requestBody = json.toRequestBody("application/json; charset=utf-8".toMediaType())
            handleResponse(api.deviceGroupUpdate(requestBody))
        }
    }

    suspend fun deviceGroupUpdateRemarkName(remarkName: BeanRemarkName?): ApiResult<String> {
        return callRequest {
            // A null remarkName makes Gson return the text null, which is then sent as the request
            // body.
            val json = Gson().toJson(remarkName)
            val requestBody = json.toRequestBody("application/json; charset=utf-8".toMediaType())
            handleResponse(api.deviceGroupUpdateRemarkName(requestBody))
        }
    }
}
