/*
 * Drives the device's maintenance screens end to end over a simulated Bluetooth link. Each test
 * plants faults or totals in the PowerStation, reaches advanced settings through BleSteps and
 * opens one screen. It then checks what the screen shows against the station's registers, its
 * fault log and the writes the app made. Clearing actions are confirmed both on the station and on
 * screen. The last test also returns to advanced settings to check that a screen left behind does
 * not keep the device's polling stopped.
 */
package net.talritor.bluetti_cn.ui.connect

import androidx.recyclerview.widget.RecyclerView
import net.talritor.bluetti_cn.R
import net.talritor.bluetti_cn.ui.connect.activity.DeviceAdvancedSettingsActivity
import net.talritor.bluetti_cn.ui.connect.activity.DeviceCurrentFaultActivity
import net.talritor.bluetti_cn.ui.connect.activity.DeviceEnergyStatisticsActivity
import net.talritor.bluetti_cn.ui.connect.activity.DeviceFaultActivity
import net.talritor.bluetti_cn.ui.connect.fragment.DeviceFaultHistoryFragment
import net.talritor.standin.AppRun
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.time.LocalDateTime

/**
 * childCount counts only the rows a RecyclerView has laid out, so the row counts below depend on
 * this fixed screen size.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h760dp")
class DeviceMaintenanceTest {
    /**
     * JUnit builds a new instance for each test, so each test gets its own AppRun.
     */
    private val run = AppRun()

    /**
     * Runs after every test, whether it passed or failed.
     */
    @After
    fun tearDown() = run.finish()

    /**
     * Goes from the home screen through settings, which waits for the device's settings, to
     * advanced settings; next() takes its screen type from the return type.
     */
    private fun advanced(steps: BleSteps): DeviceAdvancedSettingsActivity {
        steps.tap(steps.settings().binding.advancedSettings)
        return steps.next()
    }

    /**
     * One list of texts per row on screen, in layout order, so assertions compare both order and
     * content.
     */
    private fun rows(list: RecyclerView) = (0 until list.childCount).map { run.texts(list.getChildAt(it)) }

    /** Current faults list the device's alarm and fault bits of block 10, and follow them. */
    @Test
    fun currentFaultsShowTheDevicesAlarmsAndFaults() {
        val steps = BleSteps(run)
        // Bit 1 of the alarm table; the expected row's name comes from alarmInfoNameResIds at that
        // same index.
        steps.station.fault(0, 1)          // alarm: grid voltage low
        steps.station.fault(1, 1)          // fault 1: inverter overheated
        steps.tap(advanced(steps).binding.currentFault)
        val screen = steps.next<DeviceCurrentFaultActivity>()
        val list = screen.binding.rvContent
        // Waits for exactly two rows. The assertion then expects the alarm first and the fault
        // second, each as name then category.
        run.waitFor("alarm and fault listed") { list.childCount == 2 }
        assertEquals(
            listOf(
                listOf(screen.getString(ConnectConstants.alarmInfoNameResIds[1]), screen.getString(R.string.device_alarm)),
                listOf(screen.getString(R.string.inverter_overheated), screen.getString(R.string.device_fault)),
            ), rows(list)
        )
        // Both bits are cleared on the station with no tap, so the screen must follow the device
        // on its own.
        steps.station.clearFault(0, 1); steps.station.clearFault(1, 1)
        run.waitFor("none left") { screen.binding.layoutDataEmpty.layout.isShown && !list.isShown }
    }

    /** Fault history: page n written to 3059, block 2000 read, faults under their tables; pages kept; clear (3021) empties the log. */
    @Test
    fun faultHistoryReadsThePagesOfTheDevicesLog_andClearEmptiesIt() {
        val steps = BleSteps(run)
        val t0 = LocalDateTime.of(2026, 3, 14, 9, 26, 53)
        // Worked case: i = 6 is logged at t0 + 6 h in table 2, bit 2, which row(6) reads back as
        // tables[1][2].
        for (i in 0 until 7) steps.station.fault(1 + i % 5, i % 4, t0.plusHours(i.toLong()))
        // The log holds eight entries, but only seven rows appear across both pages, so this alarm
        // must not be listed.
        steps.station.fault(0, 1, t0.plusHours(7))    // an alarm: the history has no table for it
        steps.tap(advanced(steps).binding.faultHistory)
        val screen = steps.next<DeviceFaultActivity>()
        steps.tap(screen.binding.tabLayout.getTabAt(1)!!.view)
        run.idleFor(1500)
        // single() fails if the tab produced no history fragment or more than one.
        val history = screen.supportFragmentManager.fragments.filterIsInstance<DeviceFaultHistoryFragment>().single()
        val list = history.binding.rvContent
        // Five rows on the first page; of the seven listed faults, the second page holds the
        // remaining two.
        run.waitFor("page 1") { list.childCount == 5 }
        // newest first: fault i happened at t0 + i h, table 1 + i % 5, bit i % 4
        val tables = with(ConnectConstants) { listOf(fault_1_NameResIds, fault_2_NameResIds, fault_3_NameResIds, fault_4_NameResIds, fault_5_NameResIds) }
        // i sets the hour (9 + i, so i = 6 gives 15:26:53) as well as the table and bit, matching
        // the loop above.
        fun row(i: Int) = listOf("2026-03-14 %02d:26:53".format(9 + i), screen.getString(tables[i % 5][i % 4]))
        assertEquals((6 downTo 2).map(::row), rows(list))
        // The last write to 3059 must be 1, so page numbers start at 1.
        assertEquals(3059 to listOf(1), steps.station.writes.last { it.first == 3059 })

        steps.tap(history.binding.pageNavigationView.findViewById(R.id.page_next))
        run.waitFor("page 2") { list.childCount == 2 }
        assertEquals(listOf(row(1), row(0)), rows(list))
        // Paging writes the new page number and reads again; page 2 shows the two oldest faults,
        // newest first.
        assertEquals(3059 to listOf(2), steps.station.writes.last { it.first == 3059 })

        steps.tap(screen.binding.headTopView.tvRight)
        steps.tap(run.dialog()!!.findViewById(R.id.btn_positive))
        // The success toast marks the clear as acknowledged before the log and the placeholder are
        // checked.
        run.waitFor("cleared") { ShadowToast.getTextOfLatestToast() == screen.getString(R.string.clear_success) }
        assertTrue(steps.station.faultLog.isEmpty())
        assertTrue(history.binding.placeHolderView.layout.isShown)
    }

    /** Energy statistics from block 70; clear writes 3022 and the device's totals start again from 0; back, the poll runs. */
    @Test
    fun energyStatisticsShowTheDevicesTotals_andClearResetsThem() {
        val steps = BleSteps(run)
        val advanced = advanced(steps)
        steps.tap(advanced.binding.energyStatistics)
        val screen = steps.next<DeviceEnergyStatisticsActivity>()
        val b = screen.binding
        // Waits on one total, then checks the other three without waiting.
        run.waitFor("totals") { b.powerPv.getEndText() == "864.2kwh" }
        assertEquals(listOf("512.0kwh", "137.0kwh", "731.5kwh"), listOf(b.powerPurchased, b.powerFeedback, b.powerLoad).map { it.getEndText() })

        steps.tap(b.headTopView.rightView)
        steps.tap(run.dialog()!!.findViewById(R.id.btn_positive))
        // Waits on two cleared registers before asserting that four more are zero.
        run.waitFor("the device's totals cleared") { steps.station[89] == 0 && steps.station[124] == 0 }
        assertEquals(listOf(0, 0, 0, 0), listOf(90, 125, 127, 129).map { steps.station[it] })
        run.waitFor("totals shown as 0") { listOf(b.powerPv, b.powerPurchased, b.powerFeedback, b.powerLoad).all { it.getEndText() == "0.0kwh" } }

        // back: the shared poll the screen stopped runs again, so current faults load
        run.back(screen, advanced)
        // The fault is planted only after returning, so its row can come only from a read made
        // after the poll resumed.
        steps.station.fault(0, 1)
        steps.tap(advanced.binding.currentFault)
        val faults = steps.next<DeviceCurrentFaultActivity>().binding
        run.waitFor("the alarm listed") { faults.rvContent.childCount == 1 }
    }
}
