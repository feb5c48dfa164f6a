/*
 * Wraps SmartProductService calls for device models, binding, lookup, unbinding and updating, and
 * returns each result as an ApiResult. Every method runs its service call through handleResponse
 * inside callRequest, both inherited from BaseRepository. Three methods first turn their arguments
 * into a JSON request body with Gson.
 */
package net.talritor.bluetti_cn.ui.device.data.repository

import com.google.gson.Gson
import net.talritor.bluetti_cn.data.api.SmartProductService
import net.talritor.bluetti_cn.ui.device.data.bean.DeviceBean
import net.talritor.bluetti_cn.ui.device.data.bean.DeviceModelBean
import net.talritor.lib_network.ApiResult
import net.talritor.lib_network.BaseRepository
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class DeviceBaseRepository(private var api: SmartProductService) : BaseRepository() {

    suspend fun getDeviceModelInfo(model: String): ApiResult<DeviceModelBean> {
        return callRequest { handleResponse(api.getDeviceModelInfo(model)) }
    }

    /**
     * The caller builds the body, and it is passed on unchanged.
     */
    suspend fun deviceBaseAdd(device: RequestBody): ApiResult<String> {
        return callRequest { handleResponse(api.deviceBaseAdd(device)) }
    }

    suspend fun deviceBaseFindAftersaleType(modelId: String): ApiResult<String> {
        return callRequest { handleResponse(api.deviceBaseFindAftersaleType(modelId)) }
    }

    suspend fun deviceBindBySn(
        groupId: String,
        sn: String
    ): ApiResult<DeviceBean> {

        // Gson writes the map as a JSON object in insertion order. For example, groupId "g1" and
        // sn "S1" become {"groupId":"g1","sn":"S1"}.
        val json = Gson().toJson(mutableMapOf("groupId" to groupId, "sn" to sn))

        // The media type marks the body as UTF-8 JSON for the service call.
        val json2RequestBody =
            json.toRequestBody("application/json; charset=utf-8".toMediaType())
        return callRequest { handleResponse(api.deviceBindBySn(json2RequestBody)) }
    }

    suspend fun deviceBaseFindById(deviceId: String): ApiResult<String> {
        return callRequest { handleResponse(api.deviceBaseFindById(deviceId)) }
    }

    suspend fun deviceBaseFindBySn(sn: String): ApiResult<String> {
        return callRequest { handleResponse(api.deviceBaseFindBySn(sn)) }
    }

    suspend fun deviceBaseFindPageByUser(userId: String): ApiResult<String> {
        return callRequest { handleResponse(api.deviceBaseFindPageByUser(userId)) }
    }

    /**
     * clearFlag defaults to false, so a plain unbind still sends "clearFlag":false, written as a
     * JSON boolean rather than a string.
     */
    suspend fun deviceBaseUnBind(deviceId: String, clearFlag: Boolean = false): ApiResult<String> {
        val json = Gson().toJson(mutableMapOf("deviceId" to deviceId, "clearFlag" to clearFlag))

        val json2RequestBody =
            json.toRequestBody("application/json; charset=utf-8".toMediaType())
        return callRequest { handleResponse(api.deviceBaseUnBind(json2RequestBody)) }
    }

    suspend fun deviceBaseUpdate(device: DeviceBean): ApiResult<String> {
        // The whole DeviceBean is serialized. Gson's default omits null fields, so unset
        // properties are not sent.
        val json = Gson().toJson(device)

        val json2RequestBody =
            json.toRequestBody("application/json; charset=utf-8".toMediaType())
        return callRequest { handleResponse(api.deviceBaseUpdate(json2RequestBody)) }
    }

}
