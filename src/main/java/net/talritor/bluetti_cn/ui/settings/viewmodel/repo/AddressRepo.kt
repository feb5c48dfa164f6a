package net.talritor.bluetti_cn.ui.settings.viewmodel.repo

import com.google.gson.Gson
import net.talritor.bluetti_cn.data.api.UserCenterService
import net.talritor.bluetti_cn.ui.settings.bean.DistrictListBean
import net.talritor.bluetti_cn.ui.settings.bean.UserAddressBean
import net.talritor.lib_network.ApiResult
import net.talritor.lib_network.BaseRepository
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Each method runs its service call inside callRequest from BaseRepository and hands the service
 * response to handleResponse, so every result comes back as an ApiResult typed by the method's
 * return type.
 */
class AddressRepo(private val apiService: UserCenterService) : BaseRepository() {


    //添加收货地址
    suspend fun insertAddress(addressBean: UserAddressBean): ApiResult<String> =
        callRequest {
            // A new Gson instance serializes the whole address bean, so the JSON keys follow the
            // bean's field names; updateAddress repeats these same steps.
            val data = Gson().toJson(addressBean)
            // The body declares a JSON media type with a UTF-8 charset, and toRequestBody encodes
            // the string with that charset.
            val requestBody: RequestBody =
                data.toRequestBody("application/json; charset=utf-8".toMediaType())
            val response = apiService.insertAddress(requestBody)
            handleResponse(response)
        }


    //获取用户地址列表
    suspend fun getUserAddress(): ApiResult<List<UserAddressBean>> =
        callRequest {
            val response = apiService.getUserAddress()
            handleResponse(response)
        }


    //删除收货地址
    suspend fun deleteAddress(addressId: String): ApiResult<String> =
        callRequest {
            // Only the id goes to the service, as a plain string rather than a JSON body.
            val response = apiService.deleteAddress(addressId)
            handleResponse(response)
        }


    //修改收货地址
    suspend fun updateAddress(addressBean: UserAddressBean): ApiResult<String> =
        callRequest {
            // Update sends the same serialized bean shape as insert; the two differ only in which
            // service endpoint receives it.
            val data = Gson().toJson(addressBean)
            val requestBody: RequestBody =
                data.toRequestBody("application/json; charset=utf-8".toMediaType())
            val response = apiService.updateAddress(requestBody)
            handleResponse(response)
        }


    //设置默认地址
    suspend fun setDefaultAddress(addressId: String): ApiResult<String> =
        callRequest {
            // Like deleteAddress, this sends only the id, not the bean.
            val response = apiService.setDefaultAddress(addressId)
            handleResponse(response)
        }


    //获取默认地址
    suspend fun getDefaultAddress(): ApiResult<UserAddressBean> = callRequest {
        val response = apiService.getDefaultAddress()
        handleResponse(response)

    }

    //地区列表查询
    suspend fun districtList(): ApiResult<DistrictListBean> = callRequest {
        // Takes no parameters, so each call fetches the whole district list; nothing here caches
        // it.
        val response = apiService.districtList()
        handleResponse(response)
    }

}
