/*
 * Holds the details of one after-sale service order and lets them cross Android Parcel boundaries.
 * writeToParcel writes every field in declared order, and the secondary constructor reads them
 * back in exactly that order, so the two must always be changed together. Nested address and image
 * beans are handled by their own writeToParcel and CREATOR. Booleans travel as ints.
 */
package net.talritor.bluetti_cn.ui.service.data.bean

import android.os.Parcel
import android.os.Parcelable

import net.talritor.bluetti_cn.ui.partner.data.bean.NerworkImageBean
import net.talritor.bluetti_cn.ui.settings.bean.UserAddressBean

/**
 * 服务订单详情
 * @property afterSaleOrderId String
 * @property afterSaleType Int
 * @property afterSaleTypeName String
 * @property deviceName String
 * @property deviceModel String
 * @property deviceSn String
 * @property devicePic String
 * @property desc String
 * @property countryCode String?
 * @property currentMerchantId String?
 * @property currentStatus Int
 */
data class ServiceOrderDetails(
    val afterSaleOrderId: String,
    val afterSaleType: Int,
    val afterSaleTypeName: String,
    val deviceName: String,
    val deviceModel: String,
    val deviceSn: String,
    val devicePic: String,
    val desc: String,
    val countryCode: String?,
    val currentMerchantId: String?,
    val currentStatus: Int,
    val currentStatusName: String,
    val addressDetail: UserAddressBean,
    val enable: Int,
    val faultValue: String?,
    val files: List<NerworkImageBean>,
    val creTime: String,
    val takingOrderTime: String,
    val cancelTime: String?,
    val cancelReason: String?,
    val finishTime: String?,
    val finishDesc: String?,
    var evaluateFlag: Boolean,
    var evaluateContent: String?,
    var evaluateScore: String?,
    val supportFlag: Boolean
) : Parcelable {
    /**
     * Reads values by position only; each `!!` throws NullPointerException if a null string sits
     * where a non-null field is expected, as happens when the read order drifts from the write
     * order.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString()!!,
        UserAddressBean.CREATOR.createFromParcel(parcel),
        parcel.readInt(),
        parcel.readString(),
        // list is written as its size followed by each element
        parcel.readInt().let { size ->
            ArrayList<NerworkImageBean>(size).apply {
                // For a written size of 3 this reads three image beans back to back; a size of 0
                // gives an empty list.
                repeat(size) {
                    add(NerworkImageBean.CREATOR.createFromParcel(parcel))
                }
            }
        },
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString(),
        parcel.readInt() != 0
    ) {
    }

    /**
     * Each write here pairs one-to-one with a read in the constructor; adding or moving a field on
     * only one side shifts every later value.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(afterSaleOrderId)
        parcel.writeInt(afterSaleType)
        parcel.writeString(afterSaleTypeName)
        parcel.writeString(deviceName)
        parcel.writeString(deviceModel)
        parcel.writeString(deviceSn)
        parcel.writeString(devicePic)
        parcel.writeString(desc)
        parcel.writeString(countryCode)
        parcel.writeString(currentMerchantId)
        parcel.writeInt(currentStatus)
        parcel.writeString(currentStatusName)
        // The address is written inline with flags 0, so the constructor must call
        // UserAddressBean.CREATOR at this same point.
        addressDetail.writeToParcel(parcel, 0)
        parcel.writeInt(enable)
        parcel.writeString(faultValue)
        // The count goes first so the reader knows how many image beans follow.
        parcel.writeInt(files.size)
        files.forEach {
            it.writeToParcel(parcel,0)
        }
        parcel.writeString(creTime)
        parcel.writeString(takingOrderTime)
        parcel.writeString(cancelTime)
        parcel.writeString(cancelReason)
        parcel.writeString(finishTime)
        parcel.writeString(finishDesc)
        // The reader treats any nonzero int as true, so 1 restores true and 0 restores false.
        parcel.writeInt(if (evaluateFlag) 1 else 0)
        parcel.writeString(evaluateContent)
        parcel.writeString(evaluateScore)
        parcel.writeInt(if (supportFlag) 1 else 0)
    }

    /**
     * Returns 0 because no special contents such as file descriptors are flagged.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The framework looks up this companion by its CREATOR name to rebuild instances from a
     * parcel.
     */
    companion object CREATOR : Parcelable.Creator<ServiceOrderDetails> {
        override fun createFromParcel(parcel: Parcel): ServiceOrderDetails {
            return ServiceOrderDetails(parcel)
        }

        /**
         * Returns an array of nulls of the requested size for the caller to fill.
         */
        override fun newArray(size: Int): Array<ServiceOrderDetails?> {
            return arrayOfNulls(size)
        }
    }
}
