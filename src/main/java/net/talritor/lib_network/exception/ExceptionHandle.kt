/*
 * Converts any Throwable from a network call into an ApiException with an ErrorCode and a
 * localized message. handlerException picks the code by the throwable's type, then getHttpErrorMsg
 * turns that code into a string resource read through BaseApp.context, so BaseApp must already
 * hold a context before the first failure is handled.
 */
package net.talritor.lib_network.exception

import android.net.ParseException

import com.google.gson.JsonParseException

import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.net.UnknownServiceException

import javax.net.ssl.SSLHandshakeException

import net.talritor.lib_base.base.BaseApp
import net.talritor.lib_network.R

import org.json.JSONException

import retrofit2.HttpException

object ExceptionHandle {

    private const val TAG = "ExceptionHandle"

    /**
     * A getter, so BaseApp.context is read on each message lookup rather than captured once when
     * the object is initialized.
     */
    private val context get() = BaseApp.context

    /**
     * 根据错误代码获取错误消息
     */
    private fun getHttpErrorMsg(errorCode: Int) = context.getString(
        when (errorCode) {
            // Several codes share one message: 401, 403 and 404 all show the network text, 408 and
            // 504 the timeout text, and any code not listed, e.g. 429, falls to the network text
            // too.
            ErrorCode.UNKNOW -> R.string.http_error_unknow
            ErrorCode.UNAUTHORIZED -> R.string.http_error_network
            ErrorCode.NOT_FOUND -> R.string.http_error_network
            ErrorCode.REQUEST_TIMEOUT -> R.string.http_error_timeout
            ErrorCode.FORBIDDEN -> R.string.http_error_network
            ErrorCode.GATEWAY_TIMEOUT -> R.string.http_error_timeout
            ErrorCode.BAD_GATEWAY, ErrorCode.SERVICE_UNAVAILABLE, ErrorCode.INTERNAL_SERVER_ERROR -> R.string.http_error_server
            ErrorCode.SSL_ERROR -> R.string.http_error_ssl
            ErrorCode.UNKNOW_HOST -> R.string.http_error_connect
            ErrorCode.PARSE_ERROR, ErrorCode.NUMBER_FORMAT_ERROR -> R.string.http_error_parse
            else -> R.string.http_error_network

        }
    )

    /**
     * Types are tried top to bottom and the first match wins; the result is never null, since the
     * final branch catches everything else.
     */
    fun handlerException(t: Throwable): ApiException {
        val ex = when (t) {
            /** 自定义Exception **/
            is ApiException -> {
                // Returned as is, so an ApiException thrown earlier keeps its own code and message
                // instead of being remapped.
                t
            }
            /** http请求异常 **/
            is HttpException -> {
                when (t.code()) {
                    else -> {
                        // The real HTTP status is kept as the code, e.g. a 502 gives code 502 with
                        // the server message, and a 429 gives 429 with the network message.
                        ApiException(t.code(), getHttpErrorMsg(t.code()))
                    }
                }
            }
            /** 解析异常 **/
            is JsonParseException, is JSONException, is ParseException -> {
                ApiException(ErrorCode.PARSE_ERROR, getHttpErrorMsg(ErrorCode.PARSE_ERROR))
            }
            /** 连接失败异常 **/
            is SocketException, is SocketTimeoutException -> {
                // Both socket failures are reported as REQUEST_TIMEOUT (408), so a refused
                // connection shows the same timeout text as a real timeout.
                ApiException(ErrorCode.REQUEST_TIMEOUT, getHttpErrorMsg(ErrorCode.REQUEST_TIMEOUT))
            }
            /** SSL错误异常 **/
            is SSLHandshakeException -> {
                ApiException(ErrorCode.SSL_ERROR, getHttpErrorMsg(ErrorCode.SSL_ERROR))
            }
            /** 连接未知服务器 **/
            is UnknownHostException, is UnknownServiceException -> {
                ApiException(ErrorCode.UNKNOW_HOST, getHttpErrorMsg(ErrorCode.UNKNOW_HOST))
            }
            /** 数字格式异常 **/
            is NumberFormatException -> {
                ApiException(ErrorCode.NUMBER_FORMAT_ERROR, getHttpErrorMsg(ErrorCode.NUMBER_FORMAT_ERROR))
            }
            /** 未知异常 **/
            else -> {
                // Anything not matched above, such as an SSL error other than a handshake failure,
                // becomes UNKNOW (1000).
                ApiException(ErrorCode.UNKNOW, getHttpErrorMsg(ErrorCode.UNKNOW))
            }

        }
        return ex
    }
}
