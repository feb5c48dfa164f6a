/*
 * A check result where status defaults to true and errMsg defaults to null.
 */
package net.talritor.bluetti_cn.data.model

import androidx.annotation.Keep

@Keep
data class UIVerification(
    val status: Boolean = true,
    val errMsg: String? = null
)
