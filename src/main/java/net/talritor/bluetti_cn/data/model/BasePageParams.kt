package net.talritor.bluetti_cn.data.model

import java.io.Serializable

/**
 * Paging fields of a list request: pages count from 1. Subclasses add their filters, and the
 * whole object is sent as a JSON body.
 */
open class BasePageParams(
    var pageNo: Int = 1,
    var pageSize: Int = 20,
) : Serializable
