/*
 * Exposes AddressRepo's address operations to the UI as LiveData. Each method wraps one repo call
 * in a flow that emits a single ApiResult, and asLiveData starts that call only when the returned
 * LiveData gets an active observer. No state is shared, so each invocation builds a new LiveData
 * and makes a separate request.
 */
package net.talritor.bluetti_cn.ui.settings.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import kotlinx.coroutines.flow.flow
import net.talritor.bluetti_cn.ui.settings.bean.DistrictListBean
import net.talritor.bluetti_cn.ui.settings.bean.UserAddressBean
import net.talritor.bluetti_cn.ui.settings.viewmodel.repo.AddressRepo
import net.talritor.lib_network.ApiResult

class AddressViewModel(private val repo: AddressRepo) : ViewModel() {

    fun insertAddress(addressBean: UserAddressBean): LiveData<ApiResult<String>> {
        // Observers see only the single value emitted here, so success or failure reaches them
        // only through the ApiResult.
        return flow { emit(repo.insertAddress(addressBean)) }.asLiveData()
    }

    fun getUserAddress(): LiveData<ApiResult<List<UserAddressBean>>> {
        return flow { emit(repo.getUserAddress()) }.asLiveData()
    }

    fun deleteAddress(addressId: String): LiveData<ApiResult<String>> {
        return flow { emit(repo.deleteAddress(addressId)) }.asLiveData()
    }

    fun updateAddress(addressBean: UserAddressBean): LiveData<ApiResult<String>> {
        return flow { emit(repo.updateAddress(addressBean)) }.asLiveData()
    }

    fun setDefaultAddress(addressId: String): LiveData<ApiResult<String>> {
        return flow { emit(repo.setDefaultAddress(addressId)) }.asLiveData()
    }

    fun getDefaultAddress(): LiveData<ApiResult<UserAddressBean>> {
        return flow { emit(repo.getDefaultAddress()) }.asLiveData()
    }

    fun districtList(): LiveData<ApiResult<DistrictListBean>> {
        // Nothing here catches what the repo throws, so observers receive only results the repo
        // returns.
        return flow { emit(repo.districtList()) }.asLiveData()
    }
}
