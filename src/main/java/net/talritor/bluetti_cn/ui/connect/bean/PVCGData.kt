/*
 * One entry of PVChargerData.cgList; inputVoltage and inputPower are Int, whereas outputVoltage
 * and inputCurrent are Float.
 */
package net.talritor.bluetti_cn.ui.connect.bean

data class PVCGData (
    /**
     * 太阳能供电状态
     */
    var workingStatus: Int = 0,
    /**用于充电器的当前太阳能电池电压 */
    var inputVoltage: Int = 0,
    /**用于充电器的当前太阳能输出电压 */
    var outputVoltage: Float = 0f,
    /**用于充电器的当前太阳能电池电流 */
    var inputCurrent: Float = 0f,
    /**用于充电器的当前太阳能电池功率 */
    var inputPower: Int = 0,
)
