// Stand-in for the Baidu map SDK's SDKInitializer (SDK not served): only the calls this app makes.
package com.baidu.mapapi

import android.content.Context

/** Keeps the application context and the coordinate type the app works in. */
object SDKInitializer {
    @JvmStatic
    var context: Context? = null
        private set

    /** Coordinates are passed through unchanged in this stand-in, whatever the type. */
    @JvmStatic
    var coordType: CoordType = CoordType.BD09LL
        private set

    @JvmStatic
    fun initialize(context: Context) {
        this.context = context.applicationContext ?: context
    }

    @JvmStatic
    fun setCoordType(coordType: CoordType) {
        this.coordType = coordType
    }
}
