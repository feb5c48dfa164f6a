package net.talritor.bluetti_cn.ui.connect.bean

import net.talritor.bluetti_cn.ui.connect.TimeFlag

/**
 * Instructions:充放电时间段
 */
data class ChargingTime(
    var startHour: Int = 0,
    var startMin: Int = 0,
    var endHour: Int = 0,
    var endMin: Int = 0,

    var startTime: String? = "",
    var endTime: String? = "",
    var timeFormat: String? = "",

    var timeFlag: TimeFlag = TimeFlag.DISCHARGE_TIME,
    //充放电开关地址
    var flagAddr: Int = 0,
    //充放电时间段地址
    var startHourAddr: Int = 0,

    //默认值
    var defaultStartHour: Int = 0,
    var defaultStartMin: Int = 0,
    var defaultEndHour: Int = 0,
    var defaultEndMin: Int = 0
)
