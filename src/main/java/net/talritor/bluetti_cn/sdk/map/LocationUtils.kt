/*
 * Computes the great-circle distance between two longitude/latitude points with the haversine
 * formula, in kilometres.
 */
package net.talritor.bluetti_cn.sdk.map

import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.roundToLong
import kotlin.math.sin
import kotlin.math.sqrt

object LocationUtils {

    private const val EARTH_RADIUS = 6378137.0

    /**
     * 获取两点间的直线距离
     * @param lng1 经纬度1
     * @param lat1 经纬度1
     * @param lng2 经纬度2
     * @param lat2 经纬度2
     * @return 距离 千米
     */
    fun getDistanceByLatLng(
        lng1: Double, lat1: Double, lng2: Double,
        lat2: Double
    ): Double {
        var radLat1 = rad(lat1)
        var radLat2 = rad(lat2)
        val a = radLat1 - radLat2
        val b = rad(lng1) - rad(lng2)
        var s = 2 * asin(
            sqrt(
                sin(a / 2).pow(2.0) +
                        cos(radLat1) * cos(radLat2) * sin(b / 2).pow(2.0)
            )
        )
        // EARTH_RADIUS is in metres, so s becomes metres here; it is rounded to 0.0001 m and then
        // divided by 1000, e.g. one degree of latitude on a shared longitude gives 111319.4908 m,
        // returned as 111.3194908.
        s *= EARTH_RADIUS
        s = s.times(10000.0).roundToLong() / 10000.0 / 1000
        return s
    }

    private fun rad(d: Double): Double {
        return d * Math.PI / 180.0
    }

}
