/*
 * Holds a user's shipping country and lets it travel in Android Parcels or through Java
 * serialization; parceling is delegated wholly to ShippingCountry's own write and read.
 */
package net.talritor.bluetti_cn.data.model

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class UserExtraInfo(
    var shippingCountry: ShippingCountry
):Parcelable,Serializable {
    /**
     * Must read exactly what writeToParcel writes, so the two stay in step with ShippingCountry's
     * field order.
     */
    constructor(parcel: Parcel) : this(
        ShippingCountry.CREATOR.createFromParcel(parcel)
    ) {
    }
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        shippingCountry.writeToParcel(parcel, 0)
    }
    companion object CREATOR : Parcelable.Creator<UserExtraInfo> {
        override fun createFromParcel(parcel: Parcel): UserExtraInfo {
            return UserExtraInfo(parcel)
        }

        override fun newArray(size: Int): Array<UserExtraInfo?> {
            return arrayOfNulls(size)
        }
    }
}
