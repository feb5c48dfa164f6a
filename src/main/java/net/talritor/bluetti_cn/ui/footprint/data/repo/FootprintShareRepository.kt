/*
 * Gives the footprint sign-in activity screens one suspend method per endpoint of the injected
 * service, wrapping each call in the inherited callRequest and handleResponse helpers so callers
 * receive an ApiResult. No state is shared besides the service, and the methods can be called in
 * any order. Most methods pass their arguments straight through. Three of them build a request
 * first: binding a code and updating user info send JSON bodies, and signing in sends form fields
 * plus a multipart photo.
 */
package net.talritor.bluetti_cn.ui.footprint.data.repo

import com.google.gson.Gson
import net.talritor.bluetti_cn.data.api.FootprintShareService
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
import net.talritor.lib_base.utils.toJson
import net.talritor.lib_network.ApiResult
import net.talritor.lib_network.BaseRepository
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class FootprintShareRepository(private var apiService: FootprintShareService) : BaseRepository() {

    suspend fun coordinatesList(): ApiResult<CoordinatesResp> {
        return callRequest { handleResponse(apiService.coordinatesListV2()) }
    }

    /**
     * 绑定活动参与码
     */
    suspend fun bindEntryCode(code: String): ApiResult<String> {
        // Serialises a single-entry map keyed "code" with the project's toJson helper, giving the
        // JSON text that becomes the request body.
        val map = mutableMapOf("code" to code).toJson()
        // toMediaTypeOrNull returns null for a string it cannot parse, which would leave the body
        // without a content type rather than throwing.
        val requestBody = map.toRequestBody("application/json;charset=utf-8".toMediaTypeOrNull())
        return callRequest {
            handleResponse(apiService.activityBind(requestBody))
        }
    }

    /**
     * 是否参与了活动
     */
    suspend fun isJoin(): ApiResult<ActivityBindResult> {
        return callRequest {
            handleResponse(apiService.isJoin())
        }
    }

    /**
     * 省列表
     */
    suspend fun provinceList(): ApiResult<List<ProvinceBean>> {
        return callRequest {
            handleResponse(apiService.provinceList())
        }
    }

    /**
     * 地点列表
     */
    suspend fun placeList(province: String): ApiResult<PlaceBean> {
        return callRequest {
            handleResponse(apiService.placeList(province))
        }
    }

    /**
     * 签到详情
     */
    suspend fun signInDetail(locationId: String): ApiResult<SignInDetail> {
        return callRequest {
            handleResponse(apiService.signInDetail(locationId))
        }
    }

    /**
     * 用户信息
     */
    suspend fun userInfo(): ApiResult<UserActivityInfo> {
        return callRequest {
            handleResponse(apiService.userInfo())
        }
    }

    /**
     * 修改用户信息
     */
    suspend fun updateUserInfo(updateUserInfoBean: UpdateUserInfoBean): ApiResult<Boolean> {
        // Gson serialises the whole bean and by default leaves out fields that are null.
        // toMediaType throws on a malformed type string, so this constant must stay well formed.
        val body = Gson().toJson(updateUserInfoBean).toRequestBody("application/json; charset=utf-8".toMediaType())
        return callRequest {
            handleResponse(
                apiService.updateUserInfo(body)
            )
        }
    }

    /**
     * 排名列表
     */
    suspend fun rankList(): ApiResult<RankBean> {
        return callRequest {
            handleResponse(apiService.rankList())
        }
    }

    /**
     * 签到记录列表
     */
    suspend fun recordList(province: String,): ApiResult<RecordBean> {
        return callRequest {
            handleResponse(apiService.recordList(province))
        }
    }

    /**
     * 签到
     */
    suspend fun signIn(signInBean: SignInBean) : ApiResult<Boolean> {
        // The body reads the file's bytes when the request is written, not here, so the file must
        // still exist until the call has run.
        val file = signInBean.file.asRequestBody("image/*".toMediaType())
        // The part is named "file" and carries the file's own name as its filename. The part name
        // must match the name the server expects.
        val photo = MultipartBody.Part.createFormData("file", signInBean.file.name, file)
        return callRequest {
            // Arguments are positional, so their order must match the parameter order of the
            // service's signIn method exactly.
            handleResponse(
                apiService.signIn(
                    signInBean.clockAddress,
                    signInBean.desc,
                    signInBean.latitude,
                    signInBean.locationId,
                    signInBean.longitude,
                    signInBean.osType,
                    signInBean.cheatProbability,
                    photo
                )
            )
        }
    }

    /**
     * 获取已签到省份列表
     */
    suspend fun clockedProvinceList(): ApiResult<List<ProvinceBean>> {
        // Uses the same ProvinceBean type as provinceList, so both lists can be handled by the
        // same code.
        return callRequest {
            handleResponse(apiService.clockedProvinceList())
        }
    }

    /**
     * 获取活动轮播图
     */
    suspend fun deviceImg(): ApiResult<List<BeanBannerInfo>> {
        return callRequest {
            handleResponse(apiService.deviceImg())
        }
    }

}
