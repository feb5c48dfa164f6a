/*
 * Parcelable app-version record that can be passed in Bundles or Intents. Every field has a
 * default, and only lastUpdate can be changed.
 */
package net.talritor.bluetti_cn.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AppVersion(
    val id: String? = null,
    val appVer: String? = null,
    var lastUpdate: Boolean = false,
    val forcedUpdate: Boolean = false,
    val absolutePath: String? = null,
    val remark: String? = null
) : Parcelable
