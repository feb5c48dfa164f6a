/*
 * Wraps a network call's outcome as Success with data or Error with an ApiException; Error extends
 * ApiResult<Nothing>, so it fits any T.
 */
package net.talritor.lib_network

import net.talritor.lib_network.exception.ApiException

/**
 * 网络响应结果封闭类
 */
sealed class ApiResult<out T>{
    data class Success<T>(val data: T): ApiResult<T>()
    data class Error(val exception: ApiException): ApiResult<Nothing>()

    override fun toString(): String {
        return when(this){
            is Success<*> -> "Success[data=$data]"
            is Error -> "Error[exception=$exception]"
        }
    }
}
