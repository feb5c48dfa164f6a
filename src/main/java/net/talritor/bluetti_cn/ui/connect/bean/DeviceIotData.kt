/*
 * Mutable holder for a device's network, MQTT and update status codes, Wi-Fi credentials and
 * identifiers, all defaulting to zero or empty.
 */
package net.talritor.bluetti_cn.ui.connect.bean

data class DeviceIotData(
    var networkStatus: Int = 0,
    var mqttConnectStatus: Int = 0,
    var updateProgress: Int = 0,
    var upgradeDeviceType: Int = 0,
    var deviceIp: String = "",
    var mac: String = "",
    var securityCode: String = "",
    var iotSn: String = "",
    var wifiName: String = "",
    var wifiPassword: String = "",
    var networkRssi: Int = 0
)
