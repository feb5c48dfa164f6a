package net.talritor.lib_base.utils

import android.annotation.SuppressLint
import android.os.SystemClock
import android.provider.Settings

import net.talritor.lib_base.base.BaseApp

object CommonUtils {

    private var lastClickTime = 0L

    /**
     * True when called again less than interval ms after the last call that returned false, so a
     * click handler can return early on a double tap. Shared by all callers.
     */
    fun isFastClicked(interval: Long = 1000L): Boolean {
        val now = SystemClock.elapsedRealtime()
        if (lastClickTime != 0L && now - lastClickTime < interval) {
            return true
        }
        lastClickTime = now
        return false
    }

    /** The device's ANDROID_ID, or "" when there is none. */
    val androidId: String
        @SuppressLint("HardwareIds")
        get() = Settings.Secure.getString(BaseApp.context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""

    /** Same as [androidId], for callers using the function form. */
    @JvmName("androidIdOf")
    fun getAndroidId(): String = androidId
}
