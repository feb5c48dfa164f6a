/*
 * One page of results of type T, with an optional extra payload of type K and the paging counters.
 */
package net.talritor.bluetti_cn.data.model

data class BasePageInfo<T,K>(
    var content: List<T> = mutableListOf(),
    var additions: K? = null,
    var totalElements: Int = 0,
    var totalPages: Int = 0,
    var last: Boolean = false,
    var first: Boolean = false,
    var size: Int = 0,
    var number: Int = 0
    )
