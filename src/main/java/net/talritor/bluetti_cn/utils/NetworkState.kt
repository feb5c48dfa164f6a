package net.talritor.bluetti_cn.utils

/**
 * Plain Int codes; any other value matches none of these states.
 */
object NetworkState {
    const val NONE = 0//无网络
    const val CONNECT = 1//正在连接
    const val WIFI = 2//无线网络
    const val CELLULAR = 3//蜂窝数据
}
