/*
 * Wraps three firmware service calls so each returns an ApiResult: every method forwards its
 * request body to the matching api call, hands the reply to handleResponse and runs that inside
 * callRequest.
 */
package net.talritor.bluetti_cn.ui.device.data.repository

import net.talritor.bluetti_cn.data.api.SmartProductService
import net.talritor.bluetti_cn.ui.device.data.bean.DeviceFirmwareVersion
import net.talritor.lib_network.ApiResult
import net.talritor.lib_network.BaseRepository
import okhttp3.RequestBody
import retrofit2.http.Body

class DeviceVersionRepository(
    private var api: SmartProductService
) : BaseRepository() {
    /**
     * Yields the firmware version list; failures are mapped into ApiResult by callRequest and
     * handleResponse.
     */
    suspend fun firmwareVerList(@Body requestBody: RequestBody): ApiResult<List<DeviceFirmwareVersion>> {
        return callRequest {
            handleResponse(api.firmwareVerList(requestBody))
        }
    }

    suspend fun saveUpgradeRecord(@Body requestBody: RequestBody): ApiResult<String> {
        return callRequest {
            handleResponse(api.saveUpgradeRecord(requestBody))
        }
    }

    suspend fun upgradeRecordUpdate(@Body requestBody: RequestBody): ApiResult<String> {
        return callRequest {
            handleResponse(api.upgradeRecordUpdate(requestBody))
        }
    }
}
