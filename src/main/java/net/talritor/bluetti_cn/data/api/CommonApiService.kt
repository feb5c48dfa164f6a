/*
 * Declares two Retrofit calls under the /api/midpmdata gateway: a GET for the country list and a
 * POST version check whose request body the caller builds. Both suspend and return their data
 * inside BaseResponse.
 */
package net.talritor.bluetti_cn.data.api

import net.talritor.bluetti_cn.data.model.AppVersion
import net.talritor.bluetti_cn.data.model.CountryListBeanItem
import net.talritor.lib_network.BaseResponse
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface CommonApiService {

    companion object {
        /**
         * 网关前缀
         */
        const val GATEWAY_PREFIX = "/api/midpmdata"
    }

    /**
     * 获取国家列表
     */
    @GET("$GATEWAY_PREFIX/dic/country/list")
    suspend fun getCountryList(): BaseResponse<List<CountryListBeanItem>>


    /**
     * App检查更新
     */
    @POST("$GATEWAY_PREFIX/master/v1/ver/checkLatest")
    suspend fun checkAppVersion(@Body requestBody: RequestBody): BaseResponse<AppVersion>

}
