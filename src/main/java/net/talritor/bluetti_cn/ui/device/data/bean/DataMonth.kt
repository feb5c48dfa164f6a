/*
 * Holds a serial number, year, month, optional day and one extra string, and flattens them into an
 * Android Parcel so they can be passed between components.
 */
package net.talritor.bluetti_cn.ui.device.data.bean

import android.os.Parcel
import android.os.Parcelable

data class DataMonth(
    var sn: String,
    var year: String,
    var day: String? = null,
    var month: String,
    val pvTotalGeneraedPowerP4142: String = ""

) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the fields in constructor order, and createFromParcel reads them back in this same
     * order, so the two must change together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(sn)
        parcel.writeString(year)
        parcel.writeString(day)
        parcel.writeString(month)
        parcel.writeString(pvTotalGeneraedPowerP4142)
    }

    companion object CREATOR : Parcelable.Creator<DataMonth> {
        override fun createFromParcel(parcel: Parcel): DataMonth {
            // Only day may read back null; the other readString results are asserted non-null.
            return DataMonth(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<DataMonth?> {
            return arrayOfNulls(size)
        }
    }


}
