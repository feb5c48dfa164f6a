/*
 * Supplies a device list for one group and user in pages, fetching each page from the repository
 * by a 1-based page number. loadInitial asks for page 1 and loadAfter asks for the page in its
 * key. A full page passes on the next number, while a short, empty or failed page ends paging.
 */
package net.talritor.bluetti_cn.ui.device.data.datasource

import androidx.paging.PageKeyedDataSource
import kotlinx.coroutines.runBlocking
import net.talritor.bluetti_cn.ui.device.data.bean.DeviceBean
import net.talritor.bluetti_cn.ui.device.data.repository.DeviceGroupRepository
import net.talritor.lib_network.ApiResult

class DeviceListPageKeyDataSource(
    private val repository: DeviceGroupRepository,
    private val groupId: Long,
    private val userId: String,
    private val pageSize: Int
) : PageKeyedDataSource<Int, DeviceBean>() {
    override fun loadInitial(
        params: LoadInitialParams<Int>,
        callback: LoadInitialCallback<Int, DeviceBean>
    ) {
        // runBlocking holds this thread until the suspend repository call returns, so the callback
        // always runs before the method exits.
        runBlocking {
            when (val result =
                repository.deviceListPage(groupId, userId, pageSize, 1)) {
                is ApiResult.Success -> {
                    result.data?.let {
                        // For example, with pageSize 20, a first page of 20 items gives next key
                        // 2. A page of 15 gives null, and loadAfter is never called.
                        callback.onResult(
                            it.content.toMutableList(), null, if (it.content.size == pageSize) 2 else null)
                    } ?: callback.onResult(emptyList(), null, null)
                }
                // A failed first page ends loading with an empty list, so the list shows its
                // empty state instead of waiting forever.
                is ApiResult.Error -> callback.onResult(emptyList(), null, null)
            }
        }
    }

    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, DeviceBean>) {
        runBlocking {
            when (val result =
                repository.deviceListPage(groupId, userId, pageSize, params.key)) {
                is ApiResult.Success -> {
                    result.data?.let {
                        // For example, with pageSize 20, a full page for key 3 leads to key 4.
                        callback.onResult(it.content.toMutableList(), if (it.content.size == pageSize) params.key + 1 else null)
                    } ?: callback.onResult(emptyList(), null)
                }
                // A failed later page ends paging there.
                is ApiResult.Error -> callback.onResult(emptyList(), null)
            }
        }
    }

    /**
     * The initial load passes a null previous key, so backward loading has nothing to fetch.
     */
    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, DeviceBean>) {}
}
