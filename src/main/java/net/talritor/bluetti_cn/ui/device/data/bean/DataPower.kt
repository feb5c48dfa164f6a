/*
 * Wraps a single Int so it can be passed in an Android Parcel with one writeInt and readInt pair.
 */
package net.talritor.bluetti_cn.ui.device.data.bean

import android.os.Parcel
import android.os.Parcelable

data class DataPower(
    var a: Int
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(a)
    }

    companion object CREATOR : Parcelable.Creator<DataPower> {
        override fun createFromParcel(parcel: Parcel): DataPower {
            return DataPower(
                parcel.readInt()
            )
        }

        /**
         * Returns a null-filled array of the requested size, as Parcelable.Creator requires.
         */
        override fun newArray(size: Int): Array<DataPower?> {
            return arrayOfNulls(size)
        }
    }


}
