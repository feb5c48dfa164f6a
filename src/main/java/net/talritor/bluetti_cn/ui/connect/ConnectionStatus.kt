/*
 * Two link states: connected successfully or disconnected from the device, with nothing in
 * between.
 */
package net.talritor.bluetti_cn.ui.connect

enum class ConnectionStatus {
    // 连接成功
    CONNECTED_SUCCESS,
    // 设备已断开连接
    DISCONNECTED
}
