/*
 * Interface with two notifications, one for Wi-Fi enabled and one for disabled.
 */
package net.talritor.bluetti_cn.ui.connect.callback

interface WifiStateCallback {

    fun wifiEnabled()

    fun wifiDisabled()

}
