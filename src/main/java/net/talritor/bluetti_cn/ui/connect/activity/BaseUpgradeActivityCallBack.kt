package net.talritor.bluetti_cn.ui.connect.activity

/**
 * Hooks through which DeviceUpgradeBaseActivity tells its subclass how a firmware download and
 * upgrade went.
 */
abstract class BaseUpgradeActivityCallBack {

    /**
     * The firmware file was downloaded and marked as downloaded.
     */
    abstract fun downloadSuccess()

    /**
     * The user confirmed the upgrade; the OTA request follows 500 ms later.
     */
    abstract fun startUpgrade()

    /**
     * The user confirmed the upgrade error dialog; OTA mode has already been left.
     */
    abstract fun upgradeFailed()
}
