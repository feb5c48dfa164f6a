/*
 * Retrofit calls for device readings, chart sums and sending a command. Each posts a RequestBody
 * the caller has built, so its shape and content type come from the caller, and each suspends
 * until the reply is parsed into a BaseResponse.
 */
package net.talritor.bluetti_cn.data.api

import net.talritor.bluetti_cn.ui.device.data.bean.DataSnToday
import net.talritor.bluetti_cn.ui.device.data.bean.DataYearMonth
import net.talritor.lib_network.BaseResponse
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

interface IotRealDataService {
    companion object {
        /**
         * The annotations below spell this prefix out literally, so changing the constant alone
         * moves no endpoint.
         */
        const val GATEWAY_PREFIX =  "/api/blurtdata"
    }
    /**
     * 查询当前设备当天数据
     */
    @POST("/api/blurtdata/iot/v1/currentData")
    suspend fun queryCurrentData(@Body requestBody: RequestBody): BaseResponse<DataSnToday>

    /**
     * 查询电量图表
     */
    @POST("/api/blurtdata/iot/v1/sumData")
    suspend fun querySumData(@Body requestBody: RequestBody) : BaseResponse<List<DataYearMonth>>

    /**
     * 操作指令下发
     */
    @POST("/api/blurtdata/iot/v1/sendcmd")
    suspend fun toSetOperationOrder(@Body requestBody: RequestBody): BaseResponse<String>

}
