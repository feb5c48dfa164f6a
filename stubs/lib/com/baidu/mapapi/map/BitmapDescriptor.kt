// Stand-in for the Baidu map SDK's BitmapDescriptor (SDK not served): only the calls this app makes.
package com.baidu.mapapi.map

/** An icon of the map, given by a drawable resource; the map view draws it. */
@ConsistentCopyVisibility
data class BitmapDescriptor internal constructor(val resourceId: Int)
