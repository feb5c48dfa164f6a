// Stand-in for the ZXing client's CameraManager (not in zxing-core; not served): only the calls
// this app makes. There is no camera: the "camera" sees the picture given to setPicture and hands
// it out as preview frames.
package com.google.zxing.camera

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.RectF
import android.os.Handler
import android.os.SystemClock
import android.view.SurfaceHolder

/**
 * The camera of the QR screen. Use: [init] once, then [get]; [openDriver] with the preview
 * surface, [startPreview], and [requestPreviewFrame] for each frame wanted; [stopPreview] and
 * [closeDriver] when done.
 *
 * Frame API: `requestPreviewFrame(handler, what)` asks for one frame. It arrives as a message
 * `what` on `handler` with `obj` = the frame as a [Bitmap] (the picture given to [setPicture];
 * read it, do not recycle or change it), `arg1` = its width and `arg2` = its height. Frames come at
 * most every [FRAME_INTERVAL_MS] ms, only while the driver is open and previewing, and only while a
 * picture is set: a request made without a picture waits for the next [setPicture].
 * A new request replaces one still waiting; [stopPreview] and [closeDriver] drop it.
 */
class CameraManager private constructor(private val context: Context) {

    private var surfaceHolder: SurfaceHolder? = null
    private var pendingHandler: Handler? = null
    private var pendingWhat = 0
    private var lastFrameAt = 0L

    var isDriverOpen = false
        private set
    var isPreviewing = false
        private set
    /** The torch; it goes off when the driver closes. */
    var isFlashLightOn = false
        private set

    /** Opens the camera onto [holder]; needs the CAMERA permission. Opening twice does nothing. */
    @Synchronized
    fun openDriver(holder: SurfaceHolder) {
        if (context.checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            throw SecurityException("Camera permission not granted")
        }
        surfaceHolder = holder
        isDriverOpen = true
    }

    /** Stops the preview, turns the torch off and releases the camera. */
    @Synchronized
    fun closeDriver() {
        stopPreview()
        isFlashLightOn = false
        surfaceHolder = null
        isDriverOpen = false
    }

    /** Starts handing out frames; does nothing while the driver is closed. */
    @Synchronized
    fun startPreview() {
        if (isDriverOpen) isPreviewing = true
    }

    /** Stops handing out frames and drops the waiting request and any frame not yet handled. */
    @Synchronized
    fun stopPreview() {
        pendingHandler?.removeMessages(pendingWhat)
        pendingHandler = null
        isPreviewing = false
    }

    /** Asks for one preview frame; see the class comment for how it is delivered. */
    @Synchronized
    fun requestPreviewFrame(handler: Handler, what: Int) {
        if (!isPreviewing) return
        pendingHandler = handler
        pendingWhat = what
        deliverFrame()
    }

    /** Turns the torch on or off. */
    @Synchronized
    fun setFlashLight(on: Boolean) {
        isFlashLightOn = on
    }

    @Synchronized
    private fun deliverFrame() {
        val frame = picture ?: return
        val handler = pendingHandler ?: return
        if (!isPreviewing) return
        pendingHandler = null
        val at = maxOf(SystemClock.uptimeMillis(), lastFrameAt + FRAME_INTERVAL_MS)
        lastFrameAt = at
        showOnPreview(frame)
        handler.sendMessageAtTime(handler.obtainMessage(pendingWhat, frame.width, frame.height, frame), at)
    }

    /** Draws the frame, fitted, on the preview surface when that surface can be drawn on. */
    private fun showOnPreview(frame: Bitmap) {
        val holder = surfaceHolder ?: return
        if (holder.surface?.isValid != true) return
        val canvas = holder.lockCanvas() ?: return
        try {
            val scale = minOf(canvas.width.toFloat() / frame.width, canvas.height.toFloat() / frame.height)
            val w = frame.width * scale
            val h = frame.height * scale
            val left = (canvas.width - w) / 2
            val top = (canvas.height - h) / 2
            canvas.drawColor(Color.BLACK)
            canvas.drawBitmap(frame, null, RectF(left, top, left + w, top + h), null)
        } finally {
            holder.unlockCanvasAndPost(canvas)
        }
    }

    companion object {
        /** Shortest time between two frames, as a camera at 10 frames per second. */
        const val FRAME_INTERVAL_MS = 100L

        @Volatile
        private var cameraManager: CameraManager? = null

        @Volatile
        private var picture: Bitmap? = null

        /** Makes the camera once, keeping the application context. */
        @JvmStatic
        fun init(context: Context) {
            if (cameraManager == null) {
                synchronized(this) {
                    if (cameraManager == null) {
                        cameraManager = CameraManager(context.applicationContext ?: context)
                    }
                }
            }
        }

        /** The camera made by [init]. */
        @JvmStatic
        fun get(): CameraManager =
            cameraManager ?: throw IllegalStateException("CameraManager.init() has not been called")

        /**
         * What the camera sees from now on (null: nothing). A frame request waiting for a picture
         * is served at once.
         */
        @JvmStatic
        fun setPicture(bitmap: Bitmap?) {
            picture = bitmap
            if (bitmap != null) cameraManager?.deliverFrame()
        }
    }
}
