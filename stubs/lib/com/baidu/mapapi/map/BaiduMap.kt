// Stand-in for the Baidu map SDK's BaiduMap controller (SDK not served): only the calls this app
// makes. The map is drawn by MapView from the state kept here.
package com.baidu.mapapi.map

import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.model.LatLngBounds

/**
 * The controller of one [MapView]: centre and zoom, overlays, info windows, the user's position
 * and the listeners. Map clicks come from taps on the view (or [MapView.clickMarker]).
 * Call it on the main thread.
 */
class BaiduMap internal constructor(private val mapView: MapView) {

    interface OnMapLoadedCallback {
        /** The map view has its size and is drawn. */
        fun onMapLoaded()
    }

    interface OnMarkerClickListener {
        /** Returns true when the click is handled and the map should do nothing more with it. */
        fun onMarkerClick(marker: Marker): Boolean
    }

    interface OnMapClickListener {
        /** A tap on the map away from any clickable marker, at [latLng]. */
        fun onMapClick(latLng: LatLng)

        /** A tap on a place of the base map; the stand-in map draws no places. */
        fun onMapPoiClick(mapPoi: MapPoi)
    }

    val uiSettings = UiSettings()

    private val overlays = mutableListOf<Overlay>()
    private val infoWindows = mutableListOf<InfoWindow>()
    private var loadedCallback: OnMapLoadedCallback? = null
    private var loadedDispatched = false
    private var markerClickListener: OnMarkerClickListener? = null
    private var mapClickListener: OnMapClickListener? = null

    private var target = LatLng(0.0, 0.0)
    private var zoom = DEFAULT_ZOOM
    private var minZoom = MIN_ZOOM
    private var maxZoom = MAX_ZOOM

    /** Whether the user's position ([setMyLocationData]) is drawn. */
    var isMyLocationEnabled: Boolean = false
        @JvmName("setMyLocationEnabledFlag")
        set(value) {
            field = value
            redraw()
        }

    var myLocationData: MyLocationData? = null
        private set
    var myLocationConfiguration: MyLocationConfiguration? = null
        private set

    /** The current centre and zoom level. */
    val mapStatus: MapStatus
        get() = MapStatus(target, zoom)

    /** The overlays on the map, lowest z-index first. */
    val allOverlays: List<Overlay>
        get() = overlays.sortedBy { it.zIndex }

    /** The info windows shown, oldest first. */
    val shownInfoWindows: List<InfoWindow>
        get() = infoWindows.toList()

    fun setMyLocationEnabled(enabled: Boolean) {
        isMyLocationEnabled = enabled
    }

    /** Called once the map view is laid out, or at once (posted) when it already is. */
    fun setOnMapLoadedCallback(callback: OnMapLoadedCallback?) {
        loadedCallback = callback
        if (callback != null && loadedDispatched) mapView.post { callback.onMapLoaded() }
    }

    fun setOnMarkerClickListener(listener: OnMarkerClickListener?) {
        markerClickListener = listener
    }

    fun setOnMapClickListener(listener: OnMapClickListener?) {
        mapClickListener = listener
    }

    /** Limits the zoom level to [min]..[max] (3..21 at most) and brings the current one within. */
    fun setMaxAndMinZoomLevel(max: Float, min: Float) {
        if (min > max) return
        maxZoom = max.coerceIn(MIN_ZOOM, MAX_ZOOM)
        minZoom = min.coerceIn(MIN_ZOOM, MAX_ZOOM)
        applyStatus(null, zoom)
    }

    fun setMapStatus(update: MapStatusUpdate) {
        applyStatus(update.target, update.zoom)
    }

    /** Same as [setMapStatus]: the stand-in map moves at once. */
    fun animateMapStatus(update: MapStatusUpdate) {
        applyStatus(update.target, update.zoom)
    }

    fun setMyLocationData(data: MyLocationData?) {
        myLocationData = data
        redraw()
    }

    fun setMyLocationConfiguration(configuration: MyLocationConfiguration?) {
        myLocationConfiguration = configuration
        redraw()
    }

    /** Makes and shows an overlay for each option, in order. */
    fun addOverlays(options: List<OverlayOptions>): List<Overlay> {
        val added = options.map { option -> option.createOverlay().also { it.map = this } }
        overlays.addAll(added)
        redraw()
        return added
    }

    fun removeOverLays(toRemove: List<Overlay>) {
        toRemove.forEach { it.map = null }
        overlays.removeAll(toRemove.toSet())
        redraw()
    }

    /** The markers whose position lies in [bounds]; none without bounds. */
    fun getMarkersInBounds(bounds: LatLngBounds?): List<Marker> {
        if (bounds == null) return emptyList()
        return overlays.filterIsInstance<Marker>().filter { bounds.contains(it.position) }
    }

    /** Shows [infoWindow]; with [isHideOthers] the windows already shown are hidden first. */
    fun showInfoWindow(infoWindow: InfoWindow, isHideOthers: Boolean) {
        if (isHideOthers) hideInfoWindow()
        infoWindows.remove(infoWindow)
        infoWindows.add(infoWindow)
        mapView.addInfoWindowView(infoWindow)
    }

    /** Hides every info window. */
    fun hideInfoWindow() {
        infoWindows.forEach { mapView.removeInfoWindowView(it) }
        infoWindows.clear()
    }

    /** Sends a click on [marker] to the marker click listener; returns whether it was handled. */
    internal fun dispatchMarkerClick(marker: Marker): Boolean =
        markerClickListener?.onMarkerClick(marker) ?: false

    internal fun dispatchMapClick(latLng: LatLng) {
        mapClickListener?.onMapClick(latLng)
    }

    internal fun dispatchMapLoaded() {
        loadedDispatched = true
        loadedCallback?.onMapLoaded()
    }

    /** Moves by [steps] zoom levels (the zoom buttons). */
    internal fun zoomBy(steps: Float) {
        applyStatus(null, zoom + steps)
    }

    /** Moves the centre to [newTarget] (panning). */
    internal fun moveTo(newTarget: LatLng) {
        applyStatus(newTarget, null)
    }

    /** Drops overlays, info windows and listeners when the view is destroyed. */
    internal fun release() {
        hideInfoWindow()
        overlays.forEach { it.map = null }
        overlays.clear()
        loadedCallback = null
        markerClickListener = null
        mapClickListener = null
    }

    internal fun redraw() {
        mapView.postInvalidate()
    }

    private fun applyStatus(newTarget: LatLng?, newZoom: Float?) {
        newTarget?.let {
            target = LatLng(it.latitude.coerceIn(-MAX_LATITUDE, MAX_LATITUDE), it.longitude)
        }
        newZoom?.let { zoom = it.coerceIn(minZoom, maxZoom) }
        mapView.onStatusChanged()
    }

    companion object {
        internal const val MIN_ZOOM = 3f
        internal const val MAX_ZOOM = 21f
        internal const val DEFAULT_ZOOM = 12f
        /** The square Web Mercator projection ends here. */
        internal const val MAX_LATITUDE = 85.05112878
    }
}
