/*
 * Holds a token, a refresh string, a ttl kept as text, and an Additional object.
 */
package net.talritor.bluetti_cn.data.model

import androidx.annotation.Keep

@Keep
data class LoginResult(
    val token: String,
    val refresh: String,
    val ttl: String,
    val additional: Additional
)
