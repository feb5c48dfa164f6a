/*
 * Holds one flag telling whether the user has joined the activity.
 */
package net.talritor.bluetti_cn.ui.footprint.bean

data class ActivityBindResult(
    val isJoin: Boolean, //是否参与
)
