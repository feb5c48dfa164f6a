// Stand-in for the Baidu map SDK's MapPoi (SDK not served): only the calls this app makes.
package com.baidu.mapapi.map

import com.baidu.mapapi.model.LatLng

/** A named place of the base map. The stand-in map draws no places of its own. */
class MapPoi(val name: String, val position: LatLng)
