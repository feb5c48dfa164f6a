/*
 * Transport protocol codes, each paired with its two-digit hexadecimal form; STATUS_ADVISE uses
 * 0xFF.
 */
package net.talritor.bluetti_cn.ui.connect

enum class ProtocolType(val code: Int, val hexCode: String) {
    UNKNOW_IPC_PROTOCOL(0, "00"),
    MODBUS_RTU(1, "01"),
    MODBUS_TCP(2, "02"),
    MODBUS_ASCII(3, "03"),
    XMODEM(4, "04"),
    XMODEM_1K(5, "05"),
    STATUS_ADVISE(0xFF, "FF"),
}
