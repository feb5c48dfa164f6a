/*
 * Holds one snapshot of a device's base status so that it can be passed between Android components
 * as a Parcelable. The snapshot covers model, protocol version, serial, MCU busy flags and
 * versions, power readings, battery charge, display values and alarm and fault lists.
 * writeToParcel flattens the fields in a fixed order, putting each list's size before its entries.
 * CREATOR.createFromParcel reads them back in exactly that order into a default instance. Adding,
 * removing or reordering a field in only one of the two methods shifts every later read onto the
 * wrong value.
 */
package net.talritor.bluetti_cn.ui.connect.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * Every property has a default, so DeviceBaseData() builds an empty instance that createFromParcel
 * then fills one field at a time. All properties are var and take part in the data class equals
 * and hashCode, so changing one alters the instance's hash.
 */
data class DeviceBaseData(
    var deviceModel: String = "", //设备型号
    var protocolVer: Int = 0,     //通信协议版本
    var deviceSN: String = "",    //设备序列号

    var mcuBusyStatus: List<Boolean> = emptyList(), //MCU忙碌状态

    var mcu1SoftwareVer: Int = 0, //MCU1软件版本
    var mcu2SoftwareVer: Int = 0, //MCU2软件版本
    var mcu3SoftwareVer: Int = 0, //MCU3软件版本
    var mcu4SoftwareVer: Int = 0, //MCU4软件版本
    var pvChargingPower: Int = 0,
    var gridChargingPower: Int = 0,
    var acLoadPower: Int = 0,
    var dcLoadPower: Int = 0,
    var feedBackPower: Int = 0,
    var totalPVPower: Float = 0f,
    var batterySOC: Int = 0,
    var pvIconDisplay: Int = 0,
    var gridIconDisplay: Int = 0,
    var pv2BatteryEnergyLine: Int = 0,
    var grid2BatteryEnergyLine: Int = 0,
    var battery2ACEnergyLine: Int = 0,
    var battery2DCEnergyLine: Int = 0,
    var battery2GridEnergyLine: Int = 0,
    var grid2LoadEnergyLine: Int = 0,
    var pv2GridEnergyLine: Int = 0,
    var batteryDischargingStatus: Int = 0,
    var alarmInfo: List<AlarmFaultInfo> = emptyList(),
    var faultInfo: List<AlarmFaultInfo> = emptyList()
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DeviceBaseData> {
            override fun createFromParcel(parcel: Parcel): DeviceBaseData {
                var bean = DeviceBaseData()
                // The String fields are never null when written, and a null read still falls back
                // to "" to keep the property non-null.
                bean.deviceModel = parcel.readString() ?: ""
                bean.protocolVer = parcel.readInt()
                bean.deviceSN = parcel.readString() ?: ""
                // This is the count prefix written before the flags: [true, false] is written as
                // 2, 1, 0 and read back as [true, false], while a count of 0 leaves the list
                // empty.
                var mcuBusySize = parcel.readInt()
                var list = arrayListOf<Boolean>()
                while (mcuBusySize != 0) {
                    // Any nonzero int reads as true, which matches the 1 or 0 that writeToParcel
                    // stores.
                    list.add(parcel.readInt() != 0)
                    mcuBusySize--
                }
                bean.mcuBusyStatus = list
                bean.mcu1SoftwareVer = parcel.readInt()
                bean.mcu2SoftwareVer = parcel.readInt()
                bean.mcu3SoftwareVer = parcel.readInt()
                bean.mcu4SoftwareVer = parcel.readInt()
                bean.pvChargingPower = parcel.readInt()
                bean.gridChargingPower = parcel.readInt()
                bean.acLoadPower = parcel.readInt()
                bean.dcLoadPower = parcel.readInt()
                bean.feedBackPower = parcel.readInt()
                // totalPVPower is the only Float, so it must be read with readFloat to match the
                // writeFloat on the writing side.
                bean.totalPVPower = parcel.readFloat()
                bean.batterySOC = parcel.readInt()
                bean.pvIconDisplay = parcel.readInt()
                bean.gridIconDisplay = parcel.readInt()
                bean.pv2BatteryEnergyLine = parcel.readInt()
                bean.grid2BatteryEnergyLine = parcel.readInt()
                bean.battery2ACEnergyLine = parcel.readInt()
                bean.battery2DCEnergyLine = parcel.readInt()
                bean.battery2GridEnergyLine = parcel.readInt()
                bean.grid2LoadEnergyLine = parcel.readInt()
                bean.pv2GridEnergyLine = parcel.readInt()
                bean.batteryDischargingStatus = parcel.readInt()

                var alarmInfoSize = parcel.readInt()
                val alarmList = arrayListOf<AlarmFaultInfo>()
                while (alarmInfoSize != 0) {
                    // Each entry is read by AlarmFaultInfo.CREATOR from the current parcel
                    // position. The fault count that follows is read only after all alarm entries,
                    // so each entry must consume exactly what its writeToParcel produced.
                    alarmList.add(AlarmFaultInfo.CREATOR.createFromParcel(parcel))
                    alarmInfoSize--
                }
                bean.alarmInfo = alarmList
                var faultInfoSize = parcel.readInt()
                val faultList = arrayListOf<AlarmFaultInfo>()
                while (faultInfoSize != 0) {
                    faultList.add(AlarmFaultInfo.CREATOR.createFromParcel(parcel))
                    faultInfoSize--
                }
                bean.faultInfo = faultList
                return bean
            }

            // Parcel uses this when it reads arrays of this type, and it returns slots that are
            // still null.
            override fun newArray(size: Int): Array<DeviceBaseData?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Zero means the parcel contents carry no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.deviceModel)
        dest.writeInt(this.protocolVer)
        dest.writeString(this.deviceSN)

        // The size goes first so that the reader knows how many flag ints follow.
        dest.writeInt(this.mcuBusyStatus.size)
        this.mcuBusyStatus.forEach { dest.writeInt(if (it) 1 else 0) }

        dest.writeInt(mcu1SoftwareVer)
        dest.writeInt(mcu2SoftwareVer)
        dest.writeInt(mcu3SoftwareVer)
        dest.writeInt(mcu4SoftwareVer)
        dest.writeInt(pvChargingPower)
        dest.writeInt(gridChargingPower)
        dest.writeInt(acLoadPower)
        dest.writeInt(dcLoadPower)
        dest.writeInt(feedBackPower)
        dest.writeFloat(totalPVPower)
        dest.writeInt(batterySOC)
        dest.writeInt(pvIconDisplay)
        dest.writeInt(gridIconDisplay)
        dest.writeInt(pv2BatteryEnergyLine)
        dest.writeInt(grid2BatteryEnergyLine)
        dest.writeInt(battery2ACEnergyLine)
        dest.writeInt(battery2DCEnergyLine)
        dest.writeInt(battery2GridEnergyLine)
        dest.writeInt(grid2LoadEnergyLine)
        dest.writeInt(pv2GridEnergyLine)
        dest.writeInt(batteryDischargingStatus)

        dest.writeInt(alarmInfo.size)
        // Each entry is written inline with flags 0, in the same order the reader rebuilds the
        // list.
        alarmInfo.forEach { it.writeToParcel(dest, 0) }
        dest.writeInt(faultInfo.size)
        faultInfo.forEach { it.writeToParcel(dest, 0) }
    }
}
