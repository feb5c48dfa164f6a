/*
 * Checks that the frames ProtocolParse builds and the blocks it parses agree with the register
 * answers of a PowerStation. The tests cover CRC byte order, the basic live-data block, the
 * settings block in its long and short forms, the battery-pack block, and the period and
 * charge-window checks in DeviceConnectionUtil. Each test sets registers on the shared station
 * first. payload then sends the app's own read task to the station and passes only the data tokens
 * to the parser under test.
 */
package net.talritor.bluetti_cn.ui.connect

import net.talritor.bluetti_cn.ui.connect.bean.DeviceSettableData
import net.talritor.lib_ble.utils.CRC16
import net.talritor.lib_ble.utils.HexUtil
import net.talritor.standin.PowerStation
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ProtocolRulesTest {
    /**
     * JUnit builds a new test instance for each test method, so each test starts from a fresh
     * station and register writes do not carry over.
     */
    private val station = PowerStation()

    @After
    fun tearDown() = stopKoin()

    /** The device's answer to the app's read task, as the tokens the parsers get (header and CRC off). */
    private fun payload(addr: Int, protocolVer: Int): List<String> {
        // The !! fails the test when the station gives no answer, as it does for a frame whose CRC
        // does not check.
        val answer = station.answer(HexUtil.hexStringToBytes(ProtocolParse.getReadTask(addr, protocolVer = protocolVer).cmd))!!
        // With the space flag the bytes become tokens such as "01" "03"; the parsers take the
        // tokens, not the bytes.
        val tokens = HexUtil.formatHexString(answer, true).split(" ")
        // Drops the first three tokens and the two CRC tokens: a 12-byte answer leaves tokens 3 to
        // 9, seven in all.
        return tokens.subList(3, tokens.size - 2)
    }

    @Test
    fun modbusCrcIsLowByteFirst_andEveryFrameTheAppBuildsCarriesIt() {
        // The result is the two CRC bytes in the order they sit in the frame; the input may carry
        // spaces or not.
        assertEquals("A5DF", CRC16.CRC16_Modbus("01 03 00 0A 00 35"))
        assertEquals("461B", CRC16.CRC16_Modbus("01030BB8003E"))
        // The frames span read tasks at many addresses plus each kind of write task, so a wrong
        // byte order in any builder fails here.
        val frames = listOf(10, 22, 70, 91, 130, 157, 2000, 3000, 5000, 5004, 5017).map { ProtocolParse.getReadTask(it, protocolVer = 1018).cmd } +
            ProtocolParse.commonSetTask(3034, 1).cmd + ProtocolParse.setSystemPowerTask(15, 95).cmd +
            ProtocolParse.getChargingTimeTask(intArrayOf(1, 30, 6, 0)).cmd + ProtocolParse.wifiInternetSettingTask("abc", "").cmd
        for (frame in frames) {
            val bytes = HexUtil.hexStringToBytes(frame)
            // The CRC is computed over every byte except the last two, which are where the frame
            // carries it.
            val crc = PowerStation.crc(bytes, bytes.size - 2)
            // Low byte first, then high byte, compared with the frame's last four hex digits; the
            // frame itself is the failure message.
            assertEquals(frame, "%02X%02X".format(crc and 0xFF, crc shr 8), frame.takeLast(4))
        }
        // a frame whose CRC does not check is not answered; a good write is stored and echoed
        assertNull(station.answer(HexUtil.hexStringToBytes("0103000A0035A5DE")))
        val write = HexUtil.hexStringToBytes(ProtocolParse.commonSetTask(3034, 0).cmd)
        // A write is answered with an exact echo of the request bytes.
        assertArrayEquals(write, station.answer(write))
        assertEquals(0, station[3034])
    }

    @Test
    fun basicBlockGivesModelSnVersionsAndLiveData_busyBitsFromTheVersionItCarries() {
        station[22] = 0b100 // MCU busy: bit 2
        station[43] = 57
        // The read asks with version 0, yet the parsed data reports 1018, so the parser takes the
        // version from the block itself.
        val data = ProtocolParse.getDeviceRealtimeData(payload(10, 0), protocolVer = 0)
        assertEquals("EP600", data.deviceModel)
        assertEquals(1018, data.protocolVer)
        assertEquals("223701234567", data.deviceSN)
        assertEquals(listOf(1045, 1032, 1011, 1008), listOf(data.mcu1SoftwareVer, data.mcu2SoftwareVer, data.mcu3SoftwareVer, data.mcu4SoftwareVer))
        assertEquals(57, data.batterySOC)
        assertEquals(320, data.pvChargingPower)
        assertEquals(12345.6f, data.totalPVPower)
        assertEquals(listOf(false, false, true, false), data.mcuBusyStatus.take(4))
        assertTrue(data.alarmInfo.isEmpty() && data.faultInfo.isEmpty())
    }

    @Test
    fun settingsBlockGivesEachSettingFromItsRegister() {
        mapOf(3001 to 4, 3013 to 0, 3015 to 15, 3016 to 95, 3023 to 23, 3024 to 30, 3025 to 5, 3026 to 15,
            3034 to 0, 3035 to 0, 3039 to 1, 3040 to 0x0700, 3041 to 0x091E, 3061 to 5).forEach { (r, v) -> station[r] = v }
        val long = ProtocolParse.parseSettableData(payload(3000, 1016))
        assertEquals(WorkingMode.PEAR_CUT.value, long.workingMode)
        assertEquals(0, long.timeSettings)
        assertEquals(15 to 95, long.lowPower to long.highPower)
        assertEquals("23:30-05:15", long.getChargingTimeFormat())
        assertEquals("18:00-22:00", long.getDisChargingTimeFormat())
        assertEquals(0 to 0, long.ledControl to long.upsMode)
        assertEquals(listOf(1, 7, 0, 9, 30), with(long) { listOf(timeFlag1, workingTime1_startHour, workingTime1_startMin, workingTime1_endHour, workingTime1_endMin) })
        assertEquals(5, long.lcdScreenTime)
        // the short block of older protocols ends at the UPS mode: no periods, no screen time
        val short = ProtocolParse.parseSettableData(payload(3000, 1010))
        assertEquals(95, short.highPower)
        assertEquals(0 to 0, short.timeFlag1 to short.lcdScreenTime)
    }

    @Test
    fun packBlockGivesThePackChosenIn3006_itsStatusBytesReadAsHex() {
        // packs[1] is the pack that a value of 2 in 3006 selects, so its version shows up as
        // currentPackSoftVer.
        station.packs[1].softVer = 1012
        // The selection goes through answer, as a write from the app would, so the station itself
        // switches the block it reports.
        station.answer(HexUtil.hexStringToBytes(ProtocolParse.commonSetTask(3006, 2).cmd))
        station[205] = 0x010A // online, 10 in parallel
        val pack = ProtocolParse.parseBmsPack(payload(91, 1018), 1018)
        assertEquals(listOf(2, 2, 74), listOf(pack.total, pack.packIndex, pack.soc))
        assertEquals(52.48f, pack.voltage)
        assertEquals(1012, pack.currentPackSoftVer)
        assertEquals(1 to 10, pack.onlineStatus to pack.parallelStatus)
    }

    @Test
    fun aPeriodMayNotOverlapItsNeighbours() {
        // Only periods 1 (08:00-10:00) and 3 (14:00-16:00) are set; every other period keeps its
        // zero default.
        val data = DeviceSettableData().apply {
            workingTime1_startHour = 8; workingTime1_endHour = 10
            workingTime3_startHour = 14; workingTime3_endHour = 16
        }
        // t is start hour, start minute, end hour, end minute; slot is the period being edited.
        fun ok(slot: Int, vararg t: Int) = DeviceConnectionUtil.checkWorkingTime(t, data, slot)
        assertTrue(ok(2, 10, 0, 14, 0))   // shares its edges with periods 1 and 3
        assertFalse(ok(2, 9, 59, 12, 0))  // starts inside period 1
        assertFalse(ok(2, 12, 0, 14, 1))  // runs into period 3
        assertFalse(ok(4, 22, 0, 2, 0))   // past midnight
        assertTrue(ok(5, 10, 0, 23, 0))   // period 6 is unset (00:00-00:00): no bound after
    }

    @Test
    fun aChargeWindowInsideTheDischargeWindowMovesItToTheComplement() {
        val data = DeviceSettableData().apply { disChargingStartHour = 18; disChargingEndHour = 22 }
        // 19:00-21:00 falls inside 18:00-22:00, so the window comes back reversed as 21:00-19:00.
        assertEquals("21:00-19:00", DeviceConnectionUtil.checkChargingTime(intArrayOf(19, 0, 21, 0), data, 1).timeFormat)
    }
}
