// Stand-in for the Baidu map SDK's JNITools (SDK not served): only the calls this app makes,
// computed in Kotlin instead of native code.
package com.baidu.mapsdkplatform.comjni.tools

import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

object JNITools {
    private const val X_PI = Math.PI * 3000.0 / 180.0

    /** Converts a BD-09 point to GCJ-02; returns `[latitude, longitude]`. */
    @JvmStatic
    fun baiduToGcj(latitude: Double, longitude: Double): DoubleArray {
        val x = longitude - 0.0065
        val y = latitude - 0.006
        val z = sqrt(x * x + y * y) - 0.00002 * sin(y * X_PI)
        val theta = atan2(y, x) - 0.000003 * cos(x * X_PI)
        return doubleArrayOf(z * sin(theta), z * cos(theta))
    }
}
