/*
 * Supplies a forward-only paged list of BeanFlowwerUser entries from getMyFollowersPage. The page
 * size comes from the constructor and is sent in every request, so one value both sizes the
 * request and decides whether a further page exists. loadInitial asks for page 1 and loadAfter for
 * the page in its key. Each blocks on the suspend repository call and copies the returned content
 * into a mutable list.
 */
package net.talritor.bluetti_cn.ui.community.data.datasource

import androidx.paging.PageKeyedDataSource
import kotlinx.coroutines.runBlocking
import net.talritor.bluetti_cn.ui.community.bean.BeanFlowwerUser
import net.talritor.bluetti_cn.ui.community.bean.BeanListByUserId
import net.talritor.bluetti_cn.ui.community.data.repository.RepositoryCommunity
import net.talritor.lib_network.ApiResult

class MyFollowersDataSource(private val repository: RepositoryCommunity, private val pageSize: Int) : PageKeyedDataSource<Int, BeanFlowwerUser>() {

    override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, BeanFlowwerUser>) {
        // This blocks until the request returns. On failure or null data an empty page ends the
        // list.
        val result = runBlocking {
            repository.getMyFollowersPage(BeanListByUserId(page = 1, pageSize = pageSize))
        }
        if (result is ApiResult.Success) {
            result.data?.let {
                // With pageSize 20, twenty entries give next key 2, and twelve end the list.
                callback.onResult(it.content.toMutableList(), null, if (it.content.size == pageSize) 2 else null)
            } ?: callback.onResult(mutableListOf(), null, null)
        } else {
            callback.onResult(mutableListOf(), null, null)
        }
    }

    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, BeanFlowwerUser>) {
        val result = runBlocking {
            repository.getMyFollowersPage(BeanListByUserId(page = params.key, pageSize = pageSize))
        }
        if (result is ApiResult.Success) {
            result.data?.let {
                // A failure or null data here delivers an empty page and no next key, while a full
                // page at key 2 yields key 3.
                callback.onResult(it.content.toMutableList(), if (it.content.size == pageSize) params.key + 1 else null)
            } ?: callback.onResult(mutableListOf(), null)
        } else {
            callback.onResult(mutableListOf(), null)
        }
    }

    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, BeanFlowwerUser>) {
        // Only forward paging is supported.
    }
}
