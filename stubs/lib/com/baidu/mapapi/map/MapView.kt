// Stand-in for the Baidu map SDK's MapView (SDK not served): only the calls this app makes. A plain
// FrameLayout that draws the overlays the app adds on a blank Web Mercator plane (no base map
// tiles), shows info windows as child views and hands taps to the map's listeners.
package com.baidu.mapapi.map

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Point
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.baidu.mapapi.model.LatLng
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.atan
import kotlin.math.cos
import kotlin.math.floor
import kotlin.math.ln
import kotlin.math.log10
import kotlin.math.pow
import kotlin.math.sinh
import kotlin.math.tan

/**
 * The map's view; [map] is its controller. One finger pans, a tap on a clickable marker goes to
 * the marker click listener and any other tap to the map click listener. [clickMarker] sends a
 * marker click without a touch. Zoom buttons (+/−) sit at the bottom right until hidden with
 * [showZoomControls]; a scale bar and the logo are drawn in the corners.
 */
class MapView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val map: BaiduMap = BaiduMap(this)

    /** True once the view has had a size, when the map-loaded callback is sent. */
    var isLoaded = false
        private set
    private var paused = false

    private val density = resources.displayMetrics.density
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var logoPosition = LogoPosition.logoPostionleftBottom
    private var scaleControlPosition: Point? = null
    private val infoWindowViews = mutableMapOf<InfoWindow, View>()
    private val drawables = mutableMapOf<Int, Drawable?>()

    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 1.5f * density
    }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.DKGRAY
        textSize = 11 * density
    }
    private val scaleBarThickness = 2 * density

    private val zoomControls = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        setBackgroundColor(Color.WHITE)
        addView(zoomButton("+", 1f))
        addView(zoomButton("\u2212", -1f))
    }

    init {
        setWillNotDraw(false)
        setBackgroundColor(BACKGROUND_COLOR)
        addView(zoomControls, LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
            Gravity.BOTTOM or Gravity.END
        ).apply { setMargins(0, 0, dp(10), dp(10)) })
    }

    /** Height in pixels of the scale bar with its label. */
    val scaleControlViewHeight: Int
        get() = (textPaint.fontSpacing + scaleBarThickness + dp(2)).toInt()

    fun setLogoPosition(position: LogoPosition) {
        logoPosition = position
        invalidate()
    }

    fun showZoomControls(show: Boolean) {
        zoomControls.visibility = if (show) View.VISIBLE else View.GONE
    }

    /** Puts the scale bar's top left corner at [point] (view pixels). */
    fun setScaleControlPosition(point: Point) {
        scaleControlPosition = Point(point)
        invalidate()
    }

    /**
     * Clicks [marker] as a tap on it would: the map's marker click listener gets it. Returns
     * whether the listener handled it (false when the marker is not on this map).
     */
    fun clickMarker(marker: Marker): Boolean {
        if (marker.map !== map) return false
        return map.dispatchMarkerClick(marker)
    }

    fun onResume() {
        paused = false
        invalidate()
    }

    /** Ignores touches until [onResume]. */
    fun onPause() {
        // Only touch handling stops and the map still redraws on invalidate, unlike the Baidu SDK,
        // whose onPause also pauses the map's rendering.
        paused = true
    }

    /** Drops the map's overlays, info windows and listeners. */
    fun onDestroy() {
        paused = true
        map.release()
    }

    // ---- projection (Web Mercator, 256 dp per tile side) ----

    private fun worldSize(): Double = 256.0 * density * 2.0.pow(map.mapStatus.zoom!!.toDouble())

    private fun mercatorX(longitude: Double) = (longitude + 180.0) / 360.0

    private fun mercatorY(latitude: Double): Double {
        val phi = Math.toRadians(latitude.coerceIn(-BaiduMap.MAX_LATITUDE, BaiduMap.MAX_LATITUDE))
        return (1 - ln(tan(phi) + 1 / cos(phi)) / PI) / 2
    }

    /** Where [point] lies in this view, in pixels. */
    fun toScreenLocation(point: LatLng): PointF {
        val target = map.mapStatus.target!!
        val world = worldSize()
        return PointF(
            ((mercatorX(point.longitude) - mercatorX(target.longitude)) * world + width / 2.0).toFloat(),
            ((mercatorY(point.latitude) - mercatorY(target.latitude)) * world + height / 2.0).toFloat()
        )
    }

    /** The point shown at ([x], [y]) of this view. */
    fun fromScreenLocation(x: Float, y: Float): LatLng {
        val target = map.mapStatus.target!!
        val world = worldSize()
        val mx = mercatorX(target.longitude) + (x - width / 2.0) / world
        val my = mercatorY(target.latitude) + (y - height / 2.0) / world
        val latitude = Math.toDegrees(atan(sinh(PI * (1 - 2 * my))))
        return LatLng(latitude, mx * 360.0 - 180.0)
    }

    private fun metresToPixels(metres: Double, latitude: Double): Float {
        val metresPerPixel = cos(Math.toRadians(latitude)) * 2 * PI * EARTH_RADIUS_M / worldSize()
        return (metres / metresPerPixel).toFloat()
    }

    // ---- map state changes ----

    internal fun onStatusChanged() {
        requestLayout()
        invalidate()
    }

    internal fun addInfoWindowView(infoWindow: InfoWindow) {
        val view = infoWindow.view
        (view.parent as? ViewGroup)?.removeView(view)
        infoWindowViews[infoWindow] = view
        addView(view, LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }

    internal fun removeInfoWindowView(infoWindow: InfoWindow) {
        infoWindowViews.remove(infoWindow)?.let { removeView(it) }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        for ((infoWindow, view) in infoWindowViews) {
            val p = toScreenLocation(infoWindow.position)
            val viewLeft = (p.x - view.measuredWidth / 2f).toInt()
            val viewBottom = (p.y - infoWindow.yOffset).toInt()
            view.layout(viewLeft, viewBottom - view.measuredHeight, viewLeft + view.measuredWidth, viewBottom)
        }
        if (!isLoaded && width > 0 && height > 0) {
            isLoaded = true
            post { map.dispatchMapLoaded() }
        }
    }

    // ---- drawing ----

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        for (overlay in map.allOverlays) {
            when (overlay) {
                is Circle -> drawCircle(canvas, overlay)
                is Marker -> drawMarker(canvas, overlay)
            }
        }
        if (map.isMyLocationEnabled) map.myLocationData?.let { drawMyLocation(canvas, it) }
        drawScaleBar(canvas)
        drawLogo(canvas)
    }

    private fun drawCircle(canvas: Canvas, circle: Circle) {
        val p = toScreenLocation(circle.center)
        fillPaint.color = circle.fillColor
        canvas.drawCircle(p.x, p.y, metresToPixels(circle.radius.toDouble(), circle.center.latitude), fillPaint)
    }

    private fun drawMarker(canvas: Canvas, marker: Marker) {
        val drawable = marker.icon?.let { drawableOf(it) } ?: return
        val p = toScreenLocation(marker.position)
        val w = drawable.intrinsicWidth.coerceAtLeast(1)
        val h = drawable.intrinsicHeight.coerceAtLeast(1)
        val left = (p.x - marker.anchorX * w).toInt()
        val top = (p.y - marker.anchorY * h).toInt()
        drawable.setBounds(left, top, left + w, top + h)
        drawable.draw(canvas)
    }

    private fun drawMyLocation(canvas: Canvas, data: MyLocationData) {
        val config = map.myLocationConfiguration
        val p = toScreenLocation(LatLng(data.latitude, data.longitude))
        val radius = metresToPixels(data.accuracy.toDouble(), data.latitude)
        fillPaint.color = config?.accuracyCircleFillColor ?: Color.argb(0x30, 0x20, 0x80, 0xFF)
        strokePaint.color = config?.accuracyCircleStrokeColor ?: Color.argb(0x80, 0x20, 0x80, 0xFF)
        canvas.drawCircle(p.x, p.y, radius, fillPaint)
        canvas.drawCircle(p.x, p.y, radius, strokePaint)
        val icon = config?.customMarker?.let { drawableOf(it) }
        if (icon == null) {
            fillPaint.color = Color.rgb(0x20, 0x80, 0xFF)
            canvas.drawCircle(p.x, p.y, 6 * density, fillPaint)
            strokePaint.color = Color.WHITE
            canvas.drawCircle(p.x, p.y, 6 * density, strokePaint)
            return
        }
        val w = icon.intrinsicWidth.coerceAtLeast(1)
        val h = icon.intrinsicHeight.coerceAtLeast(1)
        canvas.save()
        if (config.enableDirection) canvas.rotate(data.direction, p.x, p.y)
        icon.setBounds((p.x - w / 2f).toInt(), (p.y - h / 2f).toInt(), (p.x + w / 2f).toInt(), (p.y + h / 2f).toInt())
        icon.draw(canvas)
        canvas.restore()
    }

    /** A bar of a round length (1, 2 or 5 × 10^n metres) no longer than 80 dp, with its label. */
    private fun drawScaleBar(canvas: Canvas) {
        if (width == 0) return
        val latitude = map.mapStatus.target!!.latitude
        val maxMetres = 80 * density / metresToPixels(1.0, latitude)
        val magnitude = 10.0.pow(floor(log10(maxMetres.toDouble())))
        val metres = listOf(5.0, 2.0, 1.0).map { it * magnitude }.first { it <= maxMetres }
        val barLength = metresToPixels(metres, latitude)
        val label = if (metres >= 1000) "${formatNumber(metres / 1000)} km" else "${formatNumber(metres)} m"
        val origin = scaleControlPosition ?: Point(dp(10), height - dp(10) - scaleControlViewHeight)
        val textBaseline = origin.y - textPaint.ascent()
        canvas.drawText(label, origin.x.toFloat(), textBaseline, textPaint)
        fillPaint.color = Color.DKGRAY
        val barTop = origin.y + textPaint.fontSpacing + dp(2)
        canvas.drawRect(origin.x.toFloat(), barTop, origin.x + barLength, barTop + scaleBarThickness, fillPaint)
    }

    private fun drawLogo(canvas: Canvas) {
        val margin = dp(6).toFloat()
        val y = when (logoPosition) {
            LogoPosition.logoPostionleftTop -> margin - textPaint.ascent()
            LogoPosition.logoPostionleftBottom -> height - margin - textPaint.descent()
        }
        canvas.drawText(LOGO_TEXT, margin, y, textPaint)
    }

    private fun drawableOf(icon: BitmapDescriptor): Drawable? =
        drawables.getOrPut(icon.resourceId) { context.getDrawable(icon.resourceId) }

    // ---- touches ----

    private var downX = 0f
    private var downY = 0f
    private var lastX = 0f
    private var lastY = 0f
    private var dragging = false

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (paused || !isEnabled) return false
        // Only single-pointer actions are handled, so extra fingers are ignored and the map can't
        // be pinch-zoomed or double-tap-zoomed, unlike the Baidu SDK's MapView, which zooms with
        // both gestures; here only the +/− buttons and the map's status calls change the zoom.
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x; downY = event.y; lastX = event.x; lastY = event.y
                dragging = false
            }
            MotionEvent.ACTION_MOVE -> {
                if (!dragging && (abs(event.x - downX) > touchSlop || abs(event.y - downY) > touchSlop)) {
                    dragging = true
                }
                if (dragging) {
                    map.moveTo(fromScreenLocation(width / 2f - (event.x - lastX), height / 2f - (event.y - lastY)))
                    lastX = event.x; lastY = event.y
                }
            }
            MotionEvent.ACTION_UP -> if (!dragging) tapAt(event.x, event.y)
        }
        return true
    }

    override fun performClick(): Boolean = super.performClick()

    /** The top clickable marker whose icon covers the point gets the tap, else the map does. */
    private fun tapAt(x: Float, y: Float) {
        performClick()
        val hit = map.allOverlays.asReversed().filterIsInstance<Marker>().firstOrNull { marker ->
            val drawable = marker.icon?.let { drawableOf(it) } ?: return@firstOrNull false
            val p = toScreenLocation(marker.position)
            val w = drawable.intrinsicWidth.coerceAtLeast(1)
            val h = drawable.intrinsicHeight.coerceAtLeast(1)
            val left = p.x - marker.anchorX * w
            val top = p.y - marker.anchorY * h
            marker.isClickable && x >= left && x <= left + w && y >= top && y <= top + h
        }
        if (hit != null && map.dispatchMarkerClick(hit)) return
        map.dispatchMapClick(fromScreenLocation(x, y))
    }

    private fun zoomButton(label: String, steps: Float): TextView = TextView(context).apply {
        text = label
        gravity = Gravity.CENTER
        setTextColor(Color.DKGRAY)
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
        layoutParams = LinearLayout.LayoutParams(dp(36), dp(36))
        setOnClickListener { map.zoomBy(steps) }
    }

    private fun dp(value: Int): Int = (value * density + 0.5f).toInt()

    private fun formatNumber(value: Double): String =
        if (value == floor(value)) value.toLong().toString() else value.toString()

    private companion object {
        const val EARTH_RADIUS_M = 6_378_137.0
        const val BACKGROUND_COLOR = 0xFFF2EFE9.toInt()
        // The logo is drawn as this plain text in textPaint, unlike the Baidu SDK, which draws its
        // own logo image in the chosen corner.
        const val LOGO_TEXT = "Map"
    }
}
