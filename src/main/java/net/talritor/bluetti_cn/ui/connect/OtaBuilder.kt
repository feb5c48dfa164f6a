/*
 * Holds the settings for one firmware upgrade request: module type, request command and firmware
 * file path, defaulting to -1 and empty strings. A companion object adds a request count limit and
 * a timeout.
 */
package net.talritor.bluetti_cn.ui.connect

class OtaBuilder(
    /**
     * 固件类型
     */
    var firmWareType: Int = -1,

    /**
     * 升级请求指令
     */
    var otaReqCmd: String = "",

    /**
     * 固件路径
     */
    var firmwareFilePath: String = ""
) {

    companion object {
        /**
         * 最大请求次数
         */
        const val MAX_OTA_REQ_COUNT = 3

        /**
         * 请求超时时间
         */
        const val OTA_REQ_TIMEOUT = 8
    }
}
