// Stand-in for the Baidu location SDK's LocationClient (SDK not served): only the calls this app
// makes. It hands on to Android's LocationManager.
package com.baidu.location

import android.content.Context
import android.location.Geocoder
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Asks Android's GPS and/or network providers for fixes (per the [LocationClientOption]) and hands
 * each one, as a [BDLocation], to the registered listeners on the main thread. Coordinates are
 * passed on unchanged.
 */
class LocationClient(context: Context) {

    private val context: Context = context.applicationContext ?: context
    private val locationManager =
        this.context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    private val mainHandler = Handler(Looper.getMainLooper())
    private val listeners = CopyOnWriteArrayList<BDAbstractLocationListener>()
    private var option = LocationClientOption()
    private var started = false
    private var subscribed = false
    private var lastFix: Location? = null
    private val retry = Runnable { if (started && !subscribed) subscribe(reportFailure = false) }

    private val providerListener = LocationListener { location -> onFix(location) }

    /** Version of this stand-in. */
    val version: String
        get() = VERSION

    /** Used from the next [start]. */
    fun setLocOption(option: LocationClientOption) {
        this.option = option
    }

    fun registerLocationListener(listener: BDAbstractLocationListener) {
        listeners.addIfAbsent(listener)
    }

    fun unRegisterLocationListener(listener: BDAbstractLocationListener) {
        listeners.remove(listener)
    }

    fun isStarted(): Boolean = started

    /**
     * Starts updates from the providers the option picks (every `scanSpan` ms, or one fix when it
     * is below 1000) and hands on the newest fix the providers already know. With every provider
     * off, or without the location permission, listeners get `onLocDiagnosticMessage`; without the
     * permission the client tries again every `scanSpan` ms (at least every second) until stopped.
     */
    fun start() {
        if (started) return
        started = true
        if (providers().none { isEnabled(it) }) {
            diagnose(BDAbstractLocationListener.DIAGNOSTIC_PROVIDERS_DISABLED, "No location provider is enabled")
        }
        subscribe(reportFailure = true)
    }

    /** Stops the updates; fixes already queued are dropped. */
    fun stop() {
        if (!started) return
        started = false
        subscribed = false
        locationManager.removeUpdates(providerListener)
        mainHandler.removeCallbacksAndMessages(null)
    }

    /** While started, hands on the last fix again (or the newest one the providers know). */
    fun requestLocation() {
        if (!started) return
        (lastFix ?: newestKnownFix(providers()))?.let { fix -> mainHandler.post { onFix(fix) } }
    }

    /** While started, hands on the newest cached fix as [BDLocation.TypeOffLineLocation]. */
    fun requestOfflineLocation() {
        if (!started) return
        newestKnownFix(providers())?.let { fix ->
            mainHandler.post { deliver(toBDLocation(fix, BDLocation.TypeOffLineLocation)) }
        }
    }

    /** Asks the providers for updates; on success hands on the newest known fix. */
    private fun subscribe(reportFailure: Boolean) {
        val providers = providers()
        val interval = if (option.scanSpan >= MIN_SCAN_SPAN) option.scanSpan.toLong() else 0L
        try {
            for (provider in providers) {
                val minTime = if (provider == LocationManager.GPS_PROVIDER && option.isLocationNotify) {
                    MIN_SCAN_SPAN.toLong()
                } else {
                    interval
                }
                locationManager.requestLocationUpdates(provider, minTime, 0f, providerListener, Looper.getMainLooper())
            }
        } catch (e: SecurityException) {
            if (reportFailure) {
                diagnose(BDAbstractLocationListener.DIAGNOSTIC_NO_PERMISSION, "Location permission not granted")
            }
            mainHandler.postDelayed(retry, maxOf(interval, MIN_SCAN_SPAN.toLong()))
            return
        }
        subscribed = true
        newestKnownFix(providers)?.let { fix -> mainHandler.post { onFix(fix) } }
    }

    private fun providers(): List<String> {
        val all = locationManager.allProviders
        val wanted = when (option.locationMode) {
            LocationClientOption.LocationMode.Hight_Accuracy ->
                listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER)
            LocationClientOption.LocationMode.Battery_Saving -> listOf(LocationManager.NETWORK_PROVIDER)
            LocationClientOption.LocationMode.Device_Sensors -> listOf(LocationManager.GPS_PROVIDER)
        }
        return wanted.filter { it in all && (it != LocationManager.GPS_PROVIDER || option.openGps) }
    }

    private fun isEnabled(provider: String): Boolean =
        try {
            locationManager.isProviderEnabled(provider)
        } catch (e: IllegalArgumentException) {
            false
        }

    private fun newestKnownFix(providers: List<String>): Location? =
        providers.mapNotNull {
            try {
                locationManager.getLastKnownLocation(it)
            } catch (e: SecurityException) {
                null
            }
        }.maxByOrNull { it.time }

    private fun onFix(location: Location) {
        if (!started) return
        lastFix = location
        val type = when (location.provider) {
            LocationManager.GPS_PROVIDER -> BDLocation.TypeGpsLocation
            LocationManager.NETWORK_PROVIDER -> BDLocation.TypeNetWorkLocation
            else -> BDLocation.TypeOffLineLocation
        }
        if (option.scanSpan < MIN_SCAN_SPAN) locationManager.removeUpdates(providerListener)
        deliver(toBDLocation(location, type))
    }

    private fun deliver(location: BDLocation) {
        listeners.forEach { it.onReceiveLocation(location) }
    }

    private fun diagnose(diagnosticType: Int, message: String) {
        mainHandler.post {
            listeners.forEach {
                it.onLocDiagnosticMessage(BDLocation.TypeCriteriaException, diagnosticType, message)
            }
        }
    }

    private fun toBDLocation(location: Location, type: Int): BDLocation {
        val mock = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            location.isMock
        } else {
            @Suppress("DEPRECATION")
            location.isFromMockProvider
        }
        return BDLocation().apply {
            latitude = location.latitude
            longitude = location.longitude
            radius = if (location.hasAccuracy()) location.accuracy else 0f
            time = location.time
            locType = type
            locTypeDescription = when (type) {
                BDLocation.TypeGpsLocation -> "GPS location successful"
                BDLocation.TypeNetWorkLocation -> "Network location successful"
                else -> "Cached location"
            }
            if (option.isNeedDeviceDirect && location.hasBearing()) direction = location.bearing
            if (option.isNeedAltitude && location.hasAltitude()) altitude = location.altitude
            mockGpsProbability = if (mock) 100 else 0
            mockGpsStrategy = if (mock && !option.enableSimulateGps) {
                BDLocation.MOCK_GPS_DISTRUST
            } else {
                BDLocation.MOCK_GPS_ACCEPT
            }
            if (option.isNeedAddress || option.isNeedLocationDescribe) geocode(location)?.let { found ->
                if (option.isNeedAddress) address = found
                if (option.isNeedLocationDescribe) locationDescribe = found.street.ifEmpty { found.address }.ifEmpty { null }
            }
        }
    }

    /** The platform geocoder's address for the fix, or null when it has none. */
    private fun geocode(location: Location): Address? {
        if (!Geocoder.isPresent()) return null
        return try {
            @Suppress("DEPRECATION")
            val found = Geocoder(context).getFromLocation(location.latitude, location.longitude, 1)
                ?.firstOrNull() ?: return null
            val line = (0..found.maxAddressLineIndex).mapNotNull { found.getAddressLine(it) }.joinToString(" ")
            Address(
                address = line,
                province = found.adminArea.orEmpty(),
                city = found.locality.orEmpty(),
                district = found.subLocality.orEmpty(),
                street = found.thoroughfare.orEmpty()
            )
        } catch (e: java.io.IOException) {
            null
        } catch (e: IllegalArgumentException) {
            null
        }
    }

    private companion object {
        const val VERSION = "stand-in 1.0"
        const val MIN_SCAN_SPAN = 1000
    }
}
