/*
 * Exposes three CommonRepository calls to the UI as LiveData. Each method wraps its call in a flow
 * that emits a single ApiResult and converts it with asLiveData. The request runs once the
 * returned LiveData has an active observer, and each call starts a new request.
 */
package net.talritor.bluetti_cn.ui.common.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import kotlinx.coroutines.flow.flow
import net.talritor.bluetti_cn.data.model.AppVersion
import net.talritor.bluetti_cn.data.model.CountryListBeanItem
import net.talritor.bluetti_cn.ui.common.repo.CommonRepository
import net.talritor.lib_base.utils.toJson
import net.talritor.lib_network.ApiResult
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

class CommonViewModel(val repo: CommonRepository) : ViewModel() {

    fun getSyncTime(): LiveData<ApiResult<Long>> = flow{
         emit(repo.getSyncTime())
     }.asLiveData()

     fun checkAppVersion(appVer:String): LiveData<ApiResult<AppVersion>> {

          val map = mutableMapOf<String,Any>().apply {
               put("appVer",appVer)
               put("appKey","YOUR_APP_KEY")
               put("os", "Android")
          }

          // Serializes the caller's appVer with the fixed appKey and os into a JSON request body
          // for the version check.
          val  body = map.toJson()
               .toRequestBody("application/json;charset=utf-8".toMediaTypeOrNull())

          return flow {
               emit(repo.checkAppVersion(body))
          }.asLiveData()
     }

     fun getCountryList(): LiveData<ApiResult<List<CountryListBeanItem>>> = flow{
          emit(repo.getCountryList())
     }.asLiveData()
}
