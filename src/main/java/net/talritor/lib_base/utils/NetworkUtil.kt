package net.talritor.lib_base.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo

object NetworkUtil {

    private fun activeNetwork(context: Context): NetworkInfo? =
        (context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager)
            ?.activeNetworkInfo

    /** True when the active network is connected. */
    @JvmStatic
    fun isNetworkConnected(context: Context): Boolean = activeNetwork(context)?.isConnected == true

    /** True when the active network is connected and available for traffic. */
    @JvmStatic
    fun isAvailable(context: Context): Boolean {
        val info = activeNetwork(context) ?: return false
        return info.isConnected && info.isAvailable
    }
}
