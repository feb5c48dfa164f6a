/*
 * The host's part of running the app under Robolectric (which stands in for the phone): starts the
 * stand-in hosts, selects the DEV environment the way a user of dev mode does, launches activities as
 * the system would and follows the app from screen to screen. Used by the start command (AppStart)
 * and by the tests.
 */
package net.talritor.standin

import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.orhanobut.logger.Logger
import net.talritor.bluetti_cn.R
import net.talritor.bluetti_cn.http.BluettiCNRetrofitClient
import net.talritor.bluetti_cn.ui.common.DevModeActivity
import net.talritor.bluetti_cn.ui.login.LoginActivity
import net.talritor.lib_base.utils.CommonUtils
import net.talritor.lib_base.base.BaseApp
import net.talritor.lib_network.BaseRetrofitClient
import org.eclipse.paho.android.service.MqttService
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.io.File

class AppRun {
    val app: Application get() = RuntimeEnvironment.getApplication()
    val server: StandInServer get() = Hosts.server
    private val controllers = mutableListOf<ActivityController<out Activity>>()

    init {
        // the phone's own identity, which every Android device has
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "9774d56d682e549c")
        bindMqttService()
        // the stand-in hosts are up before the app makes its first request
        Hosts.server
        Hosts.broker
    }

    /** The system's part of bindService for Paho's MqttService (declared in the manifest). */
    private fun bindMqttService() {
        val intent = Intent(app, MqttService::class.java)
        val service = Robolectric.buildService(MqttService::class.java, intent).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, MqttService::class.java), service.onBind(intent))
    }

    /**
     * Selects the DEV environment as a user of dev mode does (the DEV button of DevModeActivity, then
     * the app exits), and starts the app again, as a new process would: the Application's onCreate
     * runs anew and reads the stored choice.
     */
    fun selectDev(): AppRun {
        val dev = launch(DevModeActivity::class.java)
        dev.findViewById<View>(R.id.btn_dev_mode).performClick()
        idle()
        ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.btn_positive)?.performClick()
        idle()
        restartProcess()
        return this
    }

    /** What a new process gives the app: no activities, no Koin graph, no HTTP client built yet. */
    fun restartProcess() {
        controllers.forEach { runCatching { it.pause().stop().destroy() } }
        controllers.clear()
        stopKoin()
        Logger.clearLogAdapters()
        BaseRetrofitClient::class.java.getDeclaredField("mRetrofit").apply { isAccessible = true }
            .set(BluettiCNRetrofitClient, null)
        val callbacks = BaseApp::class.java.getDeclaredField("mActivityLifecycleCallbacks")
            .apply { isAccessible = true }.get(app) as Application.ActivityLifecycleCallbacks
        app.unregisterActivityLifecycleCallbacks(callbacks)
        shadowOf(app).clearNextStartedActivities()
        // a new process starts with no tap remembered by the double-tap guard
        CommonUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(CommonUtils, 0L)
        app.onCreate()
    }

    /**
     * Logs in through the login screen, as a user does, with an account the server knows (made if
     * missing), and follows the app to the screen it opens next (Main). Needs selectDev() first.
     */
    fun signIn(phone: String = "13800000001", password: String = "secret123"): Activity {
        val account = server.state.findAccount(phone) ?: server.state.addAccount(phone, null, password, "Tester")
        val login = launch(LoginActivity::class.java)
        login.findViewById<EditText>(R.id.username).setText(phone)
        login.findViewById<EditText>(R.id.password).setText(password)
        login.findViewById<View>(R.id.btn_login).performClick()
        waitFor("login to finish") { login.isFinishing }
        check(server.state.sessions.containsValue(account.uid))
        return followNext() ?: error("login opened no screen")
    }

    /** Starts an activity as the system does for an intent, up to resumed and visible. */
    fun <T : Activity> launch(cls: Class<T>, intent: Intent? = null): T {
        val controller = Robolectric.buildActivity(cls, intent ?: Intent(app, cls)).setup()
        controllers += controller
        idle()
        return controller.get()
    }

    /** The user's back from [top] to [under], as the system does: top goes, under is resumed again. */
    fun back(top: Activity, under: Activity) {
        top.finish()
        val gone = controllers.first { it.get() === top }.pause()
        controllers.first { it.get() === under }.pause().resume()
        gone.stop().destroy()
        controllers -= gone
        idle()
    }

    /** Starts the activity the app asked for last, if any (as the system would). */
    fun followNext(): Activity? {
        val intent = shadowOf(app).nextStartedActivity ?: return null
        val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        return launch(cls, intent)
    }

    /** Starts the launcher activity of the manifest. */
    fun launchLauncher(): Activity {
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val cls = Class.forName(launcher.component!!.className).asSubclass(Activity::class.java)
        return launch(cls, launcher)
    }

    /** Runs what is due on the main thread now. */
    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Lets time pass on the main thread (delayed posts run). */
    fun idleFor(millis: Long) = ShadowLooper.idleMainLooper(millis, java.util.concurrent.TimeUnit.MILLISECONDS)

    /**
     * Waits, keeping the main thread running, until the condition holds (network answers arrive on
     * background threads and are handed to the main thread).
     */
    fun waitFor(what: String = "condition", timeoutMs: Long = 30_000, condition: () -> Boolean) {
        // Both clocks must run out: the wall clock for answers from the hosts' threads, the main
        // looper's for the app's own timers (a loaded machine runs fewer rounds in the same time).
        val end = System.currentTimeMillis() + timeoutMs
        var looperMs = 0L
        while (true) {
            idle()
            // read while no host thread changes the server's state
            if (synchronized(server.state) { condition() }) return
            if (System.currentTimeMillis() > end && looperMs > timeoutMs) throw AssertionError("timed out waiting for $what")
            Thread.sleep(20)
            ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS)
            looperMs += 20
        }
    }

    /** The dialog on top, if one is showing. */
    fun dialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    /** The texts shown in a view tree, in drawing order. */
    fun texts(root: View): List<String> {
        val out = mutableListOf<String>()
        fun walk(v: View) {
            if (v.visibility != View.VISIBLE) return
            if (v is TextView && v.text.isNotBlank()) out += v.text.toString()
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        return out
    }

    /** The texts of the screen: the activity's, then those of a dialog over it. */
    fun screenTexts(activity: Activity): List<String> =
        texts(activity.window.decorView) + (dialog()?.window?.decorView?.let { texts(it) } ?: emptyList())

    /** Draws the activity, and a dialog over it, into a PNG (needs Robolectric's native graphics). */
    fun screenshot(activity: Activity, file: File) {
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(maxOf(root.width, 1), maxOf(root.height, 1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        root.draw(canvas)
        dialog()?.window?.decorView?.let { d ->
            canvas.drawARGB(0x66, 0, 0, 0)
            canvas.save()
            canvas.translate(((bitmap.width - d.width) / 2).toFloat(), ((bitmap.height - d.height) / 2).toFloat())
            d.draw(canvas)
            canvas.restore()
        }
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /** Ends the run: activities destroyed, Koin stopped, the server's state cleared for the next. */
    fun finish() {
        controllers.forEach { runCatching { it.pause().stop().destroy() } }
        controllers.clear()
        stopKoin()
        server.reset()
    }
}

/** The stand-in hosts, started once per JVM. */
object Hosts {
    val server: StandInServer by lazy { StandInServer().start() }
    val broker: Broker by lazy { Broker({ synchronized(server.state) { server.state.sessions.keys.toList() } }).start() }
}
