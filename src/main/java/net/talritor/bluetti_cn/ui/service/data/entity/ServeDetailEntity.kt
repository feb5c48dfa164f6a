/*
 * Holds the detail of an after-sale service order and makes it Parcelable so it can be passed in
 * an Intent or Bundle. writeToParcel flattens every property in constructor order. The nested
 * Creator rebuilds an instance by reading the same sequence back, passing each value positionally
 * into the constructor. The write order, the read order and the parameter order must therefore
 * stay aligned.
 */
package net.talritor.bluetti_cn.ui.service.data.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * Every property has a default, so an instance can be built with no arguments; the two Int fields
 * default to 0 and the rest to null.
 */
data class ServeDetailEntity(
    var afterSaleOrderId: String? = null,
    var afterSaleOrderStatus:Int = 0,
    var afterSaleOrderStatusMsg: String? = null,
    var afterSaleTypeId: String? = null,
    var afterSaleTypeName: String? = null,
    var appointmentTime: String? = null,
    var appointmentAddress: String? = null,
    var deviceId: String? = null,
    var deviceImgUrl: String? = null,
    var deviceModel: String? = null,
    var deviceName: String? = null,
    var deviceSn: String? = null,
    var serviceMode: Int = 0,
    var serviceModeName: String? = null,
    var mail:String? = null,
    var merchantId: String? = null,
    var merchantName: String? = null,
    var merchantContact: String? = null,
    var merchantAddress: String? = null,
    var repairManName: String? = null,
    var repairManUserId: String? = null,
    var creTime: String? = null,
    var applyUserName: String? = null,
    var applicationReason: String? = null,


    ) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ServeDetailEntity> = Creator()
    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes 24 values: afterSaleOrderStatus is the second and serviceMode the thirteenth, both as
     * Int. Moving, adding or removing a line without the same change in createFromParcel shifts
     * every later read.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(afterSaleOrderId)
        dest.writeInt(afterSaleOrderStatus)
        dest.writeString(afterSaleOrderStatusMsg)
        dest.writeString(afterSaleTypeId)
        dest.writeString(afterSaleTypeName)
        dest.writeString(appointmentTime)
        dest.writeString(appointmentAddress)
        dest.writeString(deviceId)
        dest.writeString(deviceImgUrl)
        dest.writeString(deviceModel)
        dest.writeString(deviceName)
        dest.writeString(deviceSn)
        dest.writeInt(serviceMode)
        dest.writeString(serviceModeName)
        dest.writeString(mail)
        dest.writeString(merchantId)
        dest.writeString(merchantName)
        dest.writeString(merchantContact)
        dest.writeString(merchantAddress)
        dest.writeString(repairManName)
        dest.writeString(repairManUserId)
        dest.writeString(creTime)
        dest.writeString(applyUserName)
        dest.writeString(applicationReason)

    }

    class Creator : Parcelable.Creator<ServeDetailEntity> {
        override fun createFromParcel(parcel: Parcel): ServeDetailEntity {
            // Arguments are positional, so each readInt must sit where its writeInt was;
            // readString gives back null where null was written, which the nullable properties
            // accept.
            return ServeDetailEntity(
                parcel.readString(),
                parcel.readInt(),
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
                parcel.readInt(),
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
                parcel.readString()
            )
        }

        /**
         * Supplies the typed array the platform needs when unparcelling arrays of this class.
         */
        override fun newArray(size: Int): Array<ServeDetailEntity?> {
            return arrayOfNulls(size)
        }
    }

}
