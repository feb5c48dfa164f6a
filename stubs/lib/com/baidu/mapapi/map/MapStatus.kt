// Stand-in for the Baidu map SDK's MapStatus (SDK not served): only the calls this app makes.
package com.baidu.mapapi.map

import com.baidu.mapapi.model.LatLng

/** Centre and zoom level of a map. A null field means "keep the map's own" when applied. */
class MapStatus internal constructor(val target: LatLng?, val zoom: Float?) {

    class Builder {
        private var target: LatLng? = null
        private var zoom: Float? = null

        fun target(target: LatLng?): Builder = apply { this.target = target }

        fun zoom(zoom: Float): Builder = apply { this.zoom = zoom }

        fun build(): MapStatus = MapStatus(target, zoom)
    }
}
