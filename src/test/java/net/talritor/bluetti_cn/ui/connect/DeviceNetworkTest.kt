/*
 * Checks advanced settings' navigation and two device screens over the simulated Bluetooth link.
 * One test taps each advanced row and reads the intent it starts. It then gives the IoT module a
 * WiFi network through network settings and reopens the screen to see the joined network. The
 * other test plants the module's state in register 5000 and changes it while the about screen is
 * open, then opens product info for the firmware versions.
 */
package net.talritor.bluetti_cn.ui.connect

import android.widget.EditText
import androidx.test.platform.app.InstrumentationRegistry
import net.talritor.bluetti_cn.R
import net.talritor.bluetti_cn.ui.connect.activity.DeviceAdvancedSettingsActivity
import net.talritor.bluetti_cn.ui.connect.activity.DeviceCurrentFaultActivity
import net.talritor.bluetti_cn.ui.connect.activity.DeviceEnergyStatisticsActivity
import net.talritor.bluetti_cn.ui.connect.activity.DeviceFaultActivity
import net.talritor.bluetti_cn.ui.connect.activity.DeviceProductInfoActivity
import net.talritor.bluetti_cn.ui.connect.activity.NetworkSettingsActivity
import net.talritor.bluetti_cn.ui.device.DeviceAboutActivity
import net.talritor.bluetti_cn.ui.device.DeviceSmartAutoActivity
import net.talritor.standin.AppRun
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h760dp")
class DeviceNetworkTest {
    /**
     * JUnit builds a new instance for each test, so each test gets its own AppRun.
     */
    private val run = AppRun()

    @After
    fun tearDown() = run.finish()

    /** Advanced settings: one row per device screen; network settings gives the IoT module a WiFi network. */
    @Test
    fun advancedSettingsOpenEachScreen_andNetworkSettingsPutTheDeviceOnWifi() {
        val steps = BleSteps(run)
        steps.tap(steps.settings().binding.advancedSettings)
        val advanced = steps.next<DeviceAdvancedSettingsActivity>()
        val rows = mapOf(
            R.id.current_fault to DeviceCurrentFaultActivity::class.java, R.id.fault_history to DeviceFaultActivity::class.java,
            R.id.energy_statistics to DeviceEnergyStatisticsActivity::class.java, R.id.smart_auto to DeviceSmartAutoActivity::class.java,
        )
        // nextStartedActivity takes each intent off Robolectric's queue without starting its
        // screen. Advanced settings therefore stays on top, and the queue is empty before network
        // settings is opened.
        for ((row, screen) in rows) {
            steps.tap(advanced.findViewById(row))
            // Only the class name is compared; the intent's extras are not checked.
            assertEquals(screen.name, shadowOf(run.app).nextStartedActivity.component!!.className)
        }

        steps.tap(advanced.findViewById(R.id.network_settings))
        val network = steps.next<NetworkSettingsActivity>()
        // Entry starts once the panel for an already-configured module is hidden.
        run.waitFor("the module's state") { !network.binding.layoutSettingAlready.isShown }
        network.findViewById<EditText>(R.id.edt_wifi_name).setText("HomeNet")
        network.findViewById<EditText>(R.id.wifi_password).setText("pa55word")
        steps.tap(network.binding.btnSetup)
        // Success is read from the dialog's text; the pair the station stored is checked next.
        run.waitFor("success") { steps.dialogShows(network.getString(R.string.prompt_network_settings_success_simple)) }
        assertEquals("HomeNet" to "pa55word", steps.station.wifi())
        steps.tap(run.dialog()!!.findViewById(R.id.btn_positive))
        // Confirming the success dialog finishes the screen.
        assertTrue(network.isFinishing)

        // the module joined the network: the screen now shows it and the address it was given
        steps.tap(advanced.findViewById(R.id.network_settings))
        val again = steps.next<NetworkSettingsActivity>()
        // Waits on the name; the panel and the address are then checked without waiting.
        run.waitFor("joined network shown") { again.binding.tvWifiName.text.toString() == "HomeNet" }
        assertTrue(again.binding.layoutSettingAlready.isShown)
        assertEquals("192.168.1.57", again.binding.tvIp.text.toString())
    }

    /** About: model and SN from the basic block, the IoT module's state from block 5000; EP600 has product info. */
    @Test
    fun aboutShowsTheDevicesIdentityAndNetwork_andProductInfoItsFirmware() {
        val steps = BleSteps(run)
        // Set before the settings are read, so the about screen's first read already sees it.
        steps.station[5000] = 3 // the module failed to join its network
        steps.tap(steps.settings().binding.tvAbout)
        val about = steps.next<DeviceAboutActivity>()
        val b = about.binding
        // The identity from the basic block must show before the module's state is awaited.
        run.waitFor("identity") { b.tvDeviceName.getEndText() == "EP600" && b.tvSn.getEndText() == "223701234567" }
        run.waitFor("module state") { b.tvNetstatus.getEndText() == about.getString(R.string.device_network_connect_failed) }
        // a dialog over the screen pauses it without stopping it; the reading goes on after
        InstrumentationRegistry.getInstrumentation().run { callActivityOnPause(about); callActivityOnResume(about) }
        // Changed only after the pause and resume, so the new state shows that reading went on.
        steps.station[5000] = 2
        run.waitFor("module joined") { b.tvNetstatus.getEndText() == about.getString(R.string.device_network_connect_success) }
        // In this station the module's SN equals the device's SN.
        assertEquals("223701234567", b.tvIotSn.getEndText())
        assertEquals("71:3C:82:4D:93:5E", b.tvMac.getEndText())

        steps.tap(b.productInfo)
        val info = steps.next<DeviceProductInfoActivity>()
        // Searches every text in the window, since the versions are not tied to particular views
        // here.
        run.waitFor("firmware versions") { run.texts(info.window.decorView).containsAll(listOf("223701234567", "1018", "v10.45", "v10.08")) }
        assertEquals("EP600", info.binding.deviceModel.getEndText())
    }
}
