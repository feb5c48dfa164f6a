/*
 * Describes a product by its nameResId integer, a name and a list of item entries, and writes them
 * to a Parcel by hand. The list is written as a count followed by each item's own parcel data. The
 * creator reads the count first and then rebuilds that many items in the same order.
 */
package net.talritor.bluetti_cn.ui.connect.bean

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class DeviceProductInfo(
    var nameResId: Int = 0,
    var name: String,
    var contentList: List<DeviceProductInfoItem>
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(nameResId)
        dest.writeString(name)
        dest.writeInt(contentList.size)
        contentList.forEach { it.writeToParcel(dest, 0) }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeviceProductInfo> = object : Parcelable.Creator<DeviceProductInfo> {
            override fun createFromParcel(parcel: Parcel): DeviceProductInfo {
                val nameResId = parcel.readInt()
                val name = parcel.readString()!!
                val itemCount = parcel.readInt()
                val items = ArrayList<DeviceProductInfoItem>(itemCount).apply {
                    for (i in 0 until itemCount) {
                        // Each item is rebuilt through its own type's Parcelable creator, matching
                        // the per-item writeToParcel calls in the writer.
                        add(parcelableCreator<DeviceProductInfoItem>().createFromParcel(parcel))
                    }
                }
                return DeviceProductInfo(nameResId, name, items)
            }

            override fun newArray(size: Int): Array<DeviceProductInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
