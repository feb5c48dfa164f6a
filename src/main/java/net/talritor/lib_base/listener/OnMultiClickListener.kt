package net.talritor.lib_base.listener

import android.os.SystemClock
import android.view.View

/**
 * Click listener that ignores repeated clicks: onViewClick runs only when at least
 * minClickInterval ms have passed since the last click it accepted.
 */
abstract class OnMultiClickListener(private val minClickInterval: Long = 1000L) : View.OnClickListener {

    private var lastClickTime = 0L

    abstract fun onViewClick(v: View)

    override fun onClick(v: View) {
        val now = SystemClock.elapsedRealtime()
        if (lastClickTime == 0L || now - lastClickTime >= minClickInterval) {
            lastClickTime = now
            onViewClick(v)
        }
    }
}
