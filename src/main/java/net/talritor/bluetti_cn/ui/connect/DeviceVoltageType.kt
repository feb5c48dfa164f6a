package net.talritor.bluetti_cn.ui.connect

/**
 * 设备电压等级
 * @param type 类型值
 */
enum class DeviceVoltageType(val type: Int) {
    /**
     * type runs 0 to 2 in declaration order, matching each ordinal.
     */
    NORMAL(0),  // 普通版
    HIGH(1),    // 高压版
    LOW(2)      // 低压版
}
