package net.talritor.bluetti_cn.ui.connect

import android.app.Activity
import android.content.Context
import android.location.LocationManager
import android.net.wifi.SupplicantState
import android.net.wifi.WifiManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import net.talritor.bluetti_cn.R
import net.talritor.bluetti_cn.ui.connect.activity.BleScanActivity
import net.talritor.bluetti_cn.ui.connect.activity.DeviceConnectSettingActivity
import net.talritor.bluetti_cn.ui.connect.activity.DeviceConnectionActivityV2
import net.talritor.bluetti_cn.ui.main.StartActivity
import net.talritor.bluetti_cn.widget.WheelView
import net.talritor.standin.AppRun
import net.talritor.standin.BleLink
import net.talritor.standin.PowerStation
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowWifiInfo

/** What a user does to reach a power station over Bluetooth, and on the device screens. */
internal class BleSteps(private val run: AppRun, val station: PowerStation = PowerStation()) {
    lateinit var link: BleLink

    /** The app's environment: the gateway up, DEV selected, the phone's Bluetooth ready, the station on. */
    fun phone() {
        run.server // the gateway is up before the app asks it anything
        run.selectDev()
        BleLink.phoneReady()
        link = BleLink(station).powerOn()
    }

    /** The phone is on the WiFi network ssid, with location on (the WiFi name needs it). */
    fun phoneOnWifi(ssid: String) {
        val wifi = run.app.getSystemService(Context.WIFI_SERVICE) as WifiManager
        @Suppress("DEPRECATION") wifi.setWifiEnabled(true)
        shadowOf(wifi).setConnectionInfo(ShadowWifiInfo.newInstance().also {
            shadowOf(it).setSSID(ssid) // the system puts it in quotes
            shadowOf(it).setSupplicantState(SupplicantState.COMPLETED)
        })
        shadowOf(run.app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).setLocationEnabled(true)
    }

    /** Launcher → Start → "connect by Bluetooth" → the scan screen; the station is on. */
    fun scanScreen(): BleScanActivity {
        phone()
        run.launchLauncher()
        run.waitFor("version check") { run.server.log.any { it.endsWith("ver/checkLatest") } }
        run.idleFor(3000)
        return scanFromStart()
    }

    /** The start screen the app went to (its privacy notice agreed) → "connect by Bluetooth" → the scan screen. */
    fun scanFromStart(): BleScanActivity {
        val start = run.followNext() as StartActivity
        run.dialog()?.findViewById<View>(R.id.btn_positive)?.performClick()
        tap(start.findViewById(R.id.btn_connect))
        tap(popup().findViewById(R.id.btn_connect))
        return run.followNext() as BleScanActivity
    }

    /** … → the station tapped in the scan list → its home screen, once it shows the device's data. */
    fun home(scan: BleScanActivity = scanScreen()): DeviceConnectionActivityV2 {
        val list = scan.findViewById<RecyclerView>(R.id.rv_ble_scan_result)
        run.waitFor("the station listed") { list.findViewHolderForAdapterPosition(0) != null }
        tap(list.findViewHolderForAdapterPosition(0)!!.itemView)
        return next<DeviceConnectionActivityV2>().also { home ->
            run.waitFor("the device's data") { home.binding.circleView.status != DeviceStatus.OFFLINE }
        }
    }

    /** … → the home screen's menu → the settings, once they show the device's. */
    fun settings(home: DeviceConnectionActivityV2 = home()): DeviceConnectSettingActivity {
        tap(home.binding.btnMenu)
        val settings = next<DeviceConnectSettingActivity>()
        // the time sync's acknowledgement may close the loading dialog before the first settings came
        run.waitFor("the device's settings") { !settings.loadingDialog.isShowing && settings.binding.socSetting.getEndText().isNotEmpty() }
        return settings
    }

    /** A user's tap, not within the app's double-tap guard of the one before. */
    fun tap(view: View) {
        run.idleFor(600)
        view.performClick()
        run.idle()
    }

    /** The content of the popup shown last. */
    fun popup(): View = shadowOf(run.app).latestPopupWindow.contentView

    /** The view showing this text in the tree (a popup's option, a list row). */
    fun find(root: View, text: String): View = findOrNull(root, text) ?: error("no \"$text\" in ${run.texts(root)}")

    fun findOrNull(v: View, text: String): View? {
        if (v is TextView && v.text.toString() == text) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) findOrNull(v.getChildAt(i), text)?.let { return it }
        return null
    }

    /** The dialog on top shows this text. */
    fun dialogShows(text: String) = run.dialog()?.let { findOrNull(it.window!!.decorView, text) } != null

    /** Turns the wheels of the time dialog to start–end (hours, minutes) and confirms. */
    fun pickTime(sh: Int, sm: Int, eh: Int, em: Int) {
        val dialog = run.dialog()!!
        listOf(R.id.wheel2 to sh, R.id.wheel3 to sm, R.id.wheel5 to eh, R.id.wheel6 to em)
            .forEach { (id, v) -> dialog.findViewById<WheelView>(id).setSeletion(v) }
        tap(dialog.findViewById(R.id.tvSure))
    }

    /** The activity the app asked for, once it did, started as the system does. */
    @Suppress("UNCHECKED_CAST")
    fun <T : Activity> next(): T {
        run.waitFor("the next screen") { shadowOf(run.app).peekNextStartedActivity() != null }
        return run.followNext() as T
    }

    /** Waits until the station holds value in reg (the app's write reached it). */
    fun holds(reg: Int, value: Int) = run.waitFor("register $reg = $value (is ${station[reg]})") { station[reg] == value }
}
