package net.talritor.bluetti_cn.ui.partner.data.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * Parcelable so it can be passed in Bundles; fileUrl may be null. The Creator is written out (not
 * generated) so the beans that hold these can read them inline with NerworkImageBean.CREATOR.
 */
data class NerworkImageBean(
    val fileId: String,
    val fileUrl: String?
) :Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(fileId)
        parcel.writeString(fileUrl)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<NerworkImageBean> {
        override fun createFromParcel(parcel: Parcel): NerworkImageBean = NerworkImageBean(parcel)

        override fun newArray(size: Int): Array<NerworkImageBean?> = arrayOfNulls(size)
    }
}
