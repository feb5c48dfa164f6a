package net.talritor.bluetti_cn.ui.connect.bean

/**
 * Instructions: 可设置参数 (registers 3000-3061), filled by ProtocolParse.parseSettableData.
 * Switches and modes hold the low byte of their register; a 72-byte answer (protocol below 1016)
 * leaves the working-time slots, grid power limits, shutdown and LCD time at 0.
 */
data class DeviceSettableData(
    var mainSwitch: Int = 0,                    // 3000 总开关
    var workingMode: Int = 0,                   // 3001 工作模式
    var firmwareUpdateMode: Int = 0,            // 3002 固件升级模式
    var frequency: Int = 0,                     // 3003 频率
    var machineMode: Int = 0,                   // 3004 机器模式
    var machineAddress: Int = 0,                // 3005 机器地址
    var selectReadBmsPack: Int = 0,             // 3006 读取的电池包
    var acOutput: Int = 0,                      // 3007 逆变输出
    var dcOutput: Int = 0,                      // 3008 直流输出
    var pvControl: Int = 0,                     // 3009 PV功率控制
    var feedSwitch: Int = 0,                    // 3010 Feed开关
    var gridCharging: Int = 0,                  // 3011 电网充电
    var electricityMeterEnableSwitch: Int = 0,  // 3012 电表使能
    var timeSettings: Int = 0,                  // 3013 时间控制
    var pvMaxCurrent: Int = 0,                  // 3014 PV最大电流
    var lowPower: Int = 0,                      // 3015 SOC下限
    var highPower: Int = 0,                     // 3016 SOC上限
    var maxChargingCurrent: Int = 0,            // 3017 最大充电电流
    var maxDisChargingCurrent: Int = 0,         // 3018 最大放电电流
    var maxChargingCurrentOfGrid: Int = 0,      // 3019 最大电网充电电流
    var maxDischargingCurrentOfGrid: Int = 0,   // 3020 最大电网放电电流
    var clearHistoryFaults: Int = 0,            // 3021 清除历史故障
    var clearPowerGenerationData: Int = 0,      // 3022 清除发电数据

    // 3023-3026 充电时间段
    var chargingStartHour: Int = 0,
    var chargingStartMin: Int = 0,
    var chargingEndHour: Int = 0,
    var chargingEndMin: Int = 0,
    var chargingStartTime: String = "",
    var chargingEndTime: String = "",
    /** "HH:MM-HH:MM"; read through getChargingTimeFormat(). */
    @JvmField var chargingTimeFormat: String = "",

    // 3027-3030 放电时间段
    var disChargingStartHour: Int = 0,
    var disChargingStartMin: Int = 0,
    var disChargingEndHour: Int = 0,
    var disChargingEndMin: Int = 0,
    var disChargingStartTime: String = "",
    var disChargingEndTime: String = "",
    /** "HH:MM-HH:MM"; read through getDisChargingTimeFormat(). */
    @JvmField var disChargingTimeFormat: String = "",

    var systemTime: String = "",                // 3031-3033 系统时间 "yyyy-MM-dd HH:mm:ss"
    var ledControl: Int = 0,                    // 3034 LED灯控
    var upsMode: Int = 0,                       // 3035 UPS模式 (1 在线, 0 后备)

    // 3039-3056 多工作时间段: flag 1 charge, 2 discharge, then start/end bytes
    var timeFlag1: Int = 0,
    var workingTime1_startHour: Int = 0,
    var workingTime1_startMin: Int = 0,
    var workingTime1_endHour: Int = 0,
    var workingTime1_endMin: Int = 0,
    var timeFlag2: Int = 0,
    var workingTime2_startHour: Int = 0,
    var workingTime2_startMin: Int = 0,
    var workingTime2_endHour: Int = 0,
    var workingTime2_endMin: Int = 0,
    var timeFlag3: Int = 0,
    var workingTime3_startHour: Int = 0,
    var workingTime3_startMin: Int = 0,
    var workingTime3_endHour: Int = 0,
    var workingTime3_endMin: Int = 0,
    var timeFlag4: Int = 0,
    var workingTime4_startHour: Int = 0,
    var workingTime4_startMin: Int = 0,
    var workingTime4_endHour: Int = 0,
    var workingTime4_endMin: Int = 0,
    var timeFlag5: Int = 0,
    var workingTime5_startHour: Int = 0,
    var workingTime5_startMin: Int = 0,
    var workingTime5_endHour: Int = 0,
    var workingTime5_endMin: Int = 0,
    var timeFlag6: Int = 0,
    var workingTime6_startHour: Int = 0,
    var workingTime6_startMin: Int = 0,
    var workingTime6_endHour: Int = 0,
    var workingTime6_endMin: Int = 0,

    var maxChargingPowerOfGrid: Int = 0,        // 3057 电网最大充电功率
    var maxDischargePowerOfGrid: Int = 0,       // 3058 电网最大放电功率
    var systemShutdown: Int = 0,                // 3060 关闭系统
    var lcdScreenTime: Int = 0                  // 3061 息屏时间 (2-5)
) {
    fun getChargingTimeFormat(): String = chargingTimeFormat

    fun getDisChargingTimeFormat(): String = disChargingTimeFormat
}
