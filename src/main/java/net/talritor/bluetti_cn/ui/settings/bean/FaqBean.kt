/*
 * Wraps a possibly null list of questions so it can be sent through a Parcel. The written form is
 * a presence flag, then, only when the list exists, its size and each Question in turn.
 */
package net.talritor.bluetti_cn.ui.settings.bean

import android.os.Parcel
import android.os.Parcelable

//Q&A
data class FaqBean(val content: List<Question>? = ArrayList()) : Parcelable {
    constructor(parcel: Parcel) : this(parcel.let { parcel ->
        var questions: MutableList<Question>? = null
        // A flag of 0 means content was null when written, so the result stays null rather than
        // becoming an empty list.
        if (parcel.readInt() != 0) { //!=null
            questions = mutableListOf()
            var size = parcel.readInt()
            // Counts down from the stored size, so a size of 0 gives an empty list.
            while (size != 0) {
                questions.add(Question.createFromParcel(parcel))
                size--
            }
        }
        questions
    }) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        content?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach { item ->
                item.writeToParcel(parcel, 0)
            }
        } ?: kotlin.run {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FaqBean> {
        override fun createFromParcel(parcel: Parcel): FaqBean {
            return FaqBean(parcel)
        }

        override fun newArray(size: Int): Array<FaqBean?> {
            return arrayOfNulls(size)
        }
    }

}
