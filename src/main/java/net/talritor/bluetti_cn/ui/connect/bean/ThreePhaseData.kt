/*
 * Mutable holder for inverter, load and grid readings, each defaulting to zero, with currents
 * stored as Float and the rest as Int.
 */
package net.talritor.bluetti_cn.ui.connect.bean

data class ThreePhaseData(
    var inverterOperatingStatus: Int = 0,
    var inverterOutputVoltage: Int = 0,
    var inverterOutputCurrent: Float = 0f,
    var inverterOutputPower: Int = 0,
    var loadCurrent: Float = 0f,
    var loadPower: Int = 0,
    var gridVoltage: Int = 0,
    var gridCurrent: Float = 0f,
    var gridPower: Int = 0
)
