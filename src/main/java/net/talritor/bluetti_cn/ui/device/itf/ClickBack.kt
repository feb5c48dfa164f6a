/*
 * Generic callback interface that delivers one value of type T to a listener.
 */
package net.talritor.bluetti_cn.ui.device.itf

interface ClickBack<T> {
    fun callback(t: T)
}
