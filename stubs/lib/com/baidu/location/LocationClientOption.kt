// Stand-in for the Baidu location SDK's LocationClientOption (SDK not served): only the calls this
// app makes.
package com.baidu.location

/** How a [LocationClient] locates; see each setting for what it does in this stand-in. */
class LocationClientOption {

    /** Which Android providers are used: GPS and network, network only, or GPS only. */
    enum class LocationMode {
        Hight_Accuracy,
        Battery_Saving,
        Device_Sensors
    }

    private var mode = LocationMode.Hight_Accuracy
    private var needAddress = false
    private var needLocationDescribe = false
    private var needLocationPoiList = false
    private var needDeviceDirect = false
    private var locationNotify = false

    val locationMode: LocationMode
        get() = mode
    /** The coordinate type asked for; fixes are handed on in the providers' coordinates. */
    var coorType: String = "gcj02"
    /** Milliseconds between fixes; below 1000 the client gives a single fix. */
    var scanSpan: Int = 0
    /** GPS is used only when this is true (and the mode allows it). */
    var openGps: Boolean = false
    /** Whether the fix's altitude is copied. */
    var isNeedAltitude: Boolean = false
    /** Whether mock fixes are trusted; otherwise they are marked [BDLocation.MOCK_GPS_DISTRUST]. */
    var enableSimulateGps: Boolean = false
    /** Kept only: the stand-in collects no crash reports. */
    var isIgnoreCacheException: Boolean = true

    val isNeedAddress: Boolean
        get() = needAddress
    val isNeedLocationDescribe: Boolean
        get() = needLocationDescribe
    /** Kept only: the stand-in has no source of nearby places. */
    val isNeedLocationPoiList: Boolean
        get() = needLocationPoiList
    val isNeedDeviceDirect: Boolean
        get() = needDeviceDirect
    /** GPS fixes come every second, whatever [scanSpan] says. */
    val isLocationNotify: Boolean
        get() = locationNotify

    fun setLocationMode(mode: LocationMode) {
        this.mode = mode
    }

    /** Reverse-geocodes each fix with the platform geocoder into [BDLocation.address]. */
    fun setIsNeedAddress(need: Boolean) {
        needAddress = need
    }

    /** Puts the geocoded place name into [BDLocation.locationDescribe]. */
    fun setIsNeedLocationDescribe(need: Boolean) {
        needLocationDescribe = need
    }

    fun setIsNeedLocationPoiList(need: Boolean) {
        needLocationPoiList = need
    }

    /** Copies the fix's bearing into [BDLocation.direction]. */
    fun setNeedDeviceDirect(need: Boolean) {
        needDeviceDirect = need
    }

    fun setLocationNotify(notify: Boolean) {
        locationNotify = notify
    }
}
