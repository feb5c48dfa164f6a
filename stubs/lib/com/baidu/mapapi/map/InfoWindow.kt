// Stand-in for the Baidu map SDK's InfoWindow (SDK not served): only the calls this app makes.
package com.baidu.mapapi.map

import android.view.View
import com.baidu.mapapi.model.LatLng

/**
 * A view shown on the map over [position]: centred on it horizontally, its bottom edge [yOffset]
 * pixels above it. The view is a child of the map view while shown, so its clicks work as usual.
 */
class InfoWindow(val view: View, val position: LatLng, val yOffset: Int)
