/*
 * Country long and short names, both nullable, which can be passed either as an Android Parcelable
 * or as a Java Serializable.
 */
package net.talritor.bluetti_cn.data.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class ShippingCountry(
    val longName: String? = null,
    val shortName: String? = null
) : Parcelable, Serializable  {
    /**
     * longName is written before shortName, and createFromParcel reads them in that same order;
     * writeString accepts null, so either name may be missing.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(longName)
        parcel.writeString(shortName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ShippingCountry> {
        override fun createFromParcel(parcel: Parcel): ShippingCountry {
            return ShippingCountry(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<ShippingCountry?> {
            return arrayOfNulls(size)
        }
    }
}
