/*
 * Holds a shipping address of twelve nullable strings and an Int defaultFlag, made Parcelable by
 * hand so it can be passed between screens. writeToParcel writes the fields in declaration order,
 * and the Parcel constructor, called by CREATOR, reads twelve strings and then one Int in the same
 * order. Unlike Question, a null string survives the round trip as null rather than becoming "".
 * Only id is a var, so it is the one field that can be set after the object is built.
 */
package net.talritor.bluetti_cn.ui.settings.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * 收货地址；属性名即接口的JSON字段名
 */
data class UserAddressBean(
    var id: String? = null,
    val provinceCode: String? = null,
    val provinceName: String? = null,
    val cityCode: String? = null,
    val cityName: String? = null,
    val districtCode: String? = null,
    val districtName: String? = null,
    val address: String? = null,//详细地址
    val consignee: String? = null,//收货人
    val email: String? = null,
    val phone: String? = null,
    val zip: String? = null,//邮编
    val defaultFlag: Int = 0//1为默认地址
) : Parcelable {
    /**
     * Reads fields in exactly the order writeToParcel writes them, so the two lists must change
     * together.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Twelve writeString calls come first, from id to zip, matching the twelve readString
        // calls in the constructor.
        parcel.writeString(id)
        parcel.writeString(provinceCode)
        parcel.writeString(provinceName)
        parcel.writeString(cityCode)
        parcel.writeString(cityName)
        parcel.writeString(districtCode)
        parcel.writeString(districtName)
        parcel.writeString(address)
        parcel.writeString(consignee)
        parcel.writeString(email)
        parcel.writeString(phone)
        parcel.writeString(zip)
        // defaultFlag is written last as an Int. A field added before it on only one side would
        // shift every later value, so defaultFlag would be read from the wrong slot.
        parcel.writeInt(defaultFlag)
    }

    override fun describeContents(): Int {
        // 0 means the parcel holds no file descriptors.
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UserAddressBean> {
        override fun createFromParcel(parcel: Parcel): UserAddressBean {
            return UserAddressBean(parcel)
        }

        override fun newArray(size: Int): Array<UserAddressBean?> {
            return arrayOfNulls(size)
        }
    }
}
