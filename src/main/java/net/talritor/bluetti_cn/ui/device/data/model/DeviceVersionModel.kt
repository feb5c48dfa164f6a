/*
 * Sends firmware-version queries and upgrade-record saves and updates to the repository. Each
 * method serializes its input to a JSON request body, then wraps one suspend repository call in a
 * cold flow turned into LiveData. The request runs once an observer becomes active, and each call
 * returns a fresh LiveData.
 */
package net.talritor.bluetti_cn.ui.device.data.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData

import com.google.gson.Gson

import kotlinx.coroutines.flow.flow

import net.talritor.bluetti_cn.ui.connect.bean.FirmwareVerReq
import net.talritor.bluetti_cn.ui.device.data.bean.DeviceFirmwareVersion
import net.talritor.bluetti_cn.ui.device.data.repository.DeviceVersionRepository
import net.talritor.lib_base.utils.toJson
import net.talritor.lib_network.ApiResult

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

class DeviceVersionModel(private val deviceInfoRepository: DeviceVersionRepository) : ViewModel() {

    /**
     * 固件列表
     */
    fun firmwareVerList(
        reqBean: FirmwareVerReq
    ): LiveData<ApiResult<List<DeviceFirmwareVersion>>> {
        val jsonStr = Gson().toJson(reqBean)
        val body = jsonStr.toRequestBody("application/json;charset=utf-8".toMediaTypeOrNull())
        // The flow emits a single ApiResult and completes, so calling firmwareVerList again starts
        // a separate request.
        return flow { emit(deviceInfoRepository.firmwareVerList(body)) }.asLiveData()
    }

    /**
     * 保存升级记录
     */
    fun saveUpgradeRecord(paramsMap: Map<String, Any?>): LiveData<ApiResult<String>> {
        // Here the map is serialized with the toJson extension instead of a new Gson instance.
        val body =
            paramsMap.toJson().toRequestBody("application/json;charset=utf-8".toMediaTypeOrNull())
        return flow { emit(deviceInfoRepository.saveUpgradeRecord(body)) }.asLiveData()
    }

    /**
     * 更新升级记录
     */
    fun upgradeRecordUpdate(paramsMap: Map<String, Any?>): LiveData<ApiResult<String>> {
        val body =
            paramsMap.toJson().toRequestBody("application/json;charset=utf-8".toMediaTypeOrNull())
        return flow { emit(deviceInfoRepository.upgradeRecordUpdate(body)) }.asLiveData()
    }

}
