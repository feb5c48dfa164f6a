package net.talritor.bluetti_cn.ui.footprint.bean

import java.io.File

/**
 * Coordinates are kept as strings; osType defaults to 1, meaning Android.
 */
data class SignInBean constructor(
    val clockAddress: String,//签到地址
    val desc: String,//描述
    val latitude: String,//纬度
    val locationId: String,//地点id
    val longitude: String,//经度
    val file: File,//文件图像
    val cheatProbability:Int,
    val osType:Int = 1,//是安卓1 iOS2
)
