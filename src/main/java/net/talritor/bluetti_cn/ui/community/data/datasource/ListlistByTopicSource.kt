/*
 * Supplies a forward-only paged list of InvitationBean posts for one topic id to the Paging
 * library. loadInitial fetches the first page and loadAfter fetches the page named by its key,
 * both by blocking on the suspend repository call. A page holding exactly pageSize items hands out
 * the next key, while a shorter, failed or empty result ends the list.
 */
package net.talritor.bluetti_cn.ui.community.data.datasource

import androidx.paging.PageKeyedDataSource
import kotlinx.coroutines.runBlocking
import net.talritor.bluetti_cn.ui.community.bean.InvitationBean
import net.talritor.bluetti_cn.ui.community.bean.QstInvitationBean
import net.talritor.bluetti_cn.ui.community.data.repository.RepositoryCommunity
import net.talritor.lib_network.ApiResult

class ListlistByTopicSource(private val repository: RepositoryCommunity, var id: String) : PageKeyedDataSource<Int, InvitationBean>() {
    /**
     * Used only to judge whether a returned page is full; the request itself carries no page size.
     */
    val pageSize = 10
    override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, InvitationBean>) {
        // runBlocking holds the paging thread until the request returns. On failure or null data
        // an empty page ends the list.
        val result = runBlocking {
            repository.listByTopicId(QstInvitationBean(id))
        }
        if (result is ApiResult.Success) {
            result.data?.let {
                // Ten items give next key 2, while seven give null, so loadAfter is never called.
                callback.onResult(it.content, null, if (it.content.size == pageSize) 2 else null)
            } ?: callback.onResult(mutableListOf(), null, null)
        } else {
            callback.onResult(mutableListOf(), null, null)
        }
    }

    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, InvitationBean>) {
        val result = runBlocking {
            repository.listByTopicId(QstInvitationBean(id, params.key))
        }
        if (result is ApiResult.Success) {
            result.data?.let {
                // With key 3, a full page of ten yields key 4, and fewer items end paging.
                callback.onResult(it.content, if (it.content.size == pageSize) params.key + 1 else null)
            } ?: callback.onResult(mutableListOf(), null)
        } else {
            callback.onResult(mutableListOf(), null)
        }
    }

    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, InvitationBean>) {
        // Only forward paging is supported.
    }
}
