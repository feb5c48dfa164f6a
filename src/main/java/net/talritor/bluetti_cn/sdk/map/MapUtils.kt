/*
 * Builds a route deep link for one of three map apps and launches it. Each public method only
 * assembles its URI from the destination and the caller's package name. open does the launching
 * and handles the case where the app is not installed.
 */
package net.talritor.bluetti_cn.sdk.map

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import net.talritor.bluetti_cn.R
import net.talritor.lib_base.utils.toast

/**
 * Hands a destination to an installed map app, which plans the route from the user's position.
 * Gaode and Tencent take GCJ-02 coordinates, Baidu takes BD-09 (bd09ll). When the app is not
 * installed a toast says so.
 */
object MapUtils {

    private const val GAODE_PACKAGE = "com.autonavi.minimap"
    private const val BAIDU_PACKAGE = "com.baidu.BaiduMap"
    private const val TENCENT_PACKAGE = "com.tencent.map"

    /**
     * 高德地图导航，lat/lng in GCJ-02
     */
    fun gotoGaoDeMap(context: Context, address: String, lat: Double, lng: Double) {
        // appendQueryParameter percent-encodes each value, so an address containing spaces, & or #
        // cannot break the query. Coordinates are written with Double.toString, so 31.23 becomes
        // "31.23".
        val uri = Uri.parse("amapuri://route/plan/").buildUpon()
            .appendQueryParameter("sourceApplication", context.packageName)
            .appendQueryParameter("dlat", lat.toString())
            .appendQueryParameter("dlon", lng.toString())
            .appendQueryParameter("dname", address)
            .appendQueryParameter("dev", "0")
            .appendQueryParameter("t", "0")
            .build()
        open(context, uri, GAODE_PACKAGE)
    }

    /**
     * 百度地图导航，lat/lng in BD-09
     */
    fun gotoBaiduMap(context: Context, address: String, lat: Double, lng: Double) {
        // This link packs coordinates and name into one destination value separated by a vertical
        // bar, e.g. latlng:39.9,116.4|name:Station, and coord_type says how to read them.
        val uri = Uri.parse("baidumap://map/direction").buildUpon()
            .appendQueryParameter("destination", "latlng:$lat,$lng|name:$address")
            .appendQueryParameter("coord_type", "bd09ll")
            .appendQueryParameter("mode", "driving")
            .appendQueryParameter("src", context.packageName)
            .build()
        open(context, uri, BAIDU_PACKAGE)
    }

    /**
     * 腾讯地图导航，lat/lng in GCJ-02
     */
    fun gotoTencentMap(context: Context, address: String, lat: Double, lng: Double) {
        val uri = Uri.parse("qqmap://map/routeplan").buildUpon()
            .appendQueryParameter("type", "drive")
            .appendQueryParameter("to", address)
            .appendQueryParameter("tocoord", "$lat,$lng")
            .appendQueryParameter("referer", context.packageName)
            .build()
        open(context, uri, TENCENT_PACKAGE)
    }

    private fun open(context: Context, uri: Uri, packageName: String) {
        // setPackage limits resolution to that one app, so if it is absent startActivity throws
        // ActivityNotFoundException instead of offering another app. NEW_TASK lets a non-Activity
        // context start the activity.
        val intent = Intent(Intent.ACTION_VIEW, uri).setPackage(packageName)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            context.toast(R.string.map_app_not_installed)
        }
    }
}
