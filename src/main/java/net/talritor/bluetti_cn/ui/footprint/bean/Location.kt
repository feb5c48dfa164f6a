/*
 * Data class holding one location record. It shares many field names with FootprintPointBean but
 * keeps isRiskArea read-only, so changing it needs copy().
 */
package net.talritor.bluetti_cn.ui.footprint.bean

data class Location(
    val address: String,
    val eggClock: String,
    val eggFlag: Boolean,
    val eggIntegral: Int,
    val integral: Int,
    val introduce: String,
    val latitude: Double,
    val locationId: String,
    val longitude: Double,
    val isRiskArea: Boolean,
    val riskWarn: String,
    val picture: String,
    val clockRequire: String,
    val province: String,
    val radius: Double,
    val status: Int
)
