// Stand-in for the Baidu map SDK's MapStatusUpdate (SDK not served): only the calls this app makes.
package com.baidu.mapapi.map

import com.baidu.mapapi.model.LatLng

/** A change of centre and/or zoom; made by [MapStatusUpdateFactory]. Null fields are kept. */
class MapStatusUpdate internal constructor(val target: LatLng?, val zoom: Float?)
