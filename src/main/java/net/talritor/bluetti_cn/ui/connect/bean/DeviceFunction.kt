package net.talritor.bluetti_cn.ui.connect.bean

/**
 * 设备功能配置类
 */
data class DeviceFunction(
    // 工作模式设置
    val workingModeSetting: Boolean = false,

    // 频率设置
    val frequencySetting: Boolean = false,

    // 逆变输出
    val acOutput: Boolean = false,

    // 直流输出
    val dcOutput: Boolean = false,

    // PV功率控制
    val pvControl: Boolean = false,

    // Feed开关设定
    val feedSwitch: Boolean = false,

    // Grid Charging
    val gridCharging: Boolean = false,

    // 时间设置
    val timeSettings: Boolean = false,

    // SOC设置
    val socSettings: Boolean = false,

    // 低功率设置
    val lowPowerSettings: Boolean = false,

    // 高功率设置
    val highPowerSettings: Boolean = false,

    // 清历史故障
    val clearHistoryFaults: Boolean = false,

    // 清除发电数据
    val clearPowerGenerationData: Boolean = false,

    // 充放电时间设置
    val chargeDischargeTimeSetting: Boolean = false,

    // 系统时间设置
    val systemTimeSetting: Boolean = false,

    // LED灯控
    val ledControl: Boolean = false,

    // UPS模式
    val upsMode: Boolean = false,

    // 多模式时间设置
    val mutiWorkingTimeSetting: Boolean = false,

    // 关闭系统
    val systemPowerOff: Boolean = false,

    // LCD屏幕时间设置
    val lcdScreenTimeSetting: Boolean = false,

    // 网络设置
    val networkSetting: Boolean = false,

    // 高级设置
    val advancedSettings: Boolean = false,

    // 恢复出厂设置
    val factoryReset: Boolean = false,

    // 能量统计
    val energyStatistics: Boolean = false,

    // 云模式
    val cloudMode: Boolean = false,

    // 历史故障
    val faultHistory: Boolean = false,

    // 双向逆变器
    val bidirectionalInverter: Boolean = false,

    // 关于
    val aboutDevice: Boolean = false,

    // BMS/电池包
    val bmsPack: Boolean = false,

    /** 电池包升级 */
    val batteryPackUpgrade: Boolean = false,

    val standardUpsSingle: Boolean = false,

    /**
     * 升级进度条类型
     */
    val upgradeProgressType: Int = 1
)
