/*
 * Supplies a forward-only paged list of one user's posts, read from the posts field of the
 * repository response for uid. loadInitial blocks on the first request and also broadcasts the
 * whole response, so other listeners receive it alongside the first page. loadAfter fetches the
 * page named by its key without broadcasting. A next key is given only while a page holds exactly
 * pageSize posts.
 */
package net.talritor.bluetti_cn.ui.community.data.datasource

import androidx.paging.PageKeyedDataSource
import kotlinx.coroutines.runBlocking
import net.talritor.bluetti_cn.bus.LocalBroadcast
import net.talritor.bluetti_cn.ui.community.bean.BeanListByUserId
import net.talritor.bluetti_cn.ui.community.bean.InvitationBean
import net.talritor.bluetti_cn.ui.community.data.repository.RepositoryCommunity
import net.talritor.lib_network.ApiResult

class ListlistByUserIdDataSource(private val repository: RepositoryCommunity, var uid: String) : PageKeyedDataSource<Int, InvitationBean>() {
    val pageSize = 10

    override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, InvitationBean>) {
        // This blocks the paging thread. A failed result or null data gives an empty page that
        // ends the list.
        val result = runBlocking {
            repository.listByUserId(BeanListByUserId(uid))
        }
        if (result is ApiResult.Success) {
            result.data?.let {
                // The broadcast goes out under the "cm.detail.data" action before the page is
                // delivered, and only on a successful initial load that has data.
                LocalBroadcast.getInstance().sendBroadcast("cm.detail.data", it)
                // Ten posts give next key 2, and fewer end the list.
                callback.onResult(it.posts.content, null, if (it.posts.content.size == pageSize) 2 else null)
            } ?: callback.onResult(mutableListOf(), null, null)
        } else {
            callback.onResult(mutableListOf(), null, null)
        }
    }

    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, InvitationBean>) {
        val result = runBlocking {
            repository.listByUserId(BeanListByUserId(uid, params.key))
        }
        if (result is ApiResult.Success) {
            result.data?.let {
                // Key 2 with ten posts yields key 3.
                callback.onResult(it.posts.content, if (it.posts.content.size == pageSize) params.key + 1 else null)
            } ?: callback.onResult(mutableListOf(), null)
        } else {
            callback.onResult(mutableListOf(), null)
        }
    }

    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, InvitationBean>) {
        // Only forward paging is supported.
    }
}
