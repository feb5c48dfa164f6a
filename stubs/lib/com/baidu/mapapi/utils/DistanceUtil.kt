// Stand-in for the Baidu map SDK's DistanceUtil (SDK not served): only the calls this app makes.
package com.baidu.mapapi.utils

import com.baidu.mapapi.model.LatLng
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin
import kotlin.math.sqrt

object DistanceUtil {
    /** Mean earth radius in metres. */
    private const val EARTH_RADIUS_M = 6_371_008.8

    /**
     * Great-circle (haversine) distance between two points in metres. Without both points there is
     * no distance: the result is NaN, which compares false with every number.
     */
    @JvmStatic
    fun getDistance(p1: LatLng?, p2: LatLng?): Double {
        if (p1 == null || p2 == null) return Double.NaN
        val lat1 = Math.toRadians(p1.latitude)
        val lat2 = Math.toRadians(p2.latitude)
        val dLat = lat2 - lat1
        val dLng = Math.toRadians(p2.longitude - p1.longitude)
        val h = sin(dLat / 2) * sin(dLat / 2) + cos(lat1) * cos(lat2) * sin(dLng / 2) * sin(dLng / 2)
        return 2 * EARTH_RADIUS_M * asin(min(1.0, sqrt(h)))
    }
}
