/*
 * Base Application that, in onCreate, publishes itself and its application context through the
 * companion object for code without a Context. It then sets up the Logger adapter and makes sure a
 * device id exists in shared preferences, the second step running in the background. Last, it
 * registers lifecycle callbacks that log activity starts, creations and destructions and report
 * creations and destructions to AppManager.
 */
package net.talritor.lib_base.base

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.ComponentName
import android.os.Bundle
import android.util.Log

import com.orhanobut.logger.AndroidLogAdapter
import com.orhanobut.logger.Logger
import com.orhanobut.logger.PrettyFormatStrategy

import kotlin.properties.Delegates

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import net.talritor.lib_base.utils.AppManager
import net.talritor.lib_base.utils.getSpValue
import net.talritor.lib_base.utils.putSpValue

import java.util.UUID

open class BaseApp : Application() {
    companion object {
        const val TAG = "LibBase"
        /**
         * Both the lateinit field and the Delegates.notNull property throw if read before onCreate
         * has assigned them.
         */
        lateinit var instance: Application

        var context: Context by Delegates.notNull()
            private set
    }

    override fun onCreate() {
        super.onCreate()
        // Set before init() because the background task reads the companion context.
        instance = this
        context = applicationContext
        init()

        // The callbacks object already exists here, because property initializers run during
        // construction, before onCreate.
        registerActivityLifecycleCallbacks(mActivityLifecycleCallbacks)
    }

    private fun init() {
        initLogger()

        // 生成设备uniqueId
        CoroutineScope(Dispatchers.IO).launch {
            val value =
                getSpValue(context, "DEVICE_UNIQUE_ID", "")
            if (value.isEmpty()) {
                val uuId = UUID.randomUUID().toString()
                putSpValue(context, "DEVICE_UNIQUE_ID", uuId)
            }
        }
    }

    private fun initLogger() {
        val formatStrategy = PrettyFormatStrategy.newBuilder()
            .methodOffset(7).tag(TAG).build()

        Logger.addLogAdapter(object : AndroidLogAdapter(formatStrategy) {
            override fun isLoggable(priority: Int, tag: String?): Boolean {
                // Refusing every priority and tag means this adapter prints nothing. The Log.d
                // calls below write to logcat directly and are not affected.
                return false
            }
        })
    }

    private val mActivityLifecycleCallbacks: ActivityLifecycleCallbacks =
        object : ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                val cn: ComponentName = activity.componentName
                Log.d(TAG, "onActivityCreated: " + cn.className)
                // Each created activity is handed to AppManager, and each destroyed one is passed
                // to its finishActivity below.
                AppManager.getInstance().addActivity(activity)
            }

            override fun onActivityStarted(activity: Activity) {
                val cn: ComponentName = activity.componentName
                Log.d(TAG, "onActivityStarted: " + cn.className)
            }

            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {
                val cn: ComponentName = activity.componentName
                Log.d(TAG, "onDestroy: " + cn.className)
                AppManager.getInstance().finishActivity(activity)
            }
        }

    override fun onLowMemory() {
        super.onLowMemory()
        // System.gc() only requests a collection, and the runtime may ignore it.
        System.gc()
    }

    override fun onTerminate() {
        // Android calls onTerminate only in emulated processes, never on production devices.
        super.onTerminate()
    }
}
