package net.talritor.lib_base.utils

import android.util.Log

object LogUtils {
    private const val TAG = "LogUtils"

    /** Logs the values at debug level, separated by spaces. */
    @JvmStatic
    fun show(vararg msg: Any?) {
        Log.d(TAG, msg.joinToString(" "))
    }
}
