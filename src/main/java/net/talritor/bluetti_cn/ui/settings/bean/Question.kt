/*
 * Holds one FAQ entry, its id and its question text, as a Parcelable so it can travel in Intents
 * and Bundles. writeToParcel writes id and then ask, and the Parcel constructor reads them back in
 * that order through CREATOR.
 */
package net.talritor.bluetti_cn.ui.settings.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * 常见问题；id用于拼接问题详情页地址
 */
data class Question(
    val id: String = "",
    val ask: String = ""
) : Parcelable {
    /**
     * Reads fields in exactly the order writeToParcel writes them. A null string read back becomes
     * "".
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The order here must match the reads in the Parcel constructor.
        parcel.writeString(id)
        parcel.writeString(ask)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Question> {
        override fun createFromParcel(parcel: Parcel): Question {
            return Question(parcel)
        }

        override fun newArray(size: Int): Array<Question?> {
            // Android fills the array itself; every slot starts as null.
            return arrayOfNulls(size)
        }
    }
}
