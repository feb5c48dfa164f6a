package net.talritor.bluetti_cn.ui.device.data.bean

/**
 * One firmware row of the upgrade screen. firmwareType and currVersion come from the device;
 * version, modelCode, downloadUrl and fileMd5 from the server's latest-version list.
 * Every constructor parameter has a default, so Gson builds it through the no-argument
 * constructor and the defaults below hold for fields the server leaves out.
 */
data class DeviceFirmwareVersion(
    var firmwareType: Int = 0,
    var currVersion: Int = 0
) {
    // 最新版本
    var version: String = ""
    var modelCode: String = ""
    var downloadUrl: String? = null
    var fileMd5: String? = null

    /**
     * Whether the file of [version] is already in the cache folder.
     */
    var isDownload: Boolean = false
        @JvmName("setIsDownload") set

    fun setDownload(download: Boolean) {
        isDownload = download
    }
}
