/*
 * Declares the Retrofit endpoints of the community feature: banners, recommended users and follow
 * actions, follower and following pages, post feeds (hot, recommended, per topic, per user, own
 * posts, followed users), saving, publishing and removing posts, likes and file upload. Paths are
 * assembled at compile time from the companion constants, which nest under one community root
 * except the file prefix. Most calls take a RequestBody the caller builds. pageHot takes no
 * arguments, bannerDetail puts the id in the path, and removeMoments sends the post id as a query
 * parameter on DELETE. Every method suspends and returns its payload inside BaseResponse.
 */
package net.talritor.bluetti_cn.data.api

import net.talritor.bluetti_cn.ui.community.bean.BeanBannerInfo
import net.talritor.bluetti_cn.ui.community.bean.BeanListFollowers
import net.talritor.bluetti_cn.ui.community.bean.BeanQspListByUserId
import net.talritor.bluetti_cn.ui.community.bean.BeanTopListInfo
import net.talritor.bluetti_cn.ui.community.bean.BeanUSerFollowerList
import net.talritor.bluetti_cn.ui.community.bean.BeanUpLoadFile
import net.talritor.bluetti_cn.ui.community.bean.GiveBean
import net.talritor.bluetti_cn.ui.community.bean.InvitationsBean
import net.talritor.lib_network.BaseResponse
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * 社区
 * / api / blucomm / community / banner / v1 / list 查询Banner列表
 */
interface CommunityService {

    /**
     * Root for every community path except GATEWAY_PREFIX_FILE; changing it moves all the derived
     * prefixes below.
     */
    companion object {
        const val GATEWAY_PREFIX = "/api/blucomm/community"
        const val GATEWAY_PREFIX_BANNER = "$GATEWAY_PREFIX/banner/v1" //轮播图
        const val GATEWAY_PREFIX_TOPIC_INFO = "$GATEWAY_PREFIX/info/v1" //话题列表
        /**
         * postInvitationSave posts to the save path under this prefix, while new posts and removal
         * go through GATEWAY_PREFIX_POSTAPP.
         */
        const val GATEWAY_PREFIX_POST = "$GATEWAY_PREFIX/postUser"
        const val GATEWAY_PREFIX_POSTAPP = "$GATEWAY_PREFIX/post/app/v1"
        /**
         * Not derived from the community root. It equals FileApiService.GATEWAY_PREFIX plus
         * "/file/pre/v1", so fileApplyId and fileUpload reach the same apply and upload paths as
         * FileApiService. However, fileUpload here sends a raw RequestBody, and the caller must
         * build any multipart body itself.
         */
        const val GATEWAY_PREFIX_FILE = "/api/midpfilec/file/pre/v1"  //图片上传
        const val GATEWAY_PREFIX_TOPIC = "$GATEWAY_PREFIX/topic/group/v1"  //话题详情
        /**
         * Prefix for all the post feed paths: page/hot, page/moments, page/user, page/my/post,
         * page/topic and page/recommend.
         */
        const val GATEWAY_PREFIX_TOPIC_POST = "$GATEWAY_PREFIX/post/info/v1"  //话题详情
        /**
         * give sends its body with PUT under this prefix and receives a GiveBean.
         */
        const val GATEWAY_PREFIX_THUMB = "$GATEWAY_PREFIX/user/thumb/v1"  //话题点赞
        /**
         * Serves both directions of following: page/recommend and subscribe for finding and
         * following users, and page/myFollowings and page/myFollowers for the two lists.
         */
        const val GATEWAY_PREFIX_SUBSCRIBE = "$GATEWAY_PREFIX/user/subscribe/v1"  //关注相关
        const val GATEWAY_PREFIX_USERFOLLOWER = "$GATEWAY_PREFIX/userFollowers/v1"  //已关注列表

    }

    /**
     * 查询Banner列表
     */
    @POST("$GATEWAY_PREFIX_BANNER/list")
    suspend fun bannerList(@Body value: RequestBody): BaseResponse<List<BeanBannerInfo>>

    /**
     * 查看Banner
     */
    @GET("$GATEWAY_PREFIX_BANNER/get/{id}")
    suspend fun bannerDetail(@Path("id") id: String): BaseResponse<BeanBannerInfo>

    /**
     * 用户关注列表
     */
    @POST("$GATEWAY_PREFIX_SUBSCRIBE/page/recommend")
    suspend fun userFollowers(@Body value: RequestBody): BaseResponse<BeanUSerFollowerList>

    /**
     * 关注
     */
    @POST("$GATEWAY_PREFIX_SUBSCRIBE/subscribe")
    suspend fun userFollower(@Body value: RequestBody): BaseResponse<String>

    /**
     * 我的关注
     */
    @POST("$GATEWAY_PREFIX_SUBSCRIBE/page/myFollowings")
    suspend fun getMyFollowersPage(@Body value: RequestBody): BaseResponse<BeanListFollowers>

    /**
     * 用户关注发帖
     */
    @POST("$GATEWAY_PREFIX_TOPIC_POST/page/moments")
    suspend fun userFollowersPost(@Body value: RequestBody): BaseResponse<InvitationsBean>

    /**
     * 保存帖子
     */
    @POST("$GATEWAY_PREFIX_POST/save")
    suspend fun postInvitationSave(@Body requestBody: RequestBody): BaseResponse<Boolean>

    /**
     * 获取文件applyId
     */
    @GET("$GATEWAY_PREFIX_FILE/apply")
    suspend fun fileApplyId(): BaseResponse<Any>

    /**
     * 上传文件
     */
    @POST("$GATEWAY_PREFIX_FILE/upload")
    suspend fun fileUpload(@Body requestBody: RequestBody): BaseResponse<BeanUpLoadFile>

    /**
     * 发布帖子
     */
    @POST("$GATEWAY_PREFIX_POSTAPP/new")
    suspend fun postInvitation(@Body requestBody: RequestBody): BaseResponse<String>

    /**
     * 点赞
     */
    @PUT("$GATEWAY_PREFIX_THUMB/give")
    suspend fun give(@Body value: RequestBody): BaseResponse<GiveBean>

    /**
     * 获取帖子信息（热门）
     */
    @GET("$GATEWAY_PREFIX_TOPIC_POST/page/hot")
    suspend fun pageHot(): BaseResponse<InvitationsBean>

    /**
     * 获取个人帖子信息
     */
    @POST("$GATEWAY_PREFIX_TOPIC_POST/page/user")
    suspend fun listByUserId(@Body value: RequestBody): BaseResponse<BeanQspListByUserId>

    /**
     * 获取个人动态信息
     */
    @POST("$GATEWAY_PREFIX_TOPIC_POST/page/my/post")
    suspend fun myMoments(@Body value: RequestBody): BaseResponse<BeanQspListByUserId>

    /**
     * 获取帖子信息
     */
    @POST("$GATEWAY_PREFIX_TOPIC_POST/page/topic")
    suspend fun listByTopicId(@Body value: RequestBody): BaseResponse<InvitationsBean>

    /**
     * 社区推荐列表
     */
    @POST("$GATEWAY_PREFIX_TOPIC_POST/page/recommend")
    suspend fun recommend(@Body value: RequestBody): BaseResponse<InvitationsBean>

    /**
     * 获取话题详情
     */
    @POST("$GATEWAY_PREFIX_TOPIC/page/details")
    suspend fun topsListInfo(@Body value: RequestBody): BaseResponse<BeanTopListInfo>

    /**
     * 我的粉丝
     */
    @POST("$GATEWAY_PREFIX_SUBSCRIBE/page/myFollowers")
    suspend fun getFollowerMePage(@Body value: RequestBody): BaseResponse<BeanListFollowers>

    /**
     * 移除贴
     */
    @DELETE("$GATEWAY_PREFIX_POSTAPP/remove")
    suspend fun removeMoments(@Query("id") postId: String): BaseResponse<Boolean>

}
