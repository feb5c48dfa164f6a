// Stand-in for the Baidu map SDK's LatLngBounds (SDK not served): only the calls this app makes.
package com.baidu.mapapi.model

/** The latitude/longitude box from [southwest] to [northeast]; bounds of no point contain nothing. */
class LatLngBounds private constructor(val northeast: LatLng, val southwest: LatLng) {

    fun contains(point: LatLng): Boolean =
        point.latitude in southwest.latitude..northeast.latitude &&
            point.longitude in southwest.longitude..northeast.longitude

    /** Grows a box over every point given to [include]. */
    class Builder {
        private var north = Double.NEGATIVE_INFINITY
        private var south = Double.POSITIVE_INFINITY
        private var east = Double.NEGATIVE_INFINITY
        private var west = Double.POSITIVE_INFINITY

        fun include(point: LatLng): Builder = apply {
            north = maxOf(north, point.latitude)
            south = minOf(south, point.latitude)
            east = maxOf(east, point.longitude)
            west = minOf(west, point.longitude)
        }

        fun build(): LatLngBounds = LatLngBounds(LatLng(north, east), LatLng(south, west))
    }
}
