/*
 * Footprint record: integral and location counts plus the Locations list.
 */
package net.talritor.bluetti_cn.ui.footprint.bean

data class RecordBean(
    val integralCount: Int, //5
    val locationCount: Int, //1
    val locations: List<Locations>
)
