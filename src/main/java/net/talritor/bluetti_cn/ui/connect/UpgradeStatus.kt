/*
 * Codes for an upgrade's outcome, with 2 meaning still in progress.
 */
package net.talritor.bluetti_cn.ui.connect

enum class UpgradeStatus(val value: Int) {
    FAILURE(0),
    SUCCESS(1),
    UPGRADING(2)
}
