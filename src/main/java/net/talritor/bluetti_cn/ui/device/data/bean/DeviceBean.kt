package net.talritor.bluetti_cn.ui.device.data.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A device bound to the user, as the server returns it (bind, device pages) and as it travels
 * between screens under "device_bean". Every field has a default, so Gson builds it through the
 * no-argument constructor and absent fields keep these values.
 */
@Parcelize
data class DeviceBean(
    // 设备id
    var id: String? = null,
    // 设备SN
    var sn: String? = null,
    // 设备名称
    var name: String? = null,
    // 设备图片
    var imgUrl: String? = null,
    // 设备型号
    var model: String? = null,
    var mac: String? = null,
    var ipAddr: String? = null,
    // 1: the device can go online (WiFi/IoT), so binding leads to the network set-up screen
    var supportNetworkingComm: Int = 0
) : Parcelable
