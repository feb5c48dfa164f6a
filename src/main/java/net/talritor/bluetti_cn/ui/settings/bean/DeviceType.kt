/*
 * Holds one device type entry with a selection flag, and can be passed through an Android Parcel.
 * writeToParcel and the Parcel constructor must use the same field order, or values land in the
 * wrong fields.
 */
package net.talritor.bluetti_cn.ui.settings.bean

import android.os.Parcel
import android.os.Parcelable

//设备类型
data class DeviceType(
    var isSelect: Boolean=false,
    val businessType: Int,
    val creBy: String = "",
    val creTime: String = "",
    var id: String = "",
    val locale: String = "",
    val modBy: String = "",
    val modTime: String = "",
    var name: String = "",
    val path: String = "",
    val pid: String = ""
) : Parcelable {
    /**
     * Reads fields in exactly the order writeToParcel writes them. Any string read back as null
     * becomes an empty string, so no field is null after unparceling.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt() != 0,
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The Boolean is stored as 1 or 0 because the constructor reads it back as an Int and
        // treats any nonzero value as true.
        parcel.writeInt(if (isSelect) 1 else 0)
        parcel.writeInt(businessType)
        parcel.writeString(creBy)
        parcel.writeString(creTime)
        parcel.writeString(id)
        parcel.writeString(locale)
        parcel.writeString(modBy)
        parcel.writeString(modTime)
        parcel.writeString(name)
        parcel.writeString(path)
        parcel.writeString(pid)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DeviceType> {
        override fun createFromParcel(parcel: Parcel): DeviceType {
            return DeviceType(parcel)
        }

        override fun newArray(size: Int): Array<DeviceType?> {
            return arrayOfNulls(size)
        }
    }
}
