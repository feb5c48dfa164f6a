/*
 * Parcelable snapshot of a BLE link outcome: connect success or failure, the written
 * characteristic, any write exception, and disconnection. createFromParcel reads the fields in
 * exactly the order writeToParcel emits them, and an int flag guards the optional exception.
 */
package net.talritor.bluetti_cn.ui.connect.bean

import android.os.Parcel
import android.os.Parcelable

data class BleConnectState(
    var connectedSuccess: Boolean = false,
    var connectedConnectFailure: Boolean = false,
    var writeCharacteristic: String? = null,
    var writeCharacteristicFailure: Exception? = null,
    var disConnection: Boolean = false
) :
    Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (connectedSuccess) 1 else 0)
        dest.writeInt(if (connectedConnectFailure) 1 else 0)
        dest.writeString(writeCharacteristic)
        // A local copy lets the null check below smart-cast the mutable property.
        val writeCharacteristicFailure = this.writeCharacteristicFailure
        // Writing 1 or 0 tells the reader whether an exception follows.
        if (writeCharacteristicFailure != null) {
            dest.writeInt(1)
            dest.writeException(writeCharacteristicFailure)
        } else {
            dest.writeInt(0)
        }
        dest.writeInt(if (disConnection) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BleConnectState> =
            Creator()
    }

    class Creator : Parcelable.Creator<BleConnectState> {
        override fun createFromParcel(source: Parcel): BleConnectState {
            return BleConnectState(
                connectedSuccess = source.readInt() != 0,
                connectedConnectFailure = source.readInt() != 0,
                writeCharacteristic = source.readString(),
                writeCharacteristicFailure = if (source.readInt() != 0) {
                    // readException throws the exception recorded by writeException, so catching
                    // it yields the field value; if it returns without throwing, the field is
                    // null.
                    try { source.readException(); null } catch (e: Exception) { e }
                } else {
                    null
                },
                disConnection = source.readInt() != 0,

            )
        }

        override fun newArray(size: Int): Array<BleConnectState?> {
            return arrayOfNulls(size)
        }
    }
}
