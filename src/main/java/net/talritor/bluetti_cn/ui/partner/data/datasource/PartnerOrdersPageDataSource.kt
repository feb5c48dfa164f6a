/*
 * Supplies a forward-only paged list of partner orders for one group flag and page size by asking
 * the repository for numbered pages. The first load asks for page 1, and each later load asks for
 * the key it was given. Each load returns the next page number until the server marks a page as
 * last. A failed call or missing data gives an empty list and a null key, which stops paging.
 */
package net.talritor.bluetti_cn.ui.partner.data.datasource

import androidx.paging.PageKeyedDataSource
import kotlinx.coroutines.runBlocking
import net.talritor.bluetti_cn.ui.partner.data.bean.PNOrderPageReq
import net.talritor.bluetti_cn.ui.partner.data.bean.PartnerOrderBean
import net.talritor.bluetti_cn.ui.partner.data.repository.PartnerRepository
import net.talritor.lib_network.ApiResult

class PartnerOrdersPageDataSource(
    private val repository: PartnerRepository,
    private val groupFlag:Int,
    private val pageSize: Int
): PageKeyedDataSource<Int, PartnerOrderBean>() {

    /**
     * 首次加载
     */
    override fun loadInitial(
        params: LoadInitialParams<Int>,
        callback: LoadInitialCallback<Int, PartnerOrderBean>
    ) {
        // runBlocking holds the paging thread until the suspend call returns, so the callback gets
        // the page synchronously.
        runBlocking {
            val result = repository.partnerOrderPage(
                PNOrderPageReq(groupFlag).also {
                    it.pageSize = pageSize
                    it.pageNo = 1
                }
            )
            if(result is ApiResult.Success) {
                result.data?.run {
                    // Page 1 has no previous key; if it is not last, the next key is 2.
                    callback.onResult(content.toMutableList(), null, if(!this.last) 2 else null)
                } ?: callback.onResult(mutableListOf(), null, null)
            } else {
                callback.onResult(mutableListOf(), null, null)
            }
        }
    }

    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, PartnerOrderBean>) {
        runBlocking {
            val result = repository.partnerOrderPage(
                PNOrderPageReq(groupFlag).also {
                    it.pageSize = pageSize
                    it.pageNo = params.key
                }
            )
            if(result is ApiResult.Success) {
                result.data?.run {
                    // With key 3 and a page that is not last, the next key is 4.
                    callback.onResult(content.toMutableList(), if (!this.last) (params.key + 1) else null)
                } ?: callback.onResult(mutableListOf(), null)
            } else {
                callback.onResult(mutableListOf(), null)
            }
        }
    }

    /**
     * Left empty; paging only moves forward because the initial load sets no previous key.
     */
    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, PartnerOrderBean>) {

    }
}
