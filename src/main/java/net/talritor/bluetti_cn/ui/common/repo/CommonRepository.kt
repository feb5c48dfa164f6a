/*
 * Fetches the server sync time, an app version check and the country list. Each call passes a
 * service response to the inherited handleResponse inside callRequest and returns the result as an
 * ApiResult.
 */
package net.talritor.bluetti_cn.ui.common.repo

import net.talritor.bluetti_cn.data.api.CommonApiService
import net.talritor.bluetti_cn.data.api.UserAccountService
import net.talritor.bluetti_cn.data.model.AppVersion
import net.talritor.bluetti_cn.data.model.CountryListBeanItem
import net.talritor.lib_network.ApiResult
import net.talritor.lib_network.BaseRepository
import okhttp3.RequestBody

class CommonRepository(
    val api: UserAccountService,
    val commonApiService: CommonApiService
) : BaseRepository() {

    /**
     * Only this call goes through the account service; the other two use commonApiService.
     */
    suspend fun getSyncTime(): ApiResult<Long> {
        return callRequest {
            handleResponse(api.getSyncTime())
        }
    }

    /**
     * The caller builds the request body, and it is passed to the service unchanged.
     */
    suspend fun checkAppVersion(requestBody: RequestBody): ApiResult<AppVersion> {
        return callRequest {
            handleResponse(commonApiService.checkAppVersion(requestBody))
        }
    }

    suspend fun getCountryList(): ApiResult<List<CountryListBeanItem>> {
        return callRequest {
            handleResponse(commonApiService.getCountryList())
        }
    }
}
