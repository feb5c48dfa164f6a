/*
 * Shared network constants: header and cookie names, a 15-second timeout, a 20 MiB cache limit and
 * the NO_LOGIN action string.
 */
package net.talritor.lib_network

object HttpConstant {
    //通用
    const val TTI = "TTI"

    //api

    const val MAX_CACHE_SIZE: Long = 20 * 1024 * 1024
    const val DEFAULT_TIMEOUT = 15L

    const val TOKEN = "Token"
    const val SET_COOKIE_KEY = "set-cookie"
    const val COOKIE_NAME = "Cookie"
    const val REFRESH_TOKEN = "REFRESH_TOKEN"
    const val LANGUAGE = "Language"
    const val ACTION_NO_LOGIN = "NO_LOGIN"
}
