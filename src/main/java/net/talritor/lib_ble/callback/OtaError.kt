/*
 * Five constants naming failure kinds, with no fields or behaviour attached.
 */
package net.talritor.lib_ble.callback

enum class OtaError {
    FILE_TOO_LARGE,
    CANCEL,
    TIMEOUT,
    OTHER,
    FILE_ERROR
}
