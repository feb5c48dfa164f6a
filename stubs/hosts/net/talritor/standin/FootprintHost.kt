/*
 * The host's part in the footprint screens: where the phone is (Android's location providers, which
 * the app's location service asks) and the camera app answering the app's photo intent.
 */
package net.talritor.standin

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.os.SystemClock
import android.provider.MediaStore
import androidx.core.content.FileProvider
import java.io.FileOutputStream
import net.talritor.bluetti_cn.sdk.map.LocationService
import net.talritor.bluetti_cn.ui.footprint.activity.FootprintHomeActivity
import net.talritor.lib_base.common.SingletonHolder
import org.robolectric.Shadows.shadowOf

/**
 * What a new process has for the map screens: a location service on this run's phone, no accepted
 * fix yet (the app keeps both for the whole process) and FileProvider's roots not read yet.
 */
fun AppRun.newFootprintProcess() {
    (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
    val make = LocationService::class.java.getDeclaredConstructor(Context::class.java).apply { isAccessible = true }
    SingletonHolder::class.java.getDeclaredField("instance").apply { isAccessible = true }
        .set(LocationService.Companion, make.newInstance(app))
    FootprintHomeActivity.mCurrLocation = null
}

/** The phone's GPS reports it at [latitude], [longitude] (BD-09, as the app's location service gives it) now. */
fun AppRun.placePhone(latitude: Double, longitude: Double) {
    val manager = shadowOf(app.getSystemService(LocationManager::class.java))
    manager.setLocationEnabled(true)
    val fix = Location(LocationManager.GPS_PROVIDER).apply {
        this.latitude = latitude
        this.longitude = longitude
        accuracy = 15f
        time = System.currentTimeMillis()
        elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
    }
    manager.setLastKnownLocation(LocationManager.GPS_PROVIDER, fix)
    manager.simulateLocation(fix)
    idle()
}

/**
 * The camera app's part: it takes a photo for the camera intent [caller] started, writes it to the
 * intent's EXTRA_OUTPUT and hands back RESULT_OK.
 */
fun AppRun.takePhoto(caller: Activity) {
    val request = shadowOf(app).nextStartedActivity ?: error("no camera asked for")
    check(request.action == MediaStore.ACTION_IMAGE_CAPTURE) { "started $request" }
    @Suppress("DEPRECATION")
    val output = request.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT) ?: error("no EXTRA_OUTPUT")
    val photo = Bitmap.createBitmap(1600, 1200, Bitmap.Config.ARGB_8888).apply { eraseColor(0xFF5A8CC8.toInt()) }
    // written through the descriptor the provider opens (closing the ParcelFileDescriptor itself
    // needs java.io opened to Robolectric)
    val file = app.contentResolver.openFileDescriptor(output, "w")!!
    FileOutputStream(file.fileDescriptor).use { photo.compress(Bitmap.CompressFormat.JPEG, 90, it) }
    shadowOf(caller).receiveResult(request, Activity.RESULT_OK, Intent())
    idle()
}
