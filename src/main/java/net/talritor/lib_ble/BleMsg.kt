/*
 * Defines three integer message codes for characteristic writes and split-write steps.
 */
package net.talritor.lib_ble

object BleMsg {

    const val MSG_CHA_WRITE_START = 49
    const val MSG_CHA_WRITE_RESULT = 50
    const val MSG_SPLIT_WRITE_NEXT = 51
}
