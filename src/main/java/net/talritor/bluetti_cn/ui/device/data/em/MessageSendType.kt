/*
 * Lists the kinds of device setting messages that can be sent, with each constant holding a string
 * value equal to its own name.
 */
package net.talritor.bluetti_cn.ui.device.data.em

enum class MessageSendType(var value: String) {
    AC_SWITCH("AC_SWITCH"),
    DC_SWITCH("DC_SWITCH"),
    PV_SWITCH("PV_SWITCH"),
    GRID_SWITCH("GRID_SWITCH"),
    WORK_MODE("WORK_MODE"),
    SOC_POWER("SOC_POWER"),
    CLEAR_HISTORY_SWITCH("CLEAR_HISTORY_SWITCH"),
    CLEAR_POWER_SWITCH("CLEAR_POWER_SWITCH"),
    LED_SWITCH("LED_SWITCH"),
    TIME_SWITCH("TIME_SWITCH"),
    CHARGE_SET("CHARGE_SET"),
    DISCHARGE_SET("DISCHARGE_SET"),
    UPS_MODE("UPS_MODE"),
}
