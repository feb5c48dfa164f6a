/*
 * Fetches IoT real-time data through IotRealDataService: each suspend method passes a prepared
 * RequestBody to the matching service call, wraps the response with handleResponse inside
 * BaseRepository's callRequest, and returns an ApiResult typed for that endpoint.
 */
package net.talritor.bluetti_cn.ui.device.data.repository

import net.talritor.bluetti_cn.data.api.IotRealDataService
import net.talritor.bluetti_cn.ui.device.data.bean.DataSnToday
import net.talritor.bluetti_cn.ui.device.data.bean.DataYearMonth
import net.talritor.lib_network.ApiResult
import net.talritor.lib_network.BaseRepository
import okhttp3.RequestBody

class IotRealDataRepository constructor(val api: IotRealDataService) : BaseRepository() {
    /**
     * The result carries a String payload for the operation order request.
     */
    suspend fun toSetOperationOrder(requestBody: RequestBody): ApiResult<String> {
        return callRequest { handleResponse(api.toSetOperationOrder(requestBody)) }
    }

    suspend fun querySumData(requestBody: RequestBody): ApiResult<List<DataYearMonth>> =
        callRequest {
            handleResponse(api.querySumData(requestBody))
        }

    suspend fun queryCurrentData(requestBody: RequestBody): ApiResult<DataSnToday> =
        callRequest {
            handleResponse(api.queryCurrentData(requestBody))
        }
}
