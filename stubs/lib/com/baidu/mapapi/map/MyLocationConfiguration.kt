// Stand-in for the Baidu map SDK's MyLocationConfiguration (SDK not served): only the calls this app
// makes.
package com.baidu.mapapi.map

/**
 * How the user's position is drawn: [customMarker] as its icon (a blue dot when null), turned to
 * the heading when [enableDirection], over an accuracy circle in the two colours (ARGB).
 */
class MyLocationConfiguration(
    val locationMode: LocationMode,
    val enableDirection: Boolean,
    val customMarker: BitmapDescriptor?,
    val accuracyCircleFillColor: Int,
    val accuracyCircleStrokeColor: Int
) {
    /** NORMAL: the position is drawn and the map does not move with it. */
    enum class LocationMode {
        NORMAL
    }
}
