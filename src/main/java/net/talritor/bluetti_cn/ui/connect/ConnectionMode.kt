package net.talritor.bluetti_cn.ui.connect

/**
 * 用户选择连接模式
 */
enum class ConnectionMode{
    // 蓝牙模式
    BLUETOOTH,
    // WIFI模式
    WIFI,
    //远程模式
    REMOTE
}
