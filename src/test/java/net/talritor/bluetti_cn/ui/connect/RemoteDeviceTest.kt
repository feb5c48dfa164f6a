package net.talritor.bluetti_cn.ui.connect

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import net.talritor.bluetti_cn.R
import net.talritor.bluetti_cn.ui.connect.activity.DeviceConnectSettingActivity
import net.talritor.bluetti_cn.ui.connect.activity.DeviceWifiSettingsActivity
import net.talritor.bluetti_cn.ui.main.MainActivity
import net.talritor.standin.AppRun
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
        val intent = Intent(run.app, DeviceWifiSettingsActivity::class.java)
            .putExtra("need_disconnect", true).putExtra("device_sn", steps.station.sn.toString())
        val wifi = run.launch(DeviceWifiSettingsActivity::class.java, intent)
        try { run.waitFor("the phone's network") { wifi.binding.wifiName.text.toString() == "HomeNet" } } catch (e: AssertionError) {
            println("DBG wifiName='${wifi.binding.wifiName.text}' info=${(run.app.getSystemService(android.content.Context.WIFI_SERVICE) as android.net.wifi.WifiManager).connectionInfo} texts=${run.screenTexts(wifi)}"); throw e }
        wifi.binding.wifiPassword.setText("pa55word")
        steps.tap(wifi.binding.btnSetup)
        run.waitFor("set up") { steps.dialogShows(wifi.getString(R.string.prompt_network_settings_success_simple)) }
        assertTrue(steps.link.connected)
        assertEquals("HomeNet" to "pa55word", steps.station.wifi())
        assertEquals(2, steps.station[5000])
        steps.tap(run.dialog()!!.findViewById(R.id.btn_positive))
        assertTrue(wifi.isFinishing)
    }

    /** Delete on a bound device's settings (remote mode) unbinds it and returns to Main. */
    @Test
    fun deletingABoundDeviceUnbindsIt() {
        val steps = BleSteps(run)
        steps.phone()
        val main = run.signIn() as MainActivity
        val state = run.server.state
        state.devices.bind(state, state.findAccount("13800000001")!!.uid, "2337000300031", null)
        steps.tap(main.findViewById(R.id.equipment))
        val list = main.findViewById<RecyclerView>(R.id.rv_device_list)
        try { run.waitFor("the device listed") { list.childCount == 1 } } catch (e: AssertionError) {
            println("DBG list ${list.width}x${list.height} items=${list.adapter?.itemCount} shown=${list.isShown} log=${run.server.log}"); throw e }
        run.waitFor("remote mode") { ConnectManager.getInstance(run.app).connectionMode == ConnectionMode.REMOTE }
        steps.tap(list.getChildAt(0))
        val settings = steps.next<DeviceConnectSettingActivity>()
        settings.loadingDialog.close() // the user backs out of the wait for the device's data
        steps.tap(settings.binding.btnDelDevice)
        steps.tap(run.dialog()!!.findViewById(R.id.btn_positive))
        run.waitFor("unbound") { state.devices.devices["2337000300031"]!!.ownerUid == null }
        run.waitFor("toast") { ShadowToast.getTextOfLatestToast() == settings.getString(R.string.delsuccess) }
        assertNull(state.devices.devices["2337000300031"]!!.groupId)
    }
}
