package net.talritor.bluetti_cn.ui.connect.bean

/**
 * 光伏充电
 */
data class PVChargerData (
    /**
     * 当前充电电压
     */
    var outputVoltage: Float = 0f,
    /**
     * 充电状态
     */
    var chargingStatus: Int = 0,
    /**
     * 温度
     */
    var temperature: Int = 0,
    /**
     * 太阳能总数
     */
    var totalNumberOfPVChargers: Int = 0,
    /**
     * 光伏阵列数据
     */
    var cgList: List<PVCGData> = emptyList()
)
