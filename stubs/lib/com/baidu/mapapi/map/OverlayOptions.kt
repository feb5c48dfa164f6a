// Stand-in for the Baidu map SDK's overlay options (SDK not served): only the calls this app makes.
package com.baidu.mapapi.map

import android.graphics.Color
import android.os.Bundle
import com.baidu.mapapi.model.LatLng

/** Describes an overlay; [BaiduMap.addOverlays] makes it. */
abstract class OverlayOptions {
    internal abstract fun createOverlay(): Overlay
}

/** Options of a [Marker]. A marker needs a position; without an icon it is not drawn. */
class MarkerOptions : OverlayOptions() {
    private var position: LatLng? = null
    private var icon: BitmapDescriptor? = null
    private var zIndex = 0
    private var anchorX = 0.5f
    private var anchorY = 1f
    private var clickable = true
    private var flat = false
    private var extraInfo = Bundle()

    fun position(position: LatLng): MarkerOptions = apply { this.position = position }

    fun icon(icon: BitmapDescriptor): MarkerOptions = apply { this.icon = icon }

    /** Overlays with a higher z-index are drawn over, and take taps before, lower ones. */
    fun zIndex(zIndex: Int): MarkerOptions = apply { this.zIndex = zIndex }

    fun anchor(anchorX: Float, anchorY: Float): MarkerOptions = apply {
        this.anchorX = anchorX
        this.anchorY = anchorY
    }

    /** Whether a tap on the marker reaches the map's marker click listener. */
    fun clickable(clickable: Boolean): MarkerOptions = apply { this.clickable = clickable }

    /** Whether the marker lies flat on the map; the stand-in map is never tilted or rotated. */
    fun flat(flat: Boolean): MarkerOptions = apply { this.flat = flat }

    fun extraInfo(extraInfo: Bundle): MarkerOptions = apply { this.extraInfo = extraInfo }

    override fun createOverlay(): Overlay = Marker(
        position ?: throw IllegalStateException("MarkerOptions needs a position"),
        icon, zIndex, anchorX, anchorY, clickable, flat, extraInfo
    )
}

/** Options of a [Circle]; [radius] in metres, [fillColor] ARGB. */
class CircleOptions : OverlayOptions() {
    private var center: LatLng? = null
    private var radius = 0
    private var fillColor = Color.argb(0x40, 0, 0, 0xFF)

    fun center(center: LatLng): CircleOptions = apply { this.center = center }

    fun radius(radius: Int): CircleOptions = apply { this.radius = radius }

    fun fillColor(fillColor: Int): CircleOptions = apply { this.fillColor = fillColor }

    override fun createOverlay(): Overlay = Circle(
        center ?: throw IllegalStateException("CircleOptions needs a center"),
        radius, fillColor, 0, Bundle()
    )
}
