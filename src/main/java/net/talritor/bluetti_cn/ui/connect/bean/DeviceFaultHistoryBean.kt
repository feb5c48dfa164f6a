package net.talritor.bluetti_cn.ui.connect.bean

/**
 * Instructions: model of fault history
 */
data class DeviceFaultHistoryBean(
    //故障日期
    var faultTimeFormat: String,
    //故障代码
    val faultCode: String,
    //次数
    val faultNumber: Int,
    //具体故障描述
    var faultList: MutableList<AlarmFaultInfo> = mutableListOf()
)
