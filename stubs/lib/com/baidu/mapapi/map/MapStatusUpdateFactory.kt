// Stand-in for the Baidu map SDK's MapStatusUpdateFactory (SDK not served): only the calls this app
// makes.
package com.baidu.mapapi.map

object MapStatusUpdateFactory {
    /** Changes the zoom level only. */
    @JvmStatic
    fun zoomTo(zoom: Float): MapStatusUpdate = MapStatusUpdate(null, zoom)

    /** Moves to the centre and zoom of [status], keeping whatever it leaves out. */
    @JvmStatic
    fun newMapStatus(status: MapStatus): MapStatusUpdate = MapStatusUpdate(status.target, status.zoom)
}
