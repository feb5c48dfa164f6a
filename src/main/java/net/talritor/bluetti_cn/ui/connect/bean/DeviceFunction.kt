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
    val upgradeProgressType: Int = 1,

    // Device capabilities set per model by DeviceConnectionUtil.getDeviceFunction
    // 交流充电限制
    val isAcChargingLimit: Boolean = false,
    // 扫码
    val isQrCodeScan: Boolean = false,
    // 手动设置工作模式
    val isWorkingModeManuST: Boolean = false,
    // 电池类型设置
    val isBatteryTypeST: Boolean = false,
    // 兼容性设置
    val isCompatibilityST: Boolean = false,
    // 时间戳设置
    val isTimeStampST: Boolean = false,
    // 逆变频率
    val isInvFrequency: Boolean = false,
    // 最大交流供电
    val isMaxACPoweringEnable: Boolean = false,
    // 馈网
    val isFeedGridEnable: Boolean = false,
    // UPS切换速度
    val isUPSSpeedEnable: Boolean = false,
    // 电池温度
    val isBatteryTempEnable: Boolean = false,
    // 轮播
    val isCarouselEnable: Boolean = false,
    // 蓝牙控制
    val isBleCtlEnable: Boolean = false,
    // LCD背光
    val isLcdBltEnable: Boolean = false,
    // 机器模式
    val isMachineModeEnable: Boolean = false,
    // 认证
    val isAuthenticationEnable: Boolean = false,
    // EMS SOC限制
    val isEmsSocLimitEnable: Boolean = false,
    // 充电功率
    val isChargePowerEnable: Boolean = false,
    // 半载
    val isHalfLoadEnable: Boolean = false,
    // 声音
    val isSoundEnable: Boolean = false,
    // 充放电时间
    val isChargingTimeEnable: Boolean = false,
    // 显示WIFI版本
    val isWifiVersionShow: Boolean = false,
    // EMS工作模式
    val isEmsWorkModeEnable: Boolean = false,
    // USB供电
    val isUSBPowerEnable: Boolean = false,
    // 最大PV充电电流
    val isMaxPvChargingCurrent: Boolean = false,
    // 语言
    val isLanguage: Boolean = false,
    // 设备类型: 1 or 2 for the listed models, 0 for any other
    val deviceType: Int = 0
)
