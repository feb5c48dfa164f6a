package net.talritor.bluetti_cn.ui.community.data.datasource

import androidx.paging.PageKeyedDataSource
import kotlinx.coroutines.runBlocking

/**
 * Pages a community list whose pages are asked for by number (from 1) and size. load returns one
 * page, or null when the request failed. A full page means more may follow; a shorter one ends
 * paging. A failed page delivers an empty list, which ends paging; on the first page the screen
 * shows its empty state.
 */
class CommunityPageSource<T : Any>(
    private val pageSize: Int,
    private val load: suspend (page: Int, pageSize: Int) -> List<T>?
) : PageKeyedDataSource<Int, T>() {

    override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, T>) {
        val items = runBlocking { load(1, pageSize) }.orEmpty()
        callback.onResult(items, null, if (items.size == pageSize) 2 else null)
    }

    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, T>) {
        val items = runBlocking { load(params.key, pageSize) }.orEmpty()
        callback.onResult(items, if (items.size == pageSize) params.key + 1 else null)
    }

    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, T>) {
        // Only forward paging is supported.
    }
}
