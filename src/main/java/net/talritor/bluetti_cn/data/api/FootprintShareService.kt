/*
 * Declares the Retrofit endpoints of the footprint check-in activity, all under one /api/blucomm
 * root. These cover its banners, binding and signing up, join status, user info and level refresh,
 * nationwide and per-province check-in points, rankings, records, check-in detail and the check-in
 * itself. Several methods share a path and differ only in the type the response is parsed into:
 * clockDetails and signInDetail both GET clockDetail, and rankList and integralSingleRank both GET
 * integralSingleRank. Two paths also have two request shapes: clock is posted either as multipart
 * by signIn or as a raw body by activityClock, and updateUserInfo is overloaded with and without a
 * body.
 */
package net.talritor.bluetti_cn.data.api

import net.talritor.bluetti_cn.ui.community.bean.BeanBannerInfo
import net.talritor.bluetti_cn.ui.footprint.bean.ActivityBindResult
import net.talritor.bluetti_cn.ui.footprint.bean.CoordinatesResp
import net.talritor.bluetti_cn.ui.footprint.bean.FootprintPointBean
import net.talritor.bluetti_cn.ui.footprint.bean.PlaceBean
import net.talritor.bluetti_cn.ui.footprint.bean.ProvinceBean
import net.talritor.bluetti_cn.ui.footprint.bean.RankBean
import net.talritor.bluetti_cn.ui.footprint.bean.RecordBean
import net.talritor.bluetti_cn.ui.footprint.bean.SignInDetail
import net.talritor.bluetti_cn.ui.footprint.bean.UserActivityInfo
import net.talritor.lib_network.BaseResponse
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

/**
 * In signIn every field except the photo travels as a query parameter. Latitude and longitude are
 * strings, so the caller fixes their formatting, while osType and cheatProbability go as plain
 * integers.
 */
interface FootprintShareService {
    companion object {
        /**
         * deviceImg reaches the community banner path from this root, giving
         * /api/blucomm/community/banner/v1/activityList, the same branch CommunityService uses for
         * banners. The province in placeList and recordList is sent as a query parameter, which
         * Retrofit URL-encodes.
         */
        const val GATEWAY_PREFIX = "/api/blucomm"
    }

    /**
     * 轮播图
     */
    @GET("$GATEWAY_PREFIX/community/banner/v1/activityList")
    suspend fun deviceImg(): BaseResponse<List<BeanBannerInfo>>

    /**
     * 绑定活动
     */
    @POST("$GATEWAY_PREFIX/activity/v1/bind")
    suspend fun activityBind(@Body requestBody: RequestBody): BaseResponse<String>

    /**
     * 活动报名
     */
    @POST("$GATEWAY_PREFIX/activity/v1/signUp")
    suspend fun activitySignUp(@Body requestBody: RequestBody): BaseResponse<String>

    /**
     * 查询用户是否已经报名
     */
    @GET("$GATEWAY_PREFIX/activity/v1/isJoin")
    suspend fun isJoin(): BaseResponse<ActivityBindResult>

    /**
     * 活动用户信息
     */
    @GET("$GATEWAY_PREFIX/activity/v1/userInfo")
    suspend fun actUserInfo(): BaseResponse<Any>

    /**
     * 全国打卡记录
     */
    @GET("$GATEWAY_PREFIX/activity/v1/coordinatesAll")
    suspend fun coordinatesList(): BaseResponse<List<FootprintPointBean>>

    /**
     * 全国打卡记录 v2
     */
    @GET("$GATEWAY_PREFIX/activity/v2/coordinatesAll2V2")
    suspend fun coordinatesListV2(): BaseResponse<CoordinatesResp>

    /**
     * 点击按钮刷新活动用户当前级别
     */
    @POST("$GATEWAY_PREFIX/activity/v1/updateUserInfo")
    suspend fun updateUserInfo(): BaseResponse<Any>


    /**
     * 个人打卡进度
     */
    @GET("$GATEWAY_PREFIX/activity/v1/userActivityInfo")
    suspend fun userInfo(): BaseResponse<UserActivityInfo>


    /**
     * 省打卡次数排行榜
     */
    @GET("$GATEWAY_PREFIX/activity/v1/provinceList")
    suspend fun provinceList(): BaseResponse<List<ProvinceBean>>

    /**
     * 省打卡地点列表
     */
    @GET("$GATEWAY_PREFIX/activity/v1/locationsByProvince")
    suspend fun placeList(@Query("province") province: String): BaseResponse<PlaceBean>

    /**
     * 单次打卡地点排行榜
     */
    @GET("$GATEWAY_PREFIX/activity/v1/integralSingleRank")
    suspend fun rankList(): BaseResponse<RankBean>


    /**
     * 打卡记录列表
     */
    @GET("$GATEWAY_PREFIX/activity/v1/clockRecordByProvince")
    suspend fun recordList(@Query("province") province: String): BaseResponse<RecordBean>


    /**
     * 线下体验等级排行榜
     */
    @GET("$GATEWAY_PREFIX/activity/v1/integralLevelRank")
    suspend fun integralLevelRank(): BaseResponse<List<Any>>

    /**
     * 单次打卡排行榜
     */
    @GET("$GATEWAY_PREFIX/activity/v1/integralSingleRank")
    suspend fun integralSingleRank(): BaseResponse<List<Any>>

    /**
     * 已打卡省份列表
     */
    @GET("$GATEWAY_PREFIX/activity/v1/clockedProvinceList")
    suspend fun clockedProvinceList(): BaseResponse<List<ProvinceBean>>

    /**
     * 在此打卡详情
     */
    @GET("$GATEWAY_PREFIX/activity/v1/clockDetail")
    suspend fun clockDetails(@Query("locationId") locationId: String): BaseResponse<Any>

    /**
     * 签到详情
     */
    @GET("$GATEWAY_PREFIX/activity/v1/clockDetail")
    suspend fun signInDetail(@Query("locationId") locationId: String): BaseResponse<SignInDetail>

    /**
     * 上传文件
     */
    @Multipart
    @POST("$GATEWAY_PREFIX/activity/v1/clock")
    suspend fun signIn(
        @Query("clockAddress") clockAddress: String,
        @Query("desc") desc: String,
        @Query("latitude") latitude: String,
        @Query("locationId") locationId: String,
        @Query("longitude") longitude: String,
        @Query("osType") osType: Int,
        @Query("cheatProbability") cheatProbability: Int,
        @Part part: MultipartBody.Part
    ): BaseResponse<Boolean>

    /**
     * 签到
     */
    @POST("$GATEWAY_PREFIX/activity/v1/clock")
    suspend fun activityClock(@Body requestBody: RequestBody): BaseResponse<String>

    /**
     * 更新用户打卡状态
     */
    @POST("$GATEWAY_PREFIX/activity/v1/updateUserInfo")
    suspend fun updateUserInfo(@Body requestBody: RequestBody): BaseResponse<Boolean>
}
