/*
 * Runs the firmware upgrade screens against a simulated station and firmware server. The version
 * list comes from the device's versions and the server's published files. A download turns the
 * row's button from download to upgrade, and confirming sends the file, then waits for a success
 * or error dialog. Outcomes are checked in three places: the image the station flashed, the
 * records the server holds, and what the screens show. ARM and BMS serve at once as row positions
 * in the version list, firmware types on the server, and keys of the station's flashed images.
 */
package net.talritor.bluetti_cn.ui.connect

import android.view.View
import android.widget.TextView
import net.talritor.bluetti_cn.R
import net.talritor.bluetti_cn.ui.connect.activity.DeviceBmsPackActivity
import net.talritor.bluetti_cn.ui.connect.activity.DeviceUpgradeActivity
import net.talritor.standin.AppRun
import net.talritor.standin.Firmware
import net.talritor.standin.PowerStation
import net.talritor.standin.firmware
import org.junit.After
import org.junit.Assert.assertArrayEquals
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
class DeviceUpgradeTest {
    private val run = AppRun()

    @After
    fun tearDown() = run.finish()

    /**
     * The screen is ready once the ARM row's button is shown, which the test takes as the server's
     * versions having arrived.
     */
    private fun upgradeScreen(steps: BleSteps): DeviceUpgradeActivity {
        steps.tap(steps.settings().binding.tvUpgrade)
        val screen = steps.next<DeviceUpgradeActivity>()
        run.waitFor("the server's versions") { button(screen, ARM)?.isShown == true }
        return screen
    }

    /**
     * Null while the row has no view holder, so callers can wait on it.
     */
    private fun button(screen: DeviceUpgradeActivity, row: Int) =
        screen.binding.rvVersionList.findViewHolderForAdapterPosition(row)?.itemView?.findViewById<TextView>(R.id.btn_download)

    /**
     * The last matching entry, that is, the most recently published file of that type. The tests
     * mutate its bytes in place.
     */
    private fun published(type: Int): Firmware = run.server.state.firmware.published.last { it.model == "EP600" && it.type == type }

    /**
     * Finds the confirm button by its text in the dialog's view tree.
     */
    private fun confirm(steps: BleSteps) = steps.tap(steps.find(run.dialog()!!.window!!.decorView, run.app.getString(R.string.confirm)))

    private fun download(steps: BleSteps, screen: DeviceUpgradeActivity) {
        steps.tap(button(screen, ARM)!!)
        // Once the download is done, the same button's label changes to start the upgrade; tapping
        // it again starts the upgrade.
        run.waitFor("downloaded") { button(screen, ARM)!!.text == screen.getString(R.string.start_to_upgrade) }
    }

    /**
     * Rows from the device's versions, newer ones from the server; the ARM firmware is downloaded,
     * sent to the device packet by packet, flashed (progress from r5002), recorded, and the app
     * leaves the device; connected again, the device has the image's version.
     */
    @Test
    fun armFirmwareIsDownloadedSentToTheDeviceAndRecorded() {
        val steps = BleSteps(run)
        val screen = upgradeScreen(steps)
        val list = screen.binding.rvVersionList
        // Four rows. The ARM row shows the device's version and the server's newer one; row 2's
        // button is hidden.
        assertEquals(4, list.adapter!!.itemCount)
        assertEquals(listOf("v10.45", "v10.46"), run.texts(list.getChildAt(ARM)).filter { it.startsWith("v") })
        assertEquals(View.INVISIBLE, button(screen, 2)!!.visibility) // DSP: already the latest

        download(steps, screen)
        steps.tap(button(screen, ARM)!!)
        confirm(steps)
        // A long timeout, because the image is sent packet by packet.
        run.waitFor("upgrade complete", 60_000) { steps.dialogShows(screen.getString(R.string.prompt_firmware_upgrade_success)) }
        val file = published(ARM).bytes
        val image = steps.station.flashed[ARM]!!
        // The flashed image may be longer than the file. Its first file.size bytes must equal the
        // file, and every byte past them must be 0x1A.
        assertArrayEquals(file, image.copyOf(file.size))
        assertTrue(image.drop(file.size).all { it == 0x1A.toByte() })
        // Exactly one record, marked success.
        assertEquals(listOf("success"), run.server.state.firmware.records.values.map { it.status })

        // Confirming the success dialog is followed by the link going down.
        confirm(steps)
        run.waitFor("link down") { !steps.link.connected }
        // connected again, the device reports the version of the image it flashed
        steps.tap(steps.settings(steps.home(steps.scanFromStart())).binding.tvUpgrade)
        val again = steps.next<DeviceUpgradeActivity>().binding.rvVersionList
        run.waitFor("the flashed version") { again.getChildAt(ARM)?.let(run::texts)?.filter { it.startsWith("v") } == listOf("v10.46") }
    }

    /** A download that does not match its MD5 is not sent; a device at low battery refuses the upgrade (18). */
    @Test
    fun aDamagedDownloadIsNotSent_andTheDeviceMayRefuseTheUpgrade() {
        val steps = BleSteps(run)
        // Five under PowerStation.MIN_UPGRADE_SOC.
        steps.station[43] = PowerStation.MIN_UPGRADE_SOC - 5
        val firmware = published(ARM)
        // The copy is taken before the damage, because the next line changes the published array
        // itself.
        val good = firmware.bytes.copyOf()
        firmware.bytes[100] = (firmware.bytes[100] + 1).toByte() // damaged on the way
        val screen = upgradeScreen(steps)
        download(steps, screen)
        steps.tap(button(screen, ARM)!!)
        // The MD5 mismatch is caught on the tap to upgrade: an error toast appears, the button
        // goes back to download, and no upgrade notes dialog opens.
        assertEquals(screen.getString(R.string.prompt_firmware_file_error), ShadowToast.getTextOfLatestToast())
        assertEquals(screen.getString(R.string.download_new_firmware), button(screen, ARM)!!.text)
        assertFalse(steps.dialogShows(screen.getString(R.string.upgrade_notes_tips)))

        // Restoring the bytes lets the second download pass the check, so the refusal comes from
        // the device.
        firmware.bytes = good
        download(steps, screen)
        steps.tap(button(screen, ARM)!!)
        confirm(steps)
        run.waitFor("refused") { steps.dialogShows(screen.getString(R.string.prompt_msg_upgrade_error)) }
        // Nothing was flashed, yet the server holds one record of the attempt.
        assertEquals(null, steps.station.flashed[ARM])
        run.waitFor("the attempt recorded") { run.server.state.firmware.records.size == 1 }
    }

    /** Battery packs: each pack chosen in 3006, then read from block 91; a pack's BMS upgrade takes the same OTA path. */
    @Test
    fun batteryPacksAreReadOneByOne_andAPackIsUpgraded() {
        val steps = BleSteps(run)
        val screen = upgradeScreen(steps)
        steps.tap(button(screen, BMS)!!)
        val packs = steps.next<DeviceBmsPackActivity>()
        val list = packs.binding.rvBmsPack
        // Waits for two rows and for the second pack's voltage to show.
        run.waitFor("both packs read") { list.childCount == 2 && run.texts(list.getChildAt(1)).any { it.contains("52.48V") } }
        assertTrue(run.texts(list.getChildAt(0)).containsAll(listOf(
            packs.getString(R.string.connect_battery_pack_voltage, "52.60V"), packs.getString(R.string.connect_battery_pack_soc, "76%"),
            packs.getString(R.string.connect_battery_pack_version, "v10.11"))))
        // Each pack number was written to 3006 at least once, in any order.
        assertTrue(steps.station.writes.filter { it.first == 3006 }.map { it.second[0] }.containsAll(listOf(1, 2)))

        steps.tap(list.getChildAt(0).findViewById(R.id.btn_upgrade))
        // The dialog's text must match exactly, including the full-width colon before the version.
        run.waitFor("the newer version") { steps.dialogShows(packs.getString(R.string.device_check_version_tips1) + "\n" + packs.getString(R.string.device_new_version) + "： v10.12") }
        confirm(steps)
        run.waitFor("downloaded") { steps.dialogShows(packs.getString(R.string.upgrade_notes_tips)) }
        confirm(steps)
        // From here the pack goes through the same success dialog and timeout as the ARM upgrade.
        run.waitFor("upgrade complete", 60_000) { steps.dialogShows(packs.getString(R.string.prompt_firmware_upgrade_success)) }
        val file = published(BMS).bytes
        // Only the file's length is compared; bytes past it are not checked here.
        assertArrayEquals(file, steps.station.flashed[BMS]!!.copyOf(file.size))
    }

    companion object {
        /**
         * Row 2, between ARM and BMS, is the DSP row.
         */
        const val ARM = 1
        const val BMS = 3
    }
}
