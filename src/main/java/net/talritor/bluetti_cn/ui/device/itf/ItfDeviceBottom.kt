/*
 * Callback that receives an Int message and a Boolean flag together.
 */
package net.talritor.bluetti_cn.ui.device.itf

interface ItfDeviceBottom {
    fun callBack(msg: Int, aBoolean: Boolean)
}
