package net.talritor.bluetti_cn.ui.connect

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import com.jeremyliao.liveeventbus.LiveEventBus
import net.talritor.bluetti_cn.R
import net.talritor.bluetti_cn.ui.connect.activity.DeviceConnectSettingActivity
import net.talritor.bluetti_cn.ui.connect.activity.DeviceConnectionActivityV2
import net.talritor.bluetti_cn.ui.connect.activity.DeviceWifiSettingsActivity
import net.talritor.bluetti_cn.ui.main.MainActivity
import net.talritor.standin.AppRun
import net.talritor.standin.Hosts
import net.talritor.standin.MqttLink
import net.talritor.standin.PowerStation

import net.talritor.standin.devices
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h760dp")
class RemoteDeviceTest {
    private val run = AppRun()

    @After
    fun tearDown() = run.finish()

    /**
     * WiFi set-up of a bound device (its settings' network row, remote mode): the app finds the
     * station by its SN over Bluetooth, connects and writes the phone's network to 5017.
     */
    @Test
    fun wifiSetupFindsTheStationBySn_andGivesItThePhonesNetwork() {
        val steps = BleSteps(run)
        steps.phone()
        steps.phoneOnWifi("HomeNet")
        run.signIn()
        val wifi = setUpWifi(steps)
        assertTrue(steps.link.connected)
        assertEquals("HomeNet" to "pa55word", steps.station.wifi())
        assertEquals(2, steps.station[5000])
        steps.tap(run.dialog()!!.findViewById(R.id.btn_positive))
        assertTrue(wifi.isFinishing)
    }

    /** The station's WiFi set up over Bluetooth (found by its SN), up to the app's "set up" dialog. */
    private fun setUpWifi(steps: BleSteps): DeviceWifiSettingsActivity {
        val intent = Intent(run.app, DeviceWifiSettingsActivity::class.java)
            .putExtra("need_disconnect", true).putExtra("device_sn", steps.station.sn.toString())
        val wifi = run.launch(DeviceWifiSettingsActivity::class.java, intent)
        run.waitFor("the phone's network") { wifi.binding.wifiName.text.toString() == "HomeNet" }
        wifi.binding.wifiPassword.setText("pa55word")
        steps.tap(wifi.binding.btnSetup)
        run.waitFor("set up") { steps.dialogShows(wifi.getString(R.string.prompt_network_settings_success_simple)) }
        return wifi
    }

    /** Signs in as a user who bound the device (SN) earlier. */
    private fun signInWithBound(sn: String): MainActivity {
        val state = run.server.state
        state.devices.bind(state, state.addAccount("13800000001", null, "secret123", "Tester").uid, sn, null)
        return run.signIn() as MainActivity
    }

    /** Main's device tab → the bound device's row → its home screen. */
    private fun openFromDeviceTab(steps: BleSteps, main: MainActivity): DeviceConnectionActivityV2 {
        steps.tap(main.findViewById(R.id.equipment))
        val list = main.findViewById<RecyclerView>(R.id.rv_device_list)
        run.waitFor("the device listed") { list.childCount == 1 }
        steps.tap(list.getChildAt(0))
        return steps.next()
    }

    /** Delete on a bound device's settings (remote mode) unbinds it and returns to Main. */
    @Test
    fun deletingABoundDeviceUnbindsIt() {
        val steps = BleSteps(run)
        steps.phone()
        val main = signInWithBound("2337000300031")
        val state = run.server.state
        steps.tap(main.findViewById(R.id.equipment))
        val list = main.findViewById<RecyclerView>(R.id.rv_device_list)
        run.waitFor("the device listed") { list.childCount == 1 }
        run.waitFor("remote mode") { ConnectManager.getInstance(run.app).connectionMode == ConnectionMode.REMOTE }
        steps.tap(list.getChildAt(0))
        steps.tap(steps.next<DeviceConnectionActivityV2>().binding.btnMenu)
        val settings = steps.next<DeviceConnectSettingActivity>()
        settings.loadingDialog.close() // the user backs out of the wait for the device's data
        steps.tap(settings.binding.btnDelDevice)
        steps.tap(run.dialog()!!.findViewById(R.id.btn_positive))
        run.waitFor("unbound") { state.devices.devices["2337000300031"]!!.ownerUid == null }
        run.waitFor("toast") { ShadowToast.getTextOfLatestToast() == settings.getString(R.string.delsuccess) }
        assertNull(state.devices.devices["2337000300031"]!!.groupId)
    }

    /**
     * A bound device opened from the device list, away from it: the app reaches it through the
     * broker on its SN's topic, shows its settings (its home's menu) and follows them, a setting reaches the device;
     * when the broker drops the app, the app connects again and the device's data flows again.
     */
    @Test
    fun aRemoteDeviceIsReadAndSetThroughTheBroker_andAgainAfterAReconnect() {
        val steps = BleSteps(run, PowerStation(sn = 2337000300031L))
        steps.phone()
        val main = signInWithBound("2337000300031")
        val module = MqttLink(steps.station, "2337000300031").online()
        try {
            val manager = ConnectManager.getInstance(run.app)
            run.waitFor("the app on the broker") { manager.isMqttConnected() }
            val settings = steps.settings(openFromDeviceTab(steps, main))
            assertEquals("20% - 90%", settings.binding.socSetting.getEndText())
            assertEquals(1018, manager.protocolVer)
            steps.station[3016] = 80
            run.waitFor("the device's change") { settings.binding.socSetting.getEndText() == "20% - 80%" }
            steps.tap(settings.binding.tvLedControl)
            steps.holds(3034, 0)
            run.waitFor("acknowledged") { !settings.loadingDialog.isShowing && !settings.binding.tvLedControl.isSelected }

            val statuses = mutableListOf<ConnectionStatus>()
            LiveEventBus.get("CONNECTION_STATUS", ConnectionStatus::class.java).observe(settings) { statuses += it }
            assertTrue(Hosts.broker.drop(manager.mqttManager.mqttAndroidClient!!.clientId))
            run.waitFor("lost and connected again") {
                statuses.indexOf(ConnectionStatus.DISCONNECTED).let { it >= 0 && ConnectionStatus.CONNECTED_SUCCESS in statuses.drop(it) } && manager.isMqttConnected()
            }
            steps.station[3016] = 70
            run.waitFor("the device's data again") { settings.binding.socSetting.getEndText() == "20% - 70%" }
        } finally {
            module.offline()
        }
    }

    /**
     * A bound device's home, opened from the device tab after a Bluetooth session with it has
     * ended (its WiFi set up), is reached through the broker, as its status says: it shows this
     * station's own SoC and charging power, the AC switch writes 3007; power off asks first, then
     * switches the station off (3060).
     */
    @Test
    fun aRemoteDevicesHome_afterABluetoothSession_showsItsOwnValues_switchesAc_andPowerOffAsksFirst() {
        val station = PowerStation(sn = 2337000300031L).apply { this[36] = 410; this[38] = 0; this[39] = 0; this[43] = 40; this[53] = 1 }
        val steps = BleSteps(run, station)
        steps.phone()
        steps.phoneOnWifi("HomeNet")
        val main = signInWithBound("2337000300031")
        val module = MqttLink(station, "2337000300031").online()
        try {
            val manager = ConnectManager.getInstance(run.app)
            run.waitFor("the app on the broker") { manager.isMqttConnected() }
            val wifi = setUpWifi(steps)
            steps.tap(run.dialog()!!.findViewById(R.id.btn_positive))
            run.back(wifi, main)
            run.waitFor("the Bluetooth session over") { !manager.isBluetoothConnected() }
            val home = openFromDeviceTab(steps, main)
            val charging = home.getString(R.string.device_status_charging)
            run.waitFor("its own values") { home.binding.circleView.soc == 40 && home.binding.circleView.statusText == "$charging 410W" }
            assertEquals(home.getString(R.string.connect_home_connected_remote), home.binding.tvConnectStatus.text.toString())
            run.waitFor("AC on") { home.binding.switchAc.isSelected }
            steps.tap(home.binding.switchAc)
            steps.holds(3007, 0)
            run.waitFor("acknowledged") { !home.loadingDialog.isShowing }
            steps.tap(home.binding.layoutPowerOff)
            assertTrue(steps.dialogShows(home.getString(R.string.connect_power_off_prompt)))
            assertEquals(0, station[3060])
            steps.tap(run.dialog()!!.findViewById(R.id.btn_positive))
            steps.holds(3060, 1)
        } finally {
            module.offline()
        }
    }
}
