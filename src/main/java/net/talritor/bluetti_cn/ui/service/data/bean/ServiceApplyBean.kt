package net.talritor.bluetti_cn.ui.service.data.bean

/**
 * 创建售后单
 */
data class ServiceApplyBean(
//    "preUploadId": "服务单id, 上传图片时预获取的id"
    val preUploadId: String,
//    "deviceSn": "设备sn",
    val deviceSn: String,
//    "afterSaleType": "售后类型: 1-安装; 2-维修; 3-更换配件; 4-退货",
    val afterSaleType: Int,
//    "faultCode": "故障码",
    val faultCode: String? = null,
//    "desc": "描述",
    val desc: String,
//    "addressId": "地址id",
    val addressId: String,
//    "fileIds": "文件id",
    val fileIds: String,
//    "certificateFileIds": "证件文件id",
    val certificateFileIds: String
)
