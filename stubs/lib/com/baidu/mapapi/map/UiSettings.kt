// Stand-in for the Baidu map SDK's UiSettings (SDK not served): only the calls this app makes.
package com.baidu.mapapi.map

/**
 * Gesture switches of a map. The stand-in map pans with one finger and is never rotated, so a
 * rotate gesture has nothing to act on whatever this says.
 */
class UiSettings internal constructor() {
    var isRotateGesturesEnabled: Boolean = true
}
