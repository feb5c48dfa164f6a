package net.talritor.bluetti_cn.ui.partner.data.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Parcelable so it can be passed in Bundles; fileUrl may be null.
 */
@Parcelize
data class NerworkImageBean(
    val fileId: String,
    val fileUrl: String?
) :Parcelable
