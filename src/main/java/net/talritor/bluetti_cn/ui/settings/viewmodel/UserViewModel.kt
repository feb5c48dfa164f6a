/*
 * Exposes user account, merchant-application, area-lookup and contact requests to the UI as
 * LiveData, each backed by one UserRepository call. Every method except getUserId builds a cold
 * flow that emits the single ApiResult from the repository and converts it with asLiveData, so the
 * request runs only once the returned LiveData gets an active observer. Each call makes a new
 * LiveData and so a new request; no results are cached or shared between calls. getUserId alone
 * reads local shared preferences instead of the repository.
 */
package net.talritor.bluetti_cn.ui.settings.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import java.io.File
import kotlinx.coroutines.flow.flow
import net.talritor.bluetti_cn.data.model.UserInfo
import net.talritor.bluetti_cn.ui.service.data.entity.AreaEntity
import net.talritor.bluetti_cn.ui.service.data.entity.MerchantEntity
import net.talritor.bluetti_cn.ui.settings.viewmodel.repo.UserRepository
import net.talritor.lib_base.utils.getSpValue
import net.talritor.lib_network.ApiResult

/**
 * The repository is the only collaborator; the view model holds no state of its own.
 */
class UserViewModel(private val repository: UserRepository) : ViewModel() {

    /**
     * Reads the stored user id from shared preferences, yielding the empty default when none is
     * saved; the cast expects the stored value to be a String.
     */
    fun getUserId(context: Context): String {
        return context.getSpValue("user_id", "") as String
    }

    fun setUserAvatar(
        userId: String,
        avatarFile: List<File>
    ): LiveData<ApiResult<String>> = flow {
        emit(repository.setUserAvatar(userId, avatarFile))
    }.asLiveData()

    fun closeAccount(authCode: String): LiveData<ApiResult<String>> = flow {
        emit(repository.closeAccount(authCode))
    }.asLiveData()

    fun getUserInfo(): LiveData<ApiResult<UserInfo>> = flow {
        emit(repository.getUserInfo())
    }.asLiveData()

    fun updateUserInfo(userInfo: UserInfo): LiveData<ApiResult<String>> = flow {
        // A UserInfo without an id is sent with an empty string as the id, alongside the full
        // object.
        emit(repository.updateUserInfo(userInfo.id ?: "", userInfo))
    }.asLiveData()

    fun getApprovalMerchant(userId: String): LiveData<ApiResult<MerchantEntity>> = flow {
        emit(repository.getApprovalMerchant(userId))
    }.asLiveData()

    /**
     * Optional address, region and description fields default to null; the arguments are forwarded
     * positionally, so their order must match the repository's parameter order.
     */
    fun applyPartner(
        address: String,
        applyRemark: String? = null,
        cityCode: String? = null,
        cityName: String? = null,
        countryCode: String? = null,
        countryName: String? = null,
        districtCode: String? = null,
        districtName: String? = null,
        email: String,
        idCardFile: List<File>,
        introduction: String? = null,
        latitude: String? = null,
        licenseCode: String,
        licenseFile: List<File>,
        longitude: String? = null,
        name: String,
        phone: String,
        provinceCode: String? = null,
        provinceName: String? = null,
        surroundingFiles: List<File>,
        userName: String
    ): LiveData<ApiResult<String>> = flow {
        emit(
            repository.applyPartner(
                address,
                applyRemark,
                cityCode,
                cityName,
                countryCode,
                countryName,
                districtCode,
                districtName,
                email,
                idCardFile,
                introduction,
                latitude,
                licenseCode,
                licenseFile,
                longitude,
                name,
                phone,
                provinceCode,
                provinceName,
                surroundingFiles,
                userName
            )
        )
    }.asLiveData()

    fun merchantApplyWithdraw(id: String): LiveData<ApiResult<String>> = flow {
        emit(repository.merchantApplyWithdraw(id))
    }.asLiveData()

    fun getCountryList(): LiveData<ApiResult<List<AreaEntity>>> = flow {
        emit(repository.getCountryList())
    }.asLiveData()

    fun getCityList(id: Int): LiveData<ApiResult<List<AreaEntity>>> = flow {
        emit(repository.getCityList(id))
    }.asLiveData()

    /**
     * A null after-sale order id is sent as an empty string, and the attachment list defaults to a
     * new empty list.
     */
    fun contactUs(
        name: String,
        phone: String,
        email: String,
        content: String,
        afterSaleOrderId: String?,
        files: List<File> = arrayListOf()
    ): LiveData<ApiResult<String>> = flow {
        emit(
            repository.contactUs(
                name,
                phone,
                email,
                content,
                afterSaleOrderId ?: "",
                files
            )
        )
    }.asLiveData()
}
