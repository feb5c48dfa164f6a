/*
 * Parcelable pair of a Boolean result and optional text, passed between Android components; the
 * Parcel constructor reads the fields back in the order writeToParcel writes them.
 */
package net.talritor.bluetti_cn.ui.settings.entity

import android.os.Parcel
import android.os.Parcelable

data class DataCloseInfo(
    val result: Boolean,
    var data: String? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt() != 0,
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // result is written as 1 or 0, and the constructor treats any nonzero value as true; data
        // may be null.
        parcel.writeInt(if (result) 1 else 0)
        parcel.writeString(data)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DataCloseInfo> {
        override fun createFromParcel(parcel: Parcel): DataCloseInfo {
            return DataCloseInfo(parcel)
        }

        override fun newArray(size: Int): Array<DataCloseInfo?> {
            return arrayOfNulls(size)
        }
    }
}
