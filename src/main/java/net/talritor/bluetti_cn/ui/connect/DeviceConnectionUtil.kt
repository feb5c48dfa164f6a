/*
 * Checks and formats schedule times for a device, and maps a model name to the features it offers.
 * Times arrive as an IntArray of start hour, start minute, end hour and end minute, and are
 * compared as minutes since midnight with the slots and windows held in DeviceSettableData.
 * checkWorkingTime returns only a yes or no, while checkChargingTime returns a ChargingTime that
 * carries a ready-made "HH:mm-HH:mm" string. getDeviceFunction picks capability flags for each
 * DeviceModel name, gates authentication on ProtocolVersion, and then derives the setting rows
 * from those flags. The object holds no state, so its methods can be called in any order.
 */
package net.talritor.bluetti_cn.ui.connect

import android.content.Context
import net.talritor.bluetti_cn.R
import net.talritor.bluetti_cn.ui.connect.bean.ChargingTime
import net.talritor.bluetti_cn.ui.connect.bean.DeviceFunction
import net.talritor.bluetti_cn.ui.connect.bean.DeviceSettableData

object DeviceConnectionUtil {

    /**
     * 校验所选工作时间段是否与相邻时间段冲突
     */
    fun checkWorkingTime(
        selectTime: IntArray,
        deviceData: DeviceSettableData,
        flag: Int
    ): Boolean {
        // Times are minutes since midnight, hour * 60 + minute, so [8, 30, 12, 0] gives 510 and
        // 720. selectTime needs at least four elements, and a shorter array throws
        // ArrayIndexOutOfBoundsException.
        val selectStartTime = selectTime[0] * 60 + selectTime[1]
        val selectEndTime = selectTime[2] * 60 + selectTime[3]
        // All six stored slots are converted here, though each flag reads at most two of them:
        // slot n is checked against slot n-1's end and slot n+1's start.
        val time1Start = deviceData.workingTime1_startHour * 60 + deviceData.workingTime1_startMin
        val time1End = deviceData.workingTime1_endHour * 60 + deviceData.workingTime1_endMin
        val time2Start = deviceData.workingTime2_startHour * 60 + deviceData.workingTime2_startMin
        val time2End = deviceData.workingTime2_endHour * 60 + deviceData.workingTime2_endMin
        val time3Start = deviceData.workingTime3_startHour * 60 + deviceData.workingTime3_startMin
        val time3End = deviceData.workingTime3_endHour * 60 + deviceData.workingTime3_endMin
        val time4Start = deviceData.workingTime4_startHour * 60 + deviceData.workingTime4_startMin
        val time4End = deviceData.workingTime4_endHour * 60 + deviceData.workingTime4_endMin
        val time5Start = deviceData.workingTime5_startHour * 60 + deviceData.workingTime5_startMin
        val time5End = deviceData.workingTime5_endHour * 60 + deviceData.workingTime5_endMin
        val time6Start = deviceData.workingTime6_startHour * 60 + deviceData.workingTime6_startMin
        val time6End = deviceData.workingTime6_endHour * 60 + deviceData.workingTime6_endMin
        // A selection that ends before it starts is refused for every flag. Equal start and end, a
        // zero-length slot, passes this check.
        if (selectStartTime > selectEndTime) {
            return false
        }
        // flag is the 1-based slot being edited. A flag outside 1 to 6 skips every neighbour check
        // and returns true once start <= end.
        when (flag) {
            1 -> {
                // Slot 1 has no predecessor. A neighbour counts as set only when both its start
                // and its end are nonzero, so a next slot that starts or ends at 00:00 is never
                // checked against.
                if (time2Start != 0 && time2End != 0) {
                    // Touching is allowed: ending exactly at the next slot's start passes, and
                    // ending one minute later fails.
                    if (selectEndTime > time2Start) {
                        return false
                    }
                }
            }

            2 -> {
                // There is no nonzero test for the previous slot, because an unset slot 1 has end
                // 0 and no start can be below it. Example: slot 1 ends at 08:00 (480) and slot 3
                // runs 12:00-14:00. Then 08:00-12:00 passes, 07:59-12:00 fails here, and
                // 08:00-12:01 fails below.
                if (selectStartTime < time1End) {
                    return false
                }
                if (time3Start != 0 && time3End != 0) {
                    if (selectEndTime > time3Start) {
                        return false
                    }
                }
            }

            3 -> {
                // Slots 3 to 5 repeat slot 2's pattern, shifted by one: the previous slot's end is
                // a floor, and the next slot's start is a ceiling when that slot is set.
                if (selectStartTime < time2End) {
                    return false
                }
                if (time4Start != 0 && time4End != 0) {
                    if (selectEndTime > time4Start) {
                        return false
                    }
                }
            }

            4 -> {
                if (selectStartTime < time3End) {
                    return false
                }
                if (time5Start != 0 && time5End != 0) {
                    if (selectEndTime > time5Start) {
                        return false
                    }
                }
            }

            5 -> {
                if (selectStartTime < time4End) {
                    return false
                }
                if (time6Start != 0 && time6End != 0) {
                    if (selectEndTime > time6Start) {
                        return false
                    }
                }

            }

            // Slot 6 is the last slot, so only the floor from slot 5's end applies.
            6 -> {
                if (selectStartTime < time5End) {
                    return false
                }
            }

            else -> {}
        }
        // true means the selection fits between its direct neighbours. deviceData is only read,
        // never changed.
        return true
    }

    fun formatHHmm(hour: Int, min: Int): String {
        // Each field is zero-padded to two digits, so (7, 5) gives "07:05". Values of 100 or more
        // print in full.
        return String.format("%02d:%02d", hour, min)
    }

    /**
     * 冲突设置处理
     */
    fun checkChargingTime(
        selectTime: IntArray,
        deviceData: DeviceSettableData,
        timeFlag: Int
    ): ChargingTime {
        val selectTimeStart = selectTime[0] * 60 + selectTime[1]
        val selectTimeEnd = selectTime[2] * 60 + selectTime[3]
        // timeFlag 1 compares against the stored discharging window, and any other value against
        // the charging window.
        val deviceChargingStart = if (timeFlag == 1) {
            deviceData.disChargingStartHour * 60 + deviceData.disChargingStartMin
        } else {
            deviceData.chargingStartHour * 60 + deviceData.chargingStartMin
        }
        val deviceChargingEnd = if (timeFlag == 1) {
            deviceData.disChargingEndHour * 60 + deviceData.disChargingEndMin
        } else {
            deviceData.chargingEndHour * 60 + deviceData.chargingEndMin
        }
        // The result starts as a new ChargingTime holding the stored window of the chosen kind. If
        // there is no overlap it is returned with those values, and only timeFormat is added.
        val chargingTime = if (timeFlag == 1) {
            ChargingTime(
                deviceData.disChargingStartHour,
                deviceData.disChargingStartMin,
                deviceData.disChargingEndHour,
                deviceData.disChargingEndMin
            )
        } else {
            ChargingTime(
                deviceData.chargingStartHour,
                deviceData.chargingStartMin,
                deviceData.chargingEndHour,
                deviceData.chargingEndMin
            )
        }
        // For a same-day selection, overlap means the stored start or end lies in [selectStart,
        // selectEnd), or the selected start lies in the stored window. The result then runs from
        // the selected end back to the selected start: selecting 08:00-12:00 against a stored
        // 10:00-14:00 gives 12:00-08:00. A stored window that fully contains the selection counts
        // as overlap.
        if (selectTimeStart <= selectTimeEnd) {
            if ((selectTimeStart <= deviceChargingStart && selectTimeEnd > deviceChargingStart) ||
                (selectTimeStart <= deviceChargingEnd && selectTimeEnd > deviceChargingEnd) ||
                (deviceChargingStart <= selectTimeStart && deviceChargingEnd > selectTimeStart)
            ) {
                // On overlap the result becomes the selection reversed: it starts at the selected
                // end and ends at the selected start.
                chargingTime.startHour = selectTime[2]
                chargingTime.startMin = selectTime[3]
                chargingTime.endHour = selectTime[0]
                chargingTime.endMin = selectTime[1]
            }
        } else {
            // An overnight selection such as 22:00-06:00 (1320 to 360) covers [selectStart, 1440)
            // and [0, selectEnd). Overlap means the stored start or the stored end falls in either
            // part, and the >= 0 tests hold for any non-negative time. A stored 01:00-05:00
            // overlaps (60 < 360) and gives 06:00-22:00. A stored 10:00-14:00 touches neither part
            // and is returned unchanged.
            if ((selectTimeStart <= deviceChargingStart && 24 * 60 > deviceChargingStart) ||
                (deviceChargingStart >= 0 && selectTimeEnd > deviceChargingStart) ||
                (selectTimeStart <= deviceChargingEnd && 24 * 60 > deviceChargingEnd) ||
                (deviceChargingEnd >= 0 && selectTimeEnd > deviceChargingEnd)
            ) {
                chargingTime.startHour = selectTime[2]
                chargingTime.startMin = selectTime[3]
                chargingTime.endHour = selectTime[0]
                chargingTime.endMin = selectTime[1]
            }
        }
        // The string is built after any swap, so it matches the returned fields, for example
        // "12:00-08:00".
        chargingTime.timeFormat = String.format(
            "%02d:%02d-%02d:%02d",
            chargingTime.startHour,
            chargingTime.startMin,
            chargingTime.endHour,
            chargingTime.endMin
        )
        return chargingTime
    }

    fun getChargingTimeFormat(t1: String, t2: String): String {
        // Joins two already formatted times with a hyphen: "08:00" and "12:00" give "08:00-12:00",
        // the same shape as checkChargingTime's timeFormat.
        return String.format("%s-%s", t1, t2)
    }

    fun getScreenTimeText(context: Context, type: Int): String {
        // Codes 2 to 5 map to the 30 s, 1 min, 5 min and screen_time_light strings. Any other
        // code, 0 and 1 included, gives an empty string rather than an error.
        return when (type) {
            2 -> context.getString(R.string.screen_time_30s)
            3 -> context.getString(R.string.screen_time_1min)
            4 -> context.getString(R.string.screen_time_5min)
            5 -> context.getString(R.string.screen_time_light)
            else -> ""
        }
    }

    fun addTaskItem() {
    }

    /**
     * 根据设备型号获取设备功能配置
     * @param deviceModel 设备型号
     * @param protocolVer 协议版本
     * @return 设备功能对象
     */
    fun getDeviceFunction(deviceModel: String, protocolVer: Int = 0): DeviceFunction {
        // Models match by exact, case-sensitive enum name. For EP500, EP500P and AC300,
        // authentication turns on only when protocolVer is at least 1016, so the default of 0
        // leaves it off. Flags not named take DeviceFunction's default values. The rows and
        // screens then follow from these capabilities (withSettingRows).
        return (if (deviceModel == DeviceModel.EP500.name) {
            // EP500 is the only branch with battery temperature on. Its LCD backlight is off and
            // it sets no sound flag. deviceType 2 gives it the storage-model rows in
            // withSettingRows.
            DeviceFunction(
                isAcChargingLimit = true,
                isQrCodeScan = false,
                isWorkingModeManuST = true,
                isBatteryTypeST = true,
                isCompatibilityST = false,
                isTimeStampST = false,
                isInvFrequency = true,
                isMaxACPoweringEnable = true,
                isFeedGridEnable = true,
                isUPSSpeedEnable = true,
                isBatteryTempEnable = true,
                isCarouselEnable = false,
                isBleCtlEnable = true,
                isLcdBltEnable = false,
                isMachineModeEnable = false,
                isAuthenticationEnable = protocolVer >= ProtocolVersion.VER_1016.value,
                isEmsSocLimitEnable = true,
                isChargePowerEnable = true,
                isHalfLoadEnable = true,
                deviceType = 2
            )
        } else if (deviceModel == DeviceModel.EP500P.name) {
            // EP500P matches EP500 except that battery temperature is off, the LCD backlight is on
            // and sound is on, so it gains the screen-time row.
            DeviceFunction(
                isAcChargingLimit = true,
                isQrCodeScan = false,
                isWorkingModeManuST = true,
                isBatteryTypeST = true,
                isCompatibilityST = false,
                isTimeStampST = false,
                isInvFrequency = true,
                isMaxACPoweringEnable = true,
                isFeedGridEnable = true,
                isUPSSpeedEnable = true,
                isBatteryTempEnable = false,
                isCarouselEnable = false,
                isBleCtlEnable = true,
                isLcdBltEnable = true,
                isMachineModeEnable = false,
                isAuthenticationEnable = protocolVer >= ProtocolVersion.VER_1016.value,
                isEmsSocLimitEnable = true,
                isChargePowerEnable = true,
                isHalfLoadEnable = true,
                isSoundEnable = true,
                deviceType = 2
            )
        } else if (deviceModel == DeviceModel.AC200MAX.name || deviceModel == DeviceModel.AC200M.name) {
            // AC200MAX and AC200M share this setup. Authentication is on whatever protocolVer is.
            // Charging time on gives them the time-control rows, and a hidden WiFi version leaves
            // out network and cloud. deviceType 1 keeps the type-2 rows off.
            DeviceFunction(
                isWorkingModeManuST = true,
                isBatteryTypeST = true,
                isMachineModeEnable = true,
                isAuthenticationEnable = true,
                isChargingTimeEnable = true,
                isWifiVersionShow = false,
                deviceType = 1
            )
        } else if (deviceModel == DeviceModel.AC300.name) {
            // AC300 is EP500P plus charging time and a shown WiFi version, so it also gets the
            // time-control, network and cloud rows.
            DeviceFunction(
                isAcChargingLimit = true,
                isQrCodeScan = false,
                isWorkingModeManuST = true,
                isBatteryTypeST = true,
                isCompatibilityST = false,
                isTimeStampST = false,
                isInvFrequency = true,
                isMaxACPoweringEnable = true,
                isFeedGridEnable = true,
                isUPSSpeedEnable = true,
                isBatteryTempEnable = false,
                isCarouselEnable = false,
                isBleCtlEnable = true,
                isLcdBltEnable = true,
                isMachineModeEnable = false,
                isAuthenticationEnable = protocolVer >= ProtocolVersion.VER_1016.value,
                isEmsSocLimitEnable = true,
                isChargePowerEnable = true,
                isHalfLoadEnable = true,
                isChargingTimeEnable = true,
                isWifiVersionShow = true,
                isSoundEnable = true,
                deviceType = 2
            )
        } else if (deviceModel == DeviceModel.ES203.name || deviceModel == DeviceModel.EP600.name) {
            // ES203 and EP600 form the only branch with the EMS working mode, which switches on
            // advanced settings. This branch alone also sets USB power, the maximum PV charging
            // current and language.
            DeviceFunction(
                isAcChargingLimit = true,
                isWorkingModeManuST = true,
                isInvFrequency = true,
                isMaxACPoweringEnable = true,
                isFeedGridEnable = true,
                isUPSSpeedEnable = true,
                isBleCtlEnable = true,
                isLcdBltEnable = true,
                isEmsSocLimitEnable = true,
                isEmsWorkModeEnable = true,
                isUSBPowerEnable = true,
                isChargePowerEnable = true,
                isMaxPvChargingCurrent = true,
                isLanguage = true,
                isHalfLoadEnable = true,
                isChargingTimeEnable = true,
                isWifiVersionShow = true,
                isSoundEnable = true,
                deviceType = 2
            )
        } else if (deviceModel == DeviceModel.EB3A.name) {
            // EB3A is the only model with the carousel on. Like the AC200 pair it is type 1 with
            // authentication always on, but it sets no charging-time or WiFi flag.
            DeviceFunction(
                isWorkingModeManuST = true,
                isBatteryTypeST = true,
                isCarouselEnable = true,
                isMachineModeEnable = true,
                isAuthenticationEnable = true,
                deviceType = 1
            )
        } else {
            // Any other name, including DeviceModel.B230 and names that differ only in letter
            // case, gets all default flags before the setting rows are derived.
            DeviceFunction()
        }).withSettingRows()
    }

    /**
     * The setting rows and device screens a model offers, from its capabilities: working mode from
     * the manual working-mode setting, grid charging from the AC charging limit, SoC limits from
     * the EMS SoC limit, time control with the charge/discharge windows and periods from the
     * charging time, UPS online/backup from the UPS switching speed, screen time from the LCD
     * backlight, network and cloud from the WiFi module. About and the AC/DC output switches are
     * offered for every known model; the energy-storage models (type 2) also have LED control,
     * power off, fault history, energy statistics and battery-pack upgrade, and those with an EMS
     * working mode the advanced settings.
     */
    private fun DeviceFunction.withSettingRows() = copy(
        workingModeSetting = isWorkingModeManuST,
        gridCharging = isAcChargingLimit,
        socSettings = isEmsSocLimitEnable,
        timeSettings = isChargingTimeEnable,
        chargeDischargeTimeSetting = isChargingTimeEnable,
        mutiWorkingTimeSetting = isChargingTimeEnable,
        upsMode = isUPSSpeedEnable,
        lcdScreenTimeSetting = isLcdBltEnable,
        networkSetting = isWifiVersionShow,
        cloudMode = isWifiVersionShow,
        aboutDevice = deviceType != 0,
        acOutput = deviceType != 0,
        dcOutput = deviceType != 0,
        systemPowerOff = deviceType == 2,
        ledControl = deviceType == 2,
        faultHistory = deviceType == 2,
        energyStatistics = deviceType == 2,
        batteryPackUpgrade = deviceType == 2,
        advancedSettings = isEmsWorkModeEnable
    )
}
