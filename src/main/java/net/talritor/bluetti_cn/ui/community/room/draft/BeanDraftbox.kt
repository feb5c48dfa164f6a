/*
 * Stores a draft message as a Room row in table charmsis and lets it pass between Android
 * components as a Parcelable. The Parcel constructor and writeToParcel handle the six fields in
 * one fixed order, so adding a field means editing both.
 */
package net.talritor.bluetti_cn.ui.community.room.draft

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "charmsis")
data class BeanDraftbox(
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0,
    var time: String,
    var msg: String,
    var timeID: String,
    var preId: String? = null,
    var topId: String? = null
) : Parcelable {

    /**
     * Reads fields in the order writeToParcel wrote them. A null time, msg or timeID in the parcel
     * throws here, while preId and topId may stay null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(time)
        parcel.writeString(msg)
        parcel.writeString(timeID)
        parcel.writeString(preId)
        parcel.writeString(topId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BeanDraftbox> {
        override fun createFromParcel(parcel: Parcel): BeanDraftbox {
            return BeanDraftbox(parcel)
        }

        override fun newArray(size: Int): Array<BeanDraftbox?> {
            return arrayOfNulls(size)
        }
    }
}
