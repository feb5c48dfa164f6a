/*
 * Parcelable holder for one alarm or fault entry: a string resource id, a type code, an
 * alarm-or-fault flag and a formatted time. writeToParcel and Creator.createFromParcel must keep
 * the same field order.
 */
package net.talritor.bluetti_cn.ui.connect.bean

import android.os.Parcel
import android.os.Parcelable

data class AlarmFaultInfo(
    var nameResId: Int = 0,
    var type: Int = 1,
    var isAlarmOrFault: Boolean = false,
    var faultTimeFormat: String? = null
) :
    Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(nameResId)
        parcel.writeInt(type)
        // The flag travels as 1 or 0, and createFromParcel treats any non-zero value as true.
        parcel.writeInt(if (isAlarmOrFault) 1 else 0)
        parcel.writeString(faultTimeFormat)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AlarmFaultInfo> =
            Creator()
    }

    class Creator : Parcelable.Creator<AlarmFaultInfo> {
        override fun createFromParcel(parcel: Parcel): AlarmFaultInfo {
            // Starts from the defaults and overwrites each field in the order it was written.
            val alarmFaultInfo = AlarmFaultInfo()
            alarmFaultInfo.nameResId = parcel.readInt()
            alarmFaultInfo.type = parcel.readInt()
            alarmFaultInfo.isAlarmOrFault = parcel.readInt() != 0
            alarmFaultInfo.faultTimeFormat = parcel.readString()
            return alarmFaultInfo
        }

        override fun newArray(size: Int): Array<AlarmFaultInfo?> {
            return arrayOfNulls(size)
        }
    }
}
