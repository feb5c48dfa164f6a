package net.talritor.lib_network

/**
 * 关于ApiResult 请求的结果处理
 * @receiver ApiResult<T>
 * @param onSuccess 成功 -->lambda
 * @param onError 失败
 * @return Unit 返回类型
 */
fun <T : Any> ApiResult<T>.checkResult(onSuccess: T.() -> Unit,
                                       onError: String.() -> Unit) {
    // toString() turns a null msg into the text "null" before it reaches onError.
    when (this) {
        is ApiResult.Success -> onSuccess(this.data)
        is ApiResult.Error -> onError(this.exception.msg.toString())
    }
}

/**
 * 当请求成功的情况下才会去回调
 */
inline fun <T : Any> ApiResult<T>.checkSuccess(success: T.() -> Unit) {
    // Errors are ignored here; only the success branch runs a callback.
    when (this) {
        is ApiResult.Success -> success(this.data)
        is ApiResult.Error -> {}
    }
}
