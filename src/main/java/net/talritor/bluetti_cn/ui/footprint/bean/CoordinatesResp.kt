package net.talritor.bluetti_cn.ui.footprint.bean

//我的足迹-获取打卡省份坐标点

data class CoordinatesResp(
    val isKickOff: Boolean,
    val message: String,
    val locations: List<FootprintPointBean>,
)
