package net.talritor.lib_base.utils

import android.app.Activity
import android.content.Context
import android.os.Process

/**
 * Keeps the live activities in creation order (BaseApp adds each on create and removes it on
 * destroy), so screens can be closed from anywhere. Used from the main thread.
 */
class AppManager private constructor() {

    private val activities = mutableListOf<Activity>()

    companion object {
        private val INSTANCE by lazy { AppManager() }

        @JvmStatic
        fun getInstance(): AppManager = INSTANCE
    }

    fun addActivity(activity: Activity) {
        activities.add(activity)
    }

    /** Finishes the most recently created activity. */
    fun finishActivity() {
        activities.lastOrNull()?.let { finishActivity(it) }
    }

    /**
     * Removes activity from the list and finishes it unless it is already finishing or destroyed
     * (a destroyed instance may be one being recreated, whose token the new instance shares).
     */
    fun finishActivity(activity: Activity) {
        activities.remove(activity)
        if (!activity.isFinishing && !activity.isDestroyed) {
            activity.finish()
        }
    }

    /** Finishes every live activity of class cls. */
    fun finishActivity(cls: Class<*>) {
        activities.filter { it.javaClass == cls }.forEach { finishActivity(it) }
    }

    fun isActivityExist(cls: Class<*>): Boolean = activities.any { it.javaClass == cls }

    /**
     * Goes back to the latest activity of class cls by finishing every activity created after
     * it. Nothing is finished when no such activity is alive.
     */
    fun toClass(cls: Class<*>) {
        val index = activities.indexOfLast { it.javaClass == cls }
        if (index < 0) return
        activities.subList(index + 1, activities.size).toList().forEach { finishActivity(it) }
    }

    private fun finishAllActivity() {
        activities.toList().forEach { finishActivity(it) }
    }

    /** Closes every activity and ends the app's process. */
    fun AppExit(context: Context) {
        finishAllActivity()
        Process.killProcess(Process.myPid())
    }
}
