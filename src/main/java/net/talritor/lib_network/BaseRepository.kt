/*
 * Turns backend calls into ApiResult values for repositories: callRequest runs a request and
 * converts thrown exceptions, while handleResponse maps the response code and runs the optional
 * success or error block before returning. Codes 800 to 805 also post a NO_LOGIN event on
 * LiveEventBus, which is the same string as HttpConstant.ACTION_NO_LOGIN.
 */
package net.talritor.lib_network

import android.content.Intent
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import net.talritor.lib_base.base.BaseApp
import net.talritor.lib_network.exception.ApiException
import net.talritor.lib_network.exception.ExceptionHandle

/**
 * 仓库基类，封闭了网络响应结果，处理无token逻辑
 */
open class BaseRepository {

    /**
     * Any exception thrown by call, other than cancellation, is turned into ApiResult.Error via
     * ExceptionHandle instead of being rethrown.
     */
    suspend fun <T> callRequest(call: suspend () -> ApiResult<T>): ApiResult<T> {
        return try {
            call()
        } catch (e: CancellationException) {
            // Rethrown so coroutine cancellation keeps propagating instead of being reported as an
            // ApiResult.Error.
            throw e
        } catch (e: Exception) {
            e.printStackTrace()
            val exception = ExceptionHandle.handlerException(e)
            ApiResult.Error(exception)
        }
    }

    suspend fun <T> handleResponse(response: BaseResponse<T>,
                                   successBlock: (suspend CoroutineScope.() -> Unit)? = null,
                                   errorBlock: (suspend CoroutineScope.() -> Unit)? = null
    ): ApiResult<T> {

        // coroutineScope gives both blocks a CoroutineScope receiver and waits for any coroutines
        // they launch before the result is returned.
        return coroutineScope {
            if (response.code == 0) {
                successBlock?.let { it() }
                ApiResult.Success(response.data)
            } else {
                when (response.code) {
                    // Example: code 801 runs errorBlock, posts NO_LOGIN, then returns an Error
                    // carrying 801 and the server message; any other non-zero code skips the post.
                    800, 801, 802, 803, 804, 805 -> {
                        errorBlock?.let { it() }
                        LiveEventBus.get<String>("NO_LOGIN").post("NO_LOGIN")
                        ApiResult.Error(ApiException(response.code, response.message))
                    }
                    else -> {
                        errorBlock?.let { it() }
                        ApiResult.Error(ApiException(response.code, response.message))
                    }
                }
            }
        }
    }

    /**
     * Extension form of handleResponse(response) for use inside a repository, e.g.
     * `callRequest { service.get().handleResponse() }`.
     */
    suspend fun <T> BaseResponse<T>.handleResponse(): ApiResult<T> = handleResponse(this)

    /**
     * 跳转到登录页
     */
    private fun startLoginActivity() {
        // NEW_TASK lets a context that is not an activity start one, and CLEAR_TASK removes the
        // task's existing activities first.
        val intent = Intent()
        intent.action = "bluetti.action.start"
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        BaseApp.context.startActivity(intent)
    }
}
