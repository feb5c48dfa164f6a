// Stand-in for the Baidu map SDK's overlays (SDK not served): only the calls this app makes.
package com.baidu.mapapi.map

import android.os.Bundle
import com.baidu.mapapi.model.LatLng

/** Something drawn on a map, made by [BaiduMap.addOverlays] from an [OverlayOptions]. */
abstract class Overlay internal constructor(val zIndex: Int, val extraInfo: Bundle) {
    /** The map showing this overlay, or null once removed. */
    internal var map: BaiduMap? = null
}

/** An icon at [position]; [anchorX]/[anchorY] are the fractions of the icon placed on it. */
class Marker internal constructor(
    val position: LatLng,
    icon: BitmapDescriptor?,
    zIndex: Int,
    val anchorX: Float,
    val anchorY: Float,
    val isClickable: Boolean,
    val isFlat: Boolean,
    extraInfo: Bundle
) : Overlay(zIndex, extraInfo) {
    /** Changing the icon redraws the map. */
    var icon: BitmapDescriptor? = icon
        set(value) {
            field = value
            map?.redraw()
        }
}

/** A filled circle of [radius] metres around [center]. */
class Circle internal constructor(
    val center: LatLng,
    val radius: Int,
    val fillColor: Int,
    zIndex: Int,
    extraInfo: Bundle
) : Overlay(zIndex, extraInfo)
