/*
 * Envelope of a backend reply: status code, message and typed payload.
 */
package net.talritor.lib_network

data class BaseResponse<out T>(
    val code: Int,
    val message: String,
    val data: T
)
