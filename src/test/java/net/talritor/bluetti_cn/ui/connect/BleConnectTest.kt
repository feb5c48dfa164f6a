package net.talritor.bluetti_cn.ui.connect

import androidx.recyclerview.widget.RecyclerView
import net.talritor.bluetti_cn.R
import net.talritor.bluetti_cn.ui.connect.activity.DeviceConnectionActivityV2
import net.talritor.standin.AppRun
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h760dp")
class BleConnectTest {
    private val run = AppRun()

    @After
    fun tearDown() = run.finish()

    /**
     * Start's Bluetooth entry scans, lists the station by its advertised name, connects; the app
     * sets the device's clock, polls blocks 10 and 3000 and opens its home, whose menu opens the settings; these
     * follow the device; when the station goes away, the rows say so.
     */
    @Test
    fun scanListsTheStation_connectingOpensItsSettings_whichFollowTheDevice() {
        val steps = BleSteps(run)
        val scan = steps.scanScreen()
        val list = scan.findViewById<RecyclerView>(R.id.rv_ble_scan_result)
        run.waitFor("the station listed") { list.findViewHolderForAdapterPosition(0) != null }
        assertTrue(run.texts(list).containsAll(listOf("EP600223701234567", steps.link.address)))
        steps.tap(list.findViewHolderForAdapterPosition(0)!!.itemView)
        val settings = steps.settings(steps.next<DeviceConnectionActivityV2>())
        val manager = ConnectManager.getInstance(run.app)
        assertEquals("EP600" to "223701234567", manager.deviceModel to manager.deviceSn)
        assertEquals(1018, manager.protocolVer)
        assertEquals("20% - 90%", settings.binding.socSetting.getEndText())
        // the clock sync: yy MM in 3031
        val now = Calendar.getInstance()
        steps.holds(3031, ((now[Calendar.YEAR] % 100) shl 8) or (now[Calendar.MONTH] + 1))

        // changed on the device itself: the polling brings it to the screen
        steps.station[3016] = 80
        run.waitFor("the new limit") { settings.binding.socSetting.getEndText() == "20% - 80%" }

        steps.link.powerOff()
        run.waitFor("link down") { !manager.isConnected }
        steps.tap(settings.binding.tvLedControl)
        assertEquals(settings.getString(R.string.device_disconnected), ShadowToast.getTextOfLatestToast())
        assertEquals(1, steps.station[3034])
    }

    /**
     * The station's home screen shows its SoC and the power its loads take, from the live data; a
     * change on the station shows on the next poll; the AC switch turns its AC output off and on.
     */
    @Test
    fun homeShowsTheStationsLiveData_andItsAcSwitchTurnsTheOutputOffAndOn() {
        val steps = BleSteps(run)
        val home = steps.home()
        val circle = home.binding.circleView
        val discharging = home.getString(R.string.device_status_discharging)
        assertEquals("EP600", home.binding.tvDeviceModel.text.toString())
        run.waitFor("SoC and load") { circle.soc == 76 && circle.statusText == "$discharging 175W" }
        steps.station[38] = 300
        steps.station[43] = 60
        run.waitFor("the new values") { circle.soc == 60 && circle.statusText == "$discharging 325W" }

        run.waitFor("AC on") { home.binding.switchAc.isSelected }
        steps.tap(home.binding.switchAc)
        steps.holds(3007, 0)
        run.waitFor("AC off shown") { !home.binding.switchAc.isSelected && !home.loadingDialog.isShowing }
        steps.tap(home.binding.switchAc)
        steps.holds(3007, 1)
        run.waitFor("AC on shown") { home.binding.switchAc.isSelected && !home.loadingDialog.isShowing }
    }
}
