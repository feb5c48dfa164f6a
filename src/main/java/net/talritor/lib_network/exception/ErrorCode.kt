/*
 * Integer error codes carried by ApiException: the 4xx and 5xx values mirror HTTP statuses, while
 * 800–805, 1000–1004 and 3001 lie outside the HTTP status range, so local and token failures never
 * collide with a server status.
 */
package net.talritor.lib_network.exception

/**
 * 错误、异常代码常量
 */
object ErrorCode {

    /**
     * 成功
     */
    const val SUCCESS = 0

    /**
     * 未授权
     */
    const val UNAUTHORIZED = 401

    /**
     * 资源未找到
     */
    const val NOT_FOUND = 404

    /**
     * 请求超时
     */
    const val REQUEST_TIMEOUT = 408

    /**
     * 禁止访问
     */
    const val FORBIDDEN = 403

    /**
     * 服务器错误
     */
    const val INTERNAL_SERVER_ERROR = 500

    /**
     * 网关不可用
     */
    const val BAD_GATEWAY = 502

    /**
     * 网关超时
     */
    const val GATEWAY_TIMEOUT = 504

    /**
     * 服务不可用
     */
    const val SERVICE_UNAVAILABLE = 503

    /**
     * 未知错误
     */
    const val UNKNOW = 1000


    /**
     * 解析错误
     */
    const val PARSE_ERROR = 1001

    /**
     * 无法连接服务器
     */
    const val UNKNOW_HOST = 1003


    /**
     * 数字格式错误
     */
    const val NUMBER_FORMAT_ERROR = 1004

    /**
     * SSL_ERROR
     */
    const val SSL_ERROR = 3001

    /**
     * 登录TOKEN无效
     */
    const val INVALID_TOKEN = 803
    /**
     * ExceptionHandle maps no message for the 80x codes, so they fall to its default network
     * message.
     */
    const val INVALID_TOKEN_REFRESH = 804
    const val NO_TOKEN = 801
    const val NO_TOKEN_REFRESH = 802
    const val TOKEN_EXPIRED = 800

    /**
     * 用户未登录
     */
    const val NOT_LOGIN = 805


}
