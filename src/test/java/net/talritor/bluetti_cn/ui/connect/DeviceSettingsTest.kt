package net.talritor.bluetti_cn.ui.connect

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.jeremyliao.liveeventbus.LiveEventBus
import net.talritor.bluetti_cn.R
import net.talritor.bluetti_cn.ui.connect.activity.DeviceTimeSettingActivity
import net.talritor.bluetti_cn.ui.connect.bean.DeviceSettableData
import net.talritor.bluetti_cn.ui.device.view.DeviceSliderLineView
import net.talritor.bluetti_cn.widget.SettingItemView
import net.talritor.standin.AppRun
import net.talritor.standin.PowerStation
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h760dp")
class DeviceSettingsTest {
    private val run = AppRun()

    @After
    fun tearDown() = run.finish()

    /** Each row writes its register; the device acknowledges and the row shows what it now holds. */
    @Test
    fun eachSettingRowWritesItsRegister_andShowsTheDevicesValue() {
        val steps = BleSteps(run, PowerStation(model = "AC300"))
        val s = steps.settings()
        val b = s.binding
        fun written() = run.waitFor("the write acknowledged") { !s.loadingDialog.isShowing }

        // the AC300's rows, filled from its settings block (the screen time once the long block came)
        run.waitFor("screen time") { b.lcdScreenTime.getEndText() == s.getString(R.string.screen_time_1min) }
        assertEquals(s.getString(R.string.working_mode_advanced), b.workingMode.text.toString())
        assertEquals("20% - 90%", b.socSetting.getEndText())
        assertEquals("01:00-06:00", b.tvChargeTime.getEndText())
        assertTrue(b.tvLedControl.isShown && b.tvLedControl.isSelected)
        assertTrue(b.tvGridSwitch.isShown && b.tvGridSwitch.isSelected)
        assertFalse(b.tvUpsMode.isShown)

        steps.tap(b.tvLedControl)
        steps.holds(3034, 0); written()
        assertFalse(b.tvLedControl.isSelected)

        steps.tap(b.tvGridSwitch)
        steps.holds(3011, 0); written()

        // a charge window overlapping the discharge window (18-22) moves the latter to its complement
        steps.tap(b.tvChargeTime)
        steps.pickTime(17, 0, 20, 0)
        steps.holds(3025, 20); steps.holds(3027, 20); steps.holds(3029, 17); written()
        run.waitFor("windows shown") { b.tvDischargeTime.getEndText() == "20:00-17:00" }
        assertEquals("17:00-20:00", b.tvChargeTime.getEndText())

        steps.tap(b.lcdScreenTime)
        var row = steps.find(steps.popup(), s.getString(R.string.screen_time_30s))
        while (row.parent !is RecyclerView) row = row.parent as View
        steps.tap(row)
        steps.holds(3061, 2); written()
        run.waitFor("screen time shown") { b.lcdScreenTime.getEndText() == s.getString(R.string.screen_time_30s) }

        steps.tap(b.socSetting)
        val slider = steps.popup().findViewById<DeviceSliderLineView>(R.id.soc_slider_view)
        run.waitFor("slider at the device's limits") { slider.getStartValue() == 0.2f && slider.getEndValue() == 0.9f }
        slider.setStartValue(0.3f); slider.setEndValue(0.8f)
        steps.tap(steps.popup().findViewById(R.id.btn_setup))
        steps.holds(3015, 30); steps.holds(3016, 80); written()
        run.waitFor("limits shown") { b.socSetting.getEndText() == "30% - 80%" }

        // time control off: the windows and periods follow it out of sight
        steps.tap(b.tvTimeControl)
        steps.holds(3013, 0); written()
        run.waitFor("windows hidden") { !b.tvChargeTime.isShown && !b.timeSetting.isShown }

        steps.tap(b.workingMode)
        steps.tap(steps.find(steps.popup(), s.getString(R.string.working_mode_ups)))
        steps.holds(3001, 3); written()
        run.waitFor("UPS mode shown") { b.workingMode.text == s.getString(R.string.working_mode_ups) && b.tvUpsMode.isShown }
        assertEquals(s.getString(R.string.ups_mode_online), b.tvUpsMode.getEndText())
        steps.tap(b.tvUpsMode)
        steps.tap(steps.find(steps.popup(), s.getString(R.string.ups_mode_backup)))
        steps.holds(3035, 0); written()
        run.waitFor("backup shown") { b.tvUpsMode.getEndText() == s.getString(R.string.ups_mode_backup) }
        assertFalse(b.socSetting.isShown)
    }

    /** Six periods: each is written as flag + times, overlaps with its neighbour are refused, reset clears all. */
    @Test
    fun periodsAreWrittenToTheirRegisters_anOverlapIsRefused_andResetClearsThem() {
        val steps = BleSteps(run)
        val station = steps.station
        steps.tap(steps.settings().binding.timeSetting)
        val t = steps.next<DeviceTimeSettingActivity>()
        steps.tap(steps.find(run.dialog()!!.window!!.decorView, t.getString(R.string.confirm)))
        val list = t.binding.recyclerview
        fun slot(i: Int) = list.findViewHolderForAdapterPosition(i)!!.itemView
        fun shown(i: Int) = slot(i).findViewById<SettingItemView>(R.id.tvTime).getEndText()
        var snapshot: DeviceSettableData? = null
        LiveEventBus.get("SETTABLE_DATA_CHANGE", DeviceSettableData::class.java).observe(t) { snapshot = it }
        run.waitFor("periods shown") { snapshot != null && list.findViewHolderForAdapterPosition(1) != null }

        steps.tap(slot(0).findViewById(R.id.tvTime))
        steps.pickTime(8, 0, 10, 30)
        steps.holds(3040, 0x0800); steps.holds(3041, 0x0A1E)
        assertEquals(2, station[3039]) // written with the period's flag: discharge
        // the row offers charge / discharge once it holds the device's period
        run.waitFor("the device's period") { snapshot!!.workingTime1_endMin == 30 && shown(0) == "08:00-10:30" }
        steps.tap(slot(0).findViewById(R.id.rb_charge))
        steps.holds(3039, 1)
        run.waitFor("the device's flag") { snapshot!!.timeFlag1 == 1 }

        // period 2 may not start before period 1 ends
        steps.tap(slot(1).findViewById(R.id.tvTime))
        steps.pickTime(10, 0, 12, 0)
        assertEquals(t.getString(R.string.invalid_time_selection), ShadowToast.getTextOfLatestToast())
        steps.tap(slot(1).findViewById(R.id.tvTime))
        steps.pickTime(10, 30, 12, 0)
        steps.holds(3043, 0x0A1E); steps.holds(3044, 0x0C00)
        assertTrue(station.writes.none { (reg, v) -> reg == 3042 && v.getOrNull(1) == 0x0A00 }) // the refused 10:00 start never sent

        steps.tap(t.binding.headTopView.tvRight)
        steps.tap(steps.find(run.dialog()!!.window!!.decorView, t.getString(R.string.confirm)))
        val resetAt = System.currentTimeMillis()
        steps.holds(3040, 0); steps.holds(3043, 0); steps.holds(3039, 2)
        run.waitFor("periods cleared") { shown(0) == "" && shown(1) == "" }
        // the screen queues the reset three times, half a second apart (by the wall clock): its
        // last one is let through before the next test starts
        run.waitFor("the last reset queued") { System.currentTimeMillis() - resetAt > 2500 }
    }
}
