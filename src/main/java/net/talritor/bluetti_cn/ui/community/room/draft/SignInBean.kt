/*
 * Holds a sign-in record as a Room row in table extendedFac: a uid with a location, a picture and
 * coordinates, all kept as strings. The same record can be passed as a Parcelable, with fields
 * written and read in one fixed order.
 */
package net.talritor.bluetti_cn.ui.community.room.draft

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "extendedFac")
data class SignInBean(
    @PrimaryKey(autoGenerate = true)
    var id:Int=0,
    var uid:String,
    var locationId:String,
    var pic:String,
    var latitude:String,
    var longitude:String
) : Parcelable {

    /**
     * Every string is required, so a null read from the parcel throws. The read order must match
     * writeToParcel.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(uid)
        parcel.writeString(locationId)
        parcel.writeString(pic)
        parcel.writeString(latitude)
        parcel.writeString(longitude)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SignInBean> {
        override fun createFromParcel(parcel: Parcel): SignInBean {
            return SignInBean(parcel)
        }

        override fun newArray(size: Int): Array<SignInBean?> {
            return arrayOfNulls(size)
        }
    }
}
