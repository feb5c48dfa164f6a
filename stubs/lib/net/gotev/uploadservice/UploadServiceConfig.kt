// Stand-in for Android Upload Service 4's UploadServiceConfig (library not served): only the
// calls this app makes. The app never uploads through the service, so only the settings are kept.
package net.gotev.uploadservice

import android.app.Application

object UploadServiceConfig {
    /** The application given to [initialize], or null before it ran. */
    @JvmStatic
    var context: Application? = null
        private set

    /** The notification channel upload notifications would be posted to. */
    @JvmStatic
    var defaultNotificationChannel: String? = null
        private set

    @JvmStatic
    var isDebug: Boolean = false
        private set

    /**
     * Stores the settings. [defaultNotificationChannel] must name a channel the app has already
     * created.
     */
    @JvmStatic
    fun initialize(context: Application, defaultNotificationChannel: String, debug: Boolean) {
        this.context = context
        this.defaultNotificationChannel = defaultNotificationChannel
        this.isDebug = debug
    }
}
