/*
 * Room row for a user's saved address that can also be passed between Android components as a
 * Parcelable, which CREATOR rebuilds. writeToParcel and the Parcel constructor must handle the
 * seven fields in the same order.
 */
package net.talritor.bluetti_cn.ui.settings.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Address info entity
 */
@Entity(tableName = "address_table")
data class AddressEntity(
    @PrimaryKey(autoGenerate = true) var id: Int = 0,
    var userName: String?,
    var phone: String?,
    var address: String? = null,
    var lastUsed: Boolean = true,
    var addressId: String = "",
    var userId: String = ""
) : Parcelable {
    /**
     * The !! on the last two reads holds because addressId and userId are non-null when written.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(userName)
        parcel.writeString(phone)
        parcel.writeString(address)
        // true is written as 1 and false as 0; the constructor maps any nonzero value back to
        // true.
        parcel.writeInt(if (lastUsed) 1 else 0)
        parcel.writeString(addressId)
        parcel.writeString(userId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AddressEntity> {
        override fun createFromParcel(parcel: Parcel): AddressEntity {
            return AddressEntity(parcel)
        }

        override fun newArray(size: Int): Array<AddressEntity?> {
            return arrayOfNulls(size)
        }
    }

}
