/*
 * Holds one title and value pair; @Parcelize generates its Parcelable code for Bundles and
 * Intents.
 */
package net.talritor.bluetti_cn.ui.connect.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class DeviceProductInfoItem(
    /**
     * 标题
     */
    val title: String,
    /**
     * 值
     */
    val value: String,
) : Parcelable
