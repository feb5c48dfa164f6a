/*
 * Exposes the footprint-sharing repository calls to the UI as LiveData. Each method wraps one
 * suspending repository call in a flow that emits a single ApiResult. asLiveData then turns that
 * flow into a LiveData, so the request starts only once the LiveData gains an active observer. No
 * state is shared between the methods. Every call builds a fresh LiveData, so calling a method
 * twice sends the request twice.
 */
package net.talritor.bluetti_cn.ui.footprint.data.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import kotlinx.coroutines.flow.flow
import net.talritor.bluetti_cn.ui.community.bean.BeanBannerInfo
import net.talritor.bluetti_cn.ui.footprint.bean.ActivityBindResult
import net.talritor.bluetti_cn.ui.footprint.bean.CoordinatesResp
import net.talritor.bluetti_cn.ui.footprint.bean.PlaceBean
import net.talritor.bluetti_cn.ui.footprint.bean.ProvinceBean
import net.talritor.bluetti_cn.ui.footprint.bean.RankBean
import net.talritor.bluetti_cn.ui.footprint.bean.RecordBean
import net.talritor.bluetti_cn.ui.footprint.bean.SignInBean
import net.talritor.bluetti_cn.ui.footprint.bean.SignInDetail
import net.talritor.bluetti_cn.ui.footprint.bean.UpdateUserInfoBean
import net.talritor.bluetti_cn.ui.footprint.bean.UserActivityInfo
import net.talritor.bluetti_cn.ui.footprint.data.repo.FootprintShareRepository
import net.talritor.lib_network.ApiResult

class FootprintShareModel(private var repository: FootprintShareRepository) : ViewModel() {

    fun coordinatesList(): LiveData<ApiResult<CoordinatesResp>> = flow {
        emit(repository.coordinatesList())
    }.asLiveData()

    /**
     * The code is passed through unchanged; a blank or malformed code reaches the repository, and
     * any rejection comes back inside the ApiResult.
     */
    fun bindEntryCode(code: String): LiveData<ApiResult<String>> = flow {
        emit(repository.bindEntryCode(code))
    }.asLiveData()

    fun isJoin(): LiveData<ApiResult<ActivityBindResult>> = flow {
        emit(repository.isJoin())
    }.asLiveData()

    fun provinceList(): LiveData<ApiResult<List<ProvinceBean>>> = flow {
        emit(repository.provinceList())
    }.asLiveData()

    /**
     * orEmpty turns a null province into "", so the repository never receives null; for example,
     * placeList(null) requests places for "".
     */
    fun placeList(province: String?): LiveData<ApiResult<PlaceBean>> = flow {
        emit(repository.placeList(province.orEmpty()))
    }.asLiveData()

    fun signInDetail(locationId: String?): LiveData<ApiResult<SignInDetail>> = flow {
        emit(repository.signInDetail(locationId.orEmpty()))
    }.asLiveData()

    fun userInfo(): LiveData<ApiResult<UserActivityInfo>> = flow {
        emit(repository.userInfo())
    }.asLiveData()

    fun updateUserInfo(updateUserInfoBean: UpdateUserInfoBean): LiveData<ApiResult<Boolean>> = flow {
        emit(repository.updateUserInfo(updateUserInfoBean))
    }.asLiveData()

    fun rankList(): LiveData<ApiResult<RankBean>> = flow {
        emit(repository.rankList())
    }.asLiveData()

    /**
     * A null province becomes "" here as well, matching placeList.
     */
    fun recordList(province: String?): LiveData<ApiResult<RecordBean>> = flow {
        emit(repository.recordList(province.orEmpty()))
    }.asLiveData()

    /**
     * Keep the returned LiveData rather than calling signIn again, because each call sends another
     * sign-in. Once the flow completes, later observers get the stored result without a new
     * request.
     */
    fun signIn(signInBean: SignInBean): LiveData<ApiResult<Boolean>> = flow {
        emit(repository.signIn(signInBean))
    }.asLiveData()

    fun clockedProvinceList(): LiveData<ApiResult<List<ProvinceBean>>> = flow {
        emit(repository.clockedProvinceList())
    }.asLiveData()

    fun deviceImg(): LiveData<ApiResult<List<BeanBannerInfo>>> = flow {
        emit(repository.deviceImg())
    }.asLiveData()
}
