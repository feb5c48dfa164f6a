/*
 * Immutable rank summary: percentage, rank points, level and total points.
 */
package net.talritor.bluetti_cn.ui.footprint.bean

data class RankVO(
    val percentage: Double, //0
    val rankIntegral: Int, //0
    val rankLevel: Int, //3
    val totalIntegral: Double,//9
)
