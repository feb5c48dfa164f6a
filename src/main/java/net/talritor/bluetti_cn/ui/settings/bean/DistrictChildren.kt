/*
 * Models one node in a tree of administrative regions, each node holding its child regions. A
 * picker shows it by its name, and it can be sent through a Parcel or Java serialization.
 * writeToParcel writes the child count, then each child recursively, then the node's own fields,
 * and the Parcel constructor rebuilds the tree in that same order.
 */
package net.talritor.bluetti_cn.ui.settings.bean

import android.os.Parcel
import android.os.Parcelable
import com.contrarywind.interfaces.IPickerViewData
import java.io.Serializable

data class DistrictChildren(
    val children: List<DistrictChildren>,
    val code: String,//行政区域code
    val codePath: String,//行政区域路径code
    val id: String,//区域ID
    val level: Int,//区域层级
    val name: String,//行政区域名称
    val namePath: String,//行政区域路径名称
    val parentCode: String
) : Parcelable, Serializable,IPickerViewData {
    constructor(parcel: Parcel) : this(
        mutableListOf<DistrictChildren>().apply {
            // The count written first tells how many nested nodes to read. Each child is built by
            // this same constructor, so a whole subtree is read depth first before the parent's
            // own fields.
            val size = parcel.readInt()
            for (index in 0 until size) {
                add(
                    DistrictChildren(
                        parcel
                    )
                )
            }
        },
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(children.size)
        for (children in children) {
            children.writeToParcel(parcel, 0)
        }
        parcel.writeString(code)
        parcel.writeString(codePath)
        parcel.writeString(id)
        parcel.writeInt(level)
        parcel.writeString(name)
        parcel.writeString(namePath)
        parcel.writeString(parentCode)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The picker shows a region by its name alone.
     */
    override fun getPickerViewText(): String = name

    companion object CREATOR : Parcelable.Creator<DistrictChildren> {
        override fun createFromParcel(parcel: Parcel): DistrictChildren {
            return DistrictChildren(parcel)
        }

        override fun newArray(size: Int): Array<DistrictChildren?> {
            return arrayOfNulls(size)
        }
    }
}
