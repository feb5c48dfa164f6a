/*
 * Mutable totals for inverter output, feedback and load energy; each starts at zero until
 * assigned.
 */
package net.talritor.bluetti_cn.ui.connect.bean

data class EnergyStatisticsData (

    /**
     * 逆变输出电量
     */
    var inverterTotalPower: Float = 0f,

    /**
     * 总馈电量
     */
    var feedbackTotalPower: Float = 0f,

    /**
     * 负载总电量
     */
    var loadTotalPower: Float = 0f,

    )
