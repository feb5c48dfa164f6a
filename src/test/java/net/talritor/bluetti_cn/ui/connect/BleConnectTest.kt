package net.talritor.bluetti_cn.ui.connect

import androidx.recyclerview.widget.RecyclerView
import net.talritor.bluetti_cn.R
import net.talritor.bluetti_cn.ui.connect.activity.DeviceConnectSettingActivity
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
     * sets the device's clock, polls blocks 10 and 3000 and opens the settings; the settings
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
        val settings = steps.next<DeviceConnectSettingActivity>()
        run.waitFor("the device's settings") { !settings.loadingDialog.isShowing }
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
}
