// Stand-in for the Baidu map SDK's BitmapDescriptorFactory (SDK not served): only the calls this app
// makes.
package com.baidu.mapapi.map

object BitmapDescriptorFactory {
    /** The icon drawn from the drawable or mipmap resource [resourceId]. */
    @JvmStatic
    fun fromResource(resourceId: Int): BitmapDescriptor = BitmapDescriptor(resourceId)
}
