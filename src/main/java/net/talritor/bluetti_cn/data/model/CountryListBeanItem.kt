/*
 * Holds one country's dialing code and names, and packs them into an Android Parcel by hand so the
 * object can be passed between components.
 */
package net.talritor.bluetti_cn.data.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class CountryListBeanItem(
    val countryPhoneCode: Int,
    val nameAbbr: String,
    val nameEn: String,
    val nameZh: String,
    val nameI18n: String,
) : Parcelable {
    /**
     * The int goes first, then the four strings, and createFromParcel reads them back in exactly
     * this order, so both sides must change together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(countryPhoneCode)
        parcel.writeString(nameAbbr)
        parcel.writeString(nameEn)
        parcel.writeString(nameZh)
        parcel.writeString(nameI18n)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CountryListBeanItem> {
        /**
         * Every field is non-null, so each readString result is asserted non-null to fit the
         * constructor's types.
         */
        override fun createFromParcel(parcel: Parcel): CountryListBeanItem {
            return CountryListBeanItem(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<CountryListBeanItem?> {
            return arrayOfNulls(size)
        }
    }

}
