/*
 * Contract for receiving new data of any type through one untyped call.
 */
package net.talritor.bluetti_cn.helper

interface DataUpdateCallback {
    fun dataUpdate(newData: Any)
}
