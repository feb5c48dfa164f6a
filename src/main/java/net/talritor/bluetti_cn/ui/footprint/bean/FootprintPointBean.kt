/*
 * Data class whose generated equals, hashCode and copy cover all eleven constructor fields.
 */
package net.talritor.bluetti_cn.ui.footprint.bean

data class FootprintPointBean(
    val clockRequire: String,
    val locationId: String,
    val address: String,
    val integral: Int,
    val latitude: Double,
    val longitude: Double,
    val radius: Double,
    val status: Int,
    val picture: String,
    var isRiskArea: Boolean,
    val riskWarn: String
)
