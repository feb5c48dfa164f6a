// Stand-in for the Baidu map SDK's LatLng (SDK not served): only the calls this app makes.
package com.baidu.mapapi.model

/** A point in degrees. Two points are equal when both coordinates are. */
data class LatLng(val latitude: Double, val longitude: Double)
