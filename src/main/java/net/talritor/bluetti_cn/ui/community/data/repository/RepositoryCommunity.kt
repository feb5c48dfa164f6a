/*
 * Turns each community request into a CommunityService call. Request beans and maps go through
 * toBody as a JSON request body, while pageHot sends no body at all. Each method returns the
 * ApiResult that callRequest builds from handleResponse.
 */
package net.talritor.bluetti_cn.ui.community.data.repository

import net.talritor.bluetti_cn.data.api.CommunityService
import net.talritor.bluetti_cn.ui.community.bean.BeanBannerInfo
import net.talritor.bluetti_cn.ui.community.bean.BeanListByUserId
import net.talritor.bluetti_cn.ui.community.bean.BeanListFollowers
import net.talritor.bluetti_cn.ui.community.bean.BeanQspListByUserId
import net.talritor.bluetti_cn.ui.community.bean.BeanTopListInfo
import net.talritor.bluetti_cn.ui.community.bean.InvitationsBean
import net.talritor.bluetti_cn.ui.community.bean.QstInvitationBean
import net.talritor.lib_base.utils.toJson
import net.talritor.lib_network.ApiResult
import net.talritor.lib_network.BaseRepository
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * 社区：every method wraps its service call in callRequest and handleResponse, so callers receive
 * an ApiResult. Request beans are sent as their JSON.
 */
class RepositoryCommunity(private val apiService: CommunityService) : BaseRepository() {

    /**
     * Serializes the receiver with toJson and sends the text as a UTF-8 JSON body. A default
     * BeanListByUserId, for example, goes out with the logged-in uid, page 1 and pageSize 10.
     */
    private fun Any.toBody(): RequestBody =
        toJson().toRequestBody("application/json;charset=utf-8".toMediaType())

    /**
     * 轮播图列表，no filter: an empty JSON object.
     */
    suspend fun bannerList(): ApiResult<List<BeanBannerInfo>> {
        // An empty map serializes to an empty JSON object, so the endpoint still receives a body.
        return callRequest { handleResponse(apiService.bannerList(emptyMap<String, Any>().toBody())) }
    }

    /**
     * 热门帖子
     */
    suspend fun pageHot(): ApiResult<InvitationsBean> {
        // Takes no parameters, so no paging values are sent.
        return callRequest { handleResponse(apiService.pageHot()) }
    }

    /**
     * 话题列表，one page
     */
    suspend fun topsListInfo(params: BeanListByUserId): ApiResult<BeanTopListInfo> {
        // The topic list is requested with the same user-and-page bean used for posts and follows.
        return callRequest { handleResponse(apiService.topsListInfo(params.toBody())) }
    }

    /**
     * 关注的人的动态，one page
     */
    suspend fun moments(params: BeanListByUserId): ApiResult<InvitationsBean> {
        // The request goes to the userFollowersPost endpoint, and the response is a page of posts,
        // not of users.
        return callRequest { handleResponse(apiService.userFollowersPost(params.toBody())) }
    }

    /**
     * 话题下的帖子，one page
     */
    suspend fun listByTopicId(params: QstInvitationBean): ApiResult<InvitationsBean> {
        return callRequest { handleResponse(apiService.listByTopicId(params.toBody())) }
    }

    /**
     * 个人主页：the person and one page of their posts
     */
    suspend fun listByUserId(params: BeanListByUserId): ApiResult<BeanQspListByUserId> {
        // One call returns both the person's details and a page of their posts.
        return callRequest { handleResponse(apiService.listByUserId(params.toBody())) }
    }

    /**
     * 我的关注，one page
     */
    suspend fun getMyFollowersPage(params: BeanListByUserId): ApiResult<BeanListFollowers> {
        // The result holds users, unlike the post methods above.
        return callRequest { handleResponse(apiService.getMyFollowersPage(params.toBody())) }
    }
}
