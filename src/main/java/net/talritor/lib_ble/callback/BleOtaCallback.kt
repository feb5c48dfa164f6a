package net.talritor.lib_ble.callback

/**
 * Progress and outcome of a firmware (OTA) upgrade.
 */
interface BleOtaCallback {
    /** progress in percent, 0..100. */
    fun onUpgradeProgress(progress: Int)

    fun onUpgradeComplete()

    /** errCode carries the value the device reported with the failure, 0 when there is none. */
    fun onUpgradeFailed(error: OtaError, errCode: Int = 0)
}
