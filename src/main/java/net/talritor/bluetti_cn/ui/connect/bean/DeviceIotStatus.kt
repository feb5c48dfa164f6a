/*
 * Holds a device's AC and DC switch states, battery charge, session state and serial number, and
 * writes them to an Android Parcel by hand. Each nullable field is written as an int presence
 * flag, followed by its value only when the field is set. The creator reads the fields back in
 * exactly that order, so the writer and the creator must always change together.
 */
package net.talritor.bluetti_cn.ui.connect.bean

import android.os.Parcel
import android.os.Parcelable
import net.talritor.bluetti_cn.ui.device.data.bean.DeviceState

data class DeviceIotStatus(
    val acSwitch: Boolean?,
    val dcSwitch: Boolean?,
    val batSoc: Double?,
    val iotSession: DeviceState?,
    val sn: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (acSwitch != null) {
            dest.writeInt(1)
            dest.writeInt(if (acSwitch) 1 else 0)
        } else {
            dest.writeInt(0)
        }
        if (dcSwitch != null) {
            dest.writeInt(1)
            dest.writeInt(if (dcSwitch) 1 else 0)
        } else {
            dest.writeInt(0)
        }
        if (batSoc != null) {
            dest.writeInt(1)
            dest.writeDouble(batSoc)
        } else {
            dest.writeInt(0)
        }
        if (iotSession != null) {
            dest.writeInt(1)
            // The enum is sent as its constant name and rebuilt with valueOf, so the reading side
            // needs a DeviceState constant with that name.
            dest.writeString(iotSession.name)
        } else {
            dest.writeInt(0)
        }
        dest.writeString(sn)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeviceIotStatus> = object : Parcelable.Creator<DeviceIotStatus> {
            override fun createFromParcel(parcel: Parcel): DeviceIotStatus {
                // A flag of 0 means null and no value read follows. For example, acSwitch = false
                // was written as 1, 0 and reads back as false.
                val acSwitch = if (parcel.readInt() != 0) parcel.readInt() != 0 else null
                val dcSwitch = if (parcel.readInt() != 0) parcel.readInt() != 0 else null
                val batSoc = if (parcel.readInt() != 0) parcel.readDouble() else null
                val iotSession = if (parcel.readInt() != 0) DeviceState.valueOf(parcel.readString()!!) else null
                return DeviceIotStatus(acSwitch, dcSwitch, batSoc, iotSession, parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<DeviceIotStatus?> {
                return arrayOfNulls(size)
            }
        }
    }
}
