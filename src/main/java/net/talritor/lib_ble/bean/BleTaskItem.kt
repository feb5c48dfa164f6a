package net.talritor.lib_ble.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * One Modbus request: addr is the start register, cmd the frame as hex, answerLength the number
 * of data bytes the reply carries (0 when no data reply is awaited). isWriteTask marks a register
 * write.
 */
data class BleTaskItem(
    var addr: Int,
    var cmd: String,
    var answerLength: Int = 0,
    var result: StringBuilder?=null,
    var isSplitWrite: Boolean =false,
    var isWriteTask: Boolean = false
) : Parcelable {

    /**
     * Write order must match the constructor argument order read back in createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(addr)
        parcel.writeString(cmd)
        parcel.writeInt(answerLength)
        // result is sent as a Serializable, so a null StringBuilder comes back as null.
        parcel.writeSerializable(result)
        parcel.writeInt(if (isSplitWrite) 1 else 0)
        parcel.writeInt(if (isWriteTask) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<BleTaskItem> {
        override fun createFromParcel(parcel: Parcel): BleTaskItem {
            return BleTaskItem(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readSerializable() as StringBuilder?,
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<BleTaskItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BleTaskItem> = Creator()
    }
}
