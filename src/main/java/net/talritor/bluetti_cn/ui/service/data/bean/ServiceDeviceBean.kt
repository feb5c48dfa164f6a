/*
 * Carries one device's id, SN, model, picture and name, and turns them into and out of a Parcel
 * through writeToParcel and CREATOR.
 */
package net.talritor.bluetti_cn.ui.service.data.bean

import android.os.Parcel
import android.os.Parcelable

data class ServiceDeviceBean(
    // 设备id
    val deviceId: String,
    // 设备SN
    val deviceSn: String,
    // 设备型号
    val deviceModel: String,
    // 设备图片
    val devicePic: String,
    // 设备名称
    val deviceName: String
) : Parcelable {

    /**
     * createFromParcel reads the fields in this same order, so adding or reordering a field means
     * changing both.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(deviceId)
        parcel.writeString(deviceSn)
        parcel.writeString(deviceModel)
        parcel.writeString(devicePic)
        parcel.writeString(deviceName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ServiceDeviceBean> {
        /**
         * Each readString is forced non-null, so a parcel that holds null for any field throws
         * NullPointerException here.
         */
        override fun createFromParcel(parcel: Parcel): ServiceDeviceBean {
            return ServiceDeviceBean(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<ServiceDeviceBean?> {
            return arrayOfNulls(size)
        }
    }
}
