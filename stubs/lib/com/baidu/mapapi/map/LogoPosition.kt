// Stand-in for the Baidu map SDK's LogoPosition (SDK not served): only the calls this app makes.
package com.baidu.mapapi.map

/** Corner of the map view where the map's logo is drawn. */
enum class LogoPosition {
    logoPostionleftBottom,
    logoPostionleftTop
}
