/*
 * Groups two counts with a list of Location. The counts are stored as separate fields, not
 * computed from the list.
 */
package net.talritor.bluetti_cn.ui.footprint.bean

data class PlaceBean(
    val integralCount: Int,
    val locationCount: Int,
    val locations: List<Location>
)
