/*
 * Holds supplementary device readings (frequencies, PV voltage, power and current, and cumulative
 * energy totals) and implements Parcelable by hand so instances can travel through Android
 * parcels. Serialization depends on writeToParcel and CREATOR.createFromParcel agreeing on field
 * order and types.
 */
package net.talritor.bluetti_cn.ui.connect.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * Instructions: 补充数
 */
data class DeviceAdditionalData(
    //输出频率
    var outputFreq: Float = 0f,
    //电网频率
    var gridFreq: Float = 0f,
    //pv电压
    var pvVoltage: Int = 0,
    //pv充电功率
    var pvChargingPower: Int = 0,
    //pv充电电流
    var pvChargingCurrent: Float = 0f,

    //pv累计发电量
    var pvTotalPower:Float = 0f,

    //逆变器累计放电量
    var inverterTotalPower: Float = 0f,

    //并网反送电量
    var feedbackTotalPower: Float = 0f,

    //负载用电量
    var loadTotalPower: Float = 0f
) :Parcelable{

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Fields are written in constructor order (four floats, then two ints, then five floats);
        // a new field must be added here and in createFromParcel at the same position.
        dest.writeFloat(outputFreq)
        dest.writeFloat(gridFreq)
        dest.writeInt(pvVoltage)
        dest.writeInt(pvChargingPower)
        dest.writeFloat(pvChargingCurrent)

        dest.writeFloat(pvTotalPower)
        dest.writeFloat(inverterTotalPower)
        dest.writeFloat(feedbackTotalPower)
        dest.writeFloat(loadTotalPower)
    }

    companion object CREATOR : Parcelable.Creator<DeviceAdditionalData> {
        override fun createFromParcel(parcel: Parcel): DeviceAdditionalData {
            // Reads are positional, so each readFloat or readInt must match its write, or later
            // values shift and arrive garbled.
            return DeviceAdditionalData(
                parcel.readFloat(),
                parcel.readFloat(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readFloat(),
                parcel.readFloat(),
                parcel.readFloat(),
                parcel.readFloat(),
                parcel.readFloat()
            )
        }

        override fun newArray(size: Int): Array<DeviceAdditionalData?> {
            return arrayOfNulls(size)
        }
    }
}
