package net.talritor.bluetti_cn.ui.settings.viewmodel.repo

import com.google.gson.Gson
import java.io.File
import net.talritor.bluetti_cn.data.api.UserCenterService
import net.talritor.bluetti_cn.data.model.UserInfo
import net.talritor.bluetti_cn.ui.service.data.entity.AreaEntity
import net.talritor.bluetti_cn.ui.service.data.entity.MerchantEntity
import net.talritor.lib_base.utils.toJson
import net.talritor.lib_network.ApiResult
import net.talritor.lib_network.BaseRepository
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class UserRepository(private val apiService: UserCenterService) : BaseRepository() {

    /**
     * Every file becomes its own part under the field "file", named after the file, so passing two
     * files sends two "file" parts in list order.
     */
    suspend fun setUserAvatar(userId: String, avatarFile: List<File>): ApiResult<String> {
        return callRequest {
            val parts = mutableListOf<MultipartBody.Part>()
            avatarFile.forEach { file ->
                val requestFile =
                    file.asRequestBody("image/*".toMediaType())
                parts.add(MultipartBody.Part.createFormData("file", file.name, requestFile))
            }
            // The multipart request needs at least one part, so send an empty one when there are no files
            if (parts.isEmpty()){
                parts.add(MultipartBody.Part.createFormData("", ""))
            }
            apiService.setUserAvatar(userId, parts).handleResponse()
        }
    }

    suspend fun getUserInfo(): ApiResult<UserInfo> {
        return callRequest {
            apiService.getUserMessage().handleResponse()
        }
    }

    suspend fun closeAccount(authCode: String): ApiResult<String> {
        return callRequest {
            apiService.closeAccount(authCode).handleResponse()
        }
    }

    suspend fun updateUserInfo(userId: String, userInfo: UserInfo): ApiResult<String> {
        return callRequest {
            // A fresh Gson with default settings serializes the whole UserInfo, and Gson's
            // defaults leave out null fields, so unset properties are absent from the JSON rather
            // than sent as null.
            val postInfoStr = Gson().toJson(userInfo)
            apiService.updateUserInfo(userId,
                postInfoStr.toRequestBody("application/json; charset=utf-8".toMediaType()))
                .handleResponse()
        }
    }

    suspend fun getApprovalMerchant(userId: String): ApiResult<MerchantEntity> {
        return callRequest {
            apiService.getApprovalMerchant(userId).handleResponse()
        }
    }

    /**
     * The arguments go to the service by position, so this parameter order must stay in step with
     * UserCenterService.applyPartner. A mismatch would send values under the wrong fields without
     * any compile error when the types agree.
     */
    suspend fun applyPartner(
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
    ): ApiResult<String> {
        // The three file lists are built the same way and differ only in their field names:
        // idCardFile, licenseFile and surroundingFiles. Each empty list gets its own placeholder.
        // For example, no ID card files and two licence files give one placeholder part plus two
        // licenseFile parts.
        val idCardList = mutableListOf<MultipartBody.Part>().apply {
            idCardFile.forEach { file ->
                val requestFile =
                    file.asRequestBody("image/*".toMediaType())
                add(MultipartBody.Part.createFormData("idCardFile",
                    file.name,
                    requestFile))
            }
            // Empty placeholder part when there are no files
            if (isEmpty()) {
                add(MultipartBody.Part.createFormData("", ""))
            }
        }
        val licenseFileList = mutableListOf<MultipartBody.Part>().apply {
            licenseFile.forEach { file ->
                val requestFile =
                    file.asRequestBody("image/*".toMediaType())
                add(MultipartBody.Part.createFormData("licenseFile",
                    file.name,
                    requestFile))
            }
            if (isEmpty()) {
                add(MultipartBody.Part.createFormData("", ""))
            }
        }
        val surroundingFileList = mutableListOf<MultipartBody.Part>().apply {
            surroundingFiles.forEach { file ->
                val requestFile =
                    file.asRequestBody("image/*".toMediaType())
                add(MultipartBody.Part.createFormData("surroundingFiles",
                    file.name,
                    requestFile))
            }
            if (isEmpty()) {
                add(MultipartBody.Part.createFormData("", ""))
            }
        }
        // Only the service call runs inside callRequest. The part lists are built before it.
        return callRequest {
            apiService.applyPartner(
                address,
                applyRemark,
                cityCode,
                cityName,
                countryCode,
                countryName,
                districtCode,
                districtName,
                email,
                idCardList,
                introduction,
                latitude,
                licenseCode,
                licenseFileList,
                longitude,
                name,
                phone,
                provinceCode,
                provinceName,
                surroundingFileList,
                userName).handleResponse()
        }
    }

    suspend fun merchantApplyWithdraw(id: String): ApiResult<String> {
        return callRequest {
            // The body is a JSON object made from a one-entry map holding the id under the key
            // "id", rather than a bare string.
            apiService.merchantApplyWithdraw(mutableMapOf("id" to id).toJson()
                .toRequestBody("application/json;charset=utf-8".toMediaType())).handleResponse()
        }
    }

    suspend fun getCountryList(): ApiResult<List<AreaEntity>> {
        return callRequest {
            apiService.getCountryList().handleResponse()
        }
    }

    /**
     * The id is passed to the service unchanged, and nothing here checks its range.
     */
    suspend fun getCityList(id: Int): ApiResult<List<AreaEntity>> {
        return callRequest {
            apiService.getCityList(id).handleResponse()
        }
    }

    /**
     * files defaults to an empty list, so a call without attachments still sends one placeholder
     * part.
     */
    suspend fun contactUs(
        name: String,
        phone: String,
        email: String,
        content: String,
        afterSaleOrderId: String,
        files: List<File> = arrayListOf(),
    ): ApiResult<String> {
        val filePart = arrayListOf<MultipartBody.Part>()
        // Attachments use the same "file" field as the avatar upload, one part per file, in list
        // order.
        files.forEach {
            val requestFile = it.asRequestBody("image/*".toMediaType())
            filePart.add(MultipartBody.Part.createFormData("file", it.name, requestFile))
        }
        // Empty placeholder part when there are no files
        if (filePart.isEmpty()){
            filePart.add(MultipartBody.Part.createFormData("", ""))
        }
        return callRequest {
            apiService.contactUs(name,
                phone,
                email,
                content,
                afterSaleOrderId,
                filePart).handleResponse()
        }
    }
}
