/*
 * Wraps community repository calls as lifecycle-aware LiveData for the community screens. One-shot
 * requests become LiveData holding a single ApiResult. List endpoints go through the shared paged
 * helper, which gives each list a DataSource.Factory that calls the given lambda. After an
 * invalidate, that lambda builds a fresh source and a new PagedList is emitted. In the
 * lambda-backed sources, a failed request becomes null content through dataOrNull.
 */
package net.talritor.bluetti_cn.ui.community.data.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.paging.DataSource
import androidx.paging.PagedList
import androidx.paging.toLiveData
import kotlinx.coroutines.flow.flow
import net.talritor.bluetti_cn.ui.community.bean.BeanBannerInfo
import net.talritor.bluetti_cn.ui.community.bean.BeanFlowwerUser
import net.talritor.bluetti_cn.ui.community.bean.BeanListByUserId
import net.talritor.bluetti_cn.ui.community.bean.BeanTopListInfo
import net.talritor.bluetti_cn.ui.community.bean.InvitationBean
import net.talritor.bluetti_cn.ui.community.bean.InvitationsBean
import net.talritor.bluetti_cn.ui.community.data.datasource.CommunityPageSource
import net.talritor.bluetti_cn.ui.community.data.datasource.ListlistByTopicSource
import net.talritor.bluetti_cn.ui.community.data.datasource.ListlistByUserIdDataSource
import net.talritor.bluetti_cn.ui.community.data.datasource.MyFollowersDataSource
import net.talritor.bluetti_cn.ui.community.data.repository.RepositoryCommunity
import net.talritor.lib_network.ApiResult

/**
 * 社区。One-shot calls give a LiveData that sends its request when observed. Paged lists load
 * their pages as the list scrolls; a screen reloads one from page 1 by invalidating its current
 * PagedList's dataSource.
 */
class ModelCommunity(private val repository: RepositoryCommunity) : ViewModel() {

    /**
     * Each call builds a new LiveData, so each call is a new request, sent once the LiveData has
     * an active observer.
     */
    fun bannerList(): LiveData<ApiResult<List<BeanBannerInfo>>> = flow {
        emit(repository.bannerList())
    }.asLiveData()

    /**
     * Emits the whole ApiResult once, so the observer also sees Error results.
     */
    fun pageHot(): LiveData<ApiResult<InvitationsBean>> = flow {
        emit(repository.pageHot())
    }.asLiveData()

    /**
     * 话题列表
     */
    fun topics(): LiveData<PagedList<BeanTopListInfo.Topic>> = paged(PAGE_SIZE) {
        // A request that fails or has no body hands the source null instead of a list of items.
        CommunityPageSource(PAGE_SIZE) { page, size ->
            repository.topsListInfo(BeanListByUserId(page = page, pageSize = size)).dataOrNull()?.content
        }
    }

    /**
     * 动态：posts of the users I follow
     */
    fun moments(): LiveData<PagedList<InvitationBean>> = paged(PAGE_SIZE) {
        CommunityPageSource(PAGE_SIZE) { page, size ->
            repository.moments(BeanListByUserId(page = page, pageSize = size)).dataOrNull()?.content
        }
    }

    /**
     * 话题下的帖子
     */
    fun topicPosts(topicId: String): LiveData<PagedList<InvitationBean>> = paged(PAGE_SIZE) {
        // This source takes the repository and topic id and makes its own requests; PAGE_SIZE here
        // only sets the PagedList config.
        ListlistByTopicSource(repository, topicId)
    }

    /**
     * 某人的帖子
     */
    fun userPosts(userId: String): LiveData<PagedList<InvitationBean>> = paged(PAGE_SIZE) {
        ListlistByUserIdDataSource(repository, userId)
    }

    /**
     * 我的关注
     */
    fun myFollowings(): LiveData<PagedList<BeanFlowwerUser>> = paged(PAGE_SIZE) {
        MyFollowersDataSource(repository, PAGE_SIZE)
    }

    /**
     * The initial load hint is set to one page, so the first request asks for pageSize items
     * rather than the default three pages. A prefetch distance of 3 loads the next page once the
     * user scrolls within 3 items of the loaded end.
     */
    private fun <T : Any> paged(pageSize: Int, newSource: () -> DataSource<Int, T>): LiveData<PagedList<T>> {
        val config = PagedList.Config.Builder()
            .setPageSize(pageSize)
            .setInitialLoadSizeHint(pageSize)
            .setPrefetchDistance(3)
            .build()
        // create runs for the first list and again after every invalidate, so newSource must
        // return a new instance each time; an invalidated source cannot be reused.
        return object : DataSource.Factory<Int, T>() {
            override fun create(): DataSource<Int, T> = newSource()
        }.toLiveData(config)
    }

    /**
     * Any result that is not Success gives null.
     */
    private fun <T> ApiResult<T>.dataOrNull(): T? = (this as? ApiResult.Success)?.data

    companion object {
        /**
         * The page size the topic and user paging sources test for a full page.
         */
        const val PAGE_SIZE = 10
    }
}
