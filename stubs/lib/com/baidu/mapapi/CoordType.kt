// Stand-in for the Baidu map SDK's CoordType (SDK not served): only the calls this app makes.
package com.baidu.mapapi

/** The coordinate system the app's coordinates are in: Baidu's BD-09 lat/lng or GCJ-02. */
enum class CoordType {
    BD09LL,
    GCJ02
}
