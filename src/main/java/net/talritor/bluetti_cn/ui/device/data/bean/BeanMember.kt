/*
 * Carries one group member's fields and implements Parcelable so instances can travel in a Parcel
 * between Android components.
 */
package net.talritor.bluetti_cn.ui.device.data.bean

import android.os.Parcel
import android.os.Parcelable

data class BeanMember(
    val avatar: String?,
    val groupId: Int,
    val id: Int,
    val isAdmin: Int,
    val realName: String?,
    val remarkName: String?,
    val userId: String?,
    val nickName: String?
) : Parcelable {
    /**
     * Reads the fields in the same order that writeToParcel writes them, so changing one order
     * without the other would put values in the wrong fields.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    /**
     * The nullable strings go through writeString, which accepts null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(avatar)
        parcel.writeInt(groupId)
        parcel.writeInt(id)
        parcel.writeInt(isAdmin)
        parcel.writeString(realName)
        parcel.writeString(remarkName)
        parcel.writeString(userId)
        parcel.writeString(nickName)
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so the Parcelable mechanism can find it; newArray returns an array of nulls.
     */
    companion object CREATOR : Parcelable.Creator<BeanMember> {
        override fun createFromParcel(parcel: Parcel): BeanMember {
            return BeanMember(parcel)
        }

        override fun newArray(size: Int): Array<BeanMember?> {
            return arrayOfNulls(size)
        }
    }
}
