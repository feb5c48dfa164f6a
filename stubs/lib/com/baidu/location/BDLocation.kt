// Stand-in for the Baidu location SDK's BDLocation (SDK not served): only the calls this app makes.
package com.baidu.location

/**
 * One location fix as [LocationClient] hands it on from Android's location providers.
 * Coordinates are the providers' own, unchanged.
 */
class BDLocation {
    var latitude: Double = 0.0
    var longitude: Double = 0.0
    /** Accuracy radius in metres. */
    var radius: Float = 0f
    /** Heading in degrees from north, when direction was asked for and the fix has one. */
    var direction: Float = 0f
    /** Metres above sea level, when altitude was asked for and the fix has one. */
    var altitude: Double = 0.0
    /** Fix time, milliseconds since the epoch. */
    var time: Long = 0L
    /** One of the `Type…` constants. */
    var locType: Int = TypeNone
    var locTypeDescription: String = ""
    /** Filled when the address was asked for and the platform geocoder found one. */
    var address: Address = Address()
    /** A short text naming the place, when asked for and known. */
    var locationDescribe: String? = null
    /** 0..100: how likely the fix is simulated; 100 when the platform marks it as mock. */
    var mockGpsProbability: Int = 0
    /**
     * What to do about simulation: [MOCK_GPS_ACCEPT], or [MOCK_GPS_DISTRUST] for a mock fix when
     * the client's option does not allow simulated GPS.
     */
    var mockGpsStrategy: Int = MOCK_GPS_ACCEPT

    val province: String?
        get() = address.province.ifEmpty { null }

    val city: String?
        get() = address.city.ifEmpty { null }

    companion object {
        const val TypeNone = 0
        /** A fix from the GPS provider. */
        const val TypeGpsLocation = 1
        /** A fix from the network provider. */
        const val TypeNetWorkLocation = 2
        /** A cached fix, from [LocationClient.requestOfflineLocation]. */
        const val TypeOffLineLocation = 3
        /** No fix can be had: no permission or no provider enabled. */
        const val TypeCriteriaException = 4

        const val MOCK_GPS_ACCEPT = 0
        const val MOCK_GPS_DISTRUST = 1
    }
}
