/*
 * Converts Bluetooth replies into data beans and builds the hex command strings that go back to
 * the device. Each reply is a list of entries, and each entry is read as one hex byte. Most 16-bit
 * fields join two entries, high byte first. 32-bit fields take two such words with the low word
 * first. Single-byte settings are read from the odd entry of their word. Every parser fills its
 * bean field by field inside a try block, so a short or malformed reply gives a partly filled bean
 * instead of an exception. Each write builder appends a prefix, an address, a count and data
 * formatted by integerToHexString, then appends the CRC16_Modbus checksum of everything before it.
 * getReadTask picks the reply length by protocol version, which comes from getDeviceRealtimeData.
 */
package net.talritor.bluetti_cn.ui.connect

import android.util.Log
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import net.talritor.bluetti_cn.ui.connect.bean.AlarmFaultInfo
import net.talritor.bluetti_cn.ui.connect.bean.BmsPack
import net.talritor.bluetti_cn.ui.connect.bean.ChargingTime
import net.talritor.bluetti_cn.ui.connect.bean.DeviceAdditionalData
import net.talritor.bluetti_cn.ui.connect.bean.DeviceBaseData
import net.talritor.bluetti_cn.ui.connect.bean.DeviceFaultHistoryBean
import net.talritor.bluetti_cn.ui.connect.bean.DeviceFaultHistoryPage
import net.talritor.bluetti_cn.ui.connect.bean.DeviceIotData
import net.talritor.bluetti_cn.ui.connect.bean.DeviceSettableData
import net.talritor.bluetti_cn.ui.connect.bean.EnergyStatisticsData
import net.talritor.bluetti_cn.ui.connect.bean.PVCGData
import net.talritor.bluetti_cn.ui.connect.bean.PVChargerData
import net.talritor.bluetti_cn.ui.connect.bean.ThreePhaseData
import net.talritor.lib_ble.bean.BleTaskItem
import net.talritor.lib_ble.utils.CRC16
import net.talritor.lib_ble.utils.HexUtil

object ProtocolParse {

    /**
     * Reads a full status reply at fixed offsets. Each two-entry field is joined before parsing,
     * so entries "01","F4" give 0x01F4 = 500. Fields are assigned in order. If the list is shorter
     * than 106 entries, the IndexOutOfBoundsException stops parsing, and every later field keeps
     * the default from DeviceBaseData(). Entries 22-23 and 42-51 are never read.
     */
    fun getDeviceRealtimeData(dataRes: List<String>, protocolVer: Int = 0): DeviceBaseData {
        val deviceData = DeviceBaseData()
        try {
            deviceData.deviceModel = getDeviceModel(dataRes.subList(0, 12))
            // This must be parsed before the version-gated block below, because that comparison
            // reads this field.
            deviceData.protocolVer = "${dataRes[12]}${dataRes[13]}".toInt(16)
            deviceData.deviceSN = getDeviceSN(dataRes.subList(14, 22))
            // Entries 24-25 are read only when the protocol version just parsed from entries
            // 12-13 is ProtocolVersion.VER_1018 or later.
            if (deviceData.protocolVer >= ProtocolVersion.VER_1018.value) {
                val isWorkingStates = HexUtil.binaryStr2BooleanArr(HexUtil.hexStr2BinaryStr("${dataRes[24]}${dataRes[25]}"))
                // The list is reversed, so index 0 holds the last flag produced by
                // binaryStr2BooleanArr, the same order parseMcuStatus returns.
                deviceData.mcuBusyStatus = isWorkingStates.toMutableList().reversed()
            }
            // Each version takes four entries with its words swapped; see getMcuSoftwareVer.
            deviceData.mcu1SoftwareVer = getMcuSoftwareVer(dataRes.subList(26, 30))
            deviceData.mcu2SoftwareVer = getMcuSoftwareVer(dataRes.subList(30, 34))
            deviceData.mcu3SoftwareVer = getMcuSoftwareVer(dataRes.subList(34, 38))
            deviceData.mcu4SoftwareVer = getMcuSoftwareVer(dataRes.subList(38, 42))
            deviceData.pvChargingPower = "${dataRes[52]}${dataRes[53]}".toInt(16)
            deviceData.gridChargingPower = "${dataRes[54]}${dataRes[55]}".toInt(16)
            deviceData.acLoadPower = "${dataRes[56]}${dataRes[57]}".toInt(16)
            deviceData.dcLoadPower = "${dataRes[58]}${dataRes[59]}".toInt(16)
            deviceData.feedBackPower = "${dataRes[60]}${dataRes[61]}".toInt(16)
            // This is a 32-bit total with the low word first, scaled to tenths by getTotalPower.
            deviceData.totalPVPower = getTotalPower(dataRes.subList(62, 66))
            deviceData.batterySOC = "${dataRes[66]}${dataRes[67]}".toInt(16)
            deviceData.pvIconDisplay = "${dataRes[68]}${dataRes[69]}".toInt(16)
            deviceData.gridIconDisplay = "${dataRes[70]}${dataRes[71]}".toInt(16)
            deviceData.pv2BatteryEnergyLine = "${dataRes[72]}${dataRes[73]}".toInt(16)
            deviceData.grid2BatteryEnergyLine = "${dataRes[74]}${dataRes[75]}".toInt(16)
            deviceData.battery2ACEnergyLine = "${dataRes[76]}${dataRes[77]}".toInt(16)
            deviceData.battery2DCEnergyLine = "${dataRes[78]}${dataRes[79]}".toInt(16)
            deviceData.battery2GridEnergyLine = "${dataRes[80]}${dataRes[81]}".toInt(16)
            deviceData.grid2LoadEnergyLine = "${dataRes[82]}${dataRes[83]}".toInt(16)
            deviceData.pv2GridEnergyLine = "${dataRes[84]}${dataRes[85]}".toInt(16)
            deviceData.batteryDischargingStatus = "${dataRes[86]}${dataRes[87]}".toInt(16)
            // The alarm block spans eight entries, but getAlarmInfo decodes only its first word.
            // The fault block is five words.
            deviceData.alarmInfo = getAlarmInfo(dataRes.subList(88, 96))
            deviceData.faultInfo = getFaultInfo(dataRes.subList(96, 106))
        } catch (e: IndexOutOfBoundsException) {
            e.printStackTrace()
        } catch (e: Throwable) {
            // other parse errors are ignored; the partly filled data is returned
        }
        return deviceData
    }

    /**
     * Uses the same field layout as getDeviceRealtimeData from entry 52 onward, shifted down by
     * 52. Home index n matches realtime index n + 52: pvChargingPower is at 0 here and at 52
     * there, and the fault words are at 44-53 here and 96-105 there. Offsets changed in one
     * function need the same change in the other.
     */
    fun getDeviceHomeData(dataRes: List<String>): DeviceBaseData {
        val deviceData = DeviceBaseData()
        try {
            deviceData.pvChargingPower = "${dataRes[0]}${dataRes[1]}".toInt(16)
            deviceData.gridChargingPower = "${dataRes[2]}${dataRes[3]}".toInt(16)
            deviceData.acLoadPower = "${dataRes[4]}${dataRes[5]}".toInt(16)
            deviceData.dcLoadPower = "${dataRes[6]}${dataRes[7]}".toInt(16)
            deviceData.feedBackPower = "${dataRes[8]}${dataRes[9]}".toInt(16)
            deviceData.totalPVPower = getTotalPower(dataRes.subList(10, 14))
            deviceData.batterySOC = "${dataRes[14]}${dataRes[15]}".toInt(16)
            deviceData.pvIconDisplay = "${dataRes[16]}${dataRes[17]}".toInt(16)
            deviceData.gridIconDisplay = "${dataRes[18]}${dataRes[19]}".toInt(16)
            deviceData.pv2BatteryEnergyLine = "${dataRes[20]}${dataRes[21]}".toInt(16)
            deviceData.grid2BatteryEnergyLine = "${dataRes[22]}${dataRes[23]}".toInt(16)
            deviceData.battery2ACEnergyLine = "${dataRes[24]}${dataRes[25]}".toInt(16)
            deviceData.battery2DCEnergyLine = "${dataRes[26]}${dataRes[27]}".toInt(16)
            deviceData.battery2GridEnergyLine = "${dataRes[28]}${dataRes[29]}".toInt(16)
            deviceData.grid2LoadEnergyLine = "${dataRes[30]}${dataRes[31]}".toInt(16)
            deviceData.pv2GridEnergyLine = "${dataRes[32]}${dataRes[33]}".toInt(16)
            deviceData.batteryDischargingStatus = "${dataRes[34]}${dataRes[35]}".toInt(16)
            deviceData.alarmInfo = getAlarmInfo(dataRes.subList(36, 44))
            deviceData.faultInfo = getFaultInfo(dataRes.subList(44, 54))
        } catch (e: IndexOutOfBoundsException) {
            e.printStackTrace()
        } catch (e: Throwable) {
            // other parse errors are ignored; the partly filled data is returned
        }
        return deviceData
    }

    fun parseMcuStatus(dataRes: List<String>): List<Boolean> {
        // There is no try block here. A list with fewer than two entries, or a non-hex entry,
        // throws to the caller.
        val isWorkingStates = HexUtil.binaryStr2BooleanArr(HexUtil.hexStr2BinaryStr("${dataRes[0]}${dataRes[1]}"))
        return isWorkingStates.toMutableList().reversed()
    }

    /**
     * Converts each entry to a character by its code. Zero entries are skipped rather than treated
     * as a terminator, so padding anywhere in the range is dropped. For example,
     * ["41","42","00","00"] gives "AB". A non-hex entry throws NumberFormatException, which
     * getDeviceRealtimeData catches.
     */
    fun getDeviceModel(dataRes: List<String>): String {
        val stringBuilder = StringBuilder()
        dataRes.forEach {
            if (it.toInt(16) == 0) return@forEach
            stringBuilder.append(it.toInt(16).toChar())
        }
       return stringBuilder.toString()
    }

    private fun getModuleSN(dataRes: List<String>): Long {
        // An empty list, a non-hex entry or a value too large for a Long makes toLongOrNull return
        // null, so the result is 0.
        return dataRes.joinToString(separator = "") { it }.toLongOrNull(16) ?: 0L
    }

    /**
     * Walks the entries as two-entry words from the last word to the first, joins the nonzero
     * words, and converts the hex result to decimal. For example,
     * ["12","34","00","00","00","00","00","01"] visits "0001", "0000", "0000" and "1234". Zero
     * words are left out, giving "00011234" = 0x11234 = 70196. If every word is zero the result is
     * "0".
     */
    fun getDeviceSN(dataRes: List<String>): String {
        val stringBuilder = StringBuilder()
        for (i in dataRes.indices step 2) {
            val reversedIndex = dataRes.size - 1 - i
            // reversedIndex - 1 stays in range only when the list has an even number of entries;
            // each call site passes eight.
            if ("${dataRes[reversedIndex - 1]}${dataRes[reversedIndex]}".toInt(16) == 0) continue
            stringBuilder.append("${dataRes[reversedIndex - 1]}${dataRes[reversedIndex]}")
        }
        return if (stringBuilder.isEmpty()) "0" else stringBuilder.toString().toLong(16).toString()
    }

    /**
     * Takes four entries, second word first: [a,b,c,d] becomes "cdab". For example,
     * ["00","10","00","01"] gives 0x00010010 = 65552. A non-hex entry, or a value above
     * Int.MAX_VALUE, makes toIntOrNull return null, so the result is 0.
     */
    private fun getMcuSoftwareVer(dataRes: List<String>): Int {
        val hexStr = "${dataRes[2]}${dataRes[3]}${dataRes[0]}${dataRes[1]}"
        return hexStr.toIntOrNull(16) ?: 0
    }

    /**
     * Uses the same word swap as getMcuSoftwareVer, then divides by 10. For example,
     * ["27","10","00","00"] gives 0x00002710 = 10000, returned as 1000.0. An unparseable value
     * gives 0.0.
     */
    fun getTotalPower(dataRes: List<String>): Float {
        val hexStr = "${dataRes[2]}${dataRes[3]}${dataRes[0]}${dataRes[1]}"
        return (hexStr.toIntOrNull(16) ?: 0) / 10f
    }

    private fun getAlarmInfo(dataRes: List<String>): List<AlarmFaultInfo> {
        val alarmInfoList : MutableList<AlarmFaultInfo> = mutableListOf()
        // Type 1 marks these entries as alarms, while getFaultInfo and parseFaultHistory use type
        // 2.
        alarmInfoList.addAll(
            getAlarmFaultInfo(
                hexStr = "${dataRes[0]}${dataRes[1]}",
                faultNameResId = ConnectConstants.alarmInfoNameResIds,
                type = 1
            ))
        return alarmInfoList
    }

    /**
     * Each of the five words is decoded against its own name table, fault_1 through fault_5. A
     * word equal to zero is skipped before decoding. The result lists word 1 first, and within a
     * word it follows the bit order of getAlarmFaultInfo.
     */
    private fun getFaultInfo(dataRes: List<String>): List<AlarmFaultInfo> {
        val faultInfoList : MutableList<AlarmFaultInfo> = mutableListOf()
        if ("${dataRes[0]}${dataRes[1]}".toInt(16) != 0) {
            faultInfoList.addAll(
                getAlarmFaultInfo(
                    hexStr = "${dataRes[0]}${dataRes[1]}",
                    faultNameResId = ConnectConstants.fault_1_NameResIds,
                    type = 2
                ))
        }
        if ("${dataRes[2]}${dataRes[3]}".toInt(16) != 0) {
            faultInfoList.addAll(
                getAlarmFaultInfo(
                    hexStr = "${dataRes[2]}${dataRes[3]}",
                    faultNameResId = ConnectConstants.fault_2_NameResIds,
                    type = 2
                ))
        }
        if ("${dataRes[4]}${dataRes[5]}".toInt(16) != 0) {
            faultInfoList.addAll(
                getAlarmFaultInfo(
                    hexStr = "${dataRes[4]}${dataRes[5]}",
                    faultNameResId = ConnectConstants.fault_3_NameResIds,
                    type = 2
                ))
        }
        if ("${dataRes[6]}${dataRes[7]}".toInt(16) != 0) {
            faultInfoList.addAll(
                getAlarmFaultInfo(
                    hexStr = "${dataRes[6]}${dataRes[7]}",
                    faultNameResId = ConnectConstants.fault_4_NameResIds,
                    type = 2
                ))
        }
        if ("${dataRes[8]}${dataRes[9]}".toInt(16) != 0) {
            faultInfoList.addAll(
                getAlarmFaultInfo(
                    hexStr = "${dataRes[8]}${dataRes[9]}",
                    faultNameResId = ConnectConstants.fault_5_NameResIds,
                    type = 2
                ))
        }

        return faultInfoList
    }

    /**
     * Expands a hex word into one AlarmFaultInfo per set flag. Position p = size - 1 - i counts
     * from the end of the flag array, so the last flag maps to faultNameResId[0]. The loop runs i
     * downward, so entries come out in rising p. For example, with 16 flags where indices 15 and
     * 13 are set, the result holds ids[0] and then ids[2].
     */
    private fun getAlarmFaultInfo(
        hexStr: String,
        faultNameResId: List<Int>,
        type: Int,
        faultTimeFormat: String? = null
    ) : List<AlarmFaultInfo> {
        val binaryBooleanArray = HexUtil.binaryStr2BooleanArr(HexUtil.hexStr2BinaryStr(hexStr))
        val faultInfoList : MutableList<AlarmFaultInfo> = mutableListOf()
        for (i in binaryBooleanArray.size - 1 downTo 0) {
            if (binaryBooleanArray[i]) {
                // Set flags past the end of the name table are dropped.
                if (binaryBooleanArray.size - 1 - i < faultNameResId.size) {
                    // A resource id of 0 marks a position with no name, so no entry is created for
                    // it.
                    if (faultNameResId[binaryBooleanArray.size - 1 - i] != 0) {
                        faultInfoList.add(
                            AlarmFaultInfo(faultNameResId[binaryBooleanArray.size - 1 - i], type, true, faultTimeFormat)
                        )
                    }
                }
            }
        }
        return faultInfoList
    }

    fun getReadTask(addr : Int, deviceModel: String = "", protocolVer: Int = 0) : BleTaskItem {
        // Each supported address maps to a fixed prebuilt command and a reply length. Any address
        // not listed falls back to the addr-10 status task, so an unknown address silently reads
        // status.
        var bleTask = when (addr) {
            10 -> BleTaskItem(addr = 10, cmd = "0103000A0035A5DF", answerLength = 106)
            22 -> BleTaskItem(addr = addr, cmd = "01030016000165CE", answerLength = 2)
            70 -> BleTaskItem(addr = addr, cmd = "01030046003CA40E", answerLength = 120)
            // Protocol version VER_1017 and later use the longer command and a 230-entry reply,
            // which parseBmsPack needs for its gated entries 220-229.
            91 -> if (protocolVer >= ProtocolVersion.VER_1017.value) {
                BleTaskItem(addr = addr, cmd = "0103005B007375FC", answerLength = 230)
            } else BleTaskItem(addr = addr, cmd = "0103005B000AB41E", answerLength = 20)
            130 -> BleTaskItem(addr = addr, cmd = "01030082001BA5E9", answerLength = 54)
            157 -> BleTaskItem(addr = addr, cmd = "0103009D0020D5FC", answerLength = 64)
            2000 -> {
                BleTaskItem(addr = addr, cmd = "010307D0001B054C", answerLength = 54)
            }
            3000 -> {
                // Only protocol version VER_1016 and later request the 124-entry form.
                // parseSettableData reads its fields beyond entry 72 only when the reply is longer
                // than 72 entries.
                if (protocolVer >= ProtocolVersion.VER_1016.value) {
                    BleTaskItem(addr = 3000, cmd = "01030BB8003E461B", answerLength = 124)
                } else BleTaskItem(addr = 3000, cmd = "01030BB80024C7D0", answerLength = 72)
            }
            5000 -> if (protocolVer >= ProtocolVersion.VER_1017.value) {
                BleTaskItem(addr = addr, cmd = "01031388003240B1", answerLength = 100)
            } else {
                BleTaskItem(addr = addr, cmd = "01031388003100B0", answerLength = 98)
            }
            5004 -> BleTaskItem(addr = addr, cmd = "0103138C00020164", answerLength = 4)
            5017 -> BleTaskItem(addr = addr, cmd = "01031399002090B9", answerLength = 64)
            else -> BleTaskItem(addr = 10, cmd = "0103000A0035A5DF", answerLength = 106)
        }
        return bleTask
    }

    /**
     * Entries 1 and 3 hold the page numbers; 0 and 2 are not read. The rest is parsed as five
     * fixed 10-entry records, so a full page needs 54 entries. A short reply stops at the first
     * incomplete record, and the records already added stay in the page.
     */
    fun parseFaultHistory(dataRes: List<String>): DeviceFaultHistoryPage {
        val faultHistoryPage = DeviceFaultHistoryPage()
        try {
            faultHistoryPage.totalPage = dataRes[1].toInt(16)
            faultHistoryPage.currentPage = dataRes[3].toInt(16)
            val itemList = dataRes.subList(4, dataRes.size)
            for (index in 0 until 5) {
                val itemData = itemList.subList(index * 10, index * 10 + 10)
                // Logs every record at error level.
                Log.e("ProtocolParse", "parseFaultHistory: itemData==$itemData" )
                // Two-digit values 0-99 become 2000-2099. A value above 99 yields "20" followed by
                // three digits.
                val year = ("20" + String.format("%02d", itemData[0].toInt(16))).toInt()
                val month = itemData[1].toInt(16)
                val day = itemData[2].toInt(16)
                val hour = itemData[3].toInt(16)
                val min = itemData[4].toInt(16)
                val second = itemData[5].toInt(16)
                // Entry 6 of each record is not read. The fault number chooses the name table
                // below.
                val faultNumber = itemData[7].toInt(16)
                // The two-entry code is passed as the hex word for getAlarmFaultInfo, and each
                // expanded entry carries this record's formatted time.
                val faultCode : String = "${itemData[8]}${itemData[9]}"
                val faultTimeFormat = formatDateTime(year, month, day, hour, min, second)
                val faultHistory = DeviceFaultHistoryBean(faultTimeFormat, faultCode, faultNumber)
                val faultList : MutableList<AlarmFaultInfo> = mutableListOf()
                // An unknown fault number yields an empty table, so the record is still added but
                // its faultList stays empty.
                val faultNameResId = when(faultHistory.faultNumber) {
                    1 -> ConnectConstants.fault_1_NameResIds
                    2 -> ConnectConstants.fault_2_NameResIds
                    3 -> ConnectConstants.fault_3_NameResIds
                    4 -> ConnectConstants.fault_4_NameResIds
                    5 -> ConnectConstants.fault_5_NameResIds
                    else -> listOf()
                }
                faultList.addAll(
                    getAlarmFaultInfo(faultHistory.faultCode, faultNameResId, 2, faultHistory.faultTimeFormat)
                )
                faultHistory.faultList.addAll(faultList)
                faultHistoryPage.faultHistoryList.add(faultHistory)
            }
        } catch (e: IndexOutOfBoundsException) {
            e.printStackTrace()
        } catch (e: Throwable) {
            // other parse errors are ignored; the partly filled page is returned
        }
        return faultHistoryPage
    }

    fun parseAdditionalData(dataRes: List<String>): DeviceAdditionalData {
        val additionalData = DeviceAdditionalData()
        try {
            // Frequencies are in tenths: "01","F4" is 500, returned as 50.0.
            additionalData.outputFreq = "${dataRes[8]}${dataRes[9]}".toInt(16) / 10f
            additionalData.gridFreq = "${dataRes[20]}${dataRes[21]}".toInt(16) / 10f
            additionalData.pvVoltage = "${dataRes[32]}${dataRes[33]}".toInt(16)
            additionalData.pvChargingPower = "${dataRes[34]}${dataRes[35]}".toInt(16)
            additionalData.pvChargingCurrent = "${dataRes[36]}${dataRes[37]}".toInt(16) / 10f
            additionalData.pvTotalPower = getTotalPower(dataRes.subList(38, 42))
            // These three totals need 120 entries. parseEnergyStatistics reads the same three
            // totals in the same order from a 12-entry list.
            additionalData.inverterTotalPower = getTotalPower(dataRes.subList(108, 112))
            additionalData.feedbackTotalPower = getTotalPower(dataRes.subList(112, 116))
            additionalData.loadTotalPower = getTotalPower(dataRes.subList(116, 120))
        } catch (e: IndexOutOfBoundsException) {
            e.printStackTrace()
        } catch (e: Throwable) {
            // other parse errors are ignored; the partly filled data is returned
        }
        return additionalData
    }

    /**
     * Reads three 32-bit totals in tenths from consecutive four-entry groups. A list shorter than
     * 12 entries leaves the remaining totals at their defaults.
     */
    fun parseEnergyStatistics(dataRes: List<String>) : EnergyStatisticsData {
        val data = EnergyStatisticsData()
        try {
            data.inverterTotalPower = getTotalPower(dataRes.subList(0, 4))
            data.feedbackTotalPower = getTotalPower(dataRes.subList(4, 8))
            data.loadTotalPower = getTotalPower(dataRes.subList(8, 12))
        } catch (e: IndexOutOfBoundsException) {
            e.printStackTrace()
        } catch (e: Throwable) {
            // other parse errors are ignored; the partly filled data is returned
        }
        return data
    }

    fun parseSettableData(dataRes: List<String>): DeviceSettableData {
        val deviceSettableData = DeviceSettableData()
        try {
            // Single-byte settings use only the odd entry of each word and ignore the high byte.
            // For example, "00","01" gives 1 here.
            deviceSettableData.mainSwitch = dataRes[1].toInt(16)
            deviceSettableData.workingMode = dataRes[3].toInt(16)
            deviceSettableData.firmwareUpdateMode = dataRes[5].toInt(16)
            deviceSettableData.frequency = dataRes[7].toInt(16)
            deviceSettableData.machineMode = dataRes[9].toInt(16)
            deviceSettableData.machineAddress = dataRes[11].toInt(16)
            deviceSettableData.selectReadBmsPack = dataRes[13].toInt(16)
            deviceSettableData.acOutput = dataRes[15].toInt(16)
            deviceSettableData.dcOutput = dataRes[17].toInt(16)
            deviceSettableData.pvControl = dataRes[19].toInt(16)
            deviceSettableData.feedSwitch = dataRes[21].toInt(16)
            deviceSettableData.gridCharging = dataRes[23].toInt(16)
            deviceSettableData.electricityMeterEnableSwitch = dataRes[25].toInt(16)
            deviceSettableData.timeSettings = dataRes[27].toInt(16)
            deviceSettableData.pvMaxCurrent = "${dataRes[28]}${dataRes[29]}".toInt(16)
            deviceSettableData.lowPower = dataRes[31].toInt(16)
            deviceSettableData.highPower = dataRes[33].toInt(16)
            deviceSettableData.maxChargingCurrent = "${dataRes[34]}${dataRes[35]}".toInt(16)
            deviceSettableData.maxDisChargingCurrent = "${dataRes[36]}${dataRes[37]}".toInt(16)
            deviceSettableData.maxChargingCurrentOfGrid = "${dataRes[38]}${dataRes[39]}".toInt(16)
            deviceSettableData.maxDischargingCurrentOfGrid = "${dataRes[40]}${dataRes[41]}".toInt(16)
            deviceSettableData.clearHistoryFaults = dataRes[43].toInt(16)
            deviceSettableData.clearPowerGenerationData = dataRes[45].toInt(16)
            deviceSettableData.chargingStartHour = dataRes[47].toInt(16)
            deviceSettableData.chargingStartMin = dataRes[49].toInt(16)
            deviceSettableData.chargingEndHour = dataRes[51].toInt(16)
            deviceSettableData.chargingEndMin = dataRes[53].toInt(16)
            // The time strings come from the same entries as the hour and minute fields just
            // above, so the numbers and the text always agree.
            deviceSettableData.chargingStartTime = parseChargingTime(dataRes.subList(46, 50))
            deviceSettableData.chargingEndTime = parseChargingTime(dataRes.subList(50, 54))
            deviceSettableData.chargingTimeFormat = parseChargingTimeFormat(dataRes.subList(46, 54))
            deviceSettableData.disChargingStartHour = dataRes[55].toInt(16)
            deviceSettableData.disChargingStartMin = dataRes[57].toInt(16)
            deviceSettableData.disChargingEndHour = dataRes[59].toInt(16)
            deviceSettableData.disChargingEndMin = dataRes[61].toInt(16)
            deviceSettableData.disChargingStartTime = parseChargingTime(dataRes.subList(54, 58))
            deviceSettableData.disChargingEndTime = parseChargingTime(dataRes.subList(58, 62))
            deviceSettableData.disChargingTimeFormat = parseChargingTimeFormat(dataRes.subList(54, 62))
            // Entries 62-67 hold year, month, day, hour, minute and second, one byte each; see
            // parseSystemTime.
            deviceSettableData.systemTime = parseSystemTime(dataRes.subList(62, 68))
            deviceSettableData.ledControl = "${dataRes[68]}${dataRes[69]}".toInt(16)
            deviceSettableData.upsMode = "${dataRes[70]}${dataRes[71]}".toInt(16)
            // Fields from entry 72 on are read only from longer replies. Any entry past the end of
            // the list throws, which stops parsing.
            if (dataRes.size > 72) {
                // Working times repeat every six entries starting at 78: a flag in the odd entry,
                // then start hour, start minute, end hour and end minute, one byte each.
                deviceSettableData.timeFlag1 = dataRes[79].toInt(16)
                deviceSettableData.workingTime1_startHour = dataRes[80].toInt(16)
                deviceSettableData.workingTime1_startMin = dataRes[81].toInt(16)
                deviceSettableData.workingTime1_endHour = dataRes[82].toInt(16)
                deviceSettableData.workingTime1_endMin = dataRes[83].toInt(16)
                deviceSettableData.timeFlag2 = dataRes[85].toInt(16)
                deviceSettableData.workingTime2_startHour = dataRes[86].toInt(16)
                deviceSettableData.workingTime2_startMin = dataRes[87].toInt(16)
                deviceSettableData.workingTime2_endHour = dataRes[88].toInt(16)
                deviceSettableData.workingTime2_endMin = dataRes[89].toInt(16)
                deviceSettableData.timeFlag3 = dataRes[91].toInt(16)
                deviceSettableData.workingTime3_startHour = dataRes[92].toInt(16)
                deviceSettableData.workingTime3_startMin = dataRes[93].toInt(16)
                deviceSettableData.workingTime3_endHour = dataRes[94].toInt(16)
                deviceSettableData.workingTime3_endMin = dataRes[95].toInt(16)
                deviceSettableData.timeFlag4 = dataRes[97].toInt(16)
                deviceSettableData.workingTime4_startHour = dataRes[98].toInt(16)
                deviceSettableData.workingTime4_startMin = dataRes[99].toInt(16)
                deviceSettableData.workingTime4_endHour = dataRes[100].toInt(16)
                deviceSettableData.workingTime4_endMin = dataRes[101].toInt(16)
                deviceSettableData.timeFlag5 = dataRes[103].toInt(16)
                deviceSettableData.workingTime5_startHour = dataRes[104].toInt(16)
                deviceSettableData.workingTime5_startMin = dataRes[105].toInt(16)
                deviceSettableData.workingTime5_endHour = dataRes[106].toInt(16)
                deviceSettableData.workingTime5_endMin = dataRes[107].toInt(16)
                deviceSettableData.timeFlag6 = dataRes[109].toInt(16)
                deviceSettableData.workingTime6_startHour = dataRes[110].toInt(16)
                deviceSettableData.workingTime6_startMin = dataRes[111].toInt(16)
                deviceSettableData.workingTime6_endHour = dataRes[112].toInt(16)
                deviceSettableData.workingTime6_endMin = dataRes[113].toInt(16)
                deviceSettableData.maxChargingPowerOfGrid = "${dataRes[114]}${dataRes[115]}".toInt(16)
                deviceSettableData.maxDischargePowerOfGrid = "${dataRes[116]}${dataRes[117]}".toInt(16)
                // Entries 118-120 are not read.
                deviceSettableData.systemShutdown = dataRes[121].toInt(16)
                deviceSettableData.lcdScreenTime = "${dataRes[122]}${dataRes[123]}".toInt(16)
            }
        } catch (e: IndexOutOfBoundsException) {
            e.printStackTrace()
        } catch (e: Throwable) {
            // other parse errors are ignored; the partly filled data is returned
        }
        return deviceSettableData
    }

    fun firmwareStartCmd(type: Int): String {
        // Maps a firmware type number to its start command. Any other number gives an empty
        // string.
        return when (type) {
            DeviceFirmware.IOT.value -> DeviceFirmware.IOT.startCmd
            DeviceFirmware.ARM.value -> DeviceFirmware.ARM.startCmd
            DeviceFirmware.DSP.value -> DeviceFirmware.DSP.startCmd
            DeviceFirmware.BMS.value -> DeviceFirmware.BMS.startCmd
            else -> ""
        }
    }

    /**
     * Takes two words and formats their low bytes. For example, ["00","07","00","1E"] gives
     * "07:30".
     */
    fun parseChargingTime(dataRes: List<String>) : String {
        return String.format("%02d:%02d", dataRes[1].toInt(16), dataRes[3].toInt(16))
    }

    /**
     * Takes four words: start hour, start minute, end hour and end minute. For example, low bytes
     * 7, 30, 22 and 0 give "07:30-22:00".
     */
    fun parseChargingTimeFormat(dataRes: List<String>) : String {
        return String.format("%02d:%02d-%02d:%02d", dataRes[1].toInt(16), dataRes[3].toInt(16),
            dataRes[5].toInt(16), dataRes[7].toInt(16))
    }

    /**
     * Reads six single-byte entries in the order year, month, day, hour, minute, second. The year
     * is widened to 2000 plus the entry, in the same way as parseFaultHistory.
     */
    fun parseSystemTime(dataRes: List<String>) : String {
        val year = ("20" + String.format("%02d", dataRes[0].toInt(16))).toInt()
        val month = dataRes[1].toInt(16) - 1 //java月份从0开始
        val day = dataRes[2].toInt(16)
        val hour = dataRes[3].toInt(16)
        val min = dataRes[4].toInt(16)
        val second = dataRes[5].toInt(16)
        // 创建Calendar对象并设置日期和时间
        val calendar = Calendar.getInstance()
        // Calendar is lenient by default, so out-of-range values roll over. An entry month of 0
        // becomes -1, which is December of the previous year. Milliseconds keep the current value,
        // but the pattern does not print them.
        calendar.set(year, month, day, hour, min, second)
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        return simpleDateFormat.format(calendar.getTime())
    }

    /**
     * Takes a 1-based month and shifts it to Calendar's 0-based month, so callers pass the device
     * value unchanged.
     */
    fun formatDateTime(year: Int, month: Int, day: Int, hour: Int, min: Int, second: Int) : String {
        val calendar = Calendar.getInstance()
        calendar.set(year, month - 1, day, hour, min, second)
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        return simpleDateFormat.format(calendar.getTime())
    }

    /**
     * Splits the reply into 18-entry records, one ThreePhaseData each. Integer division drops any
     * tail shorter than 18 entries, so 60 entries give 3 records. Entry 0 of each record is not
     * read.
     */
    fun parseThreePhaseData(dataRes: List<String>) : List<ThreePhaseData> {
        val dataList = mutableListOf<ThreePhaseData>()
        try {
            val listCount = dataRes.size / 18
            for (i in 0 until listCount) {
                val data = ThreePhaseData()
                val item = dataRes.subList(i * 18, i * 18 + 18)
                data.inverterOperatingStatus = item[1].toInt(16)
                data.inverterOutputVoltage = "${item[2]}${item[3]}".toInt(16)
                data.inverterOutputCurrent = "${item[4]}${item[5]}".toInt(16) / 10f // 除以10
                data.inverterOutputPower = "${item[6]}${item[7]}".toInt(16)
                data.loadCurrent = "${item[8]}${item[9]}".toInt(16) / 10f // 除以10
                data.loadPower = "${item[10]}${item[11]}".toInt(16)
                data.gridVoltage = "${item[12]}${item[13]}".toInt(16)
                data.gridCurrent = "${item[14]}${item[15]}".toInt(16) / 10f // 除以10
                data.gridPower = "${item[16]}${item[17]}".toInt(16)
                dataList.add(data)
            }

        } catch (e: IndexOutOfBoundsException) {
            e.printStackTrace()
        } catch (e: Throwable) {
            // other parse errors are ignored; the entries parsed so far are returned
        }
        return dataList
    }

    fun parsePVChargeData(dataRes: List<String>) : PVChargerData {
        val data = PVChargerData()
        try {
            // The voltage is in hundredths: 0x1388 = 5000 gives 50.0.
            data.outputVoltage = "${dataRes[0]}${dataRes[1]}".toInt(16) / 100f // 除以100
            data.chargingStatus = dataRes[3].toInt(16)
            data.temperature = dataRes[5].toInt(16)
            data.totalNumberOfPVChargers = dataRes[7].toInt(16)

            val chargeList = mutableListOf<PVCGData>()
            // The loop count comes from the reply itself. If the list holds fewer records than
            // entry 7 claims, the subList throws.
            for (i in 0 until data.totalNumberOfPVChargers) {
                val item = PVCGData()
                // Records start at entry 8 and are 14 entries wide. Entries 0 and 10-13 of each
                // record are not read.
                val itemData = dataRes.subList(8 + i * 14, 8 + i * 14 + 14)
                item.workingStatus = itemData[1].toInt(16)
                item.inputVoltage = "${itemData[2]}${itemData[3]}".toInt(16)
                item.outputVoltage = "${itemData[4]}${itemData[5]}".toInt(16) / 10f // 除以10
                item.inputCurrent = "${itemData[6]}${itemData[7]}".toInt(16) / 10f // 除以10
                item.inputPower = "${itemData[8]}${itemData[9]}".toInt(16)
                chargeList.add(item)
            }
            // Assigned only after every record parses, so a failure in any record leaves cgList at
            // its default.
            data.cgList = chargeList
        } catch (e: IndexOutOfBoundsException) {
            e.printStackTrace()
        } catch (e: Throwable) {
            // other parse errors are ignored; the partly filled data is returned
        }
        return data
    }

    /**
     * Reads IoT status bytes from the odd entries 1-7, then the IP, MAC, serial and Wi-Fi blocks
     * at fixed offsets. Entries 18-25 are not read.
     */
    fun parseLotData(dataRes: List<String>) : DeviceIotData {
        val data = DeviceIotData()
        try {
            data.networkStatus = dataRes[1].toInt(16)
            data.mqttConnectStatus = dataRes[3].toInt(16)
            data.updateProgress = dataRes[5].toInt(16)
            data.upgradeDeviceType = dataRes[7].toInt(16)
            data.deviceIp = parseDeviceIp(dataRes.subList(8, 12))
            data.mac = parseDeviceMac(dataRes.subList(12, 18))
            data.iotSn = getDeviceSN(dataRes.subList(26, 34))
            // Entries 34-97 hold two 32-entry blocks: the name first, then the password.
            val wifiArray = parseWifiInfo(dataRes.subList(34, 98))
            data.wifiName = wifiArray[0]
            data.wifiPassword = wifiArray[1]
            // The RSSI is read from entry 99, so it depends on the list reaching that index.
            if (dataRes.size > 98) {
                data.networkRssi = dataRes[99].toInt(16)
            }


        } catch (e: IndexOutOfBoundsException) {
            e.printStackTrace()
        } catch (e: Throwable) {
            // other parse errors are ignored; the partly filled data is returned
        }
        return data
    }

    /**
     * Decodes two 32-entry strings whose byte pairs are swapped, the inverse of
     * wifiInternetSettingTask. For example, "abc" is written as entries "62","61","00","63". The
     * first pair appends 'a' and then 'b'. The second pair has a zero first entry, so only 'c' is
     * appended and the loop stops, giving "abc".
     */
    fun parseWifiInfo(dataRes: List<String>): Array<String> {
        //wifiName
        val stringBuilder = StringBuilder()
        for (i in 0 until 32 step 2) {
            // A zero word ends the string. A word whose first entry is zero holds the final
            // character of an odd-length string.
            if (dataRes[i].toInt(16) == 0 && dataRes[i+1].toInt(16) == 0) break
            if (dataRes[i].toInt(16) == 0 && dataRes[i+1].toInt(16) != 0) {
                stringBuilder.append(dataRes[i+1].toInt(16).toChar())
                break
            }
            stringBuilder.append(dataRes[i+1].toInt(16).toChar())
            stringBuilder.append(dataRes[i].toInt(16).toChar())
        }

        //wifiPassword
        val stringBuilder2 = StringBuilder()
        for (i in 32 until 64 step 2) {
            if (dataRes[i].toInt(16) == 0 && dataRes[i+1].toInt(16) == 0) break
            if (dataRes[i].toInt(16) == 0 && dataRes[i+1].toInt(16) != 0) {
                stringBuilder2.append(dataRes[i+1].toInt(16).toChar())
                break
            }
            stringBuilder2.append(dataRes[i+1].toInt(16).toChar())
            stringBuilder2.append(dataRes[i].toInt(16).toChar())
        }
        return arrayOf(
            stringBuilder.toString(),
            stringBuilder2.toString()
        )
    }

    /**
     * Entries [a,b,c,d] become "b.a.d.c" in decimal, with each pair swapped like the other word
     * fields. Any size other than 4 gives an empty string.
     */
    fun parseDeviceIp(dataRes: List<String>): String {
        return if (dataRes.size == 4) {
            "${dataRes[1].toInt(16)}.${dataRes[0].toInt(16)}.${dataRes[3].toInt(16)}.${dataRes[2].toInt(16)}"
        } else ""
    }

    fun parseDeviceMac(dataRes: List<String>): String {
        // The entries are joined as raw hex text in the same pairwise-swapped order, with no
        // number conversion.
        return "${dataRes[1]}:${dataRes[0]}:${dataRes[3]}:${dataRes[2]}:${dataRes[5]}:${dataRes[4]}"
    }

    /**
     * Reads the pack summary and the current pack from fixed entries. The software version needs
     * protocol version VER_1018 or later. The online and parallel flags need VER_1017 or later and
     * a reply of at least 230 entries, which the addr-91 read provides from that version on.
     */
    fun parseBmsPack(dataRes: List<String>, protocolVer: Int): BmsPack {
        val data = BmsPack()
        try {
            data.total = dataRes[1].toInt(16)
            // Voltages are in hundredths: 0x1388 = 5000 gives 50.0.
            data.totalVoltage = "${dataRes[2]}${dataRes[3]}".toInt(16) / 100f
            // Current is a single byte in tenths, so the largest value is 25.5.
            data.totalCurrent = dataRes[5].toInt(16) / 10f
            data.totalSoc = dataRes[7].toInt(16)
            // Temperature is stored with an offset of 40, so 0x41 = 65 means 25.
            data.temperature = dataRes[9].toInt(16) - 40
            data.packIndex = dataRes[11].toInt(16)
            data.status = dataRes[13].toInt(16)
            data.voltage = "${dataRes[14]}${dataRes[15]}".toInt(16) / 100f
            data.soc = dataRes[17].toInt(16)
            data.runningStatus = dataRes[19].toInt(16)
            if (protocolVer >= ProtocolVersion.VER_1018.value) {
                data.currentPackSoftVer = getMcuSoftwareVer(dataRes.subList(220, 224))
            }
            if (protocolVer >= ProtocolVersion.VER_1017.value) {
                data.onlineStatus = dataRes[228].toInt(16)
                data.parallelStatus = dataRes[229].toInt(16)
            }
        } catch (e: IndexOutOfBoundsException) {
            e.printStackTrace()
        } catch (e: Throwable) {
            // other parse errors are ignored; the partly filled data is returned
        }
        return data
    }

    /**
     * Builds a write of four words starting at addr. The four values take 16 hex digits, which
     * matches the "08" byte count. For example, the default address 3023 is written as "0BCF".
     */
    fun getChargingTimeCmd(time: IntArray, addr: Int = 3023) : String {
        val stringBuilder = StringBuilder()
        stringBuilder.append("0110")
        stringBuilder.append(integerToHexString(addr))
        stringBuilder.append("0004")//编号为4
        stringBuilder.append("08")
        // time must have at least four elements. Nothing here catches the exception if it is
        // shorter.
        stringBuilder.append(integerToHexString(time[0]))
        stringBuilder.append(integerToHexString(time[1]))
        stringBuilder.append(integerToHexString(time[2]))
        stringBuilder.append(integerToHexString(time[3]))
        // The CRC covers everything appended so far, so it must stay the final append.
        stringBuilder.append(CRC16.CRC16_Modbus(stringBuilder.toString()))
        return stringBuilder.toString()
    }

    fun getChargingTimeTask(selectTime: IntArray, timeFlag: TimeFlag = TimeFlag.CHARGE_TIME) : BleTaskItem {
        // CHARGE_TIME writes at 3023, and every other flag writes at 3027.
        val addr = if (timeFlag == TimeFlag.CHARGE_TIME) 3023 else 3027
        return BleTaskItem(
            addr = addr,
            cmd = getChargingTimeCmd(selectTime, addr),
            answerLength = 8
        )
    }

    /**
     * Writes three words at selectTime.flagAddr: the flag as 4 hex digits, then start hour, start
     * minute, end hour and end minute as 2 digits each. That is 12 hex digits, matching the "06"
     * byte count.
     */
    fun getWorkingTimeTask(selectTime: ChargingTime) : BleTaskItem {
        val stringBuilder = StringBuilder()
        stringBuilder.append("0110")
        stringBuilder.append(integerToHexString(selectTime.flagAddr))
        stringBuilder.append("0003")//编号为3
        stringBuilder.append("06")
        stringBuilder.append(integerToHexString(selectTime.timeFlag.value))
        stringBuilder.append(integerToHexString(selectTime.startHour, 2))
        stringBuilder.append(integerToHexString(selectTime.startMin, 2))
        stringBuilder.append(integerToHexString(selectTime.endHour, 2))
        stringBuilder.append(integerToHexString(selectTime.endMin, 2))
        stringBuilder.append(CRC16.CRC16_Modbus(stringBuilder.toString()))
        return BleTaskItem(
            addr = selectTime.flagAddr,
            cmd = stringBuilder.toString(),
            answerLength = 6
        )
    }

    /**
     * Writes timeCount groups of three words. With the default of 6, the register count is 18
     * ("0012"), the byte count is 36 ("24"), the data is six repeats of "000200000000", and
     * answerLength is 36.
     */
    fun resetWorkingTimeTask(startAddr: Int, timeCount: Int = 6) : BleTaskItem {
        val stringBuilder = StringBuilder()
        stringBuilder.append("0110")
        stringBuilder.append(integerToHexString(startAddr))
        stringBuilder.append(integerToHexString(timeCount * 3))
        // The byte count is two digits wide, so it fits only while timeCount * 6 is at most 255.
        stringBuilder.append(integerToHexString(timeCount * 6, 2))
        for (i in 0 until timeCount) {
            stringBuilder.append("0002")
            stringBuilder.append("0000")
            stringBuilder.append("0000")
        }
        stringBuilder.append(CRC16.CRC16_Modbus(stringBuilder.toString()))
        return BleTaskItem(
            addr = startAddr,
            cmd = stringBuilder.toString(),
            isWriteTask = true,
            answerLength = timeCount * 3 * 2
        )
    }

    /**
     * Writes six single-byte fields in the order parseSystemTime reads them: two-digit year,
     * month, day, hour, minute and second.
     */
    fun getSetSystemTimeCmd(): String {
        val calendar: Calendar = Calendar.getInstance()
        val simpleDateFormat = SimpleDateFormat("yy", Locale.getDefault())
        val calendar2: Calendar = Calendar.getInstance()
        // The "yy" pattern gives the two-digit year, the form parseSystemTime widens by prefixing
        // "20".
        val year = simpleDateFormat.format(calendar2.getTime())
        val stringBuilder = StringBuilder()
        stringBuilder.append("0110")
        stringBuilder.append("0BD7")
        stringBuilder.append("0003")
        stringBuilder.append("06")
        stringBuilder.append(integerToHexString(year.toInt(), 2))
        // Calendar months are 0-based, and the device expects 1-based months.
        stringBuilder.append(integerToHexString(calendar[Calendar.MONTH] + 1, 2))
        stringBuilder.append(integerToHexString(calendar[Calendar.DAY_OF_MONTH], 2))
        stringBuilder.append(integerToHexString(calendar[Calendar.HOUR_OF_DAY], 2))
        stringBuilder.append(integerToHexString(calendar[Calendar.MINUTE], 2))
        stringBuilder.append(integerToHexString(calendar[Calendar.SECOND], 2))
        stringBuilder.append(CRC16.CRC16_Modbus(stringBuilder.toString()))
        return stringBuilder.toString()
    }

    /**
     * Writes two words at 0xBC7, each as 4 hex digits. That is 8 digits, matching the "04" byte
     * count.
     */
    fun setSystemPowerTask(lowPower: Int, highPower: Int) : BleTaskItem {
        val stringBuilder = StringBuilder()
        stringBuilder.append("0110")
        stringBuilder.append(integerToHexString(0xBC7))
        stringBuilder.append("0002")
        stringBuilder.append("04")
        stringBuilder.append(integerToHexString(lowPower, 4))
        stringBuilder.append(integerToHexString(highPower, 4))
        stringBuilder.append(CRC16.CRC16_Modbus(stringBuilder.toString()))
        return BleTaskItem(
            addr = 0xBC7,
            cmd = stringBuilder.toString(),
            answerLength = 4
        )
    }

    /**
     * Writes 64 bytes at 0x1399: a 32-byte name field and then a 32-byte password field. Each
     * character pair is swapped, the layout parseWifiInfo decodes. Only the first 32 characters of
     * each string are used. Unused pairs are written as "0000".
     */
    fun wifiInternetSettingTask(wifiName: String, wifiPassword: String) : BleTaskItem {
        val stringBuilder = StringBuilder()
        stringBuilder.append("0110")
        stringBuilder.append(integerToHexString(0x1399, 4))
        stringBuilder.append("0020")
        stringBuilder.append("40")
        val chars = wifiName.toCharArray()
        for (i in 0 until 32 step 2) {
            if (i < chars.size) {
                stringBuilder.append(
                    if (i + 1 < chars.size) {
                        integerToHexString(chars[i + 1].code, 2)
                    } else "00"
                )
                stringBuilder.append(integerToHexString(chars[i].code, 2))
            } else {
                stringBuilder.append("0000")
            }

        }
        // An empty password writes a fixed filler of the same 64 hex digits in place of zeros.
        if (wifiPassword.isEmpty()) {
            for (i in 0 until 32) {
                stringBuilder.append("32")
            }
        } else {
            val chars2 = wifiPassword.toCharArray()
            for (i in 0 until 32 step 2) {
                if (i < chars2.size) {
                    stringBuilder.append(
                        if (i + 1 < chars2.size) {
                            integerToHexString(chars2[i + 1].code, 2)
                        } else "00"
                    )
                    stringBuilder.append(integerToHexString(chars2[i].code, 2))
                } else {
                    stringBuilder.append("0000")
                }
            }
        }
        stringBuilder.append(CRC16.CRC16_Modbus(stringBuilder.toString()))
        return BleTaskItem(
            addr = 0x1399,
            cmd = stringBuilder.toString(),
            answerLength = 64,
            isWriteTask = true
        )
    }

    fun commonSetTask(addr: Int, value: Int) : BleTaskItem {
        // Writes a single register at addr with value as 4 hex digits (byteLength 2).
        return BleTaskItem(addr, cmd = getWriteCmd(addr, value, 2), 2)
    }

    fun workingModeSetTask(mode: WorkingMode): BleTaskItem {
        // The working mode is stored as one register at address 3001.
        return commonSetTask(3001, mode.value)
    }

    /**
     * Formats value as uppercase hex, zero-padded to length digits. For example, 3023 with the
     * default length gives "0BCF". A value needing more digits than length is printed in full, not
     * truncated.
     */
    fun integerToHexString(value: Int, length: Int = 4) : String {
        return "%0${length}X".format(value)
    }

    /**
     * Builds a single-register write: the "0106" prefix, the address as 4 digits, the value as
     * byteLength * 2 digits, and the CRC of those digits appended last.
     */
    fun getWriteCmd(addr: Int, value: Int, byteLength: Int): String {
        val stringBuilder = StringBuilder()
        stringBuilder.append("0106")
        stringBuilder.append(integerToHexString(addr))
        stringBuilder.append(integerToHexString(value, byteLength * 2))
        stringBuilder.append(CRC16.CRC16_Modbus(stringBuilder.toString()))
        return stringBuilder.toString()
    }

}
