/*
 * Read-only data class for a location entry without coordinates, carrying pictures, a description,
 * egg fields and rejectReason.
 */
package net.talritor.bluetti_cn.ui.footprint.bean

data class Locations(
    val locationPicture: String,
    val address: String,
    val clockPicture: String,
    val desc: String,
    val eggClock: String,
    val eggFlag: Boolean,
    val eggIntegral: Int,
    val integral: Int,
    val isEgg: Boolean,
    val rejectReason: String,
    val status: Int
)
